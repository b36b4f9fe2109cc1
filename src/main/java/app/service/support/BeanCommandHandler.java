/*
 * Contract for request operations that each take a Context, an RxJava ObservableEmitter for
 * results and an int tcpRequestCode. They differ in the payload they carry: a project or station
 * bean, strings, raw bytes, or int and string identifiers.
 */
package app.service.support;

import android.content.Context;

import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.entity.StationBean;

import io.reactivex.ObservableEmitter;

public interface BeanCommandHandler {
    /**
     * Bean payload variants: ProjectBean here and StationBean next, both keyed by an int ParentID.
     */
    void sendProject(Context context, ObservableEmitter emitterDrainedData, int tcpRequestCode, int ParentID, ProjectBean projectBean);
    void sendStation(Context context, ObservableEmitter emitterDrainedData, int tcpRequestCode, int ParentID, StationBean stationBean);
    void sendStringRequest(Context context, ObservableEmitter emitterDrainedData, int tcpRequestCode, int write_no, String markString, String adcKeySN_decKeySN_verificationCode, int iStation);
    /**
     * Raw payload: an int marker plus the byte array.
     */
    void sendBytes(Context context, ObservableEmitter emitterDrainedData, int tcpRequestCode, int markInt, byte[] bytes);
    /**
     * Unlike most methods here, ParentID is a String in this method and the next.
     */
    void sendNamedIntRequest(Context context, ObservableEmitter emitterDrainedData, int tcpRequestCode, String ParentID, int ChannelID, int typeOfSearchItem);
    void sendNamedStringRequest(Context context, ObservableEmitter emitterDrainedData, int tcpRequestCode, String ParentID, String dataFrom, int station);
    void requestData(Context context, ObservableEmitter emitterDrainedData, int tcpRequestCode, int ParentID, String dataFrom);
    void requestDataWithCode(Context context, ObservableEmitter emitterDrainedData, int tcpRequestCode, int ParentID, String dataFrom, int write_no);
    void exportData(Context context, ObservableEmitter emitterDrainedData, int tcpRequestCode, int ParentID, String dataFrom);
    void getData(Context context, ObservableEmitter emitterDrainedData, int tcpRequestCode, int ParentID, String typeOfSearchItem);
}
