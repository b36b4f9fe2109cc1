/*
 * Single operation that writes configuration through an RxJava emitter, given login id, message
 * type, op, ids, line data and station endpoints.
 */
package app.service.support;

import android.content.Context;

import io.reactivex.ObservableEmitter;

public interface ConfigWriter {
    void writeConfig(Context context, ObservableEmitter emitter, int loginId, int msgType, String op, String uuid, String devCode, int lineLen, String lineNo, String fromStationId, String toStationId, String fromStationName, String toStationName);
}
