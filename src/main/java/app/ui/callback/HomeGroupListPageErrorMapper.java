/*
 * Replaces any error with the fixed code -1100; HomeGroupListPageObserver sends any non-zero code
 * to its branch that shows the load-failure toast.
 */
package app.ui.callback;

import com.nortavo.eva.ui.HomeGroupListActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class HomeGroupListPageErrorMapper implements Function<Throwable, Integer> {
    public final HomeGroupListActivity activity;

    public HomeGroupListPageErrorMapper(HomeGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable e) {
        return -1100;
    }
}
