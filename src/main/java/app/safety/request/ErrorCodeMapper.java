/*
 * Maps any throwable to the integer code -1100. ResultCodeCallback then skips the adapter redraw,
 * which needs 0, and only dismisses the dialog.
 */
package app.safety.request;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ErrorCodeMapper implements Function<Throwable, Integer> {

    public final ElectricDetailFragment presenter;

    public ErrorCodeMapper(ElectricDetailFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
