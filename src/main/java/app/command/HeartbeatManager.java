/*
 * Owns one socket session to the server, the login over it and a 40-second heartbeat alarm, and
 * passes server messages to subclasses through the abstract onCommand. connectAndLogin stops any
 * earlier heartbeat and connection, connects and sends a login packet. When onCommandResult sees
 * command 1200 with result 0, it restarts the alarm. Each alarm broadcast reaches
 * HeartbeatReceiver, which re-arms the alarm and calls sendHeartbeat, whose reply ends in
 * HeartbeatCallback. Per-command DataHandler callbacks are kept in a map, and each is removed
 * after it runs once.
 */
package app.command;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;

import app.calvotor.codec.ConnectionManager;
import app.calvotor.codec.LnccMessage;
import app.calvotor.codec.LnccResultMessage;
import app.calvotor.codec.Packet;
import app.calvotor.codec.SessionChannel;
import app.config.ServerConfig;
import app.config.UserInfo;
import app.service.support.DataHandler;
import app.util.LogUtil;

import com.nortavo.eva.EApplication;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * 广播注册(删除)、socket代码的唯一入口执行方法
 */
public abstract class HeartbeatManager implements SessionChannel.MessageListener {
    public String deviceId = "00000000";
    public SessionChannel connection;
    /**
     * Maps command codes to handlers. putCallback creates it lazily, so it stays null until the
     * first registration, and every reader checks for null.
     */
    public ConcurrentHashMap<Integer, DataHandler> callbacks = null;

    public ConcurrentHashMap<Integer, DataHandler> getCallbacks() {
        return callbacks;
    }

    public UserInfo session;
    public static int state = 1;
    //-------广播-------
    public AlarmManager getAlarmManager() {
        return alarmManager;
    }

    public PendingIntent getAlarmIntent() {
        return alarmIntent;
    }

    public AlarmManager alarmManager;
    public PendingIntent alarmIntent;
    /**
     * Records whether alarmReceiver is registered with the context, so registerHeartbeat skips a
     * second registration and stopHeartbeat unregisters only a registered receiver.
     */
    public boolean alarmRegistered = false;
    /**
     * One receiver per manager, shared by register and stop; stopHeartbeat also uses it as its
     * lock object.
     */
    public BroadcastReceiver alarmReceiver = new HeartbeatReceiver(this);
    //-------广播-------

    public boolean isConnected() {
        // The two checks before the return only log; the result is true only when a session exists
        // and reports itself connected.
        boolean isConnect = (connection != null) ? true : false;
        LogUtil.logInfo(LogUtil.callerTag(), "--writeAsyn----isConnect=" + isConnect);
        if (isConnect) {
            boolean connected = connection.isConnected();
            LogUtil.logInfo(LogUtil.callerTag(), "--writeAsyn----isConnect2=" + connected);
        }
        return connection != null && connection.isConnected();
    }

    /**
     * 延迟 40 秒后异步发送心跳请求
     */
    public final void sendHeartbeat() {
        Context context = EApplication.getInstance().getApplicationContext();
        // The request starts when the chain is subscribed on an io thread. A stream error becomes
        // the -1112 result through ErrorToResultMapper, and delay holds each result for 40000 ms
        // before it is observed on the main thread by HeartbeatCallback.
        Observable.create(new RequestSubscriber(this, context)).onErrorReturn(new ErrorToResultMapper(this, context))
                .delay(40000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HeartbeatCallback(this));
    }

