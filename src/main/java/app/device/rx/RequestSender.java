package app.device.rx;

import android.content.Context;

import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;

import app.command.CommandSender;
import app.service.support.DataHandler;

/**
 * Sends one request through CommandSender and registers the DataHandler that turns the reply into a
 * bean (or a result code) on the emitter. CommandSender reports a missing user, a missing context
 * and a failed send to the same handler as result codes, so every call ends with one item.
 */
public class RequestSender {

    /**
     * JSON request. The reply is parsed for cmd (and subCode where ResponseHandler asks for it).
     * Command 1028 carries a sub-command: contentType is the sub-command and json goes as text in
     * a binary body after it; the reply is the result code.
     */
    public void send(Context context, ObservableEmitter emitter, int cmd, int contentType, String json, int subCode) {
        if (cmd == 1028) {
            CommandSender.getInstance().sendSubStringIntText(context, cmd, contentType, json,
                    new ConfigSaveCallback(this, context, emitter));
            return;
        }
        CommandSender.getInstance().sendStringWithContentType(context, cmd, contentType, json,
                handlerFor(context, emitter, cmd, subCode));
    }
    public void sendJson(Context context, ObservableEmitter emitter, int cmd, int contentType, String json, int subCode) { send(context, emitter, cmd, contentType, json, subCode); }
    public void sendRequest(Context context, ObservableEmitter emitter, int cmd, int contentType, String json, int subCode) { send(context, emitter, cmd, contentType, json, subCode); }

    public void sendJsonRequest(Context context, ObservableEmitter emitter, int cmd, int contentType, String json, int subCode) { send(context, emitter, cmd, contentType, json, subCode); }
    public void sendTyped(Context context, ObservableEmitter emitter, int cmd, int contentType, String json, int subCode) { send(context, emitter, cmd, contentType, json, subCode); }
    public void sendTaggedRequest(Context context, ObservableEmitter emitter, int cmd, int contentType, String json, int subCode) { send(context, emitter, cmd, contentType, json, subCode); }
    public void sendDeviceRequest(Context context, ObservableEmitter emitter, int cmd, int contentType, String json, int subCode) { send(context, emitter, cmd, contentType, json, subCode); }
    public void sendPredictiveDiagnosisRequest(Context context, ObservableEmitter emitter, int cmd, int contentType, String json, int subCode) { send(context, emitter, cmd, contentType, json, subCode); }
    public void sendEnergyStorageRangeRequest(Context context, ObservableEmitter emitter, int cmd, int contentType, String json, int subCode) { send(context, emitter, cmd, contentType, json, subCode); }
    public void sendRequestWithFlag(Context context, ObservableEmitter emitter, int cmd, int contentType, String json, int subCode) { send(context, emitter, cmd, contentType, json, subCode); }

    public void send(Context context, ObservableEmitter emitter, int cmd, int contentType, String json) {
        send(context, emitter, cmd, contentType, json, 0);
    }
    public void sendQueryRequest(Context context, ObservableEmitter emitter, int cmd, int contentType, String json) { send(context, emitter, cmd, contentType, json); }
    public void sendBasicRequest(Context context, ObservableEmitter emitter, int cmd, int contentType, String json) { send(context, emitter, cmd, contentType, json); }
    public void sendBasic(Context context, ObservableEmitter emitter, int cmd, int contentType, String json) { send(context, emitter, cmd, contentType, json); }
    public void sendRequest(Context context, ObservableEmitter emitter, int cmd, int contentType, String json) { send(context, emitter, cmd, contentType, json); }
    public void sendJsonRequest(Context context, ObservableEmitter emitter, int cmd, int contentType, String json) { send(context, emitter, cmd, contentType, json); }
    public void sendRaw(Context context, ObservableEmitter emitter, int cmd, int contentType, String json) { send(context, emitter, cmd, contentType, json); }
    public void sendSimple(Context context, ObservableEmitter emitter, int cmd, int contentType, String json) { send(context, emitter, cmd, contentType, json); }
    public void sendEnergyStorageRequest(Context context, ObservableEmitter emitter, int cmd, int contentType, String json) { send(context, emitter, cmd, contentType, json); }

    /**
     * Project or station bean for a 1028 sub-command, sent as its JSON text.
     */
    public void send(Context context, ObservableEmitter emitter, int cmd, int sub, Object bean) {
        send(context, emitter, cmd, sub, new Gson().toJson(bean), 0);
    }
    public void sendRequest(Context context, ObservableEmitter emitter, int cmd, int sub, Object bean) { send(context, emitter, cmd, sub, bean); }

    /**
     * Ready-made binary body (BeanEncoder) for a 1028 sub-command; the reply is the result code.
     */
    public void sendPacket(Context context, ObservableEmitter emitter, int cmd, int sub, byte[] packet) {
        CommandSender.getInstance().sendBytesWithSub(context, cmd, sub, packet,
                new ConfigSaveCallback(this, context, emitter));
    }

    /**
     * Binary body: int sub, text1, text2, int value (1028/22); the reply is the result code.
     */
    public void sendRequest(Context context, ObservableEmitter emitter, int cmd, int sub, String text1, String text2, int value) {
        CommandSender.getInstance().sendSubTextsInt(context, cmd, sub, text1, text2, value,
                new ConfigSaveCallback(this, context, emitter));
    }

    /**
     * Binary body: text, int a, int b (1094); the reply leaves its text in UserResultCache and
     * emits the result code.
     */
    public void sendRequest(Context context, ObservableEmitter emitter, int cmd, String text, int a, int b) {
        CommandSender.getInstance().sendTextTwoInts(context, cmd, text, a, b,
                new ConfigSaveCallback(this, context, emitter));
    }

    /**
     * Binary body: text1, text2, int value (1077, module config of a gateway device); the reply is
     * kept by ModuleConfigParser and the result code is emitted.
     */
    public void sendNamedStringRequest(Context context, ObservableEmitter emitter, int cmd, String text1, String text2, int value) {
        CommandSender.getInstance().sendTwoTextsInt(context, cmd, text1, text2, value,
                new ForwardingResponseHandler(this, context, emitter));
    }

    private DataHandler handlerFor(Context context, ObservableEmitter emitter, int cmd, int subCode) {
        switch (cmd) {
            case 1209:
                return new TransformerJsonCallback(this, context, emitter);
            case 1222:
                return new ModuleConfigResponseHandler(this, context, emitter);
            case 1224:
                return new TypedBeanResponseHandler(this, context, emitter, subCode);
            case 1225:
                return new PowerQualityResponseHandler(this, context, emitter);
            case 1228:
                return new PushMessageResponseHandler(this, context, emitter);
            default:
                return new ResponseHandler(this, context, emitter, subCode);
        }
    }
}
