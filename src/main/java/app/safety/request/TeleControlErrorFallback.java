/*
 * Maps any Throwable into a new ModuleTeleControlBean with result -1112 and the localized
 * parsing-error text, so an error can continue down a stream as an ordinary value. The throwable's
 * own details are dropped.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class TeleControlErrorFallback implements Function<Throwable, ModuleTeleControlBean> {
    public final TeleControlFragment owner;
    public final Context context;

    public TeleControlErrorFallback(TeleControlFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public ModuleTeleControlBean apply(@NonNull Throwable throwable) {
        ModuleTeleControlBean errorBean = new ModuleTeleControlBean();
        errorBean.result = -1112;
        errorBean.desc = context.getString(R.string.error_in_parsing_data);
        return errorBean;
    }
}
