/*
 * Runnable that loads the image given by message into the avatar view of the receiver's fragment
 * through its MainActivity, so that activity must still host the fragment when this runs.
 */
package app.home.operation;

import com.nortavo.eva.ui.MainActivity;

public class ActivityNotifyTask implements Runnable {

    private final UserHeaderReceiver owner;
    private final String message;

    public ActivityNotifyTask(UserHeaderReceiver owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        ((MainActivity) owner.fragment.getActivity()).loadImageWithFade(message, UserFragment.getAvatarView(owner.fragment), false);
    }
}
