/*
 * Parses a binary user-result reply and keeps the last successfully read string in the singleton's
 * result field. parseResultSafely wraps parseResult so that errors yield null.
 */
package app.data.parse;

import android.content.Context;

import app.util.LogUtil;
import app.util.SystemTools;

import java.util.Arrays;

import org.apache.mina.core.buffer.IoBuffer;

public class UserResultCache extends DataHolder {
	public static volatile UserResultCache instance;
	public String result;

	public static UserResultCache getInstance() {
		if (instance == null) {
			synchronized (UserResultCache.class) {
				if (instance == null) {
					instance = new UserResultCache();
				}
			}
		}
		return instance;
	}

	public String getResult() {
		return result;
	}

	public final String parseResult(Context context, byte[] payload, String type) {
		if (context == null) {
			return null;
		}
		IoBuffer bufrequest = null;
		// A null payload skips parsing and returns whatever an earlier call stored.
		if (payload != null) {
			LogUtil.logDebug("UserResultmData =", Arrays.toString(payload));
			bufrequest = IoBuffer.allocate(payload.length, false);
			bufrequest.put(payload);
			bufrequest.flip();
			// The reply starts with a status int, and any non-zero status leaves the stored result
			// as it was and returns it.
			int reason = bufrequest.getInt();
			LogUtil.logDebug("UserResult", "result="+reason);
			if (reason == 0){// 0 means success: skip one int, then read the string
				bufrequest.getInt();
				result  = SystemTools.getInstance(context).readString(bufrequest);
			}
		}
		return result;
	}

	public String parseResultSafely(Context context, int msgHead, byte[] payload, String type) {
		String bed = null;
		try {
			bed = parseResult(context, payload, type);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bed;
	}
}
