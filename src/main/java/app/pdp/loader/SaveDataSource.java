package app.pdp.loader;

import android.content.Context;

import com.nortavo.eva.ui.operation.DCPowerActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class SaveDataSource implements ObservableOnSubscribe<Integer> {
    public final DCPowerActivity activity;
    public final Context context;
    public final List list;

    public SaveDataSource(DCPowerActivity activity, Context context, List list) {
        this.activity = activity;
        this.context = context;
        this.list = list;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // A build failure closes the dialog and ends in an error, which ErrorCodeMapper turns into
        // -1100.
        try {
            DCPowerActivity.buildPageBeans(activity, context, list);
        } catch (Exception e) {
            DCPowerActivity.hideProgressDialog(activity);
            e.printStackTrace();
            emitter.onError(e);
            return;
        }
        // A null or empty list emits -99, which ResultCallback shows as the empty tip. Otherwise
        // it emits 0.
        if (list == null || list.size() < 1) {
            emitter.onNext(-99);
            emitter.onComplete();
        } else {
            emitter.onNext(0);
            emitter.onComplete();
        }
    }
}
