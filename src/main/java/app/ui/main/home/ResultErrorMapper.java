/*
 * Turns any error in a ResultJsonBean stream into a bean with result -1112 and the no-network
 * message, so the observer gets a value instead of an error.
 */
package app.ui.main.home;

import android.content.Context;

import com.nortavo.eva.entity.json.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import mivania.libdialog.R;

public class ResultErrorMapper implements Function<Throwable, ResultJsonBean> {
    public final UserFragment fragment;
    public final Context context;

    public ResultErrorMapper(UserFragment f, Context ctx) {
        this.fragment = f;
        this.context = ctx;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        // The throwable is not inspected, so every failure maps to the same bean.
        ResultJsonBean result = new ResultJsonBean();
        result.result = -1112;
        result.desc = context.getString(R.string.module_msg_not_network);
        return result;
    }
}
