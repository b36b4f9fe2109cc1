/*
 * Maps any error on an integer reply stream to the fixed code -1100, so a subscriber that checks
 * for 0 sees a failure.
 */
package app.action.xa;

import com.nortavo.eva.ui.projectconfig.CabinetConfigActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * ErrorCodeMapper  => 处理售后电气配置界面错误码
 *
 */
public class ErrorCodeMapper implements Function<Throwable,Integer>{
    public final CabinetConfigActivity activity;
    public ErrorCodeMapper(CabinetConfigActivity activity){
        this.activity=activity;
    }
    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
