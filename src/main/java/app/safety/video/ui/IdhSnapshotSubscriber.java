package app.safety.video.ui;

import android.os.Environment;

import app.device.rx.SdkRequestHandler;

import com.nortavo.eva.ui.safety.video.IDHVideoActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class IdhSnapshotSubscriber implements ObservableOnSubscribe<Integer>
{
    public final IDHVideoActivity activity;

    public IdhSnapshotSubscriber(IDHVideoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter)
    {
        // The capture directory under external storage is passed with the emitter to
        // loadSnapshotList. This method emits nothing itself.
        String path = Environment.getExternalStorageDirectory().getPath()+
                "/com.nortavo.eva/capture/";
        new SdkRequestHandler().loadSnapshotList(activity.context, emitter, path);
    }
}
