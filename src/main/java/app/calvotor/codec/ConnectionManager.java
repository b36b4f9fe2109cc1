package app.calvotor.codec;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.InetSocketAddress;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.service.IoService;
import org.apache.mina.core.service.IoServiceListener;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.core.session.IoSessionConfig;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

import app.command.CommandSender;
import app.util.LogUtil;

public class ConnectionManager extends IoHandlerAdapter {

	public static volatile ConnectionManager manager;

	public NioSocketConnector mConnector;
	public ArrayList<SessionChannel> mConnectChannelArray;
	
	public IoFilterAdapter mReconnectFilter = new ReconnectFilter(this);

	public static void removeChannelsFor(ConnectionManager manager, IoSession session) {
		manager.removeChannels(session);
	}

	public final void removeChannels(IoSession session) {
		ArrayList<SessionChannel> sessionChannels = mConnectChannelArray;
		int count = sessionChannels == null ? 0 : sessionChannels.size();
		if (count > 0) {
			Iterator<SessionChannel> iterator = mConnectChannelArray
					.iterator();
			while (iterator.hasNext()) {
				SessionChannel channel = iterator.next();
				if (channel != null && channel.getChannelId() == session.getId()) {
					iterator.remove();
				}
			}
		}
	}

	public class ServiceListenerAdapter implements IoServiceListener {

		public void serviceActivated(IoService service) {

		}

		public void serviceDeactivated(IoService service) {
		}

		public void serviceIdle(IoService service, IdleStatus status) {
		}

		public void sessionClosed(IoSession session) {
		}

		public void sessionCreated(IoSession session) {
		}

		public void sessionDestroyed(IoSession session) {
		}
	}

