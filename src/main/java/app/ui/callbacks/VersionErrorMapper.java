/*
 * Turns any error in the version check into a VersionBean with result -1112 and the parsing-error
 * text. VersionCheckObserver then takes its nonzero-result branch instead of the stream failing,
 * and the throwable is not used.
 */
package app.ui.callbacks;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.VersionBean;
import com.nortavo.eva.ui.user.AboutActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class VersionErrorMapper implements Function<Throwable, VersionBean> {
    public final AboutActivity activity;
    public final Context context;

    public VersionErrorMapper(AboutActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public VersionBean apply(@NonNull Throwable throwable) {
        VersionBean errorVersionBean = new VersionBean();
        errorVersionBean.result = -1112;
        errorVersionBean.desc = this.context.getString(R.string.error_in_parsing_data);
        return errorVersionBean;
    }
}
