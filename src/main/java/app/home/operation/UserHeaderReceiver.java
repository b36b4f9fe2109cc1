/*
 * Reacts to the two user-header messages from EventBus and refreshes the fragment's avatar. A
 * local notice with isChange true reloads the stored user's path and loads the image. A push with
 * Command 1009 for the current user stores the new image path in the cached bean and in
 * UserDataManager, then posts an ActivityNotifyTask to the main looper. Messages are dropped while
 * the host activity is gone or finishing.
 */
package app.home.operation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.config.AppConstants;
import app.config.UserInfo;
import app.data.cache.UserDataManager;
import app.service.support.BaseBroadcastReceiver;
import app.service.support.message.Message2;
import app.util.LogUtil;

import com.nortavo.eva.entity.UserBean;
import com.nortavo.eva.ui.MainActivity;

public class UserHeaderReceiver extends BaseBroadcastReceiver {
    final UserFragment fragment;

    public UserHeaderReceiver(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message2 message) {
        // Checked first because both branches use the host activity or the fragment's context.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        if (message == null) {
            return;
        }

        // 获取通知名称
        String notifyKey = message.getKey();
        Bundle userInfo = message.getData();

        // 广播通知
        if (notifyKey.equals("ontech.smart.cloud.system.user.header")) {
            if (userInfo == null) {
                return;
            }
            // getBoolean yields false for a missing key, so such notices are ignored.
            boolean isChange = userInfo.getBoolean("isChange");
            if (!isChange) {
                return;
            }
            try {
                UserDataManager manager = UserDataManager.getInstance(UserFragment.getContext(fragment));
                UserBean lastUser = manager.findLastUser(UserInfo.getInstance().getUserName());
                if (lastUser != null) {
                    String path = lastUser.getUserPath();
                    String imageUrl = AppConstants.getFileManageUrl() + path;
                    MainActivity activity = (MainActivity) fragment.getActivity();
                    // This branch loads the image on the thread that delivered the message,
                    // whereas the push branch posts its update to the main looper.
                    activity.loadImage(imageUrl, UserFragment.getAvatarView(fragment));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 推送通知
            if (notifyKey.equals("ontech.smart.cloud.system.push.user.header")) {
                if (userInfo == null) {
                    return;
                }
                // getInt yields 0 for a missing key, which fails the 1009 check.
                int cmd = userInfo.getInt("Command");
                if (cmd != 1009) {
                    return;
                }
                String userID = userInfo.getString("UserId");
                // If the fragment has no user yet, the last stored user is looked up and cached in
                // it so the id comparison below can run.
                if (UserFragment.getUserBean(fragment) == null) {
                    UserDataManager manager = UserDataManager.getInstance(UserFragment.getContext(fragment));
                    String currentUserName = UserInfo.getInstance().getUserName();
                    UserFragment.setUserBean(fragment, manager.findLastUser(currentUserName));
                }
                // Acts only when both ids are non-empty and equal. Example: cached id u1 with
                // pushed UserId u1 updates the avatar; UserId u2 or an empty id is skipped.
                if (UserFragment.getUserBean(fragment) != null && !TextUtils.isEmpty(UserFragment.getUserBean(fragment).getUserID()) && !TextUtils.isEmpty(userID) && userID.equals(UserFragment.getUserBean(fragment).getUserID())) {
                    String userImg = userInfo.getString("ImagePath");
                    // Written to the in-memory bean and persisted, so later loads build their URL
                    // from the new path.
                    UserFragment.getUserBean(fragment).setUserPath(userImg);
                    UserDataManager manager = UserDataManager.getInstance(UserFragment.getContext(fragment));
                    manager.updateUserPath(userID, userImg);
                    String imageUrl = AppConstants.getFileManageUrl() + userImg;
                    LogUtil.logError(LogUtil.callerTag(), "-----打印调式------->line number行号=图片路径-->imageUrl=" + imageUrl);
                    // 切换到主线程
                    Handler handler = new Handler(Looper.getMainLooper());
                    ActivityNotifyTask avatarUpdateTask = new ActivityNotifyTask(this, imageUrl);
                    handler.post(avatarUpdateTask);
                }
            }
        }
    }
}
