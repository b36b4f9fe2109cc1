/*
 * Sends a media command for a device handle and module id, with UserInfo and an extra string,
 * through an RxJava emitter.
 */
package app.service.support;

import android.content.Context;

import app.config.UserInfo;

import io.reactivex.ObservableEmitter;

public interface MediaCommandHandler {
    void sendMediaCommand(Context context, ObservableEmitter emitter, int deviceHandle, int moduleId, UserInfo uInfo, String addArg);
}
