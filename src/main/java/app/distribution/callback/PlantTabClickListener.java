/*
 * Click handler for one tab of the plant pager. It stores the tab's position and, on click, moves
 * the activity's indicator pager to that page with animation.
 */
package app.distribution.callback;

import android.view.View;

import com.nortavo.eva.ui.operation.distribution.DistributionPlantActivity;

public class PlantTabClickListener implements View.OnClickListener {

    private final DistributionPlantActivity.PlantPagerAdapter owner;

    private final int position;

    public PlantTabClickListener(DistributionPlantActivity.PlantPagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Example: position 3 with three fragments fails the range check, so the click does
        // nothing rather than selecting a page that does not exist.
        if (DistributionPlantActivity.getIndicatorViewPager(owner.activity) != null
                && position < DistributionPlantActivity.getFragmentBeans(owner.activity).size()
                && position >= 0) {
            DistributionPlantActivity.getIndicatorViewPager(owner.activity).setCurrentItem(position, true);
        }
    }
}
