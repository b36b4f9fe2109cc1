/*
 * Shows a centered, title-less dialog that either plays a loading animation or, when built with
 * progress enabled, shows a percentage bar fed by event-bus messages. With progress on, the
 * constructor registers a ProgressMessageListener on the progress channel. onCreate then reveals
 * the header with the bar and percent text, the listener writes each update through the static
 * getters, and dismiss unregisters it. Without progress, dismiss instead stops loadView if one was
 * set. The listening flag chosen at construction decides all three branches, so it must stay the
 * same between them.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.service.support.BaseBroadcastReceiver;
import app.service.support.bus.EventBus;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;

import mivania.libdialog.dialog.LoadClassicView;

public class ProgressDialog extends Dialog {
    /**
     * Decides progress mode; it is set from the progress argument in the constructor and read
     * again in onCreate and dismiss.
     */
    public boolean listening = false;
    public BaseBroadcastReceiver progressListener;
    /**
     * Stopped in dismiss only outside progress mode; nothing here creates it, so it stays null
     * unless assigned from outside.
     */
    public LoadClassicView loadView;
    /* 进度 */
    public ProgressBar progressBar;
    /**
     * Assigned only in onCreate when listening, together with progressBar; the listener reads both
     * through the static getters, so progress messages are expected after the dialog has been
     * created.
     */
    public TextView percentText;
    public Activity activity;
    public boolean cancelable;
    public boolean dimmed;
    public String message;
    public String prefix;

    public ProgressDialog(Activity activity, boolean cancelable, boolean dimmed, boolean progress, String message, String prefix) {
        super(activity, R.style.shadow_dialog);
        this.listening = false;
        // The listener is built even when progress is off, so addListener and removeListener
        // always have an instance to pass.
        this.progressListener = new ProgressMessageListener(this);
        this.activity = activity;
        this.cancelable = cancelable;
        this.dimmed = dimmed;
        this.message = message;
        this.prefix = prefix;
        listening = progress;
        if (listening)
            addListener(progressListener);
    }

    public static ProgressBar getProgressBar(ProgressDialog dialog) {
        return dialog.progressBar;
    }

    public static String getPrefix(ProgressDialog dialog) {
        return dialog.prefix;
    }

    public static TextView getPercentText(ProgressDialog dialog) {
        return dialog.percentText;
    }

    @Override
    public void dismiss() {
        // The base dismiss runs first, then whichever mode was active is torn down: the loading
        // view is stopped, or the listener is unregistered so no further progress messages reach
        // this dialog.
        super.dismiss();
        if (!listening)
            if (loadView != null) {
                loadView.finishLoad();
            }
        if (listening)
            removeListener(progressListener);
        // Drops the activity reference once the dialog is gone.
        if (activity != null)
            activity = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onCreate and setContentView, because
        // Dialog needs window features set before content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        View dialogLayout = View.inflate(EApplication.getInstance(), R.layout.dialog_materials, null);
        setContentView(dialogLayout);
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER;
        win.setAttributes(lp);
        if (listening) {
            LinearLayout out = dialogLayout.findViewById(R.id.dialog_header);
            out.setVisibility(View.VISIBLE);
            percentText = dialogLayout.findViewById(R.id.percent_per);
            // Initial text shown before any update arrives; later texts are formatted by
            // ProgressMessageListener.
            percentText.setText(prefix + "  1%");
            progressBar = dialogLayout.findViewById(R.id.progress);
            WindowManager wm = (WindowManager) EApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            // The header is three quarters of the display width, e.g. 1080 px wide gives
            // (int)(1080 * 0.75) = 810 px, with the height wrapping its content.
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams((int) ((double) width * 0.75), WindowManager.LayoutParams.WRAP_CONTENT);
            lparams.gravity = Gravity.CENTER;
            lparams.gravity = Gravity.CENTER_VERTICAL;
            out.setLayoutParams(lparams);
        }
    }

    /**
     * addListener, removeListener and ProgressMessageListener all use the same channel name, so
     * the three strings must stay equal.
     */
    public void addListener(BaseBroadcastReceiver listener) {
        EventBus.getInstance().register("ontech.smart.cloud.system.dialog.progress", listener);
    }

    public void removeListener(BaseBroadcastReceiver listener) {
        EventBus.getInstance().unregister("ontech.smart.cloud.system.dialog.progress", listener);
    }
}
