/*
 * Follows the full-size image load that ImageActionHandler starts. The activity's progress
 * indicator is shown when loading starts and dismissed on completion, failure or cancel. Only a
 * completed load makes the photo view visible, while failure and cancel show a load-failed toast
 * instead. Each override calls the superclass method first.
 */
package app.workorder.callback;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nortavo.eva.R;
import com.nortavo.eva.ui.workorder.myworkorder.FaultWODetailActivity;

public class ImageLoadListener extends SimpleImageLoadingListener
{
    /**
     * Gives access to the activity that receives progress changes, toasts and the photo view.
     */
    public final ImageActionHandler handler;
    public final Context context;

    public ImageLoadListener(ImageActionHandler handler, Context context)
    {
        super();
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view)
    {
        super.onLoadingCancelled(imageUri, view);
        FaultWODetailActivity.callDismissProgress(handler.activity);
        handler.activity.showToast(context.getString(R.string.load_failed), "");
    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage)
    {
        super.onLoadingComplete(imageUri, view, loadedImage);
        FaultWODetailActivity.callDismissProgress(handler.activity);
        // The photo view is null-checked before it is made visible.
        if (FaultWODetailActivity.getPhotoView(handler.activity) != null)
        {
            FaultWODetailActivity.getPhotoView(handler.activity).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                                FailReason failReason)
    {
        super.onLoadingFailed(imageUri, view, failReason);
        FaultWODetailActivity.callDismissProgress(handler.activity);
        handler.activity.showToast(context.getString(R.string.load_failed), "");
    }

    @Override
    public void onLoadingStarted(String imageUri, View view)
    {
        super.onLoadingStarted(imageUri, view);
        FaultWODetailActivity.callShowProgress(handler.activity);
    }
}
