/*
 * Sorts the given list in place with PredictiveDiagnosisComparator, which reads this source's
 * fragment for the tab to sort by, then emits that same list once and completes.
 */
package app.pdp.loader;

import com.nortavo.eva.entity.PredictiveDiagnosisBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Collections;
import java.util.List;

/**
 * Description: 对列表排序后发出 <br/>
 */
public class SortedListSource implements ObservableOnSubscribe<List<PredictiveDiagnosisBean>> {

    public final PredictiveDiagnosisFragment fragment;
    public final List list;

    public SortedListSource(PredictiveDiagnosisFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public void subscribe(ObservableEmitter<List<PredictiveDiagnosisBean>> emitter) {
        // Sorting changes the caller's list, so the subscriber receives the reordered original
        // rather than a copy.
        Collections.sort(list, new PredictiveDiagnosisComparator(this));
        emitter.onNext(list);
        emitter.onComplete();
    }

}
