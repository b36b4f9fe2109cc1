/*
 * Error fallback for the stream built in MainHomeFragment.reloadMainXData. Any throwable becomes a
 * MainEnergyBean with result -1112 and the network-error text, so MainEnergyResultObserver still
 * receives a value.
 */
package app.ui.main.home;

import android.content.Context;

import com.nortavo.eva.entity.json.MainEnergyBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import mivania.libdialog.R;

public class MainEnergyFallbackMapper implements Function<Throwable, MainEnergyBean> {

    public final MainHomeFragment fragment;
    public final Context mContext;

    public MainEnergyFallbackMapper(MainHomeFragment fragment, Context context) {
        this.fragment = fragment;
        this.mContext = context;
    }

    /**
     * Builds a fresh bean for each error and drops the throwable's type and message.
     */
    @Override
    public MainEnergyBean apply(@NonNull Throwable throwable) {
        MainEnergyBean bean = new MainEnergyBean();
        bean.result= -1112;
        bean.desc = mContext.getString(R.string.net_error);
        return bean;
    }
}
