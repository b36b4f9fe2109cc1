package app.distribution.callback;

import android.view.View;

import com.nortavo.eva.ui.operation.distribution.DistributionPlantActivity;

import java.util.List;

import com.nortavo.eva.entity.MainFragmentBean;

public class PlantLongClickListener implements View.OnLongClickListener {

    private final DistributionPlantActivity.PlantPagerAdapter owner;

    private final int position;

    public PlantLongClickListener(DistributionPlantActivity.PlantPagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    /**
     * A long press on a tab hands its bean to the activity as item event 102, which sends the
     * tab's request (1077); positions outside the tab list are not consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        List<MainFragmentBean> beans = DistributionPlantActivity.getFragmentBeans(owner.activity);
        if (beans == null || position < 0 || position >= beans.size()) {
            return false;
        }
        owner.activity.onItemChosen(v.getContext(), 102, beans.get(position));
        return true;
    }
}
