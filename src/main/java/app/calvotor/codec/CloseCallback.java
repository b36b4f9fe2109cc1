/*
 * Final subscriber of ConnectionManager.reconnect: on the main thread it logs the emitted result,
 * 0 on success or -1100 from ErrorCodeMapper after an error.
 */
package app.calvotor.codec;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

public class CloseCallback extends BaseObserver<Integer> {
	
	public CloseCallback(ConnectionManager manager) {
		mManager = manager;
	}

	@Override
	public void onResult(Integer result) {
		LogUtil.logInfo(LogUtil.callerTag(), "--- onCloseConnection-- result=" + result);
	}

	public final ConnectionManager mManager;

}