    /**
     * 注册心跳闹钟广播
     */
    public void registerHeartbeat() {
        Context context = EApplication.getInstance().getApplicationContext();
        // This action must match both the Intent wrapped in the PendingIntent below and the action
        // HeartbeatReceiver checks, or the alarm never reaches the receiver.
        IntentFilter alarmIntentFilter = new IntentFilter("com.nortavo.eva.20221115.alarm.clock");
        LogUtil.logInfo(LogUtil.callerTag(), "1006--BroadcastReceiver--注册广播-->收到发送心跳的命令-->SDK-VERSION=" + Build.VERSION.SDK_INT);
        // When the receiver is already registered, nothing is re-armed. A fresh login therefore
        // goes through stopHeartbeat first, which clears this flag.
        if (!alarmRegistered) {
            alarmRegistered = true;
            LogUtil.logInfo(LogUtil.callerTag(), "1006--BroadcastReceiver--注册广播-->注册闹钟");
            context.registerReceiver(alarmReceiver, alarmIntentFilter);
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent("com.nortavo.eva.20221115.alarm.clock");
            int flag = PendingIntent.FLAG_UPDATE_CURRENT;
            // Request code 0 with FLAG_UPDATE_CURRENT yields a matching PendingIntent each time,
            // and that is the one stopHeartbeat cancels.
            alarmIntent = PendingIntent.getBroadcast(context, 0, intent, flag);
            // On API 23 and later the alarm is exact and allowed while idle, and on API 19–22 it
            // is exact. Both fire once, 40 s ahead, and HeartbeatReceiver re-arms them. Older
            // versions get a repeating alarm that starts now and recurs every 40 s.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 6.0才用
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 40000L, alarmIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 40000L, alarmIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 40000L, alarmIntent);
            }
        }
    }

    /**
     * 处理服务器返回的消息
     */
    @Override
    public void messageReceived(Object message) {
        LogUtil.logDebug("AbsMinaManager-BuildingManager", "messageReceived() is running");
        // The message is cast to LnccMessage and then to LnccResultMessage, so any other message
        // type throws ClassCastException here.
        Packet reply = (LnccMessage) message;
        char command = reply.getCommand();
        LnccResultMessage resultMessage = (LnccResultMessage) reply;
        //解析消息
        this.onCommand(command, resultMessage.readResult(), resultMessage.getContentType(), reply.getData(), reply.getText(), reply);
    }

    /**
     * A new session is opened only when none is connected, and this manager is attached as
     * listener only when the result is connected. The return value is true whenever a session
     * object exists, even if it is not connected.
     */
    public boolean connect(String serverAddress, int port) {
        if (!isConnected()) {
            this.connection = ConnectionManager.getInstance().connect(serverAddress, port);
        }
        if (isConnected()) {
            connection.setListener(this);
        }
        boolean conn = connection == null ? false : true;
        return conn;
    }

    /**
     * With no connected session this returns true; otherwise it returns the session's own result.
     */
    public boolean awaitClosed() {
        boolean ready = true;
        if (isConnected()) {
            ready = connection.awaitClosed();
        }
        return ready;
    }
    /**
     * Same pattern: true when nothing is connected, otherwise the result of the session's close.
     */
    public boolean closeConnection() {
        boolean close = true;
        if (isConnected()) {
            close = connection.close();
        }
        return close;
    }

    public abstract void onCommand(int command, int result, int contentType, byte[] data, String json, Packet packet);

    public void sendPacket(LnccMessage packet) {
        // Only marks the packet as encoded; writing to the socket goes through sendCommand.
        packet.markEncoded();
    }

    public int getRetryCount() {
        return 0;
    }

    /**
     * 注册命令回调
     *
     * @param command 执行方法
     * @param handler 回调
     */
    public synchronized void putCallback(int command, DataHandler handler) {
        // The method is synchronized, so the lazy map creation happens once. A null handler still
        // creates the map but registers nothing, and a new handler for a command replaces the
        // previous one.
        if (callbacks == null) {
            callbacks = new ConcurrentHashMap<Integer, DataHandler>();
        }
        if (handler == null) {
            return;
        }
        if (callbacks.containsKey(command)) {
            callbacks.remove(command);
        }
        callbacks.put(command, handler);
    }

    /**
     * 将命令结果分发给已注册的回调
     */
    public void onCommandResult(int command, int commandResult, int contentType, byte[] content, String json) {
        // Each handler is removed after dispatch, so it fires once per putCallback. A command with
        // no handler is only logged.
        if (callbacks != null && callbacks.containsKey(command)) {
            DataHandler handler = callbacks.get(command);//直接从map中取
            if (handler != null) {
                handler.dispatchData(command, commandResult, contentType, content, json);//回调
            }
            callbacks.remove(command);
        }

        // A successful login always restarts the alarm. Stopping first clears alarmRegistered, so
        // registerHeartbeat does not skip the new registration.
        if (command == 1200 && commandResult == 0) {//登录成功
            stopHeartbeat();
            //心跳
            registerHeartbeat();
        }
        LogUtil.logError(LogUtil.callerTag(), "---发送命令回传结果-----command=" + command + "--result="
                + commandResult + "--bytes=" + (content == null ? content : content.toString()) + "-->ConcurrentHashMap="
                + (callbacks == null ? "" : callbacks.size()));
    }

    public void stopHeartbeat() {
        LogUtil.logInfo(LogUtil.callerTag(), " HeartInterrupt!! ");
        // Logout's two steps or failed sends may stop the heartbeat on two threads at once: one unregisters.
        synchronized (alarmReceiver) {
            if (alarmRegistered) {
                EApplication.getInstance().getApplicationContext().unregisterReceiver(alarmReceiver);
            }
            alarmRegistered = false;
        }
        // Cancelling runs outside the lock and only once registerHeartbeat has created both the
        // manager and the intent.
        if (alarmManager != null && alarmIntent != null) {
            alarmManager.cancel(alarmIntent);
        }
    }

    /**
     * 命令发送
     */
    public boolean sendCommand(Packet packet) {
        boolean isSend = false;
        boolean conn;
        if (isConnected()) {
            LogUtil.logInfo(LogUtil.callerTag(), "--注册连接测试--conn-->conn=true");
            conn = true;
        } else {
            LogUtil.logInfo(LogUtil.callerTag(), "--注册连接测试--conn-->conn=false");
            conn = false;
        }
        // The connection is checked again before writing. isSend stays false whenever there is no
        // connected session.
        if (connection != null && conn) {
            isSend = connection.write(packet);
            LogUtil.logInfo(LogUtil.callerTag(), "--注册连接测试--conn-->isSend=" + isSend);
        }
        return isSend;
    }

    /**
     * 登录
     */
    public void login(Context context, int command, int deviceType, UserInfo userInfo, String json, DataHandler handler) {
        // The session and the handler are stored before validation, so a null user or context
        // still reports -1100 through the registered handler.
        this.session = userInfo;
        putCallback(command, handler);
        if (session == null || context == null) {
            onCommandResult(command, -1100, 0, null, null);
            return;
        }
        // The packet is built with command 1200, the given deviceType, the user name's length (0
        // when the name is null), the JSON body and the name.
        LnccMessage req = new LnccMessage(1200, 0, deviceType, 1,
                userInfo.getUserName() != null ? userInfo.getUserName().length() : 0,
                json,
                userInfo.getUserName());
        boolean sendCommand = sendCommand(req);
        // A failed write reports -1101 to the handler at once; after a successful write the
        // handler waits for the server's reply.
        if (!sendCommand) {//发送失败
            onCommandResult(command, -1101, 0, null, null);
        }
    }

    public boolean connectAndLogin(Context context) {
        // A one-element array lets LoginCallback write the outcome from inside its handler. The
        // method returns whatever the array holds when login returns.
        boolean[] success = new boolean[]{false,};
        // Teardown errors are printed and ignored so that the reconnect still goes ahead.
        try {
            //重连停止之前的
            stopHeartbeat();
            awaitClosed();
            closeConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The port string goes through Integer.parseInt, so a non-numeric port throws
        // NumberFormatException out of this method.
        if (connect(ServerConfig.getInstance().getServerIp(), Integer.parseInt(ServerConfig.getInstance().getServerPort()))) {
            LogUtil.logError(LogUtil.callerTag(), "--获得当前线程的名称=" + Thread.currentThread().getName());
            LogUtil.logError(LogUtil.callerTag(), "-----打印调式------->line number行号=");
            LogUtil.logInfo(LogUtil.callerTag(), "reConnectAndLogin-connect success");
            // The login body holds userId, md5, type 1, auth 0 and sign, all taken from the
            // UserInfo singleton. That same singleton is then passed to login as the session.
            Map<String, Object> map = new HashMap<>();
            map.put("userId", UserInfo.getInstance().getUserName());
            map.put("md5", UserInfo.getInstance().getPassword());
            map.put("type", 1);
            map.put("auth", 0);
            map.put("sign", UserInfo.getInstance().getSignatureTime());
            String json = new Gson().toJson(map);
            //登录验证
            login(context, 1200, 1, UserInfo.getInstance(), json, new LoginCallback(HeartbeatManager.this, success, context));
        } else {//isConnect=false
            LogUtil.logError(LogUtil.callerTag(), "-----打印调式------->line number行号=");
        }
        return success[0];
    }
}
