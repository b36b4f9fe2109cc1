/*
 * One command operation taking mDataLen, write_no, ReturnNo and channelOfVideo, with an RxJava
 * emitter.
 */
package app.service.support;

import android.content.Context;

import io.reactivex.ObservableEmitter;

public interface SimpleCommandHandler {
    void sendCommand(Context context, ObservableEmitter emitterBoolean, int mDataLen, int write_no, String ReturnNo, int channelOfVideo);

}
