/*
 * Observes the HTTP reply of an image upload started from WorkOrderDetailActivity. Each failure
 * path shows an error toast and hides the progress indicator: no response, a non-200 status, an
 * empty or unparsable body, or a nonzero error_code. On success it stores imageUrl on the order's
 * selected child item and asks the activity to upload a child comment with arguments 3 and 7208
 * and the given name.
 */
package app.workorder.callback;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.entity.pointtable.ChildBean;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

import app.util.LogUtil;
import app.util.SystemTools;
import com.google.gson.Gson;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class WorkOrderImageUploadObserver implements Observer<Response<String>> {
    public final WorkOrderDetailActivity activity;
    public final Context context;
    public final String imageUrl;
    public final String name;

    public WorkOrderImageUploadObserver(WorkOrderDetailActivity activity, Context context, String imageUrl, String name) {
        this.activity = activity;
        this.context = context;
        this.imageUrl = imageUrl;
        this.name = name;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull Response<String> response) {
        // A null response is reported with the generic request-error text, since there is no
        // status code to translate.
        if (response == null) {
            LogUtil.logInfo(LogUtil.callerTag(), "-->上传图片结果返回--result=-1");
            this.activity.showToast(this.context.getString(R.string.nxin_common_error) + this.context.getString(R.string.nxin_common_request_err), "");
            WorkOrderDetailActivity.runDismissProgress(this.activity);
            return;
        }
        // resultCode stays -1 when there is no raw OkHttp response, and that value then falls into
        // the non-200 branch.
        int resultCode = -1;
        okhttp3.Response rawResponse = response.getRawResponse();
        if (rawResponse != null) {
            resultCode = rawResponse.code();
        }
        // Any status other than 200, including that -1, is turned into a message by
        // SystemTools.getErrorMessage.
        if (resultCode != 200) {
            this.activity.showToast(this.context.getString(R.string.nxin_common_error) + SystemTools.getInstance(this.context).getErrorMessage(this.context, resultCode), "");
            WorkOrderDetailActivity.runDismissProgress(this.activity);
        } else {
            String body = response.body();
            if (TextUtils.isEmpty(body)) {
                this.activity.showToast(this.context.getString(R.string.nxin_common_error) + this.context.getString(R.string.nxin_common_request_err), "");
                WorkOrderDetailActivity.runDismissProgress(this.activity);
                return;
            }
            ResultJsonBean resultBean;
            // A malformed body makes Gson throw JsonParseException; it is handled like a null
            // result and does not reach onError.
            try {
                resultBean = new Gson().fromJson(body, ResultJsonBean.class);
            } catch (com.google.gson.JsonParseException parseException) {
                resultBean = null;
            }
            if (resultBean == null) {
                this.activity.showToast(this.context.getString(R.string.nxin_common_error) + this.context.getString(R.string.nxin_common_request_err), "");
                WorkOrderDetailActivity.runDismissProgress(this.activity);
                return;
            } else if (resultBean.error_code != 0) {
                String msg = resultBean.msg;
                this.activity.showToast(this.context.getString(R.string.nxin_common_error) + msg, "");
                WorkOrderDetailActivity.runDismissProgress(this.activity);
                return;
            } else {
                // With no order or no selected child, childBean is null, no image is stored, and
                // the comment upload still runs with a null child.
                ChildBean childBean = WorkOrderDetailActivity.getWorkOrder(this.activity) == null ? null : WorkOrderDetailActivity.getWorkOrder(this.activity).mSelectedChildBean;
                if (childBean != null) {
                    childBean.image = this.imageUrl;
                }
                WorkOrderDetailActivity.runUploadChildComment(this.activity, 3, 7208, this.name, childBean);
            }
        }
        // The status is logged only on the non-200 and success paths, because every other branch
        // returns before this line.
        LogUtil.logInfo(LogUtil.callerTag(), "-->上传图片结果返回--result&stateCode=" + resultCode);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // The throwable's message may be null; string concatenation then shows the text "null" in
        // the toast.
        e.printStackTrace();
        String message = e.getMessage();
        this.activity.showToast(this.context.getString(R.string.nxin_common_error) + message, "");
        LogUtil.logInfo(LogUtil.callerTag(), "-->e.getMessage()=" + e.getMessage());
        WorkOrderDetailActivity.runDismissProgress(this.activity);
    }

    @Override
    public void onComplete() {
        // Called on normal completion, so the success path, which does not dismiss the indicator
        // itself, also ends with it hidden.
        WorkOrderDetailActivity.runDismissProgress(this.activity);
    }
}
