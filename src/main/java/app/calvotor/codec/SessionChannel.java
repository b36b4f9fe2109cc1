/*
 * Wraps one MINA session for ConnectionManager, which keeps these channels in a list and routes
 * each incoming message to the channel whose id equals the session id. Callers write packets
 * through the channel and receive replies through a registered MessageListener. Disconnect notices
 * built by ConnectionManager arrive through the same onMessage path.
 */
package app.calvotor.codec;

import java.util.concurrent.TimeUnit;

import org.apache.mina.core.future.IoFuture;
import org.apache.mina.core.future.ReadFuture;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.session.IoSession;

import app.util.LogUtil;

public class SessionChannel {

	public interface MessageListener {
		void messageReceived(Object message);
	}

	public IoSession mIoSession;

	public MessageListener mOnMessageReceived;

	public SessionChannel(IoSession session) {
		super();
		this.mIoSession = session;
	}

	/**
	 * Blocks up to 5 seconds for the write and then up to 5 more for a read, so the calling thread
	 * may wait about 10 seconds. The result only tells whether the write completed, and false
	 * comes back at once when there is no session.
	 */
	public boolean write(Packet message) {
		LogUtil.logInfo(LogUtil.callerTag(), "--writeAsyn--write.mIoSession"+ mIoSession + "\n" + "message.getSequenceNumber() = "+ message.getSequenceNumber());
		if (mIoSession == null) {
			LogUtil.logInfo(LogUtil.callerTag(), "--writeAsyn--write.mIoSession"+ mIoSession+ "\n" + "message.getSequenceNumber() = "+ message.getSequenceNumber());
			return false;
		}
		WriteFuture writeFuture = mIoSession.write(message);
		LogUtil.logInfo(LogUtil.callerTag(), "--writeAsyn----Test--mIoSession id="+(mIoSession == null?"-1":mIoSession.getId())+"\n-->writeFuture="+writeFuture);
		try {
			writeFuture.awaitUninterruptibly(5000,TimeUnit.MILLISECONDS);
			LogUtil.logInfo(LogUtil.callerTag(),  "--writeAsyn----Test--mIoSession id="+(mIoSession == null?"-1":mIoSession.getId())+"\n-->writeFuture="+writeFuture);
			
			ReadFuture readFuture = mIoSession.read();
			readFuture.awaitUninterruptibly(5000,TimeUnit.MILLISECONDS);
			LogUtil.logInfo(LogUtil.callerTag(),  "--writeAsyn----Test--mIoSession id="+(mIoSession == null?"-1":mIoSession.getId())+"\n-->writeFuture="+writeFuture);
		} catch (Exception e){
			e.printStackTrace();
			LogUtil.logInfo(LogUtil.callerTag(),  "--writeAsyn----Test--mIoSession id="+(mIoSession == null?"-1":mIoSession.getId())+"\n-->writeFuture="+writeFuture);
		}
		return writeFuture.isWritten();
	}

	public boolean close() {
		LogUtil.logInfo("ConnectChannel", "mIoSession id="+(mIoSession == null?"-1":mIoSession.getId()));
		if (mIoSession != null) {
			mIoSession.close(true);
		}
		ConnectionManager manager = ConnectionManager.getInstance();
		if(manager != null){
			manager.closeChannels();
		}
		return true;
	}

	/**
	 * Serves as the routing key: ConnectionManager compares it with IoSession.getId() to pick the
	 * channel for an incoming message or to remove the channel on close.
	 */
	public long getChannelId() {
		return (mIoSession == null ? -1 : mIoSession.getId());
	}

	public boolean isConnected() {
		boolean cn = (mIoSession != null && mIoSession.isConnected());
		LogUtil.logInfo(LogUtil.callerTag(),  "--是否连接---mIoSession id="+(mIoSession == null?"-1":mIoSession.getId())+"-->cn="+cn+"-->mIoSession="+mIoSession);
		return cn;
	}

	/**
	 * Waits at most 6 seconds for the session's close future and returns true whether or not the
	 * session closed in time. ConnectionManager.closeChannels calls this for each channel.
	 */
	public boolean awaitClosed() {
		LogUtil.logInfo(LogUtil.callerTag(), "mIoSession id="+(mIoSession == null?"-1":mIoSession.getId()));
		if(mIoSession!=null){
			IoFuture closeFuture = mIoSession.getCloseFuture();
			if(closeFuture!=null){
				closeFuture.awaitUninterruptibly(6000,TimeUnit.MILLISECONDS);
				LogUtil.logInfo(LogUtil.callerTag() , "Test--是否关闭---mIoSession id="+mIoSession.getId());
			}
		}
		return true;
	}

	public void setListener(MessageListener listener) {
		mOnMessageReceived = listener;
	}

	/**
	 * Without a listener the message is dropped. With a listener, the message is delivered first
	 * and then cast to LnccResultMessage for logging, so it must be of that type.
	 */
	public void onMessage(Object message) {	
		LogUtil.logInfo(LogUtil.callerTag(),  "--cmd1004--Test--messageReceived() is running");
		if(mOnMessageReceived!=null){
			mOnMessageReceived.messageReceived(message);
			LnccResultMessage msg = (LnccResultMessage)message;
			char command = msg.getCommand();
			int result = msg.readResult();
			LogUtil.logInfo(LogUtil.callerTag(),  "--cmd=1004--Test--mOnMessageReceived.message = "+ message+",cmd="+(int)command+",result="+result+",getIoSessionId()="+getChannelId());
		}
	}
}
