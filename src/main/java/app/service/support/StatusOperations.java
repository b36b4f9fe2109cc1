package app.service.support;

import android.content.Context;

import io.reactivex.ObservableEmitter;

public interface StatusOperations {
    void checkStatus(Context context, ObservableEmitter emitterBoolean, int ChannelID, String adcKeySN_decKeySN_verificationCode);
    void checkStatusWithCode(Context context, ObservableEmitter emitterBoolean, int write_no, String adcKeySN_decKeySN_verificationCode, int result);
    void resetStatus(Context context, ObservableEmitter emitterBoolean, int write_no, String adcKeySN_decKeySN_verificationCode);
    void clearStatus(Context context, ObservableEmitter emitterBoolean, int ParentID, String areaCode);
}
