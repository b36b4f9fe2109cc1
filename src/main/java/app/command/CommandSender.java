/*
 * Builds request messages for numbered server commands, sends them over the connection managed by
 * HeartbeatManager, and routes the replies back to per-request DataHandler callbacks. Every send
 * method first calls checkReady, which stores the handler under a reply key and calls
 * connectAndLogin when not connected. It then packs its arguments into a payload, mostly with
 * SystemTools, wraps that in an LnccMessage carrying the user name, and hands it to sendEncoded.
 * The reply key is the plain command, or command + sub + 5000 for sub-command sends, which also
 * record sub in the shared subCommand field. onCommand receives replies and forwards them through
 * onCommandResult, except push commands, which go to PushMessageHandler, and 1028, whose key is
 * rebuilt from subCommand.
 */
package app.command;

import android.content.Context;

import app.data.parse.PushMessageHandler;
import app.calvotor.codec.LnccMessage;
import app.calvotor.codec.Packet;
import app.service.support.DataHandler;
import app.util.LogUtil;
import app.util.SystemTools;

import app.config.UserInfo;

import com.nortavo.eva.EApplication;

import java.util.concurrent.ConcurrentHashMap;

public class CommandSender extends HeartbeatManager {
    /**
     * Created lazily by getInstance; volatile so that a thread passing the unlocked null check in
     * the double-checked locking sees a fully constructed instance.
     */
    public static volatile CommandSender s_instance;
    /**
     * Holds only the most recent sub passed to a sub-command sender, and onCommand reads it to
     * rebuild the key for a 1028 reply, so with two 1028 requests outstanding both replies use the
     * later sub.
     */
    public int subCommand = 0;

    /**
     * The second null check inside the lock stops two threads that both saw null outside it from
     * each creating an instance.
     */
    public static CommandSender getInstance() {
        if (s_instance == null) {
            synchronized (CommandSender.class) {
                if (s_instance == null) {
                    s_instance = new CommandSender();
                }
            }
        }
        return s_instance;
    }

    @Override
    public boolean connect(String serverAddress, int port) {
        return super.connect(serverAddress, port);
    }

    @Override
    public boolean awaitClosed() {
        return super.awaitClosed();
    }

    @Override
    public boolean closeConnection() {
        return super.closeConnection();
    }

    @Override
    public ConcurrentHashMap getCallbacks() {
        return super.getCallbacks();
    }

    @Override
    public boolean isConnected() {
        return super.isConnected();
    }

