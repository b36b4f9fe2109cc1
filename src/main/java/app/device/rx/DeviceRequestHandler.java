/*
 * Sends device commands through the CommandSender singleton and reports each outcome on an RxJava
 * ObservableEmitter. Every method first validates its inputs. On failure it emits -1100 and
 * completes if an emitter exists. Otherwise it passes the arguments to a CommandSender send method
 * together with a result observer, and that observer emits the reply later. Each method uses its
 * own observer class, and only the gateway request builds its payload here, packing a GatewayBean
 * into bytes.
 */
package app.device.rx;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.GatewayBean;

import io.reactivex.ObservableEmitter;

import app.command.CommandSender;
import app.service.support.NetCommandHandler;
import app.util.SystemTools;

public class DeviceRequestHandler implements NetCommandHandler {
    
    @Override
    public void sendNamedCommand(Context cxt, ObservableEmitter emitter,
                                int deviceHandle, String tag, int payload) {
        // tag must be non-empty and payload is sent as is. The reply goes to LoggedResultObserver,
        // which also receives the context.
        if (cxt != null && emitter != null && deviceHandle != 0 && !TextUtils.isEmpty(tag)) {
            CommandSender.getInstance().sendTextIntAlt(cxt, deviceHandle, tag, payload,
                    new LoggedResultObserver(this, cxt, emitter));
        } else {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
        }
    }
    
    @Override
    public void sendStringCommand(Context cxt, ObservableEmitter emitter,
                                 int deviceHandle, int messageId, String caption, int payload, String body) {
        // Both caption and body must be non-empty; messageId and payload are not checked.
        if (cxt != null && emitter != null && deviceHandle != 0 && !TextUtils.isEmpty(caption) && !TextUtils.isEmpty(body)) {
            CommandSender.getInstance().sendSubTextIntText(cxt, deviceHandle, messageId, caption, payload, body,
                    new PlainResultObserverThree(this, emitter));
        } else {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
        }
    }
    
    @Override
    public void sendFourIntCommand(Context cxt, ObservableEmitter emitter,
                                   int deviceHandle, int vx, int vy, int vz) {
        // Only the context, emitter and handle are checked, so any three int values are sent.
        if (cxt != null && emitter != null && deviceHandle != 0) {
            CommandSender.getInstance().sendThreeInts(cxt, deviceHandle, vx, vy, vz,
                    new LoggedResultObserverTwo(this, cxt, emitter));
        } else {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
        }
    }
    
    @Override
    public void sendTwoStringCommand(Context cxt, ObservableEmitter emitter,
                                     int deviceHandle, int messageId, String mainValue, String subValue) {
        // subValue may be empty or null here; only mainValue is required.
        if (cxt != null && emitter != null && deviceHandle != 0 && !TextUtils.isEmpty(mainValue)) {
            CommandSender.getInstance().sendSubTexts(cxt, deviceHandle, messageId, mainValue, subValue,
                    new PlainResultObserver(this, emitter));
        } else {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
        }
    }
    
    @Override
    public void sendNamedRequest(Context cxt, ObservableEmitter emitter,
                                 int deviceHandle, String tag, int payload) {
        // Unlike sendNamedCommand, this method does not check the tag, so an empty tag is still
        // sent.
        if (cxt != null && emitter != null && deviceHandle != 0) {
            CommandSender.getInstance().sendTextWithInt(cxt, deviceHandle, tag, payload,
                    new LoggedResultObserverThree(this, cxt, emitter));
        } else {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
        }
    }
    
    @Override
    public void sendStringPairRequest(Context cxt, ObservableEmitter emitter,
                                      int deviceHandle, int messageId, String mainValue, String subValue) {
        // Uses the same sender call as sendTwoStringCommand, but both strings are required and
        // replies go to PlainResultObserverFour.
        if (cxt != null && emitter != null && deviceHandle != 0 && !TextUtils.isEmpty(mainValue) &&
                !TextUtils.isEmpty(subValue)) {
            CommandSender.getInstance().sendSubTexts(cxt, deviceHandle, messageId, mainValue, subValue,
                    new PlainResultObserverFour(this, emitter));
        } else {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
        }
    }
    
    /** The interface's name for sendEncodedGateway. */
    @Override
    public <T> void sendTypedCommand(Context cxt, ObservableEmitter emitter,
                                     int deviceHandle, int messageId, T dataObj) {
        sendEncodedGateway(cxt, emitter, deviceHandle, messageId, dataObj);
    }

    @Override
    public <T> void sendEncodedGateway(Context cxt, ObservableEmitter emitter,
                                    int deviceHandle, int messageId, T dataObj) {
        // dataObj must be non-null whatever the message id.
        if (cxt == null || emitter == null || deviceHandle == 0 || dataObj == null) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }
        
        byte[] payloadBytes = null;
        // Only message ids 64 and 67 produce a payload. Any other id leaves payloadBytes null,
        // which ends in -1100 below without sending anything.
        if (messageId == 64 || messageId == 67) {
            // For those ids the object must be a GatewayBean; any other type yields -1100.
            if (!(dataObj instanceof GatewayBean)) {
                if (emitter != null) {
                    emitter.onNext(-1100);
                    emitter.onComplete();
                }
                return;
            }
            GatewayBean gw = (GatewayBean)dataObj;
            
            // The payload carries the message id, then station id, product id, serial number and
            // device name as packets, then the meter type and protocol version as ints. Reordering
            // these lines changes the bytes sent.
            byte[] part01 = SystemTools.getInstance(cxt).intToBytes(messageId); //消息ID
            byte[] part01_01 = SystemTools.getInstance(cxt).stringToPacket(gw.getStationId()); //站点ID
            byte[] part02 = SystemTools.getInstance(cxt).stringToPacket(gw.getDeviceProductID()); //productID
            byte[] part02_02 = SystemTools.getInstance(cxt).stringToPacket(gw.getDeviceSerialNum()); //serialNum
            byte[] part03 = SystemTools.getInstance(cxt).stringToPacket(gw.getDeviceName()); //设备名称
            byte[] part03_04 = SystemTools.getInstance(cxt).intToBytes(gw.getDeviceElecType()); //电表类型
            byte[] part03_04_04 = SystemTools.getInstance(cxt).intToBytes(gw.getProtocolVersion()); //对接协议
            
            // The message id and the string fields form the first group and the two int fields
            // form the second. The groups are then joined with the first group leading.
            byte[] part01_part02 = SystemTools.getInstance(cxt).concatBytes(part01, part01_01, part02, part02_02, part03);
            byte[] part03_04_05 = SystemTools.getInstance(cxt).concatBytes(part03_04, part03_04_04);
            
            payloadBytes = SystemTools.getInstance(cxt).concatBytes(part01_part02, part03_04_05);
        }
        
        // An empty byte array is treated the same as a missing one.
        if (payloadBytes == null || payloadBytes.length == 0) {
            emitter.onNext(-1100);
            emitter.onComplete();
            return;
        }
        
        // The finished bytes travel with messageId through sendBytesWithSub, and
        // PlainResultObserverTwo emits the reply.
        CommandSender.getInstance().sendBytesWithSub(cxt, deviceHandle, messageId, payloadBytes,
                new PlainResultObserverTwo(this, emitter));
    }
}
