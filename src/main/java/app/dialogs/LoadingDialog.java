/*
 * Shows a modal progress dialog with a spinning wheel and a countdown timer, then reports the
 * outcome of an operation in its title, message and action button. build inflates the layout,
 * starts the timer and wheel, registers with CallbackRegistry and creates the Dialog, so it must
 * run before the setters. Results arrive through onItemEvent and timer expiry through onTimeOver;
 * both can enable the button and hide the progress. timeOver links the two, because for group 3 a
 * success result is displayed only after the timer has run out. Each result is forwarded to the
 * ResultCallback when one is set.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import static app.util.LogUtil.callerTag;
import static app.util.LogUtil.logInfo;

import app.action.xa.CallbackRegistry;
import app.util.ValueFormatter;

import app.adapter.ItemEventListener;

import com.nortavo.eva.R;

import mivania.libdialog.dialog.ProgressWheel;
import com.nortavo.eva.widget.TimerTextView;

// 加载对话框
public class LoadingDialog implements TimerTextView.TimeOverListener, ItemEventListener {

    /**
     * These colors are static, so changing one affects every dialog built afterwards.
     */
    public static int barColor = Color.parseColor("#009b42"); //默认加载进度的颜色

    public static int clearColor = Color.parseColor("#00000000");//默认透明色
    public static int rimColor = Color.parseColor("#d9d9d9");


    public ProgressWheel progressWheel = null;

    public Context context = null;

    public Display display = null;

    public Dialog dialog = null;


    /**
     * build passes these to the timer each time; their meaning is set by TimerTextView.setTimes.
     */
    public long[] timerTimes = {0, 0, 0, 16};
    /**
     * Set by onTimeOver; onItemEvent reads it to gate group 3 success and passes it to the
     * callback.
     */
    public boolean timeOver = false;

    public TextView hintText = null;  //提示文字

    public TextView statusText;  //状态
    public TextView messageText; //状态后描述
    public TextView actionButton;
    public TimerTextView timer;


    public ResultCallback callback = null;

    //结果回调
    public interface ResultCallback {

        /**
         * Called from onItemEvent with the current timeOver flag, the result code and the event
         * group.
         */
        void onResult(boolean overtime, int result, int type);

    }

    //构造
    public LoadingDialog(Context context, ResultCallback callback) {
        this.context = context;
        // The display is kept for build, which sizes the content to 85% of its width.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.callback = callback;

    }


    public LoadingDialog build() {
        View defaultView = View.inflate(context, R.layout.loading_dialog_layout, null);


        messageText = defaultView.findViewById(R.id.alertMessage);

        timer = defaultView.findViewById(R.id.timer);
        // Hands this dialog to the timer as its TimeOverListener.
        timer.setRunTimeOverLister(this);

        hintText = defaultView.findViewById(R.id.hint);

        statusText = defaultView.findViewById(R.id.alertTitle);
        statusText.setVisibility(View.INVISIBLE);
        actionButton = defaultView.findViewById(R.id.alertButton);
        // The button stays disabled and half transparent until a final result or timer expiry
        // enables it.
        actionButton.setEnabled(false);
        actionButton.setAlpha(0.5f);

        //自定义加载转动动画
        progressWheel = defaultView.findViewById(R.id.pwView);
        progressWheel.setCircleColor(clearColor);
        progressWheel.setContourColor(clearColor);
        progressWheel.setBarColor(barColor);
        // The bar width, rim width and bar length are given in dp and converted to pixels for the
        // current context.
        progressWheel.setBarWidth(ValueFormatter.getInstance(context).dpToPx(context, 4));//设置绘制ProgressWheel的宽度
        progressWheel.setRimColor(rimColor);
        progressWheel.setRimWidth(ValueFormatter.getInstance(context).dpToPx(context, 4));
        progressWheel.setBarLength(ValueFormatter.getInstance(context).dpToPx(context, 60));
        progressWheel.setSpinSpeed(4);
        progressWheel.setDelayMillis(3);

        // The times are set before the isRun check and again inside it; the timer and the wheel
        // are started only if the timer was not already running.
        timer.setTimes(timerTimes);
        if (!timer.isRun()) {
            timer.setTimes(timerTimes);
            timer.beginRun();
            showProgress();
        }


        //注册监听
        CallbackRegistry.registerListener(this);
        dialog = new Dialog(context, R.style.LoadingDialogStyle);
        dialog.setContentView(defaultView);


        LinearLayout linearLayout = defaultView.findViewById(R.id.contentLayout);
        // The content width is 85% of the display width, for example 918 px on a 1080 px display;
        // the height wraps the content.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }


    //设置对话框提示信息
    public LoadingDialog setMessage(String msg) {

        // Null or empty text falls back to the loading_hint string.
        if (TextUtils.isEmpty(msg)) {
            messageText.setText(context.getResources().getString(R.string.loading_hint));
        } else {
            messageText.setText(msg);
        }

        return this;
    }


    //显示进度
    public void showProgress() {
        if (progressWheel != null) {
            progressWheel.startSpinning();
            progressWheel.setVisibility(View.VISIBLE);
        }
    }

    //隐藏进度
    public void hideProgress() {
        if (progressWheel != null) {
            progressWheel.stopSpinning();
            progressWheel.setVisibility(View.GONE);
        }
        // Hiding the progress also stops the timer; the timer must already exist, so this is
        // called after build.
        stopTimer();
    }

    public void stopTimer() {
        if (timer.isRun()) {
            timer.stopRun();
        }
    }


    public void show() {
        // reset has an empty body, so show only displays the Dialog when build has created it.
        reset();

        if (dialog != null) {
            dialog.show();
        }
    }


    @Override
    public void onTimeOver(boolean flag) {
        // Only a true flag stops the timer and enables the button; the flag is recorded either
        // way, so later results see it.
        if (flag) {
            if (timer.isRun()) {
                timer.stopRun();
            }
            if (actionButton != null) {
                actionButton.setEnabled(true);
                actionButton.setAlpha(1.0f);
            }
            hideProgress();
        }
        this.timeOver = flag;
    }

    //重置对话框
    public final void reset() {
    }

    public void dismiss() {
        try {
            if (dialog != null) {
                // The Dialog is dismissed only when context is an Activity that is not finishing;
                // otherwise it stays up, but the progress is still hidden and the timer stopped.
                if (context != null && (context instanceof Activity)) {
                    if (!((Activity) context).isFinishing()) {
                        dialog.dismiss();
                    }
                }
            }
            hideProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LoadingDialog setTitle(String title) {

        // statusText exists only after build, and build leaves it invisible.
        statusText.setText(title);
        return this;
    }

    public LoadingDialog setCancelable(boolean cancel) {
        // Requires build, which creates dialog.
        dialog.setCancelable(cancel);
        return this;
    }


    public LoadingDialog setButton(String txt, View.OnClickListener listener) {
        if (TextUtils.isEmpty(txt)) {
            actionButton.setText(context.getResources().getString(R.string.alert_confirm));
        } else {
            actionButton.setText(txt);
        }
        // Clicking runs the given listener first and then dismisses this dialog.
        actionButton.setOnClickListener(new DismissingClickListener(this, listener));
        return this;
    }

    @Override
    public <T> void onItemEvent(int group, int result, T data) {

        logInfo(callerTag(), "-->打印遥调--执行->type=" + group + "-->isTimeOver=" + this.timeOver + "-->result=" + result);
        // Group 3 differs from other groups only for -1111: it shows success only once timeOver is
        // true, and otherwise leaves the screen as it is.
        if (3 == group) {
            switch (result) {
                // -98 and -99 only change the message; the button stays disabled and the progress
                // keeps running.
                case -98:
                    messageText.setText(context.getString(R.string.message_fresh_layout7));
                    break;
                case -99:
                    messageText.setText(context.getString(R.string.message_fresh_layout3));
                    break;
                // 0 is a failure: it shows the failed title and message, enables the button and
                // hides the progress.
                case 0:   //失败
                    statusText.setText(context.getString(R.string.print_failed));
                    statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                    statusText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    messageText.setText(context.getString(R.string.message_fresh_layout2));
                    actionButton.setEnabled(true);
                    actionButton.setAlpha(1.0f);
                    hideProgress();
                    break;
                case -1111: //成功
                    if (this.timeOver) {
                        statusText.setText(context.getString(R.string.print_successfully));
                        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                        statusText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        messageText.setText(context.getString(R.string.message_fresh_layout1));
                        actionButton.setEnabled(true);
                        actionButton.setAlpha(1.0f);
                        hideProgress();
                    }
                    break;
                // Any code not matched above, for example 5, shows the not-connected title with
                // the same final-state effects as a failure.
                default:              //未连接打印机
                    statusText.setText(context.getString(R.string.not_connect_printer));
                    statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                    statusText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    messageText.setText(context.getString(R.string.message_fresh_layout1));
                    actionButton.setEnabled(true);
                    actionButton.setAlpha(1.0f);
                    hideProgress();
                    break;
            }
            // The callback is invoked for every result, including -98, -99 and a success that was
            // ignored before time-out.
            if (callback != null) {
                callback.onResult(this.timeOver, result, group);
            }
        } else {
            switch (result) {
                case -98:
                    messageText.setText(context.getString(R.string.message_fresh_layout7));
                    break;
                case -99:
                    messageText.setText(context.getString(R.string.message_fresh_layout3));
                    break;
                case 0:   //失败
                    statusText.setText(context.getString(R.string.print_failed));
                    statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                    statusText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    messageText.setText(context.getString(R.string.message_fresh_layout2));
                    actionButton.setEnabled(true);
                    actionButton.setAlpha(1.0f);
                    hideProgress();
                    break;
                case -1111: //成功
                    statusText.setText(context.getString(R.string.print_successfully));
                    statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                    statusText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    messageText.setText(context.getString(R.string.message_fresh_layout1));
                    actionButton.setEnabled(true);
                    actionButton.setAlpha(1.0f);
                    hideProgress();
                    break;
                default:              //未连接打印机
                    statusText.setText(context.getString(R.string.not_connect_printer));
                    statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                    statusText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    messageText.setText(context.getString(R.string.message_fresh_layout1));
                    actionButton.setEnabled(true);
                    actionButton.setAlpha(1.0f);
                    hideProgress();
                    break;
            }
            // Every result is forwarded here too, just as in group 3.
            if (callback != null) {
                callback.onResult(this.timeOver, result, group);
            }
        }

    }

}
