/*
 * Replaces any error with the fixed code -1100 so the stream still ends with an Integer, which a
 * BaseObserver<Integer> here handles in its non-zero branch.
 */
package app.ui.callback;

import com.nortavo.eva.ui.HomeGroupListActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class HomeGroupListDataErrorMapper implements Function<Throwable, Integer> {
    public final HomeGroupListActivity activity;

    public HomeGroupListDataErrorMapper(HomeGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable e) {
        return -1100;
    }
}
