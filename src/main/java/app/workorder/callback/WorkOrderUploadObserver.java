/*
 * Observes the HTTP reply of a file upload started from WorkOrderDetailActivity. No response, a
 * non-200 status, an empty or unparsable body, or a nonzero error_code each lead to an error toast
 * and a hidden progress indicator. On success it asks the activity to upload a child comment with
 * arguments 2 and 7208, the file name, and the order's selected child item.
 */
package app.workorder.callback;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

import app.util.LogUtil;
import app.util.SystemTools;
import com.google.gson.Gson;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class WorkOrderUploadObserver implements Observer<Response<String>> {
    public final WorkOrderDetailActivity activity;
    public final Context context;
    public final String fileName;

    public WorkOrderUploadObserver(WorkOrderDetailActivity activity, Context context, String file) {
        this.activity = activity;
        this.context = context;
        this.fileName = file;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull Response<String> response) {
        // A null response is reported using SystemTools' message for status 404 rather than the
        // generic request-error text.
        if (response == null) {
            LogUtil.logInfo(LogUtil.callerTag(), "-->上传图片结果返回--result=-1");
            this.activity.showToast(this.context.getString(R.string.nxin_common_error) + SystemTools.getInstance(this.context).getErrorMessage(this.context, 404), "");
            WorkOrderDetailActivity.runDismissProgress(this.activity);
            return;
        }
        // resultCode stays -1 when there is no raw OkHttp response, which sends it through the
        // non-200 branch.
        int resultCode = -1;
        okhttp3.Response rawResponse = response.getRawResponse();
        if (rawResponse != null) {
            resultCode = rawResponse.code();
        }
        if (resultCode != 200) {
            this.activity.showToast(this.context.getString(R.string.nxin_common_error) + SystemTools.getInstance(this.context).getErrorMessage(this.context, resultCode), "");
            WorkOrderDetailActivity.runDismissProgress(this.activity);
        } else {
            String body = response.body();
            // A 200 reply with an empty body is treated as a failed request.
            if (TextUtils.isEmpty(body)) {
                this.activity.showToast(this.context.getString(R.string.nxin_common_error) + this.context.getString(R.string.nxin_common_request_err), "");
                WorkOrderDetailActivity.runDismissProgress(this.activity);
                return;
            }
            ResultJsonBean resultBean;
            try {
                // A body that Gson cannot parse becomes null here and is reported like an empty
                // result, not passed to onError.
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
                // Unlike the image upload observer, nothing is stored on the child item before the
                // comment upload; the child may be null when no order is loaded.
                WorkOrderDetailActivity.runUploadChildComment(this.activity, 2, 7208, this.fileName, WorkOrderDetailActivity.getWorkOrder(this.activity) == null ? null : WorkOrderDetailActivity.getWorkOrder(this.activity).mSelectedChildBean);
            }
        }
        // Reached only on the non-200 and success paths; every other branch has already returned.
        LogUtil.logInfo(LogUtil.callerTag(), "-->上传图片结果返回--result&stateCode=" + resultCode);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // The message may be null, and it then appears as "null" in the toast.
        e.printStackTrace();
        String message = e.getMessage();
        this.activity.showToast(this.context.getString(R.string.nxin_common_error) + message, "");
        LogUtil.logInfo(LogUtil.callerTag(), "-->e.getMessage()=" + e.getMessage());
        WorkOrderDetailActivity.runDismissProgress(this.activity);
    }

    @Override
    public void onComplete() {
        WorkOrderDetailActivity.runDismissProgress(this.activity);
    }
}
