/*
 * When accept receives the Disposable of a new subscription, it shows the progress indicator on
 * WorkOrderDetailActivity; the upload observers hide it again on completion or failure.
 */
package app.workorder.callback;

import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class WorkOrderProgressConsumer implements Consumer<Disposable> {
    public final WorkOrderDetailActivity activity;

    public WorkOrderProgressConsumer(WorkOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(@NonNull Disposable disposable) {
        WorkOrderDetailActivity.runShowProgress(this.activity);
    }
}
