/*
 * Service listener registered on ConnectionManager's connector that only logs session creation and
 * destruction. Its parent is an inner class of ConnectionManager, so the constructor must supply
 * the enclosing instance through manager.super().
 */
package app.calvotor.codec;

import org.apache.mina.core.session.IoSession;

import app.util.LogUtil;

public class ReconnectListener extends ConnectionManager.ServiceListenerAdapter {

    public ReconnectListener(ConnectionManager manager) {
        manager.super();
        mManager = manager;
    }

    public void sessionDestroyed(IoSession session) {
        super.sessionDestroyed(session);
        LogUtil.logError(LogUtil.callerTag(), "--Test--断开连接,开启连接线程,正在尝试重新连接......");
    }

    public void sessionCreated(IoSession session) {
        super.sessionCreated(session);
        LogUtil.logError(LogUtil.callerTag(), "--Test--IoSession连接建立......");
    }

    public final ConnectionManager mManager;

}
