/*
 * MINA filter, added first in the connector's chain by ConnectionManager, that reacts to session
 * lifecycle events by having ConnectionManager feed a -1111 result to pending commands. When a
 * session closes, it also drops that session's channel and starts a reconnect. Idle and exception
 * events also force the session closed.
 */
package app.calvotor.codec;

import app.util.LogUtil;
import app.util.ThrowableUtils;

import javax.net.ssl.SSLException;

import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.proxy.ProxyAuthException;

public class ReconnectFilter extends IoFilterAdapter{

    public ReconnectFilter(ConnectionManager manager) {
		mManager = manager;
	}
	
	/**
	 * The notices are sent before removeChannels because sendToChannels delivers only to channels
	 * that are still in the list. Reversing the order would leave pending commands without a
	 * reply.
	 */
	public void sessionClosed(NextFilter nextFilter, IoSession session) {
		LogUtil.logError(LogUtil.callerTag(), "session closed id = "+session.getId()+","+session);
		ConnectionManager.notifyDisconnect(mManager);
		ConnectionManager.removeChannelsFor(mManager,session);
		ConnectionManager.triggerReconnect(mManager);
		if(session!=null){
			session.close(true);
		}
	}
	
	/**
	 * Fires after 16 seconds with neither reading nor writing, the idle time set in
	 * ConnectionManager.connect. Closing the session then leads to sessionClosed and a reconnect.
	 */
	public void sessionIdle(NextFilter nextFilter, IoSession session,
			IdleStatus idleStatus) throws Exception {
		super.sessionIdle(nextFilter, session, idleStatus);
		ConnectionManager.notifyDisconnect(mManager);
		if(session!=null){
			session.close(true);
		}
	}
	
	public void sessionCreated(NextFilter nextFilter, IoSession session) throws ProxyAuthException, Exception {
		super.sessionCreated(nextFilter, session);
		LogUtil.logError(LogUtil.callerTag(), "--sessionCreated--session closed id = "+session.getId()+"-->ioSession="+session);
	}
	
	public void exceptionCaught(NextFilter nextFilter, IoSession session,
			Throwable cause) throws Exception {
		super.exceptionCaught(nextFilter, session, cause);
		String err=ThrowableUtils.describe(cause);
		LogUtil.logError(LogUtil.callerTag(), "--exceptionCaught--session closed id = -->errorMessage="+err);
		ConnectionManager.notifyDisconnect(mManager);
		if(session!=null){
			session.close(true);
		}
	}
	
	public void inputClosed(NextFilter nextFilter, IoSession session) throws Exception {
		super.inputClosed(nextFilter, session);
		ConnectionManager.notifyDisconnect(mManager);
	}
	
	public void filterClose(NextFilter nextFilter, IoSession session)
			throws SSLException, Exception {
		super.filterClose(nextFilter, session);
		ConnectionManager.notifyDisconnect(mManager);
	}

	public final ConnectionManager mManager;

}
