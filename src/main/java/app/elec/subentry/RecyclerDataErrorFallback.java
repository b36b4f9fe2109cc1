/*
 * onErrorReturn function for the circuit-data stream. Any Throwable becomes a new empty list.
 * RecyclerDataObserver skips only null, so this empty list reaches updateData before loading is
 * hidden.
 */
package app.elec.subentry;

import android.support.annotation.NonNull;

import drawthink.expandablerecyclerview.bean.RecyclerViewData;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 *回路数据错误退避
 *
 */
public class RecyclerDataErrorFallback implements Function<Throwable, List<RecyclerViewData>> {
    public final LoadAnalysisFragment fragment;

    public RecyclerDataErrorFallback(LoadAnalysisFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<RecyclerViewData> apply(@NonNull Throwable e) {
        return new ArrayList<>();
    }
}
