/*
 * Four request operations with the same parameters except the last string: Context, RxJava
 * emitter, tcpRequestCode and an int ParentID.
 */
package app.service.support;

import android.content.Context;

import io.reactivex.ObservableEmitter;

public interface QueryOperations {
    void queryInfo(Context context, ObservableEmitter emitterDrainedData, int tcpRequestCode, int ParentID, String adcKeySN_decKeySN_verificationCode);
    void updateInfo(Context context, ObservableEmitter emitterDrainedData, int tcpRequestCode, int ParentID, String adcKeySN_decKeySN_verificationCode);
    /**
     * Delete and fetch take an areaCode string in the last position.
     */
    void deleteInfo(Context context, ObservableEmitter emitterDrainedData, int tcpRequestCode, int ParentID, String areaCode);
    void fetchInfo(Context context, ObservableEmitter emitterDrainedData, int tcpRequestCode, int ParentID, String areaCode);
}
