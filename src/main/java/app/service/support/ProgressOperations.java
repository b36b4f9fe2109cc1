/*
 * Requests a subentry list by int command, with three ints or a text plus two ints, through an
 * RxJava emitter.
 */
package app.service.support;

import android.content.Context;

import io.reactivex.ObservableEmitter;

public interface ProgressOperations {
    void requestSubentryList(Context context, ObservableEmitter emitter, int command, int value1, int value2, int value3);
    void requestSubentryListWithText(Context context, ObservableEmitter emitter, int command, String text, int value1, int value2);
}
