/*
 * Maps any error in the logout stream to the fixed code -1100, ignoring both the throwable and the
 * stored fragment.
 */
package app.ui.main.home;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class LogoutErrorMapper implements Function<Throwable, Integer> {
    public final UserFragment fragment;

    public LogoutErrorMapper(UserFragment f) {
        this.fragment = f;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
