/*
 * Long-click handler for plant pager views that always returns false, which leaves the long click
 * unconsumed so Android may still deliver a normal click.
 */
package app.distribution.callback;

import android.view.View;

import com.nortavo.eva.ui.operation.distribution.DistributionPlantActivity;

public class PlantLongClickListener implements View.OnLongClickListener {

    private final DistributionPlantActivity.PlantPagerAdapter owner;

    public PlantLongClickListener(DistributionPlantActivity.PlantPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
