/*
 * Routes taps on the user menu to other screens, switching on the action type once the fragment
 * has an activity. Most cases start an activity with new-task and clear-top flags. They differ in
 * what starts it: the MainPageActivity helper, the application instance, the stored context, the
 * fragment or the activity. Case 7 also starts a remote load, and case 10 loads the avatar into
 * the tapped view. Unknown types do nothing.
 */
package app.ui.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.adapter.ItemActionListener;
import app.util.LogUtil;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.json.MenuBean;
import com.nortavo.eva.ui.HomeNewsActivity;
import com.nortavo.eva.ui.TBaseActivity;
import com.nortavo.eva.ui.main.MainPageActivity;
import com.nortavo.eva.ui.user.AboutActivity;
import com.nortavo.eva.ui.user.NoteActivity;
import com.nortavo.eva.ui.user.SystemSettingActivity;
import com.nortavo.eva.ui.user.UserInfoActivity;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderActivity;
import com.nortavo.eva.widget.shapeimageview.CircularImageView;

import mivania.libdialog.R;

/**
 * Title: MenuItemClickListener.java
 * <p>
 * Description:菜单单击接口关联切换Activity
 */
public class MenuItemClickListener implements ItemActionListener {
	public final UserFragment fragment;
	public final Context context;

	public MenuItemClickListener(UserFragment fragment, Context applicationContext) {
		this.fragment = fragment;
		this.context = applicationContext;
	}

	@Override
	public <T> void onItemAction(int actionType, View v, int position, T entity) {
		// Returns before any case when the fragment has no activity, even for cases that start
		// from the stored context.
		if (fragment.getActivity() == null) return;

		switch (actionType) {
			case 1: //个人信息
				((MainPageActivity) fragment.getActivity()).startTargetActivity(UserInfoActivity.class);
				break;
			case 2: { //我的笔记
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(context, NoteActivity.class);
				// Case 2 opens notes with noteType 3; cases 3 and 4 open the same screen with
				// other types.
				intent.putExtra("noteType", 3);
				EApplication.getInstance().startActivity(intent);
			}
			break;
			case 3://我的笔记
			case 4://我的笔记
			{
				int type;
				// Example: actionType 3 sends noteType 1, and actionType 4 sends noteType 7.
				if (actionType == 3)
					type = 1;
				else
					type = 7;

				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(context, NoteActivity.class);
				intent.putExtra("noteType", type);
				context.startActivity(intent);
			}
			break;
			case 5: //系统设置
				((MainPageActivity) fragment.getActivity()).startTargetActivity(SystemSettingActivity.class);
				break;
			case 6: { //关于我们
				Intent intent1 = new Intent(context, AboutActivity.class);
				// AboutActivity is targeted by class. The action and a URI carrying the query
				// action=1 are attached for that screen to read.
				intent1.setAction("android.ontech.schemeurl.check.update.activity");
				String schemeUrl = "ontech://angtai.uri.checkforupdate.activity?action=1";
				intent1.setData(Uri.parse(schemeUrl));
				intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				fragment.startActivity(intent1);
			}
			break;
			case 7: {//工单
				Intent intent = new Intent();
				intent.putExtra("OrderType", 2);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(context, WorkOrderActivity.class);
				fragment.startActivity(intent);
				// The remote load is requested right after the work-order screen is started, not
				// when it returns.
				fragment.triggerRemoteLoad();
			}
			break;
			case 8: { //资讯
				// Makes sure the fragment holds a MenuBean before the news screen opens.
				if (UserFragment.getMenuBean(fragment) == null)
					UserFragment.setMenuBean(fragment, new MenuBean());
				Activity activity = (MainPageActivity) fragment.getActivity();
				// Rechecked here because the first check did not cover isFinishing.
				if (activity == null || activity.isFinishing()) return;
				Intent intent = new Intent();
				intent.putExtra("PagerType", 1);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(context, HomeNewsActivity.class);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.attr.reverseLayout, R.anim.dialog_exit);
			}
			break;
			case 10: { //头像
				// Only a CircularImageView can take the avatar; a missing or other view is ignored.
				// The view is stored on the fragment first, and the loader reads it back from
				// there.
				if (v == null)
					return;
				if (!(v instanceof CircularImageView)) return;
				UserFragment.setAvatarView(fragment, (CircularImageView) v);
				// The URL comes from getUserDirectory and is loaded with head_default as the
				// placeholder image.
				String imageUrl = fragment.getUserDirectory();
				LogUtil.logInfo(LogUtil.callerTag(), "--打印用户实体数据--->imageUrl=" + imageUrl);
				TBaseActivity activity = (MainPageActivity) fragment.getActivity();
				if (activity != null)
					activity.loadImageWithStub(imageUrl, UserFragment.getAvatarView(fragment),
							R.drawable.head_default, false);
			}
			break;
		}
	}
}
