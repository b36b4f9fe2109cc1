package app.service.support;

import android.content.Context;

import io.reactivex.ObservableEmitter;

public interface ProgressOperations {
    void requestSubentryList(Context context, ObservableEmitter emitter, int deviceHandle, int vx, int vy, int vz);
    void requestSubentryListWithText(Context context, ObservableEmitter emitter, int deviceHandle, String tag, int index, int percent);
}
