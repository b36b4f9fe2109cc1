/*
 * onErrorReturn function for the module-list stream. Any Throwable becomes a new empty list, so on
 * failure ModuleListObserver receives an empty list and clears the displayed modules instead of
 * getting onError.
 */
package app.elec.subentry;

import android.support.annotation.NonNull;

import com.nortavo.eva.entity.ModuleAnalysisBean;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块列表错误退避
 */
public class ModuleListErrorFallback implements Function<Throwable, List<ModuleAnalysisBean>> {
    public final LoadAnalysisFragment2 fragment;

    public ModuleListErrorFallback(LoadAnalysisFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<ModuleAnalysisBean> apply(@NonNull Throwable e) {
        return new ArrayList<>();
    }
}
