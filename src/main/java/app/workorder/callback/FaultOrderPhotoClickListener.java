/*
 * Reacts to the camera and gallery buttons of a MoreDialog on FaultWODetailActivity. It sets the
 * activity's display mode from the localized label of the chosen button and, if the image grid
 * exists, pushes that label and mode into it.
 */
package app.workorder.callback;

import android.content.Context;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.workorder.myworkorder.FaultWODetailActivity;

import app.chart.InspectStateUtils;
import mivania.libdialog.dialog.MoreDialog;

public class FaultOrderPhotoClickListener implements MoreDialog.MoreDialogListener {
    public final FaultWODetailActivity activity;
    public final Context context;

    public FaultOrderPhotoClickListener(FaultWODetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tas_dialog_camera_photo:
            // The mode ends up as the code that InspectStateUtils parses from the take-photo
            // label. That parsed value, not 3, is what updateMode receives.
            FaultWODetailActivity.setDisplayMode(this.activity, 3);
            FaultWODetailActivity.setDisplayMode(this.activity, InspectStateUtils.parseStatusCode(this.context, this.context.getString(R.string.nxin_wo_take_a_photo)));
            // The grid may not exist yet; in that case only the activity's mode changes.
            if (FaultWODetailActivity.getImageGridView(this.activity) != null) {
                FaultWODetailActivity.getImageGridView(this.activity).updateMode(this.context.getString(R.string.nxin_wo_take_a_photo), FaultWODetailActivity.getDisplayMode(this.activity));
            }
            break;
        case R.id.tas_dialog_library_select:
            // The gallery path works the same way: it sets 1, then overwrites it with the code
            // parsed from the select-image label.
            FaultWODetailActivity.setDisplayMode(this.activity, 1);
            FaultWODetailActivity.setDisplayMode(this.activity, InspectStateUtils.parseStatusCode(this.context, this.context.getString(R.string.nxin_wo_select_image)));
            if (FaultWODetailActivity.getImageGridView(this.activity) != null) {
                FaultWODetailActivity.getImageGridView(this.activity).updateMode(this.context.getString(R.string.nxin_wo_select_image), FaultWODetailActivity.getDisplayMode(this.activity));
            }
            break;
        }
    }
}
