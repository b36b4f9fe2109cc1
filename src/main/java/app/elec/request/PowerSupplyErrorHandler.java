/*
 * Turns any Throwable from the power-supply stream into an empty RecyclerViewData list.
 * PowerSupplyObserver then receives an ordinary result with no groups instead of an error signal.
 */
package app.elec.request;

import com.nortavo.eva.ui.elecmanager.PowerSupplyActivity;

import drawthink.expandablerecyclerview.bean.RecyclerViewData;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class PowerSupplyErrorHandler implements Function<Throwable, List<RecyclerViewData>> {
    public final PowerSupplyActivity activity;

    public PowerSupplyErrorHandler(PowerSupplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public List<RecyclerViewData> apply(@NonNull Throwable t) {
        return new ArrayList<>();
    }
}
