/*
 * Turns any Throwable into the fixed result code -1100, whatever its type or message, so a failed
 * create-project stream ends as a nonzero Integer.
 */
package app.action.xa;

import com.nortavo.eva.ui.projectconfig.CreateProjectActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class CreateProjectErrorMapper implements Function<Throwable, Integer> {

    public final CreateProjectActivity activity;

    public CreateProjectErrorMapper(CreateProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable e) {
        return -1100;
    }
}
