/*
 * Turns any Throwable into a MenuBean that carries result -1112 and the localized connect-failed
 * text. An error can then reach observers as a normal value that they test through result. The
 * Throwable is never inspected.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.MenuBean;
import com.nortavo.eva.ui.StationLocationOffLineActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class StationLocationErrorMapper implements Function<Throwable, MenuBean> {

    private final StationLocationOffLineActivity activity;
    private final Context context;

    public StationLocationErrorMapper(StationLocationOffLineActivity ctx, Context appContext) {
        this.activity = ctx;
        this.context = appContext;
    }

    @Override
    public MenuBean apply(@NonNull Throwable e) {
        // Each call returns a fresh bean, so no failure object is shared between streams.
        MenuBean menuBean = new MenuBean();
        menuBean.result = -1112;
        menuBean.desc = context.getString(R.string.common_msg_connect_server_failed);
        return menuBean;
    }
}
