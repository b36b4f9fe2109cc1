/*
 * Decodes push and notification replies and forwards them to registered listeners. dispatch
 * handles commands 1006 and 2062 itself from JSON. For other commands it calls parse, which builds
 * a PushMessageBean from JSON (1406) or from the binary payload (1037, 1009, 1027) and stores 1406
 * and 1037 messages through PushMessageManager. dispatch then routes the bean by command to load,
 * update or progress listeners, the event bus, or a station check, and clears image caches when a
 * 1009 or 1027 update matches the current user or station.
 */
package app.data.parse;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nortavo.eva.entity.PushMessageBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.UserBean;
import com.nortavo.eva.entity.json.ResultJsonBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.mina.core.buffer.IoBuffer;

import app.action.xa.CallbackRegistry;
import app.adapter.ItemActionListener;
import app.adapter.ItemEventListener;
import app.config.StationManager;
import app.config.UserInfo;
import app.common.text.ListenerRegistry;
import app.service.support.bus.EventBus;
import app.data.cache.PushMessageManager;
import app.util.LogUtil;
import app.util.SystemTools;

/**
 * @ClassName:PushMessageHandler
 * @Description:推送信息处理
 */
public class PushMessageHandler extends DataHolder {
	public static volatile PushMessageHandler instance;
	public List<PushMessageBean> pushMessages;

	public PushMessageHandler(){
		pushMessages = new ArrayList<PushMessageBean>();
	}

	public static PushMessageHandler getInstance() {
		if (instance == null) {
			synchronized (PushMessageHandler.class) {
				if (instance == null) {
					instance = new PushMessageHandler();
				}
			}
		}
		return instance;
	}

