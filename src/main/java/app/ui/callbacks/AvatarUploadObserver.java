/*
 * Handles the HTTP response to an avatar image upload. On success it registers the image through
 * UserInfoActivity.invokeUploadHeadImage, using the file name with ".jpg" added. Each failure path
 * shows a failure toast and dismisses the progress dialog: a null response, a non-200 status, an
 * empty or unparsable body, a nonzero error_code, or a stream error. onComplete dismisses the
 * dialog as well, so it closes however the stream ends.
 */
package app.ui.callbacks;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.user.UserInfoActivity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import app.util.LogUtil;
import app.util.SystemTools;

public class AvatarUploadObserver implements Observer<Response<String>> {
    public final UserInfoActivity activity;
    public final Context context;
    /**
     * Base name of the uploaded image; the success path appends ".jpg" to it.
     */
    public final String fileName;

    public AvatarUploadObserver(UserInfoActivity activity, Context context, String fileName) {
        this.activity = activity;
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
    }

    @Override
    public void onNext(@NonNull Response<String> response) {
        if (response == null) {
            LogUtil.logInfo(LogUtil.callerTag(), "-->上传图片结果返回--result=-1");
            this.activity.showToast(this.context.getString(R.string.fail_description) + this.context.getString(R.string.error_in_parsing_data), "");
            UserInfoActivity.invokeDismissProgressDialog(this.activity);
            return;
        }
        okhttp3.Response rawResponse = response.getRawResponse();
        // A missing raw response becomes -1, which fails the 200 check and takes the status-code
        // error path.
        int code = rawResponse != null ? rawResponse.code() : -1;
        if (code != 200) {
            // SystemTools turns the status code into user text, which is appended to the generic
            // failure prefix.
            this.activity.showToast(this.context.getString(R.string.fail_description) + SystemTools.getInstance(this.context).getErrorMessage(this.context, code), "");
            UserInfoActivity.invokeDismissProgressDialog(this.activity);
        } else {
            String body = response.body();
            if (TextUtils.isEmpty(body)) {
                this.activity.showToast(this.context.getString(R.string.fail_description) + this.context.getString(R.string.error_in_parsing_data), "");
                UserInfoActivity.invokeDismissProgressDialog(this.activity);
                return;
            }
            ResultJsonBean resultJsonBean;
            // A malformed body throws JsonParseException, which is caught so that it takes the
            // same path as a body that parses to null.
            try {
                resultJsonBean = new com.google.gson.Gson().fromJson(body, ResultJsonBean.class);
            } catch (com.google.gson.JsonParseException parseException) {
                resultJsonBean = null;
            }
            if (resultJsonBean == null) {
                this.activity.showToast(this.context.getString(R.string.fail_description) + this.context.getString(R.string.error_in_parsing_data), "");
                UserInfoActivity.invokeDismissProgressDialog(this.activity);
                return;
            }
            // A body that parses but has a nonzero error_code counts as a rejection, and its msg
            // is shown as it was received.
            if (resultJsonBean.error_code != 0) {
                String errorMsg = resultJsonBean.msg;
                this.activity.showToast(this.context.getString(R.string.fail_description) + errorMsg, "");
                UserInfoActivity.invokeDismissProgressDialog(this.activity);
                return;
            } else {
                // For a fileName of "abc", the name sent is "abc.jpg". The dialog stays open on
                // this path until onComplete dismisses it.
                String imageName = this.fileName + ".jpg";
                UserInfoActivity.invokeUploadHeadImage(this.activity, 1202, 34, "用户头像", String.valueOf(imageName));
            }
        }
        // Reached only on the non-200 path and the success path, because the other failure
        // branches return before this point.
        LogUtil.logInfo(LogUtil.callerTag(), "-->上传图片结果返回--result&stateCode=" + code);
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        throwable.printStackTrace();
        this.activity.showToast(this.context.getString(R.string.fail_description) + throwable.getMessage(), "");
        LogUtil.logInfo(LogUtil.callerTag(), "-->e.getMessage()=" + throwable.getMessage());
        UserInfoActivity.invokeDismissProgressDialog(this.activity);
    }

    @Override
    public void onComplete() {
        // Dismissing here covers the success path, where onNext leaves the progress dialog open.
        UserInfoActivity.invokeDismissProgressDialog(this.activity);
    }
}
