/*
 * Replaces any error in the safety-content stream with a SafetyContentJsonBean carrying result
 * -1112 and the network-error text. SafetyContentObserver then handles the failure as an ordinary
 * result with a nonzero code.
 */
package app.ui.main.home;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nortavo.eva.entity.json.SafetyContentJsonBean;

import io.reactivex.functions.Function;

import mivania.libdialog.R;

public class SafetyContentErrorMapper implements Function<Throwable, SafetyContentJsonBean> {

    public final Context context;
    public final SafetyFragment fragment;

    public SafetyContentErrorMapper(SafetyFragment fragment, Context c){
        this.fragment = fragment;
        this.context = c;
    }

    /**
     * The throwable is not inspected.
     */
    @Override
    public SafetyContentJsonBean apply(@NonNull Throwable throwable) {
        SafetyContentJsonBean cb = new SafetyContentJsonBean();
        cb.result = -1112;
        cb.desc = context.getString(R.string.net_error);
        return cb;
    }
}