	public ConnectionManager() {
		if (mConnectChannelArray == null) {
			mConnectChannelArray = new ArrayList<SessionChannel>();
		}
		if (mConnector == null) {
			mConnector = new NioSocketConnector();
		}

		mConnector.getSessionConfig().setReadBufferSize(1024 * 1024 * 2);
		mConnector.getSessionConfig().setReceiveBufferSize(1024 * 1024 * 200);
		
	        mConnector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new LnccEncoder(), new LnccDecoder()));

        mConnector.setConnectTimeoutCheckInterval(16000);
        mConnector.getFilterChain().addFirst("reconnection", mReconnectFilter);
        mConnector.addListener(new ReconnectListener(this));
        mConnector.setHandler(this);
	}

	public static ConnectionManager getInstance() {
		if (manager == null) {
			synchronized (ConnectionManager.class) {
				if (manager == null) {
					manager = new ConnectionManager();
				}
			}
		}
		return manager;
	}

	public SessionChannel connect(String ip, int port) {
		if (mConnector == null) {
			new ConnectionManager();
		}
		InetSocketAddress remoteAddress = new InetSocketAddress(ip, port);
		ArrayList<SessionChannel> sessionChannels = mConnectChannelArray;
		int count = sessionChannels == null ? 0 : sessionChannels.size();
		LogUtil.logInfo(LogUtil.callerTag(), "--Test-----是否关闭---->connectChannelCount=" + count);
		ConnectFuture connectFuture = mConnector.connect(remoteAddress);
		connectFuture.awaitUninterruptibly(5000, TimeUnit.MILLISECONDS);
		if (connectFuture.isConnected()) {
			IoSession session = connectFuture.getSession();
			if (session.isConnected()) {
				LogUtil.logError(LogUtil.callerTag(), "--Test--connect success! " + session);

					IoSessionConfig sessionConfig = session.getConfig();
					if(sessionConfig!=null){
						sessionConfig.setUseReadOperation(true);
						sessionConfig.setIdleTime(IdleStatus.BOTH_IDLE,16);
					}
					SessionChannel channel = new SessionChannel(session);
					// only one channel is kept at a time
					if(mConnectChannelArray!=null&&mConnectChannelArray.size()>0){
						mConnectChannelArray.clear();
					}
					mConnectChannelArray.add(channel);
					return channel;
			} else {
				LogUtil.logError(LogUtil.callerTag(), "--Test--channel is disconnect! " + session + "-->connectChannelCount=" + count);
				sendDisconnectNotices();
			}
		}else {
			connectFuture.cancel();
			if (connectFuture.isConnected()) {
				connectFuture.getSession().close(true);
			}
			LogUtil.logError(LogUtil.callerTag(), "--Test--connect failed ! host = "+ ip + ":" + port + "-->connectChannelCount=" + count);
			sendDisconnectNotices();
		}
		return null;
	}

	public static void notifyDisconnect(ConnectionManager manager) {
		manager.sendDisconnectNotices();
	}

	public static void triggerReconnect(ConnectionManager manager) {
		manager.reconnect();
	}

	public final void reconnect() {
		Observable.create(new ConnectSubscriber(this))
				.onErrorReturn(new ErrorCodeMapper(this)).delay(100, TimeUnit.MILLISECONDS)
				.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CloseCallback(this));
	}

	/**
	 * For every pending command, feeds a locally built result message (result -1111)
	 * to the channels so that waiting callers learn the session was lost.
	 */
	public final void sendDisconnectNotices() {
		ConcurrentHashMap map = CommandSender.getInstance()
				.getCallbacks();
		int callbackCount = map == null ? -1 : map.size();
		ArrayList<SessionChannel> sessionChannels = mConnectChannelArray;
		int connectChannelCount = sessionChannels == null ? -1 : sessionChannels.size();
		if (callbackCount > 0) {
			for (Object key : map.keySet()) {
				int cmd = (Integer) key;
				if (cmd > 0) {
					int sequence = getDefaultSequence();
					LnccResultMessage message= new LnccResultMessage(24, '\u0002', (char) cmd, sequence, 22, (char)0, (byte)1, (byte)0, (byte)2, intToBytes(-1111), "1");
					try {
						sendToChannels(message);
					} catch (Exception e) {
						e.printStackTrace();
					}
					LogUtil.logError(LogUtil.callerTag(), "--发送消息告知会话session已经断开连接---->command=" + cmd + "-->ConcurrentHashMap=" + map.size()+"-->connectChannelCount="+connectChannelCount);
				}
			}
		}
	}

	public final byte[] intToBytes(int value) {
		byte[] src = new byte[4];
		IoBuffer buffer = IoBuffer.allocate(4, false);
		buffer.order(ByteOrder.BIG_ENDIAN);
		buffer.putInt(value);
		buffer.flip();
		buffer.get(src);
		return src;
	}

	public void closeChannels() {
		// a copy: the closing session's ReconnectFilter.sessionClosed empties the list on the IO thread meanwhile
		Iterator<SessionChannel> iterator = new ArrayList<SessionChannel>(mConnectChannelArray).iterator();
		while (iterator.hasNext()) {
			SessionChannel connectChannel = iterator.next();
			connectChannel.awaitClosed();
		}
	}

	@Override
	public void messageReceived(IoSession session, Object message) throws Exception {
		super.messageReceived(session, message);
		LnccResultMessage msg = (LnccResultMessage)message;
		char command = msg.getCommand();
		int result = msg.readResult();
		LogUtil.logInfo(LogUtil.callerTag(),  "--cmd=1004--Test--消息接收源头-mOnMessageReceived.message = "+ message+",cmd="+(int)command+",result="+result);
		Iterator<SessionChannel> iterator = mConnectChannelArray.iterator();
		while (iterator.hasNext()) {
			SessionChannel channel = iterator.next();
			LogUtil.logInfo(LogUtil.callerTag(),  "--cmd=1004--Test--消息接收源头-mOnMessageReceived.message = "+ message+",cmd="+(int)command+",result="+result+",channel.getId()="+(channel!=null?channel.getChannelId():-9998)+",session.getId()="+(session!=null?session.getId():-9999));
			if(channel!=null && session!=null && channel.getChannelId()==session.getId()){
				channel.onMessage(message);
				LogUtil.logError(LogUtil.callerTag(), "messageReceived.message=" + message);
			}
		}
	}
	
	public final void sendToChannels(Object message){
		ArrayList<SessionChannel> channels = mConnectChannelArray;
		if (channels == null) {
			LogUtil.logInfo(LogUtil.callerTag(), "--cmd=1004--Test--自定义发送超时消息--mConnectChannelArray = "+mConnectChannelArray);
		} else{
			
			Iterator<SessionChannel> iterator = channels.iterator();
			while (iterator.hasNext()) {
				SessionChannel channel = iterator.next();
				LnccResultMessage msg = (LnccResultMessage)message;
				char command = msg.getCommand();
				int result = msg.readResult();
				LogUtil.logInfo(LogUtil.callerTag(),  "--cmd=1004--Test--自定义发送超时消息--消息接收源头-mOnMessageReceived.message = "+ message+",cmd="+(int)command+",result="+result+",channel.getId()="+(channel!=null?channel.getChannelId():-9998));
				if(channel!=null){
					channel.onMessage(message);
					LogUtil.logError(LogUtil.callerTag(), "messageReceived.message=" + message);
				}
			}
		}
	}
	
	public final int getDefaultSequence(){
		return 0;
	}
}
