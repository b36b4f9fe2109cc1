/*
 * Watches page changes on SafetyActivity's indicator pager. When the new page's bean has one of a
 * fixed set of device types, the pager is sent back to page 0; any other page is re-selected at
 * its own index with animation. Page 0, indices at or beyond the bean list size, an empty or null
 * list and null beans are ignored.
 */
package app.safety.request;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

public class SafetyPageChangeListener implements IndicatorViewPager.OnIndicatorPageChangeListener {

    public final SafetyActivity activity;

    public SafetyPageChangeListener(SafetyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndicatorPageChange(int preItem, int currentItem) {
        int size = activity.getBeanList() == null ? 0 : activity.getBeanList().size();
        if (size > 0 && currentItem < size) {
            if (currentItem > 0) {
                MainFragmentBean fragmentBean = activity.getBeanList().get(currentItem);
                if (fragmentBean != null) {
                    // Example: moving to page 2 whose bean has device type 117 calls
                    // setCurrentItem(0, true), while a bean with type 120 calls setCurrentItem(2,
                    // true).
                    int fragmentId = fragmentBean.getDeviceType();
                    // these device types always jump back to the first page
                    if (fragmentId == 1107
                            || fragmentId == 1108
                            || fragmentId == 1109
                            || fragmentId == 1110
                            || fragmentId == 116
                            || fragmentId == 117
                            || fragmentId == 118
                            || fragmentId == 119) {
                        if (activity.getIndicatorViewPager() != null) {
                            activity.getIndicatorViewPager().setCurrentItem(0, true);
                        }
                    } else {
                        if (activity.getIndicatorViewPager() != null) {
                            activity.getIndicatorViewPager().setCurrentItem(currentItem, true);
                        }
                    }
                }
            }
        }
    }
}
