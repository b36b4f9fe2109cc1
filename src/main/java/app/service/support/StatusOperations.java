/*
 * Four status operations sharing a Context, an RxJava emitter, an int commandCode and a string
 * argument; only checkStatusWithCode adds an extra int.
 */
package app.service.support;

import android.content.Context;

import io.reactivex.ObservableEmitter;

public interface StatusOperations {
    void checkStatus(Context context, ObservableEmitter emitter, int commandCode, String argument);
    void checkStatusWithCode(Context context, ObservableEmitter emitter, int commandCode, String argument, int extraCode);
    void resetStatus(Context context, ObservableEmitter emitter, int commandCode, String argument);
    void clearStatus(Context context, ObservableEmitter emitter, int commandCode, String argument);
}
