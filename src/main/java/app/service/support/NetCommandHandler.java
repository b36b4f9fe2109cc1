/*
 * Contract for sending commands to a device chosen by deviceHandle, each method taking a Context
 * and an RxJava ObservableEmitter. Variants differ by payload: a generic typed object, strings,
 * ints, or a string tag with an int.
 */
package app.service.support;

import android.content.Context;

import io.reactivex.ObservableEmitter;

public interface NetCommandHandler {
    <T> void sendTypedCommand(Context context, ObservableEmitter emitter, int deviceHandle, int messageId, T dataObj);
    <T> void sendEncodedGateway(Context context, ObservableEmitter emitter, int deviceHandle, int messageId, T dataObj);
    /**
     * Carries caption and body strings around an int payload.
     */
    void sendStringCommand(Context context, ObservableEmitter emitter, int deviceHandle, int messageId, String caption, int payload, String body);
    void sendTwoStringCommand(Context context, ObservableEmitter emitter, int deviceHandle, int messageId, String mainValue, String subValue);
    void sendFourIntCommand(Context context, ObservableEmitter emitter, int deviceHandle, int vx, int vy, int vz);
    void sendNamedCommand(Context context, ObservableEmitter emitter, int deviceHandle, String tag, int payload);
    /**
     * Same parameter list as sendTwoStringCommand.
     */
    void sendStringPairRequest(Context context, ObservableEmitter emitter, int deviceHandle, int messageId, String mainValue, String subValue);
    /**
     * Same parameter list as sendNamedCommand.
     */
    void sendNamedRequest(Context context, ObservableEmitter emitter, int deviceHandle, String tag, int payload);
}
