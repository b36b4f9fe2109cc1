/*
 * Handles user header messages for a UserFragment, either reloading the cached user or setting a
 * new header image path on it. The exact action also ends with "user.header", so one message can
 * go through both blocks: first the user is reloaded, then its Command is checked.
 */
package app.ui.main.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.nortavo.eva.entity.UserBean;

import app.config.UserInfo;
import app.data.cache.UserDataManager;
import app.service.support.BaseBroadcastReceiver;
import app.service.support.message.Message2;

/**
 * 该接收器用于接收 Message
 */
public class UserHeaderReceiver extends BaseBroadcastReceiver {

    /**
     * UserFragment's static accessors are used to read and replace this fragment's user and
     * adapter state.
     */
    public final UserFragment fragment;

    public UserHeaderReceiver(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(Message2 message) {
        if (this.fragment.getActivity() == null || this.fragment.getActivity().isFinishing()) {
            return;
        }
        if (null == message) return;
        // The application context is used for the user cache lookups below.
        Context mContext = this.fragment.getApplicationContext();
        String action = message.getAction();
        Bundle bundle = message.getBundle();
        if (action.equals("ontech.smart.cloud.system.user.header")) {
            if (bundle != null) {
                // A missing isChange key reads as false, so nothing is reloaded.
                boolean isChange = bundle.getBoolean("isChange");
                if (isChange) {
                    //更新头像
                    try {
                        UserBean bean = UserDataManager.getInstance(mContext).findLastUser(UserInfo.getInstance().getUserName());
                        // A null lookup leaves the fragment's current user as it was.
                        if (null != bean) {
                            UserFragment.setUserBean(this.fragment, bean);
                            // The adapter may not exist yet, so it gets the fragment's menu bean
                            // only when it is present.
                            if (null != UserFragment.getContentAdapter(this.fragment)) {
                                UserFragment.getContentAdapter(this.fragment).setMenuBean(UserFragment.getMenuBean(this.fragment));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
        // The pushed 1009 reaches here as "user.header" (PushMessageHandler) with its Command and ImagePath.
        if (action.endsWith("user.header")) {
            if (bundle != null) {
                // A missing Command reads as 0, which never matches 1009.
                int command = bundle.getInt("Command");
                if (command == 1009) {

                    String loginUserId = bundle.getString("UserId");
                    // The user is loaded from the cache only when the fragment holds none. It can
                    // still be null after that, and the next check handles that case.
                    if (null == UserFragment.getUserBean(this.fragment)) {
                        UserBean mUserBean = UserDataManager.getInstance(mContext).findLastUser(UserInfo.getInstance().getUserName());
                        UserFragment.setUserBean(this.fragment, mUserBean);
                    }
                    // The image path is applied only when both IDs are non-empty and equal, so
                    // pushes for a different user are ignored.
                    if (null != UserFragment.getUserBean(this.fragment)
                            && !TextUtils.isEmpty(UserFragment.getUserBean(this.fragment).getUserID())
                            && !TextUtils.isEmpty(loginUserId)
                            && loginUserId.equals(UserFragment.getUserBean(this.fragment).getUserID())) {

                        String mHeaderImagePath = bundle.getString("ImagePath");
                        UserFragment.getUserBean(this.fragment).setUserPath(mHeaderImagePath);

                        // 修改头像显示(主线程)
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        // Posting to the main looper runs the view refresh on the UI thread,
                        // whichever thread delivered the message.
                        mainHandler.post(new HeaderRefreshRunnable(this));
                    }
                }
            }
        }
    }
}
