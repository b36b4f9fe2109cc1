/*
 * Shows the progress indicator of a FaultWODetailActivity each time it accepts a subscription's
 * Disposable; the Disposable is neither stored nor disposed.
 */
package app.workorder.callback;

import com.nortavo.eva.ui.workorder.myworkorder.FaultWODetailActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class FaultDetailLoadingConsumer2 implements Consumer<Disposable> {
    public final FaultWODetailActivity activity;

    public FaultDetailLoadingConsumer2(FaultWODetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(@NonNull Disposable disposable) {
        FaultWODetailActivity.callShowProgress(activity);
    }
}
