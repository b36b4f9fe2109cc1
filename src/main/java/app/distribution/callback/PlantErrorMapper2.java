/*
 * Converts any error while loading the distribution-room list into the fixed code -1100.
 * DistributionPlantObserver, as with any non-zero code, shows it as a timeout toast.
 */
package app.distribution.callback;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 获取配电房列表出错时捕获的异常，转换为错误码返回信息
 */
public class PlantErrorMapper2 implements Function<Throwable, Integer> {

    public final DistributionPlantFragment presenter;

    public PlantErrorMapper2(DistributionPlantFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) throws Exception {
        return -1100;
    }
}
