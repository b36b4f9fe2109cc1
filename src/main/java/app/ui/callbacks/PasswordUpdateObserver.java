/*
 * Handles the server's answer to a password change on UserInfoActivity. On result 0 it hashes the
 * plain password passed to the constructor with MD5Util. It stores that digest in the current user
 * object, the UserInfo session and UserDataManager under the user's id, then confirms with a
 * toast. Any other result shows modify_fail followed by the server's desc.
 */
package app.ui.callbacks;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.user.UserInfoActivity;

import app.base.observer.BaseObserver;
import app.config.UserInfo;
import app.data.cache.UserDataManager;

import mivania.libdialog.dialog.util.MD5Util;

public class PasswordUpdateObserver extends BaseObserver<ResultJsonBean> {
    public final UserInfoActivity activity;
    public final Context context;
    public final String password;

    public PasswordUpdateObserver(UserInfoActivity activity, Context context, String password) {
        this.activity = activity;
        this.context = context;
        this.password = password;
    }

    @Override
    public void onResult(ResultJsonBean resultJsonBean) {
        // When invokeDismissIfFinishing returns true, the observer stops at once without any
        // toast.
        if (UserInfoActivity.invokeDismissIfFinishing(this.activity)) return;

        if (resultJsonBean == null) {
            activity.showToast(context.getString(R.string.server_return_null), "");
            UserInfoActivity.invokeDismissProgressDialog(this.activity);
            return;
        }
        if (resultJsonBean.result != 0) {
            activity.showToast(context.getString(R.string.modify_fail)+" "+resultJsonBean.desc, "");
        } else {
            String md5Str = MD5Util.getMessageDigest(password.getBytes());
            if (UserInfoActivity.getCurrentUser(this.activity)!=null) UserInfoActivity.getCurrentUser(this.activity).setPasswordMD5(md5Str);
            // The session signs uploads with the digest, so it follows the new password.
            UserInfo.getInstance().setPassword(md5Str);
            // With no current user, the digest is saved under an empty user id.
            UserDataManager.getInstance(context).updatePasswordMD5(UserInfoActivity.getCurrentUser(this.activity)==null?"":UserInfoActivity.getCurrentUser(this.activity).getUserID(), md5Str);
            activity.showToast(context.getString(R.string.cmd_modify_success), "");
        }
        // The progress dialog is dismissed after both the success and the failure branch.
        UserInfoActivity.invokeDismissProgressDialog(this.activity);
    }

}
