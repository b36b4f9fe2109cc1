/*
 * Opens the activity's edit dialog for one item when its view is long-pressed.
 */
package app.safety.request;

import android.view.View;

import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

public class MainFragmentLongClickListener implements View.OnLongClickListener {
    public final MainFragmentBean item;
    public final SafetyActivity.SafetyPagerAdapter tabHolder;

    public MainFragmentLongClickListener(SafetyActivity.SafetyPagerAdapter tabHolder, MainFragmentBean item) {
        this.tabHolder = tabHolder;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        // The activity is reached through the pager adapter, and the item bound when the listener
        // was made is the one edited.
        tabHolder.activity.showEditDialog(item);
        // Returning true consumes the long click, so no normal click follows on
        // release.
        return true;
    }
}
