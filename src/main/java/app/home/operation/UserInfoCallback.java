/*
 * Handles the user-info reply for a UserFragment. If the activity is gone, it only hides the
 * progress indicator. A null reply or a non-zero result hides the indicator and shows a
 * login-failure toast. On result 0 it shows the pet name from the fragment's stored user and loads
 * the avatar as a circle image from the file-manage URL plus the stored user path.
 */
package app.home.operation;

import android.content.Context;
import android.text.TextUtils;

import app.base.observer.BaseObserver;
import app.config.AppConstants;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.UserBean;
import com.nortavo.eva.ui.MainActivity;

public class UserInfoCallback extends BaseObserver<UserBean> {

    private final UserFragment owner;
    private final Context context;

    public UserInfoCallback(UserFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onResult(UserBean t) {
        if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
            UserFragment.callHideProgress(owner);
            return;
        }
        if (t == null) {
            ((MainActivity) owner.getActivity()).showToast(context.getString(R.string.error_user_login_failed), "");
            UserFragment.callHideProgress(owner);
            return;
        }
        int result = t.result;
        if (result == 0) {
            UserFragment.callHideProgress(owner);
        }
        else {
            UserFragment.callHideProgress(owner);
            ((MainActivity) owner.getActivity()).showToast(context.getString(R.string.error_user_login_failed), "");
            return;
        }
        UserFragment.callHideProgress(owner);
        // The name and the path come from the UserBean held by the fragment, not from t. With no
        // stored bean, both fall back to empty strings.
        String trueName = UserFragment.getUserBean(owner) == null ? "" : UserFragment.getUserBean(owner).getPetName();
        String petName = TextUtils.isEmpty(trueName) ? "" : trueName;
        UserFragment.getPetNameView(owner).setText(petName);
        String userPath = UserFragment.getUserBean(owner) == null ? "" : UserFragment.getUserBean(owner).getUserPath();
        // With an empty path the URL is just the file-manage base URL.
        String userUrl = AppConstants.getFileManageUrl() + userPath;
        LogUtil.logInfo(LogUtil.callerTag(), "--打印用户实体数据--->imageUrl=" + userUrl);
        ((MainActivity) owner.getActivity()).loadCircleImage(userUrl, UserFragment.getAvatarView(owner), null);
        LogUtil.logInfo(LogUtil.callerTag(), "--获取用户信息的结果-->result=" + result);
    }
}
