/*
 * Handles the server reply to a change of one user info field, identified by attrId, using the
 * value kept from the request. On success, it writes the value into that field's view and the
 * local user cache; for the avatar, it also reloads the images and notifies the registered
 * handler. On failure, it shows the server's description, and a null reply shows a generic error.
 * The progress dialog is dismissed on each of these paths.
 */
package app.ui.callbacks;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.adapter.ItemEventListener;
import app.config.AppConstants;
import app.config.UserInfo;
import app.data.cache.UserDataManager;
import app.base.observer.BaseObserver;
import app.action.xa.CallbackRegistry;
import app.util.LogUtil;
import app.util.ValueFormatter;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.user.UserInfoActivity;

//处理用户信息修改请求的结果
public class UploadAvatarObserver extends BaseObserver<ResultJsonBean> {
    public final UserInfoActivity activity;
    public final Context context;
    public final int attrId;
    public final String value;

    public UploadAvatarObserver(UserInfoActivity activity, Context context, int ATTR_ID, String value) {
        this.activity = activity;
        this.context = context;
        this.attrId = ATTR_ID;
        this.value = value;
    }

    @Override
    public void onResult(ResultJsonBean resultJsonBean) {
        // When the activity is finishing, handling stops here, so no view is touched on a closing
        // screen.
        if (UserInfoActivity.invokeDismissIfFinishing(activity)) return;

        if (resultJsonBean == null) {
            activity.showToast(context.getString(R.string.common_error_msg_fails), "");
            UserInfoActivity.invokeDismissProgressDialog(activity);
            return;
        }

        LogUtil.logInfo(LogUtil.callerTag(), "--上传头像打印测试--->attrId=" + attrId);

        // result 0 means success; any other value is reported as a failure with desc appended.
        if (resultJsonBean.result == 0) {
            String successMessage;
            // 30 updates the signature view, 34 the avatar, 24 the pet name, 26 the birthday, 27
            // the email, 28 the telephone and 25 the sex; any other id only shows the success
            // toast.
            switch (attrId) {
                case 30:
                    UserInfoActivity.getSignatureView(activity).setText(value);
                    // Cache updates here are keyed by the user name held in the UserInfo
                    // singleton.
                    UserDataManager.getInstance(context).updateComment(UserInfo.getInstance().getUserName(), value);
                    break;

                case 34:
                    LogUtil.logInfo(LogUtil.callerTag(), "--上传头像打印测试--->attrId=" + attrId);
                    // The avatar path is set on the current user object, and the whole user is
                    // replaced in the cache by id; this is skipped when there is no current user.
                    if (UserInfoActivity.getCurrentUser(activity) != null) {
                        UserInfoActivity.getCurrentUser(activity).setUserPath(value);
                        UserDataManager.getInstance(context).replaceUser(UserInfoActivity.getCurrentUser(activity).getUserID(), UserInfoActivity.getCurrentUser(activity));
                    }
                    // Example: a value v gives the base URL, then the fixed file directory path,
                    // then v.
                    String userPicUrl = AppConstants.getBaseUrl() + "/publicresource/fileManage/file/d16073107108698/" + value;
                    activity.loadImageWithFade(userPicUrl, UserInfoActivity.getAvatarView(activity), false);
                    activity.loadImageWithFade(userPicUrl, UserInfoActivity.getPhotoView(activity), false);

                    //隐藏照片视图
                    UserInfoActivity.getPhotoView(activity).setVisibility(View.GONE);

                    //更新当前登录用户的头像
                    ItemEventListener dispatcher = CallbackRegistry.getPowerHandler();
                    if (dispatcher != null) {
                        // The registered handler is told of the avatar change with (1, 1, true);
                        // it may be absent, so the call is guarded.
                        dispatcher.onItemEvent(1, 1, true);
                    }

                    LogUtil.logError(LogUtil.callerTag(), "---修改用户头像--->url=" + userPicUrl);
                    break;

                case 24:
                    UserInfoActivity.getPetNameView(activity).setText(value);
                    ItemEventListener listener = CallbackRegistry.getPowerHandler();
                    if (listener != null) {
                        // The nickname change is passed to the handler as (2, 2, value).
                        listener.onItemEvent(2, 2, value);
                    }
                    //修改当前登录用户的昵称
                    UserDataManager.getInstance(context).updatePetName(UserInfo.getInstance().getUserName(), value);
                    break;

                case 26:
                    UserInfoActivity.getBirthdayView(activity).setText(value);
                    UserDataManager.getInstance(context).updateBornData(UserInfo.getInstance().getUserName(), value);
                    break;

                case 27:
                    UserInfoActivity.getEmailView(activity).setText(value);
                    UserDataManager.getInstance(context).updateEmail(UserInfo.getInstance().getUserName(), value);
                    break;

                case 28:
                    UserInfoActivity.getTelephoneView(activity).setText(value);
                    UserDataManager.getInstance(context).updateTelephone(UserInfo.getInstance().getUserName(), value);
                    break;

                case 25:
                    // Only "0" shows woman; empty or any other value shows man, matching the "0"
                    // and "1" stored by the gender dialog.
                    if (!TextUtils.isEmpty(value) && value.equals("0")) {
                        successMessage = context.getString(R.string.user_info_sex_woman);
                    } else {
                        successMessage = context.getString(R.string.user_info_sex_man);
                    }
                    UserInfoActivity.getSexView(activity).setText(successMessage);
                    // The value is parsed only when it is non-empty and ValueFormatter accepts it,
                    // so Integer.parseInt is reached only for values that passed that check.
                    if (!TextUtils.isEmpty(value) && ValueFormatter.getInstance(context).isValid(value)) {
                        int genderValue = Integer.parseInt(value);
                        UserDataManager.getInstance(context).updateSex(UserInfo.getInstance().getUserName(), genderValue);
                    }
                    break;
            }

            // successMessage is reused here, so every success shows the generic operation-success
            // toast, including after the sex label is set above.
            successMessage = context.getString(R.string.msg_operate_success);
            activity.showToast(successMessage, "");
        } else {
            // The server's desc is appended after a space to the settings-failed text.
            String failMessage = context.getString(R.string.user_msg_settings_fails) + " " + resultJsonBean.desc;
            activity.showToast(failMessage, "");
        }

        // Reached after both success and failure, so the progress dialog never stays open once a
        // non-null reply arrives.
        UserInfoActivity.invokeDismissProgressDialog(activity);
    }

}
