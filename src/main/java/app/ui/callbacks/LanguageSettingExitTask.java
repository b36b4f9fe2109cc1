/*
 * Runnable that first re-enables the language setting activity's back layout and then finishes
 * that activity; the activity reference is the only state it holds.
 */
package app.ui.callbacks;

import com.nortavo.eva.ui.user.LanguageSettingActivity;

public class LanguageSettingExitTask implements Runnable {
    public final LanguageSettingActivity activity;

    public LanguageSettingExitTask(LanguageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LanguageSettingActivity.getBackLayout(this.activity).setEnabled(true);
        this.activity.finish();
    }
}