	@Override
	public final synchronized Object parse(Context mContext, int cmd, byte[] data,String json){
		// A null context returns null for every command before any decoding. The method is
		// synchronized on the shared instance, so decodes run one at a time.
		if (mContext == null) {
			return null;
		}
		if (cmd == 1406) {
			if(TextUtils.isEmpty(json)) {
				return null;
			}
			com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();
			PushMessageBean messageBean = null;
			try {
				messageBean = jsonSerializer.fromJson(json, PushMessageBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Empty JSON was rejected above; malformed JSON leaves the bean null, so nothing is
			// saved and null is returned.
			if (messageBean != null) {
				PushMessageManager.getInstance(mContext).savePushMessage(messageBean);
			}
			return messageBean;
		}
		PushMessageBean pushMessageBean = null;
		if (data != null) {
			LogUtil.logInfo("--push--PushMessageBeanHelper =", Arrays.toString(data));
			IoBuffer fill = IoBuffer.allocate(data.length, false);
			fill.put(data);
			fill.flip();
			// The 1037 layout is: alarm name, int station id, alarm time, message, serial number,
			// int alert flag, current value, station name. The bean gets -1 as its fourth argument
			// and is saved before being returned.
			if (cmd == 1037) {
				String alarmName = SystemTools.getInstance(mContext).readString(fill);
				int stationId = fill.getInt();
				String alarmTime = SystemTools.getInstance(mContext).readString(fill);
				String msg = SystemTools.getInstance(mContext).readString(fill);
				try {
					if(!TextUtils.isEmpty(msg)) {
						msg = new String(msg.getBytes("utf-8"));
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				String alarmSerialNo = SystemTools.getInstance(mContext).readString(fill);
				int alertFlag = fill.getInt();
				String alarmCurrentValue = SystemTools.getInstance(mContext).readString(fill);
				String stationName = SystemTools.getInstance(mContext).readString(fill);

				pushMessageBean = new PushMessageBean(alertFlag,alarmCurrentValue,alarmSerialNo,-1,msg,alarmName,alarmTime,stationId,stationName);

				PushMessageManager.getInstance(mContext).savePushMessage(pushMessageBean);

			} else if(cmd == 1009 || cmd == 1027) {
				// 1009 and 1027 carry a source type int followed by two strings and use the
				// three-argument constructor; these beans are not saved. Any other command leaves
				// the bean null.
				int sourceType = fill.getInt();
				String fileName = SystemTools.getInstance(mContext).readString(fill);
				String userId = SystemTools.getInstance(mContext).readString(fill);
				pushMessageBean = new PushMessageBean(sourceType,fileName,userId);
			}
		}
		return pushMessageBean;
	}

    @Override
    public Object dispatch(Context context, int cmd, byte[] data, String json) {

		// 1006 and 2062 are answered here from JSON and return null; parse is not called for them.
		if (cmd == 1006){
			if (TextUtils.isEmpty(json)) {
				return null;
			}
			com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();
			UserBean beanJson1006 = null;
			try {
				beanJson1006 = jsonSerializer.fromJson(json, UserBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (beanJson1006!=null){
				int newsNum = beanJson1006.getNewsNum();
				LogUtil.logInfo(LogUtil.callerTag(), "-->newsNum=" + newsNum);
			}

			LogUtil.logInfo(LogUtil.callerTag(), "-->beanJson1006=" + beanJson1006);
			// If JSON parsing fails, the user listener is still notified, with a null bean and
			// action 2.
			ItemEventListener userEventListener = CallbackRegistry.getUserEventListener();
			if (userEventListener != null) {
				userEventListener.onItemEvent(cmd,2,beanJson1006);
			}
			return null;
		} else if(cmd == 2062) {
			com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();
			ResultJsonBean accountSetting = null;
			try {
				accountSetting = jsonSerializer.fromJson(json, ResultJsonBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A failed or empty parse is replaced by a bean with result 0, so the account callback
			// always gets a non-null bean, with action 5 and no item.
			if(accountSetting == null) {
				accountSetting = new ResultJsonBean();
				accountSetting.result = 0;
			}
            ItemActionListener callback = ListenerRegistry.getInstance().getAccountCallback();
            if(callback != null){
                callback.onItemAction(cmd,null,5,accountSetting);
            }

			return null;
		}
    	try {
    		// parse only returns a PushMessageBean or null, so this cast holds for every command.
    		PushMessageBean packet = (PushMessageBean)parse(context, cmd, data,json);
		    LogUtil.logError(LogUtil.callerTag(), "-----打印调式-------line number行号"+"=返回命令-->cmd="+cmd+"-->bean="+(packet==null ? "":packet.toString()));
			// The current station is read for every command, but only the 1027 branch uses it.
			StationBean sationInfo = StationManager.getInstance().getStation();
    		switch (cmd) {
			case 1037:
				if(packet == null){
	            	return null;
	            }
				packet.getMegType();
	            // Load and update listeners both receive the message type, the command twice, the
	            // bean, -1 and the station id; the 1406 case follows the same path.
	            ListenerRegistry.LoadListener callback = ListenerRegistry.getInstance().getLoadListener();
	            if(callback != null){
	            	callback.onLoad(packet.getMegType(),cmd, cmd ,packet,-1,packet.getStationId());
	            }
	            ListenerRegistry.UpdateListener updateCallback = ListenerRegistry.getInstance().getUpdateListener();
	            if(updateCallback != null){
	            	updateCallback.onUpdate(packet.getMegType(),cmd, cmd ,packet,-1,packet.getStationId());
	            }
				break;
			case 1406:
				if(packet == null){
	            	return null;
	            }
				packet.getMegType();
	            ListenerRegistry.LoadListener callbackRealTime = ListenerRegistry.getInstance().getLoadListener();
	            if(callbackRealTime != null){
	            	callbackRealTime.onLoad(packet.getMegType(),cmd, cmd ,packet,-1,packet.getStationId());
	            }
	            ListenerRegistry.UpdateListener updateCallbackRealTime = ListenerRegistry.getInstance().getUpdateListener();
	            if(updateCallbackRealTime != null){
	            	updateCallbackRealTime.onUpdate(packet.getMegType(),cmd, cmd ,packet,-1,packet.getStationId());
	            }
				break;
			case 1009:
				if(packet == null){
	            	return null;
	            }

				// This case is handled only when the packet's station name equals the logged-in
				// user name. An empty or different name returns null with no cache clear or
				// broadcast.
				String stationName = packet.getStationName();
				if(!TextUtils.isEmpty(stationName)) {
					if(!stationName.equals(UserInfo.getInstance().getUserName())){
						return null;
					}
				}else {
					return null;
				}
				
				refreshImageCache();
				ListenerRegistry.ProgressListener progressCallback = ListenerRegistry.getInstance().getProgressListener();
				if(progressCallback != null){
					progressCallback.onProgress(packet.getMegType(),cmd, cmd ,packet,-1,packet.getStationId());
				}
				// 发广播
				Bundle bundle = new Bundle();
				// The bundle carries the change flag, the command, the packet's note id as the
				// image path and its station name as the user id, and it is posted under a fixed
				// event key.
				bundle.putBoolean("isChange", true);
				bundle.putInt("Command", cmd);
				bundle.putString("ImagePath", packet.getNoteId());
				bundle.putString("UserId", packet.getStationName());
				EventBus.getInstance().post("ontech.smart.cloud.system.user.header", bundle);
				break;
			case 1027:
				// 1027 returns the packet and clears the caches only when a current station exists
				// and its id equals the packet's station name; in every other case it returns
				// null.
				if (packet != null && sationInfo != null && !TextUtils.isEmpty(sationInfo.getStationID())) {
					String stationName2 = packet.getStationName();
					if (!TextUtils.isEmpty(stationName2) && stationName2.equals(sationInfo.getStationID())) {
						refreshImageCache();
						return packet;
					}
				}
				return null;
			default:
				break;
			}
			// Commands with no case, and the 1009 path, return the packet as parsed.
			return packet;
    	} catch (Exception e) {
			e.printStackTrace();
			LogUtil.logError(LogUtil.callerTag(), "-----打印调式-------line number行号"+"=返回命令-->cmd="+cmd+",stationName=错误日志---");
			return null;
		}
    }
    
    public void refreshImageCache(){
    	try {
        	ImageLoader imageLoader = ImageLoader.getInstance();
        	// Clearing is skipped until the loader is initialized, and errors while clearing are
        	// printed and swallowed.
        	if(imageLoader != null && imageLoader.isInited()){
        		if(imageLoader.getDiskCache() != null){
        			imageLoader.clearDiskCache();
        		}
        		if(imageLoader.getMemoryCache() != null){
        			imageLoader.clearMemoryCache();
        		}
        	}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    

}
