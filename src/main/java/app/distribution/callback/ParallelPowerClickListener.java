/*
 * Routes item actions from a parallel-power list to MDParallePowerActivity. Action -100 calls
 * invokeOpenRecord; every other action, together with its view, position and data, is ignored.
 */
package app.distribution.callback;

import android.view.View;

import app.adapter.ItemActionListener;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

public class ParallelPowerClickListener implements ItemActionListener {

    public final MDParallePowerActivity activity;

    public ParallelPowerClickListener(MDParallePowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onItemAction(int action, View view, int position, T data) {
        switch (action) {
            case -100:
                MDParallePowerActivity.invokeOpenRecord(activity);
            break;
        }
    }
}
