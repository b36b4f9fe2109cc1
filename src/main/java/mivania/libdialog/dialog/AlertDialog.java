package mivania.libdialog.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mivania.libdialog.R;

/**
 * Centred dialog from view_alertdialog: a title, a warning icon, a scrolling message, a slot for the
 * inputs of the subclasses and up to two buttons. The constructor flags decide which of title,
 * icon and buttons show() reveals. Every other method must follow builder(). A button click runs
 * its listener first and then closes the dialog.
 */
public class AlertDialog {
    public Context context;
    public Dialog dialog;
    public TextView txt_title;
    public TextView txt_msg;
    public TextView btn_neg;
    public TextView btn_pos;
    public ImageView img_icon;

    public boolean showPosBtn;
    public boolean showNegBtn;
    public boolean showTitle;
    public boolean showIcon;

    public AlertDialog(Context context, boolean showPosBtn, boolean showNegBtn, boolean showTitle) {
        this(context, showPosBtn, showNegBtn, showTitle, false);
    }

    public AlertDialog(Context context, boolean showPosBtn, boolean showNegBtn, boolean showTitle, boolean showIcon) {
        this.context = context;
        this.showPosBtn = showPosBtn;
        this.showNegBtn = showNegBtn;
        this.showTitle = showTitle;
        this.showIcon = showIcon;
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        txt_title = view.findViewById(R.id.txt_title);
        txt_msg = view.findViewById(R.id.txt_msg);
        txt_msg.setVisibility(View.GONE);
        img_icon = view.findViewById(R.id.img_icon);
        btn_neg = view.findViewById(R.id.tv_neg);
        btn_pos = view.findViewById(R.id.tv_pos);
        // Until the caller sets them, both buttons just close the dialog.
        setNegativeButton("", null);
        setPositiveButton("", null);
        onBuild((LinearLayout) view.findViewById(R.id.ll_content));

        dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // 85% of the screen width, e.g. 918 px on a 1080 px screen.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            window.setLayout((int) (wm.getDefaultDisplay().getWidth() * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    /**
     * Subclasses add their input views to the empty content slot here.
     */
    protected void onBuild(LinearLayout content) {
    }

    /**
     * Adds one single-line field with the given hint string to the content slot.
     */
    protected EditText addInput(LinearLayout content, int hint) {
        EditText input = new EditText(context);
        input.setSingleLine(true);
        input.setHint(hint);
        content.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return input;
    }

    public AlertDialog setTitle(String title) {
        txt_title.setText(title);
        return this;
    }

    /**
     * An empty message hides the message row.
     */
    public AlertDialog setMsg(String msg) {
        txt_msg.setText(msg);
        txt_msg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        return this;
    }

    public TextView getTextView() {
        return txt_msg;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        bindButton(btn_pos, TextUtils.isEmpty(text) ? context.getString(R.string.dialog_confirm) : text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        bindButton(btn_neg, TextUtils.isEmpty(text) ? context.getString(R.string.dialog_cancle) : text, listener);
        return this;
    }

    private void bindButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * The title shows only when the flag is set and it has text. Nothing is shown for a finishing
     * activity, whose window can no longer take a dialog.
     */
    public void show() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        txt_title.setVisibility(showTitle && !TextUtils.isEmpty(txt_title.getText()) ? View.VISIBLE : View.GONE);
        img_icon.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        btn_pos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btn_neg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
