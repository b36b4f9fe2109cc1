/*
 * Maps any error on the config-item stream to a null list, ignoring the throwable's type and
 * message.
 */
package app.action.xa;

import com.nortavo.eva.entity.stationconfig.ConfigItemBean;
import com.nortavo.eva.ui.projectconfig.CabinetConfigActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;

/**
 * ConfigItemsErrorMapper  => 处理售后电气配置界面异常错误代码
 *
 */
public class ConfigItemsErrorMapper implements Function<Throwable, ArrayList<ConfigItemBean>> {
    public final CabinetConfigActivity activity;

    public ConfigItemsErrorMapper(CabinetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public ArrayList<ConfigItemBean> apply(@NonNull Throwable throwable) {
        // Every throwable gives the same value, so failures can't be told apart downstream.
        return null;
    }
}
