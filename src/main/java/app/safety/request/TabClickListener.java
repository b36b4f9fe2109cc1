/*
 * Handles a click on one tab of the safety pager. If the pager exists and the position is within
 * [0, pageCount), the item type decides the action. Eight listed types always jump to page 0 and
 * paint the tab layout white. Every other type jumps to the tab's own page and applies the
 * selected-indicator drawable.
 */
package app.safety.request;

import android.view.View;
import android.widget.LinearLayout;

import com.nortavo.eva.ui.safety.SafetyActivity;

import mivania.libdialog.R;

public class TabClickListener implements View.OnClickListener {
    public final int position;
    public final int pageCount;
    public final int itemType;
    public final LinearLayout tabLayout;
    public final View tabIndicator;
    public final SafetyActivity.SafetyPagerAdapter tabHolder;

    public TabClickListener(SafetyActivity.SafetyPagerAdapter tabHolder, int position, int pageCount, int itemType, LinearLayout tabLayout, View tabIndicator) {
        this.tabHolder = tabHolder;
        this.position = position;
        this.pageCount = pageCount;
        this.itemType = itemType;
        this.tabLayout = tabLayout;
        this.tabIndicator = tabIndicator;
    }

    @Override
    public void onClick(View v) {
        // Out-of-range positions are ignored. For example, with pageCount 3, a position of 3 or -1
        // does nothing.
        if (
                SafetyActivity.getIndicatorViewPager(tabHolder.activity) != null
                        && position < pageCount
                        && position >= 0
                ) {
            // The listed item types always go to page 0, whatever position this tab was created
            // with.
            switch (itemType) {
                case 116:
                case 117:
                case 118:
                case 119:
                case 1107:
                case 1108:
                case 1109:
                case 1110:
                    //跳转到第一页
                    SafetyActivity.getIndicatorViewPager(tabHolder.activity).setCurrentItem(0, true);
                    //设置标题背景为白色
                    tabLayout.setBackgroundColor(SafetyActivity.getAppContext(tabHolder.activity).getResources()
                            .getColor(R.color.color_ffffff));
                    break;
                // Other item types move to this tab's own position, with smooth scrolling, and
                // mark its indicator selected.
                default:
                    //跳转到对应的页
                    SafetyActivity.getIndicatorViewPager(tabHolder.activity).setCurrentItem(position, true);
                    //设置选中背景
                    tabIndicator.setBackgroundResource(com.nortavo.eva.R.drawable.shape_corner_style10);
                    break;
            }
        }
    }
}
