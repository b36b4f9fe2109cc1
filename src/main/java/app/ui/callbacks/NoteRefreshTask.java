/*
 * Runnable that calls onRefreshComplete on NoteActivity's refresh list view, skipping the call
 * when the getter returns null.
 */
package app.ui.callbacks;

import com.nortavo.eva.ui.user.NoteActivity;

public class NoteRefreshTask implements Runnable {
    public final NoteActivity activity;

    public NoteRefreshTask(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NoteActivity.getRefreshListView(this.activity) != null)
            NoteActivity.getRefreshListView(this.activity).onRefreshComplete();
    }
}
