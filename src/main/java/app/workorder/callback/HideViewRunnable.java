/*
 * Hides the detail activity's photo view by setting it to GONE when run. getPhotoView is not
 * null-checked here, so the view must exist at that time.
 */
package app.workorder.callback;

import android.view.View;

import com.nortavo.eva.ui.workorder.myworkorder.FaultWODetailActivity;

public class HideViewRunnable implements Runnable
{

    public final FaultWODetailActivity activity;


    public HideViewRunnable(FaultWODetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        FaultWODetailActivity.getPhotoView(activity).setVisibility(View.GONE);
    }
}
