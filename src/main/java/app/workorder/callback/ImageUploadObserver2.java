/*
 * Handles the server reply to an image upload for a fault work order, and either reports the
 * failure or starts the next step. The reply must pass three checks in order: an HTTP status of
 * 200, a non-empty body, and a parsed result whose error code is zero. Each failed check shows a
 * toast prefixed with the upload-result string and dismisses the activity's progress display. Only
 * a reply that passes all three checks calls the activity's upload image task with the stored
 * image name and work order.
 */
package app.workorder.callback;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.FaultWODetailActivity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import app.util.LogUtil;
import app.util.SystemTools;

public class ImageUploadObserver2 implements Observer<Response<String>> {
    public final FaultWODetailActivity activity;
    public final Context context;
    public final String imageName;
    public final WorkOrderBean workOrder;

    public ImageUploadObserver2(FaultWODetailActivity activity, Context context, String imageName, WorkOrderBean workOrder) {
        this.activity = activity;
        this.context = context;
        this.imageName = imageName;
        this.workOrder = workOrder;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull Response<String> response) {
        // A null response is reported with the error message for code 404.
        if (response == null) {
            String parseLogTag = LogUtil.callerTag();
            String parseErrorCodeInfo = "-->上传图片结果返回--result=-1";
            LogUtil.logInfo(parseLogTag, parseErrorCodeInfo);
            activity.showToast(context.getString(R.string.toast_image_upload_result_info) + SystemTools.getInstance(context).getErrorMessage(context, 404), "");
            FaultWODetailActivity.callDismissProgress(activity);
        } else {
            // Stays -1 when there is no raw response, so such a reply fails the status check.
            int stateCode = -1;
            okhttp3.Response rawResponse = response.getRawResponse();
            if (rawResponse != null) {
                stateCode = rawResponse.code();
            }

            if (stateCode != 200) {
                activity.showToast(context.getString(R.string.toast_image_upload_result_info) + SystemTools.getInstance(context).getErrorMessage(context, stateCode), "");
                FaultWODetailActivity.callDismissProgress(activity);
            } else {
                String uploadResultJson = response.body();
                if (TextUtils.isEmpty(uploadResultJson)) {
                    activity.showToast(context.getString(R.string.toast_image_upload_result_info) + context.getString(R.string.toast_fault_data_empty), "");
                    FaultWODetailActivity.callDismissProgress(activity);
                    return;
                }

                // Malformed JSON is caught and handled the same way as a null parse result.
                com.google.gson.Gson ser = new com.google.gson.Gson();
                ResultJsonBean bean;
                try {
                    bean = ser.fromJson(uploadResultJson, ResultJsonBean.class);
                } catch (com.google.gson.JsonParseException e) {
                    bean = null;
                }
                if (bean == null) {
                    activity.showToast(context.getString(R.string.toast_image_upload_result_info) + context.getString(R.string.toast_fault_data_empty), "");
                    FaultWODetailActivity.callDismissProgress(activity);
                    return;
                }

                int errorCode = bean.error_code;
                // A nonzero error code shows the server's msg text after the prefix.
                if (errorCode != 0) {
                    String errorMessage = bean.msg;
                    activity.showToast(context.getString(R.string.toast_image_upload_result_info) + errorMessage, "");
                    FaultWODetailActivity.callDismissProgress(activity);
                    return;
                }

                // The success path does not dismiss progress itself, unlike every failure branch
                // above.
                FaultWODetailActivity.callUploadImageTask(activity, 1202, 111, "", String.valueOf(imageName), 2, workOrder);
            }

            // Reached on a status failure and on success, but not after an early return, so it
            // logs the status code for those two cases.
            String callerLogTag = LogUtil.callerTag();
            String stateCodeInfo = "-->上传图片结果返回--result&stateCode=" + stateCode;
            LogUtil.logInfo(callerLogTag, stateCodeInfo);
        }
    }

    @Override
    public void onError(@NonNull Throwable error) {
        error.printStackTrace();
        String errorMessage = error.getMessage();
        activity.showToast(context.getString(R.string.toast_image_upload_result_info) + errorMessage, "");
        String callerLogTag = LogUtil.callerTag();
        String errorMessageInfo = "-->e.getMessage()=" + error.getMessage();
        LogUtil.logInfo(callerLogTag, errorMessageInfo);
        FaultWODetailActivity.callDismissProgress(activity);
    }

    @Override
    public void onComplete() {
        // Dismisses progress at the end of the stream, even if a failure branch already did so.
        FaultWODetailActivity.callDismissProgress(activity);
    }
}
