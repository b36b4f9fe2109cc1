/*
 * Load listener for UserFragment. It drops results that arrive with no entity, with request code
 * -99, or after the activity is finishing or the fragment is detached. Otherwise it defers
 * handling by 100 ms, on the fragment's profileHandler if one exists and on a new Handler if not.
 */
package app.ui.main.home;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import app.common.text.ListenerRegistry;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.ui.main.MainPageActivity;

/**
 * Title: MainPageDelayedCallback.java
 * <p>
 * Description:回调接口带有延时功能
 */
public class MainPageDelayedCallback implements ListenerRegistry.LoadListener {
	public final UserFragment fragment;
	public final Context[] contexts;

	public MainPageDelayedCallback(UserFragment fragment, Context[] contexts) {
		this.fragment = fragment;
		this.contexts = contexts;
	}

	@Override
	public <T> void onLoad(int requestCode, int index, int currentPageIndex, T entity, int status, String errorInfo) {
		// Fills the caller's shared context slot the first time it is empty, so holders of the
		// same array see the value.
		if (contexts[0] == null) contexts[0] = EApplication.getInstance().getApplicationContext();
		Activity activity = (MainPageActivity) fragment.getActivity();
		if (activity == null || activity.isFinishing() || fragment.isDetached()
				|| entity == null || requestCode == -99) return;
		if (fragment.profileHandler != null) {
			fragment.profileHandler.postDelayed(new FirstCallbackTask(this, requestCode, entity), 100);
			return;
		}
		Handler mHandler = new Handler();
		mHandler.postDelayed(new SecondCallbackTask(this, requestCode, entity), 100);
	}
}
