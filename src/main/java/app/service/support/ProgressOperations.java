package app.service.support;

import android.content.Context;

import io.reactivex.ObservableEmitter;

public interface ProgressOperations {
    void reportProgress(Context context, ObservableEmitter emitter, int deviceHandle, int vx, int vy, int vz);
    void reportNamedProgress(Context context, ObservableEmitter emitter, int deviceHandle, String tag, int index, int percent);
}
