/*
 * Source for the home group list chain: on subscription it emits the single code 0, which the
 * observers here treat as success, and then completes at once without doing any other work.
 */
package app.ui.callback;

import com.nortavo.eva.ui.HomeGroupListActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class HomeGroupListSubscriber implements ObservableOnSubscribe<Integer> {
    public final HomeGroupListActivity activity;

    public HomeGroupListSubscriber(HomeGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        emitter.onNext(0);
        emitter.onComplete();
    }
}