    /**
     * Tears down in a fixed order: heartbeat first, then wait for close, then close the
     * connection. Any exception is printed and swallowed, so a caller such as sendEncoded still
     * goes on to report its own error code afterwards.
     */
    public final void refreshState() {
        try {
            stopHeartbeat();
            awaitClosed();
            closeConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopHeartbeat() {
        super.stopHeartbeat();
    }

    /**
     * The payload is text converted by stringToPacket. The contentType is 0 and the reply key is the
     * plain command.
     */
    public void sendText2(Context context, int command, String text, DataHandler dataHandler) {
        // A true return means the send is abandoned; checkReady has already reported the failure
        // to dataHandler.
        if (checkReady(context, command, dataHandler)) {
            return;
        }
        // Header values in order: command, getRetryCount(), contentType 0, the constant 1, the
        // user name's char count from String.length(), then the payload and the name itself.
        LnccMessage lnccMessage = new LnccMessage(command,getRetryCount(),0,
                1, UserInfo.getInstance().getUserName().length(),
                SystemTools.getInstance(context).stringToPacket(text), UserInfo.getInstance()
                .getUserName());
        // sendPacket runs here and then again inside sendEncoded before sendCommand is tried.
        sendPacket(lnccMessage);
        sendEncoded(context, command, lnccMessage);
    }

    /**
     * Same body as sendText2: a converted text payload, contentType 0 and the plain command as
     * reply key.
     */
    public void sendTextCopy(Context context, int command, String text, DataHandler dataHandler) {
        if (checkReady(context, command, dataHandler)) {
            return;
        }
        LnccMessage lnccMessage = new LnccMessage(command,getRetryCount(),0,
                1, UserInfo.getInstance().getUserName().length(),
                SystemTools.getInstance(context).stringToPacket(text), UserInfo.getInstance()
                .getUserName());
        sendPacket(lnccMessage);
        sendEncoded(context, command, lnccMessage);
    }

    /**
     * Payload order is arg, part1, part2, part3, arg2, then part4 through part8, built as two
     * concatBytes groups that a third concatBytes joins; reply key is the plain command.
     */
    public void sendMultiPart(Context context, int command, int arg,
                              String part1, String part2, String part3,
                              int arg2, String part4, String part5,
                              String part6, String part7, String part8,
                              DataHandler dataHandler) {
        if (checkReady(context, command, dataHandler)) {
            return;
        }
        LnccMessage message = new LnccMessage(command, getRetryCount(), 0,
                1, UserInfo.getInstance().getUserName().length(),
                SystemTools.getInstance(context).concatBytes(
                SystemTools.getInstance(context).concatBytes(SystemTools.getInstance(context).intToBytes(arg),
                SystemTools.getInstance(context).stringToPacket(part1), SystemTools.getInstance(context).stringToPacket(part2),
                SystemTools.getInstance(context).stringToPacket(part3),
                SystemTools.getInstance(context).intToBytes(arg2)),
                SystemTools.getInstance(context).concatBytes
                        (SystemTools.getInstance(context).stringToPacket(part4), SystemTools.getInstance(context).stringToPacket(part5),
                                SystemTools.getInstance(context).stringToPacket(part6), SystemTools.getInstance(context).stringToPacket(part7),
                                SystemTools.getInstance(context).stringToPacket(part8))), UserInfo.getInstance().getUserName());
        // Unlike most senders here, there is no sendPacket call before sendEncoded.
        sendEncoded(context, command, message);
    }

    /**
     * The contentType goes into the header's third field and the string is passed unconverted.
     * subCommand is not set, so the reply key is the plain command.
     */
    public void sendStringWithContentType(Context context, int command
            , int contentType, String json, DataHandler dataHandler) {
        if (checkReady(context, command, dataHandler)) {
            return;
        }
        LnccMessage lnccMessage = new LnccMessage(command,getRetryCount(),contentType,
                1, UserInfo.getInstance().getUserName().length(),
                json, UserInfo.getInstance().getUserName());
        sendPacket(lnccMessage);
        sendEncoded(context, command, lnccMessage);
    }

    /**
     * The payload is sent exactly as given; unlike sendSubStringIntText, sub is not prefixed to it
     * and only appears in the reply key.
     */
    public void sendBytesWithSub(Context context, int command, int sub,
                                 byte[] payload, DataHandler dataHandler) {
        // Set before checkReady, so subCommand changes even when checkReady abandons the send; for
        // command 1028 with sub 7 the key is 6035.
        this.subCommand = sub;
        // callbacks for sub-commands are keyed by command + sub-command + 5000
        if (checkReady(context, command + 5000 + sub, dataHandler)) {
            return;
        }
        // The header carries the plain command; only the callback key includes sub.
        LnccMessage lnccMessage = new LnccMessage(command,
                getRetryCount(),0,1, UserInfo.getInstance().getUserName().length(),
                payload, UserInfo.getInstance().getUserName());
        sendPacket(lnccMessage);
        sendEncoded(context, command + 5000 + sub, lnccMessage);
    }

    /**
     * Payload is the converted text followed by value as an int; reply key is the plain command.
     */
    public void sendTextWithInt(Context context, int command,
                                String text, int value, DataHandler dataHandler) {
        if (checkReady(context, command, dataHandler)) {
            return;
        }
        LogUtil.logError(LogUtil.callerTag(), "-----打印调式------->line number行号=");
        LnccMessage lnccMessage = new LnccMessage(command,getRetryCount(),0,
                1, UserInfo.getInstance().getUserName().length(),
                SystemTools.getInstance(context).concatBytes(SystemTools.getInstance(context).stringToPacket(text),
                        SystemTools.getInstance(context).intToBytes(value)),
                UserInfo.getInstance().getUserName());
        sendPacket(lnccMessage);
        sendEncoded(context, command, lnccMessage);
        LogUtil.logError(LogUtil.callerTag(), "-----打印调式------->line number行号=");
    }

    /**
     * Builds the same text-then-int payload as sendTextWithInt but skips the sendPacket call
     * before sendEncoded.
     */
    public void sendTextIntAlt(Context context,
                               int command, String text, int arg, DataHandler handler) {
        if (checkReady(context, command, handler)) {
            return;
        }
        LnccMessage msg = new LnccMessage(command,getRetryCount(),
                0, 1, UserInfo.getInstance().getUserName().length(),
                SystemTools.getInstance(context).concatBytes(
                        SystemTools.getInstance(context).stringToPacket(text),
                        SystemTools.getInstance(context).intToBytes(arg)),
                UserInfo.getInstance().getUserName());
        sendEncoded(context, command, msg);
    }

    /**
     * The payload starts with sub as an int, then text. The key is command + sub + 5000; for
     * command 1028 with sub 2 that is 6030.
     */
    public void sendSubStringIntText(Context context, int command, int sub, String text, DataHandler dataHandler) {
        this.subCommand = sub;
        if (checkReady(context, sub + 5000 + command, dataHandler)) {
            return;
        }
        byte[] data = SystemTools.getInstance(context).concatBytes(SystemTools.getInstance(context).intToBytes(sub), SystemTools.getInstance(context).stringToPacket(text));
        LnccMessage lnccMessage = new LnccMessage(command,getRetryCount(),0,
                1, UserInfo.getInstance().getUserName().length(),
                data, UserInfo.getInstance().getUserName());
        sendPacket(lnccMessage);
        sendEncoded(context, sub + 5000 + command, lnccMessage);
    }

    /**
     * Despite the name it takes no sub and leaves subCommand unchanged; the payload is the
     * converted text alone and the key is the plain command.
     */
    public void sendSubString(Context context,
                              int command, String text, DataHandler dataHandler) {
        if (checkReady(context, command, dataHandler)) {
            return;
        }
        LnccMessage lnccMessage = new LnccMessage(command,getRetryCount(),
                0,1, UserInfo.getInstance().getUserName().length(),
                SystemTools.getInstance(context).stringToPacket(text), UserInfo.getInstance().getUserName());

        sendPacket(lnccMessage);
        sendEncoded(context, command, lnccMessage);
    }

    /**
     * Same steps as sendBytesWithSub: records sub, keys the handler under command + 5000 + sub and
     * sends the payload as given.
     */
    public void sendBytesWithSubAlt(Context context,
                                   int command, int sub, byte[] payload, DataHandler dataHandler) {
        this.subCommand = sub;
        if (checkReady(context, command + 5000 + sub, dataHandler)) {
           return;
        }
        LnccMessage lnccMessage = new LnccMessage(command,getRetryCount(),0,
                1, UserInfo.getInstance().getUserName().length(),
                payload, UserInfo.getInstance().getUserName());
        sendPacket(lnccMessage);
        sendEncoded(context, command + 5000 + sub, lnccMessage);
    }

    /**
     * The payload is text1, text2, then value.
     */
    public void sendTwoTextsInt(Context context, int command, String text1, String text2, int value, DataHandler callback) {
        if (checkReady(context, command, callback)) {
            return;
        }
        LnccMessage lnccMessage = new LnccMessage(command, getRetryCount(), 0, 1, UserInfo.getInstance().getUserName().length(), SystemTools.getInstance(context).concatBytes(SystemTools.getInstance(context).stringToPacket(text1), SystemTools.getInstance(context).stringToPacket(text2), SystemTools.getInstance(context).intToBytes(value)), UserInfo.getInstance().getUserName());
        sendPacket(lnccMessage);
        sendEncoded(context, command, lnccMessage);
    }

    /**
     * The payload is text, value1, then value2.
     */
    public void sendTextTwoInts(Context context, int command, String text, int value1, int value2,
                                DataHandler dataHandler) {
        if (checkReady(context, command, dataHandler)) {
                    return;
                }
        LnccMessage lnccMessage = new LnccMessage(command,getRetryCount(),0,
                1, UserInfo.getInstance().getUserName().length(),
                SystemTools.getInstance(context).concatBytes(
                        SystemTools.getInstance(context).stringToPacket(text),
                        SystemTools.getInstance(context).intToBytes(value1),
                        SystemTools.getInstance(context).intToBytes(value2)),
                UserInfo.getInstance().getUserName());
        sendPacket(lnccMessage);
        sendEncoded(context, command, lnccMessage);
    }

    /**
     * The payload is sub, text1, text2, then value, keyed under command + sub + 5000.
     */
    public void sendSubTextsInt(Context context, int command, int sub, String text1, String text2, int value, DataHandler dataHandler) {
        this.subCommand = sub;
        if (checkReady(context, sub + 5000 + command, dataHandler)) {
            return;
        }
        // sub is both the first payload field and part of the key; for command 1028 and sub 1 the
        // key is 6029.
        byte[] data = SystemTools.getInstance(context).concatBytes(SystemTools.getInstance(context).intToBytes(sub), SystemTools.getInstance(context).stringToPacket(text1), SystemTools.getInstance(context).stringToPacket(text2), SystemTools.getInstance(context).intToBytes(value));
        LnccMessage lnccMessage = new LnccMessage(command,getRetryCount()
                ,0, 1, UserInfo.getInstance().getUserName().length(),
                data, UserInfo.getInstance().getUserName());
        sendPacket(lnccMessage);
        sendEncoded(context, sub + 5000 + command, lnccMessage);
    }

    /**
     * The payload is sub, text1, then text2, keyed under command + sub + 5000.
     */
    public void sendSubTexts(Context context, int command, int sub, String text1, String text2, DataHandler handler) {
        this.subCommand = sub;
        if (checkReady(context, sub + 5000 + command, handler)) {
            return;
        }
        byte[] data = SystemTools.getInstance(context).concatBytes(SystemTools.getInstance(context).intToBytes(sub), SystemTools.getInstance(context).stringToPacket(text1), SystemTools.getInstance(context).stringToPacket(text2));
        LnccMessage lnccMessage = new LnccMessage(command,getRetryCount(),
                0, 1, UserInfo.getInstance().getUserName().length(),
                data, UserInfo.getInstance().getUserName());
        sendPacket(lnccMessage);
        sendEncoded(context, sub + 5000 + command, lnccMessage);
    }

    /**
     * The payload is sub, text1, value, then text2, keyed under command + sub + 5000.
     */
    public void sendSubTextIntText(Context context, int command, int sub, String text1, int value, String text2, DataHandler handler) {
        this.subCommand = sub;
        if (checkReady(context, command + 5000 + sub, handler)) {
            return;
        }
        // Unlike the other sub senders, value sits between the two strings.
        byte[] data = SystemTools.getInstance(context).concatBytes(SystemTools.getInstance(context).intToBytes(sub), SystemTools.getInstance(context).stringToPacket(text1), SystemTools.getInstance(context).intToBytes(value), SystemTools.getInstance(context).stringToPacket(text2));

        LnccMessage msg = new LnccMessage(command,getRetryCount(),
                0, 1, UserInfo.getInstance().getUserName().length(),
                data, UserInfo.getInstance().getUserName());
        sendPacket(msg);
        sendEncoded(context, command + 5000 + sub, msg);
    }

    /**
     * The command is not in the payload, which is value1, value2, then value3.
     */
    public void sendThreeInts(Context context, int command, int value1, int value2, int value3, DataHandler handler) {
        if (checkReady(context, command, handler)) {
            return;
        }
        LnccMessage lnccMessage = new LnccMessage(command,getRetryCount(),
                0, 1, UserInfo.getInstance().getUserName().length(),
                SystemTools.getInstance(context).concatBytes(SystemTools.getInstance(context).intToBytes(value1),
                        SystemTools.getInstance(context).intToBytes(value2),
                        SystemTools.getInstance(context).intToBytes(value3)), UserInfo.getInstance().getUserName());
        sendPacket(lnccMessage);
        sendEncoded(context, command, lnccMessage);
    }

    /**
     * Returns true when the caller must stop; in that case the failure code has already been
     * delivered through onCommandResult under the same key the handler was stored under.
     */
    public final boolean checkReady(Context context, int command, DataHandler dataHandler) {
        // Registered before any check so that the -9008 and -9009 results below reach dataHandler.
        putCallback(command, dataHandler);
        // Callers dereference UserInfo.getInstance() right after a false return, so this check has
        // to come before they build the message.
        if (UserInfo.getInstance() == null) {
            onCommandResult(command, -9008, 0, null, null);
            return true;
        }
        if (context == null) {
            onCommandResult(command, -9009, 0, null, null);
            return true;
        }
        LogUtil.logError(LogUtil.callerTag(), "--cmd=1004--Test=重新登录isConnect()=" + isConnected() + "========");
        // The login result is only logged; false is returned either way, so the send goes ahead,
        // and if sendCommand then fails the handler gets -9015 from sendEncoded.
        if (!isConnected()) {
            boolean isLoginSuccess = connectAndLogin(context);
            LogUtil.logError(LogUtil.callerTag(), "--cmd=1004--Test=重新登录isLoginSuccess=" + isLoginSuccess + "========");
        }
        return false;
    }

    /**
     * synchronized on this instance, so concurrent calls to sendEncoded go out one at a time; the
     * command argument is the reply key, not necessarily the header command.
     */
    public final synchronized void sendEncoded(Context context, int command, LnccMessage message) {
        sendPacket(message);
        LogUtil.logInfo(LogUtil.callerTag(), "--- onEncoderAndSendEvent-----发送数据前---打印-->" + "command=" + command);
        // On a false return the connection is torn down by refreshState first and only then is
        // -9015 reported under the key, so the handler hears of the failure after the close.
        if (!sendCommand(message)) {
            refreshState();
            LogUtil.logInfo(LogUtil.callerTag(), "--- onEncoderAndSendEvent-----发送数据中---打印-->" + "command=" + command);
            onCommandResult(command, -9015, 0, null, null);
        }
        LogUtil.logInfo(LogUtil.callerTag(), "--- onEncoderAndSendEvent-----发送数据后---打印-->" + "command=" + command);
    }

    /**
     * Same as sendStringWithContentType: the contentType goes in the header field and the reply
     * key is the plain command.
     */
    public void sendStringWithContentType2(Context context, int command, int contentType, String json,
                               DataHandler dataHandler) {
        if (checkReady(context, command, dataHandler)) {
            return;
        }
        LnccMessage lnccMessage = new LnccMessage(command, getRetryCount(), contentType,
                1, UserInfo.getInstance().getUserName().length(), json,
                UserInfo.getInstance().getUserName());
        sendPacket(lnccMessage);
        sendEncoded(context, command, lnccMessage);
    }

    /**
     * Called with each reply; it picks the key the request's handler was stored under and decides
     * whether the payload is passed on.
     */
    @Override
    public void onCommand(int command,
                          int result, int contentType,
                          byte[] data, String strData,
                          Packet packet) {
         LogUtil.logError(LogUtil.callerTag(), "-----打印调式------->line number行号=返回命令-->cmd=" + command + "-->result=" + result);
        // Commands listed in this first group keep data and strData; a command with no case falls
        // through to the end and loses them.
        switch (command) {
            case 1006:
            case 1007:
            case 1008:
            case 1011:
            case 1015:
            case 1016:
            case 1021:
            case 1025:
            case 1029:
            case 1041:
            case 1045:
            case 1046:
            case 1047:
            case 1048:

            case 1055:
            case 1056:
            case 1062:
            case 1063:
            case 1064:
            case 1065:
            case 1067:
            case 1069:
            case 1072:
            case 1073:
            case 1074:
            case 1076:
            case 1077:
            case 1079:
            case 1081:
            case 1085:
            case 1088:
            case 1094:
            case 1096:
            case 1098:
            case 1201:
            case 1202:
            case 1209:
            case 1214:
            case 1222:
            case 1223:
            case 1224:
            case 1225:
            case 1227:
            case 1228:
            case 1229:
            case 1233:
            case 1234:
            case 1239:
            case 1240:
            case 1241:
            case 1242:
            case 1243:
            case 1244:
            case 1245:
            case 1246:
            case 1250:
            case 1251:
            case 1252:
            case 1253:
            case 1254:
            case 1255:
            case 1256:
            case 1257:
            case 1259:
            case 1261:
            case 1262:
            case 1263:
            case 1264:
            case 1268:
            case 1269:
            case 1270:
            case 1271:
            case 1273:
            case 1274:
            case 1281:
            case 1282:
            case 1284:
            case 1285:
            case 1286:
            case 1287:
            case 1289:
            case 1290:
            case 1293:
            case 1294:
            case 1311:
            case 1315:
            case 1318:
            case 1321:
            case 1401:
            case 1402:
            case 1403:
            case 1404:
            case 2003:
            case 2007:
            case 2008:
            case 2023:
            case 2027:
            case 2030:
            case 2049:
            case 2062:
            case 2064:
            case 2104:
            case 2106:
            case 2115:
            case 2116:
            case 2121:
            case 2123:
            case 2125:
            case 2126:
            case 2127:
            case 2128:
            case 2132:
            case 2133:
            case 2134:
            case 2140:
            case 7013:
            case 7014:
            case 7020:
            case 7026:
            case 7036:
            case 7037:
            case 7042:
            case 7043:
            case 7044:
            case 7201:
            case 7202:
            case 7206:
            case 7208:
            case 7217:
            case 7218:
            case 7219:
            case 7220:
            case 7223:
            case 7225:
                onCommandResult(command, result, contentType, data, strData);
                return;
            case 1009:
            case 1027:
            case 1037:
            case 1406:
                LogUtil.logInfo(LogUtil.callerTag(), "--push message --1037-->");
                // Push commands go to PushMessageHandler with the application context and return
                // without calling onCommandResult.
                PushMessageHandler.getInstance().dispatch(EApplication.getInstance().getApplicationContext(), command, data, strData);
                return;
            // Handled like the large group above: result, contentType, data and strData are all
            // passed on under the plain command.
            case 1200:
            case 5003:
                onCommandResult(command, result, contentType, data, strData);
                return;
            // For example, after sendSubTexts with command 1028 and sub 4, the reply is delivered
            // to key 6032, where checkReady stored the handler. Other sub-command sends also store
            // their handler under command + sub + 5000, but only 1028 is remapped here.
            case 1028:
                // reply is delivered under the key of the last sent sub-command
                onCommandResult(1028 + this.subCommand + 5000, result, contentType, data, strData);
                return;
            // Only result and contentType are passed on; data and strData are dropped.
            case 4001:
                onCommandResult(command, result, contentType, null, null);
                return;
        }
        // Reached by every command without a case: the handler under the plain command gets result
        // and contentType, with data and strData null.
        onCommandResult(command, result, contentType, null, null);
    }


}
