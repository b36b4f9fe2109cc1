/*
 * Reacts to a selection change in the main ButtonGroup. If the activity's host is not a
 * MainActivity, it asks EApplication to finish every non-main activity. Otherwise, while the group
 * has a selection, it switches fragments and reselects the button for curPosition. When
 * curPosition indexes the fragment array, it tells the activity's registered listeners which kind
 * of fragment is now shown, and sends fixed codes to the listeners whose fragment type did not
 * match. A diagnostic line is logged on every call, whichever branch ran.
 */
package app.ui.callback;

import android.support.v4.app.Fragment;

import app.home.operation.IntelligentSecurityFragment;
import app.home.operation.OperationFragment;
import app.home.operation.StationHomeFragment;
import app.home.operation.StationTypeFragment;
import app.home.operation.UserFragment;
import app.util.LogUtil;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.ui.MainActivity;
import com.nortavo.eva.widget.ButtonGroup;

public class MainTabSelectListener implements ButtonGroup.SelectionListener {
    public final BaseActivity activity;

    public MainTabSelectListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(int position, int curPosition) {
        if (activity.hostActivity == null || !(activity.hostActivity instanceof MainActivity)) {
            EApplication application = EApplication.getInstance();
            application.finishNonMainActivities();
            MainActivity mainActivity = (MainActivity) application.getMainActivity();
        } else if (activity.buttonGroup.getSelectionPosition() != -1) {
            activity.switchFragment(curPosition, position);
            activity.buttonGroup.selectButton(curPosition);

            // A null fragment array counts as length 0, which fails the second test; with three
            // fragments, curPosition 0 to 2 passes.
            if (curPosition <= ((BaseActivity.getFragments(activity) == null) ? 0 : (BaseActivity.getFragments(activity).length - 1)) && ((BaseActivity.getFragments(activity) == null) ? 0 : BaseActivity.getFragments(activity).length) > 0) {
                Fragment fragment = BaseActivity.getFragments(activity)[curPosition];
                if (fragment instanceof StationTypeFragment) {
                    if (BaseActivity.getTabClickListener(activity) != null)
                        BaseActivity.getTabClickListener(activity).onTabClick(curPosition);
                }
                // Each listener is checked for null before it is called, so a listener that was
                // never registered is simply skipped.
                if (fragment instanceof OperationFragment) {
                    if (BaseActivity.getPageChangeListener(activity) != null)
                        BaseActivity.getPageChangeListener(activity).onPageChanged(curPosition);
                } else {
                    // Any fragment that is not an OperationFragment sends -98 instead of a
                    // position.
                    if (BaseActivity.getPageChangeListener(activity) != null)
                        BaseActivity.getPageChangeListener(activity).onPageChanged(-98);
                }

                if (fragment instanceof StationHomeFragment) {
                    if (BaseActivity.getButtonClickListener(activity) != null)
                        BaseActivity.getButtonClickListener(activity).onButtonClick(curPosition);
                } else {
                    // Any fragment that is not a StationHomeFragment sends -97 instead of a
                    // position.
                    if (BaseActivity.getButtonClickListener(activity) != null)
                        BaseActivity.getButtonClickListener(activity).onButtonClick(-97);
                }

                if (fragment instanceof IntelligentSecurityFragment) {
                    if (activity.switchListener != null) {
                        activity.switchListener.onSwitch(-3, 3);
                    }
                } else {
                    // Every fragment other than IntelligentSecurityFragment sends -99 for both
                    // arguments.
                    if (activity.switchListener != null) {
                        activity.switchListener.onSwitch(-99, -99);
                    }
                }

                // Only a UserFragment reaches the item listener, which gets curPosition and a null
                // item; no fixed code is sent for other fragments.
                if (fragment instanceof UserFragment) {
                    if (activity.itemSelectListener != null) {
                        activity.itemSelectListener.onItemSelected(curPosition, null);
                    }
                }
            }
        }
        LogUtil.logError(LogUtil.callerTag(), "---------222-------btnGroup.getSelectionPosition()=" + activity.buttonGroup.getSelectionPosition() + "---position=" + position + "---curPosition=" + curPosition);
    }
}
