package app.service.support;

import android.content.Context;

import io.reactivex.ObservableEmitter;

public interface ProgressOperations {
    void reportProgress(Context context, ObservableEmitter emitterDrainedData, int tcpRequestCode, int requestIndex, int iRet, int iMaxProcess);
    void reportNamedProgress(Context context, ObservableEmitter emitterDrainedData, int tcpRequestCode, String sql, int iRet, int iMaxProcess);
}
