/*
 * Error mapper for the logout stream that replaces any throwable with the fixed value -1100, so
 * subscribers receive a value instead of an error.
 */
package app.ui.callbacks;

import com.nortavo.eva.ui.user.UserInfoActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class LogoutErrorMapper implements Function<Throwable, Integer> {
    public final UserInfoActivity activity;

    public LogoutErrorMapper(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
