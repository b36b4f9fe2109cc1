/*
 * Observer for the user-detail request that applies the result to the fragment's UI. A finished or
 * missing activity only dismisses the dialog, and a null result also shows a read-failure toast.
 * Result code 0 stores the UserBean and refreshes the menu, while any other code keeps the old
 * bean. In both cases the dialog is dismissed and a remote load follows.
 */
package app.ui.main.home;

import android.content.Context;

import app.base.observer.BaseObserver;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.UserBean;
import com.nortavo.eva.ui.main.MainPageActivity;

/**
 * Title: UserBeanCallback.java
 * <p>
 * Description:用户详细信息被解析后回到主线程中完成UI更新
 */
public class UserBeanCallback extends BaseObserver<UserBean> {
	public final UserFragment fragment;
	public final Context context;

	public UserBeanCallback(UserFragment fragment, Context applicationContext) {

		this.fragment = fragment;
		this.context = applicationContext;
	}

	@Override
	public void onResult(UserBean result) {
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			fragment.triggerDismissDialog();
			return;
		}
		if (result == null) {
			((MainPageActivity) fragment.getActivity()).showToast(context.getString(R.string.read_data_fail), "");
			fragment.triggerDismissDialog();
			return;
		}

		if (result.result != 0)
			fragment.triggerDismissDialog();
		else {
			fragment.triggerDismissDialog();
			// The bean is stored before the menu refresh, so the refresh reads the new user.
			UserFragment.setUserBean(fragment, result);
			fragment.triggerRefreshMenu();
		}
		fragment.triggerDismissDialog();
		fragment.triggerRemoteLoad();
	}
}
