/*
 * Replaces any error in the register connection stream with the fixed value -1100, so
 * RegisterConnectObserver receives a number instead of an error.
 */
package app.ui.callback;

import com.nortavo.eva.ui.RegisterActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class RegisterErrorMapper implements Function<Throwable, Integer> {

    public final RegisterActivity activity;

    public RegisterErrorMapper(RegisterActivity activity){
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {

        return -1100;
    }
}
