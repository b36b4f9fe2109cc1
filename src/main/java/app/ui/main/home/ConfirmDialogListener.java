/*
 * Dialog click callback for UserFragment: it logs the chosen dialog id at error level and then
 * starts the fragment's avatar load, whichever button was chosen.
 */
package app.ui.main.home;

import android.content.Context;

import app.service.support.ItemCallback2;
import app.util.LogUtil;

/**
 * Title: ConfirmDialogListener.java
 * <p>
 * Description:对话框点击回调
 */
public class ConfirmDialogListener implements ItemCallback2 {
	public final UserFragment fragment;

	public ConfirmDialogListener(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemChosen(Context applicationContext, int which, Object entity) {
		LogUtil.logError(LogUtil.callerTag(), "--->dialogId=" + which);
		// The id is only logged, so every value of which leads to the same load.
		fragment.triggerAvatarLoad();
	}
}
