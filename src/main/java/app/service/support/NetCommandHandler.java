package app.service.support;

import android.content.Context;

import io.reactivex.ObservableEmitter;

public interface NetCommandHandler {
    <T> void sendTypedCommand(Context context, ObservableEmitter emitterBoolean, int incomingDataLength, int writeNo, T data);
    <T> void sendEncodedGateway(Context context, ObservableEmitter emitterBoolean, int incomingDataLength, int writeNo, T data);
    void sendStringCommand(Context context, ObservableEmitter emitterBoolean, int writeNo, int all, String stateArray, int write_no, String dataOfFileMD5OrSeedNo);
    void sendTwoStringCommand(Context context, ObservableEmitter emitterBoolean, int length, int write_no, String HARDWARE_VERSION, String SOFTWARE_VERSION);
    void sendFourIntCommand(Context context, ObservableEmitter emitterBoolean, int write_no, int ch, int x, int y);
    void sendNamedCommand(Context context, ObservableEmitter emitterDrainedData, int tcpRequestCode, String devId, int channelsSelectedBits);
    void sendStringPairRequest(Context context, ObservableEmitter emitterDrainedData, int requestCode, int Option, String SrcDir, String DstDir);
    void sendNamedRequest(Context context, ObservableEmitter emitterDrainedData, int tcpRequestCode, String devId, int appId);
}
