/*
 * Image-loader callbacks for a photo opened from the work order detail screen. Loading start shows
 * the activity's progress indicator, and completion, failure and cancellation each dismiss it.
 * Failure and cancellation also toast a viewer error, while completion makes the photo view
 * visible. The activity is reached through the owning WorkOrderItemClickListener.
 */
package app.workorder.callback;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nortavo.eva.R;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

public class WorkOrderImageLoadingListener extends SimpleImageLoadingListener {
    public final WorkOrderItemClickListener owner;
    public final Context context;

    public WorkOrderImageLoadingListener(WorkOrderItemClickListener owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Each override calls the superclass first and then updates the owner's activity.
        super.onLoadingStarted(imageUri, view);
        // progress
        WorkOrderDetailActivity.runShowProgress(owner.activity);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        super.onLoadingFailed(imageUri, view, failReason);
        // progress
        WorkOrderDetailActivity.runDismissProgress(owner.activity);
        String msg = context.getString(R.string.picture_viewer_failed);
        owner.activity.showToast(msg, "");
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        super.onLoadingComplete(imageUri, view, loadedImage);
        // progress
        WorkOrderDetailActivity.runDismissProgress(owner.activity);
        // view
        if (WorkOrderDetailActivity.getPhotoView(owner.activity) != null) {
            WorkOrderDetailActivity.getPhotoView(owner.activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // For the user, a cancelled load looks the same as a failed one: progress ends and the
        // same error is toasted.
        super.onLoadingCancelled(imageUri, view);
        // progress
        WorkOrderDetailActivity.runDismissProgress(owner.activity);
        String msg = context.getString(R.string.picture_viewer_failed);
        owner.activity.showToast(msg, "");
    }
}
