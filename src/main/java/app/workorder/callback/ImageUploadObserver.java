/*
 * Observes the HTTP response of an image upload for FaultWODetailActivity. A null response, a
 * status other than 200, an empty body, a body Gson cannot parse, or a nonzero error_code each
 * produce a picture-upload-failure toast and dismiss progress. A successful upload asks the
 * activity to run its follow-up image task with the stored item id, image key and current work
 * order. Stream errors toast the exception message, and completion also dismisses progress.
 */
package app.workorder.callback;

import android.content.Context;
import android.text.TextUtils;

import app.util.LogUtil;
import app.util.SystemTools;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lzy.okgo.model.Response;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.workorder.myworkorder.FaultWODetailActivity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class ImageUploadObserver implements Observer<Response<String>> {
    public final FaultWODetailActivity activity;
    public final Context context;
    public final String itemId;
    public final String imageKey;

    public ImageUploadObserver(FaultWODetailActivity activity, Context context, String itemId, String imageKey) {
        this.activity = activity;
        this.context = context;
        this.itemId = itemId;
        this.imageKey = imageKey;
    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
    }

    @Override
    public void onNext(@NonNull Response<String> stringResponse) {
        // Stays -1 when there is no raw okhttp response, and that value then fails the 200 check
        // below.
        int stateCode = -1;
        if (stringResponse == null) {
            String tag = LogUtil.callerTag();
            LogUtil.logInfo(tag, "-->上传图片结果返回--result=" + stateCode);
            String error = context.getString(R.string.picture_update_failed);
            // A null response is reported with the message for code 404, because no real status
            // could be read.
            error = error + SystemTools.getInstance(context).getErrorMessage(context, 404);
            activity.showToast(error, "");
            FaultWODetailActivity.callDismissProgress(activity);
            return;
        }
        okhttp3.Response response = stringResponse.getRawResponse();
        if (response != null) {
            stateCode = response.code();
        }
        if (stateCode != 200) {
            String error = context.getString(R.string.picture_update_failed);
            error = error + SystemTools.getInstance(context).getErrorMessage(context, stateCode);
            activity.showToast(error, "");
            FaultWODetailActivity.callDismissProgress(activity);
        } else {
            // result
            String value = stringResponse.body();
            if (TextUtils.isEmpty(value)) {
                String error = context.getString(R.string.picture_update_failed);
                error = error + context.getString(R.string.parse_failed);
                activity.showToast(error, "");
                FaultWODetailActivity.callDismissProgress(activity);
                return;
            }
            Gson serializer = new Gson();
            ResultJsonBean bean;
            // Malformed JSON is turned into a null bean, so both kinds of parse failure share one
            // error path.
            try {
                bean = serializer.fromJson(value, ResultJsonBean.class);
            } catch (JsonParseException parseException) {
                bean = null;
            }
            if (bean == null) {
                String error = context.getString(R.string.picture_update_failed);
                error = error + context.getString(R.string.parse_failed);
                activity.showToast(error, "");
                FaultWODetailActivity.callDismissProgress(activity);
                return;
            }
            // parse result
            boolean result = bean.error_code == 0;
            if (!result) {
                String error = context.getString(R.string.picture_update_failed);
                error = error + bean.msg;
                activity.showToast(error, "");
                FaultWODetailActivity.callDismissProgress(activity);
                return;
            } else {
                // On success the progress indicator stays up here; onComplete dismisses it when
                // the stream completes.
                FaultWODetailActivity.callUploadImageTask(activity, 1202, 111, itemId, String.valueOf(imageKey), 3, FaultWODetailActivity.getWorkOrder(activity));
            }
        }
        // Reached only after a non-200 status or a successful upload; the early returns skip this
        // log.
        String tag = LogUtil.callerTag();
        LogUtil.logInfo(tag, "-->上传图片结果返回--result&stateCode=" + stateCode);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        e.printStackTrace();
        String msg = e.getMessage();
        // If getMessage returns null, string concatenation appends the text "null" to the toast.
        msg = context.getString(R.string.picture_update_failed) + msg;
        activity.showToast(msg, "");
        String tag = LogUtil.callerTag();
        LogUtil.logInfo(tag, "-->e.getMessage()=" + e.getMessage());
        FaultWODetailActivity.callDismissProgress(activity);
    }

    @Override
    public void onComplete() {
        FaultWODetailActivity.callDismissProgress(activity);
    }
}
