/*
 * Decodes a binary message-count reply into one MessageOverviewBean kept on a shared instance.
 * parse delegates to parseOverview and swallows any exception, returning null in that case. Each
 * decode replaces the stored overview, and getOverview reads it back.
 */
package app.data.parse;

import android.content.Context;

import com.nortavo.eva.entity.MessageOverviewBean;

import java.util.Arrays;

import org.apache.mina.core.buffer.IoBuffer;

import app.util.LogUtil;

/**
 * @ClassName: MessageOverviewParser
 * @Description: 消息统计数据解析器
 */
public class MessageOverviewParser extends DataHolder {

    public MessageOverviewBean overview;
    public static volatile MessageOverviewParser instance;


    public MessageOverviewParser() {
    	overview = null;
    }

    public static MessageOverviewParser getInstance() {
        if (instance == null) {
            synchronized (MessageOverviewParser.class) {
                if (instance == null) {
                    instance = new MessageOverviewParser();
                }
            }
        }
        return instance;
    }

	@Override
	public Object parse(Context mContext, int cmd, byte[] data, String json) {
		Object parsed = null;
		try{
			parsed = parseOverview(mContext, cmd, data);
		}catch(Exception e){
			e.printStackTrace();
		}
		return parsed;
	}

    public MessageOverviewBean getOverview() {
		return overview;
	}

	public final Object parseOverview(Context mContext, int cmd, byte[] data) {
		if (mContext == null) {
            return null;
        }
        // Null data skips decoding and returns the previous overview unchanged.
        if (data != null) {
            LogUtil.logDebug("StationModuleHelper =", Arrays.toString(data));
            IoBuffer fill = IoBuffer.allocate(data.length, false);
            fill.put(data);
            fill.flip();
            int result = fill.getInt();

            // The overview is cleared before the result check, so a nonzero code, or a read that
            // throws afterwards, leaves it null.
            clearOverview();
            if (result == 0) {
                // After a 0 code five ints follow in this order: all, unread, read, warning and
                // notification counts. A payload shorter than 24 bytes in total makes a read
                // throw.
                int statMsgNumAll = fill.getInt();
                int statMsgNumNotRead = fill.getInt();
                int statMsgNumRead = fill.getInt();
                int warningMsgNum = fill.getInt();
                int notificationMsgNum = fill.getInt();
                overview = new MessageOverviewBean(statMsgNumAll,
                		statMsgNumNotRead,
                		statMsgNumRead,
                		warningMsgNum,
                		notificationMsgNum);
                LogUtil.logInfo(LogUtil.callerTag(), "--快讯-->mMessageOverviewBean=" + overview.toString());
            }
        }
        return overview;
    }
    
    public final void clearOverview(){
    	if(overview != null){
    		overview = null;
    	}
    }
}
