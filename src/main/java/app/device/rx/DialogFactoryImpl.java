/*
 * Builds, configures and shows the app's dialogs and popup menus behind the DialogFactory
 * interface. Each dialog method rejects a null Context by returning null, builds a library dialog,
 * calls its build step, attaches one listener object per button, sets cancel behaviour, title and
 * message, shows it and returns the live instance. The listeners are separate classes constructed
 * with this factory plus whatever the button needs (the dialog, the caller's callback, a result
 * code, a payload or an input field), so user choices reach the caller through those callbacks,
 * not through return values. The methods without @Override only forward their arguments unchanged
 * to one of the overridden builders.
 */
package app.device.rx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortavo.eva.entity.CabinetBean;

import app.config.ServerConfig;
import app.dialogs.LoadingDialog;
import app.dialogs.builder.AlertDialogBuilder;
import app.service.support.CancelCallback;
import app.service.support.ClickCallback;
import app.service.support.DataInputCallback;
import app.service.support.DateCallback;
import app.service.support.DialogFactory;
import app.service.support.ItemCallback2;
import app.service.support.PasswordCallback;
import app.service.support.PasswordChangeCallback;
import app.service.support.PopupCallback;
import app.service.support.SelectionCallback;
import app.service.support.ServerInputCallback;
import app.service.support.ServerInputWithDataCallback;
import app.service.support.TypedInputCallback;

import mivania.libdialog.R;
import mivania.libdialog.dialog.AlertDialog;
import mivania.libdialog.dialog.AlertDialogChangePassword;
import mivania.libdialog.dialog.AlertDialogScroll;
import mivania.libdialog.dialog.AlertDialogSetServer;
import mivania.libdialog.dialog.DatePickerAlertDialog;
import mivania.libdialog.dialog.DomainAlertDialog;
import mivania.libdialog.dialog.OntechAreaAlertDialog;

/**
 * Has no fields, so one instance can serve any number of dialogs at once; each listener receives
 * `this` as its first constructor argument.
 */
public class DialogFactoryImpl implements DialogFactory {

    @Override
    public AlertDialog createConfirmDialog(Context context, boolean canClose, boolean isDanger, String msg, String msgContent, boolean isLogout, String password, final String mac,CancelCallback callback) {
        // A null context returns null before anything is built, so callers must check the result;
        // the callback is not checked here and goes to the positive listener as given.
        if (context == null) return null;
        final AlertDialog dialog = new AlertDialog(context, canClose, isDanger, isLogout);
        // Every library dialog in this class is initialised with builder() (create() or build()
        // for the two other dialog types) right after construction, before any setter or view
        // getter is called.
        dialog.builder();
        // The negative button's listener gets only the factory and the dialog, not the callback,
        // so only the positive button carries the CancelCallback and context.
        dialog.setNegativeButton(msgContent, new CancelClickListener(this, dialog));
        dialog.setPositiveButton(msg, new ConfirmPositiveListener(this, dialog, callback, context));
        dialog.setCancelable(false);
        if (isLogout){
            // The title is set only for logout dialogs, and the password argument supplies its
            // text; TextUtils.isEmpty treats both null and "" as empty, so either falls back to
            // R.string.dialog_title.
            dialog.setTitle(TextUtils.isEmpty(password) ? context.getString(R.string.dialog_title) : password);
        }
        // The body text comes from the mac argument, while msg and msgContent only label the
        // buttons; empty or null text shows R.string.dialog_msg.
        dialog.setMsg(TextUtils.isEmpty(mac) ? context.getString(R.string.dialog_msg) : mac);
        dialog.show();
        return dialog;
    }

    @Override
    public OntechAreaAlertDialog createAreaDialog(Context context, boolean isDanger, boolean canClose, String content , String msgContent , String msg , SelectionCallback callback) {
        // Unlike the confirm dialog, a missing callback also aborts the build here, because the
        // positive listener needs it to deliver the selection.
        if (context == null || callback == null) return null;
        final OntechAreaAlertDialog dialog = new OntechAreaAlertDialog(context, isDanger, canClose);
        dialog.builder();
        // The negative listener receives only the factory; it has no reference to the dialog or
        // the callback.
        dialog.setNegativeButton(msgContent, new PlainClickListenerTwo(this));
        dialog.setPositiveButton(content, new OntechAreaConfirmListener(this, dialog, callback, context));

        // Back-key cancel is turned off, then outside touches are turned on; the two calls keep
        // this order.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        // The title is cleared, and the prompt goes through setMsg instead.
        dialog.setTitle("");
        dialog.setMsg(msg);
        // Fills the dialog's selection data after the message is set and before show(), so the
        // list is ready when the dialog appears.
        dialog.setDomainDatas();
        dialog.show();
        return dialog;
    }

    @Override
    public AlertDialog createAlertDialog(Context context, int commandType, boolean isLogout, boolean isDanger, String msg, String msgContent,boolean isReminder, String password, int reminderMode, String mac, final ClickCallback callback) {
        if (context == null) return null;
        final AlertDialog dialog = new AlertDialog(context, isLogout, isDanger,isReminder);
        dialog.builder();
        // The message TextView is fetched only after builder(), since its alignment is changed
        // below.
        TextView textView = dialog.getTextView();
        // Modes 0 and 2 left-align the message and centre it vertically; any other value, for
        // example 1 or -1, centres it both ways.
        switch (reminderMode){
            case 0:
            case 2:
                textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            default:
                textView.setGravity(Gravity.CENTER);
                break;
        }
        // Both listeners get the dialog, the ClickCallback and the context; only the positive one
        // also receives commandType.
        dialog.setNegativeButton(msgContent, new DismissCancelListener(this, dialog, callback, context));
        dialog.setPositiveButton(msg, new AlertDismissWithCodeListener(this, dialog, callback, context, commandType));
        dialog.setCancelable(false);
        // The title appears only for reminder dialogs; password supplies its text, with
        // R.string.dialog_title when empty.
        if (isReminder){
            dialog.setTitle(TextUtils.isEmpty(password) ? context.getString(R.string.dialog_title) : password);
        }
        dialog.setMsg(TextUtils.isEmpty(mac) ? context.getString(R.string.dialog_msg) : mac);
        dialog.show();
        return dialog;
    }
    /**
     * Forwards every argument in the same order to createAlertDialog.
     */
    public AlertDialog showNoticeDialog(Context context, int commandType, boolean isLogout, boolean isDanger, String msg, String msgContent, boolean isReminder, String password, int reminderMode, String mac, ClickCallback callback) { return createAlertDialog(context, commandType, isLogout, isDanger, msg, msgContent, isReminder, password, reminderMode, mac, callback); }

    @Override
    public <T> AlertDialog createSimpleDialog(Context context, int resultCode, boolean canCancel, boolean canClose, String negativeText, String positiveText, boolean showTitle, String titleOrMsg, String messageText, T data, ItemCallback2 callback) {
        if (context == null) return null;
        final AlertDialog dialog = new AlertDialog(context, canCancel, canClose, showTitle);
        dialog.builder();
        // A second final reference to the same dialog, handed to both listeners.
        final AlertDialog dialogInstance = dialog;
        // The text named positiveText labels the negative button, whose listener carries the
        // payload but no result code; negativeText labels the positive button, whose listener also
        // gets resultCode.
        dialog.setNegativeButton(positiveText, new AlertPayloadListener(this, dialogInstance, callback, context, data));
        dialog.setPositiveButton(negativeText, new AlertCodeListener(this, dialogInstance, callback, context, resultCode, data));

        dialog.setCancelable(false);
        // The title is always set here, with R.string.dialog_title when titleOrMsg is empty.
        dialog.setTitle(TextUtils.isEmpty(titleOrMsg) ? context.getString(R.string.dialog_title) : titleOrMsg);
        // Empty or null message text becomes "", not the R.string.dialog_msg fallback the alert
        // dialogs use.
        dialog.setMsg(TextUtils.isEmpty(messageText) ? "" : messageText);
        dialog.show();
        return dialog;
    }
    /**
     * Forwards unchanged to createSimpleDialog.
     */
    public <T> AlertDialog showChoiceDialog(Context context, int resultCode, boolean canCancel, boolean canClose, String negativeText, String positiveText, boolean showTitle, String titleOrMsg, String messageText, T data, ItemCallback2 callback) { return createSimpleDialog(context, resultCode, canCancel, canClose, negativeText, positiveText, showTitle, titleOrMsg, messageText, data, callback); }

    @Override
    public <T> AlertDialog createBooleanDialog(Context context, int resultCode, boolean canCancel, boolean canClose, String leftAction, String rightAction, boolean showTitle, String leftActionAlt, String rightActionAlt, boolean showIcon, T data, ItemCallback2 callback) {
        if (context == null) return null;
        // The five-argument constructor adds the showIcon flag to the three flags the other alert
        // dialogs pass.
        final AlertDialog dialog = new AlertDialog(context, canCancel, canClose, showTitle, showIcon);
        dialog.builder();
        final AlertDialog dialogInstance = dialog;
        // rightAction labels the negative button with the payload-only listener; leftAction labels
        // the positive button, whose listener also gets resultCode.
        dialog.setNegativeButton(rightAction, new AlertPayloadAltListener(this, dialogInstance, callback, context, data));
        dialog.setPositiveButton(leftAction, new AlertCodeAltListener(this, dialogInstance, callback, context, resultCode, data));

        dialog.setCancelable(false);
        if (showTitle){
            // The leftActionAlt argument becomes the title and rightActionAlt the message; an
            // empty title falls back to R.string.dialog_title, an empty message to "".
            dialog.setTitle(TextUtils.isEmpty(leftActionAlt) ? context.getString(R.string.dialog_title) : leftActionAlt);
        }
        dialog.setMsg(TextUtils.isEmpty(rightActionAlt) ? "" : rightActionAlt);
        dialog.show();
        return dialog;
    }
    /**
     * Overloads createConfirmDialog by taking an int result code as its second parameter, and
     * forwards unchanged to createBooleanDialog.
     */
    public <T> AlertDialog createConfirmDialog(Context context, int resultCode, boolean canCancel, boolean canClose, String leftAction, String rightAction, boolean showTitle, String leftActionAlt, String rightActionAlt, boolean showIcon, T data, ItemCallback2 callback) { return createBooleanDialog(context, resultCode, canCancel, canClose, leftAction, rightAction, showTitle, leftActionAlt, rightActionAlt, showIcon, data, callback); }

    @Override
    public <T> AlertDialogBuilder createInputDialog(Context context, int resultCode, boolean allowInput, boolean canClose, String cancelText, String confirmText, boolean showTitle, String titleAlt, String messageText, String messageAlt, int messageLayoutId, boolean showQrButton, T data, ItemCallback2 callback) {
        if (context == null) return null;
        // AlertDialogBuilder is built with create() rather than builder(), and takes a flag for a
        // QR button.
        final AlertDialogBuilder dialog = new AlertDialogBuilder(context, allowInput, canClose, showTitle, showQrButton);
        dialog.create();
        final AlertDialogBuilder builderInstance = dialog;
        // confirmText labels the negative button, whose listener gets the payload; cancelText
        // labels the positive button, whose listener also gets resultCode.
        dialog.setNegativeButton(confirmText, new ConfirmClickListener(this, builderInstance, callback, context, data));
        dialog.setPositiveButton(cancelText, new ValueClickListener(this, builderInstance, callback, context, resultCode, data));

        dialog.setCancelable(false);
        if (showTitle){
            dialog.setTitle(TextUtils.isEmpty(titleAlt) ? context.getString(R.string.dialog_title) : titleAlt);
        }
        // The main message is set even when empty (as ""), before any optional icon line.
        dialog.setMessage(TextUtils.isEmpty(messageText) ? "" : messageText);
        // An icon line is added only when messageAlt has text: it is drawn with messageLayoutId
        // and made clickable through its own listener, which carries the callback and payload but
        // not the builder.
        if (!TextUtils.isEmpty(messageAlt)) {
            dialog.setMessageWithIcon(messageAlt, messageLayoutId);
            dialog.setContentAction(messageAlt, messageLayoutId, new PlainClickListener2(this, callback, context, data));
        }
        dialog.show();
        return dialog;
    }

    @Override
    public <T> AlertDialog createAlertDialogWithData(Context context, int resultCode, boolean canCancel, boolean isDanger, String negativeText, String positiveText, boolean showTitle, String titleOrMsg, int reminderMode, String messageText, T data, ItemCallback2 callback) {
        if (context == null) return null;
        final AlertDialog dialog = new AlertDialog(context, canCancel, isDanger, showTitle);
        dialog.builder();
        // The TextView is read after builder() so its gravity can be set before the text arrives.
        TextView textView = dialog.getTextView();
        // Same alignment rule as createAlertDialog: modes 0 and 2 left-align, every other mode
        // centres.
        switch (reminderMode){
            case 0:
            case 2:
                textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                break;
            default:
                textView.setGravity(Gravity.CENTER);
                break;
        }

        final AlertDialog dialogInstance = dialog;
        // positiveText labels the negative button, whose listener gets the payload; negativeText
        // labels the positive button, whose listener also gets resultCode.
        dialog.setNegativeButton(positiveText, new DismissClickListener(this, dialogInstance, callback, context, data));
        dialog.setPositiveButton(negativeText, new ConfirmClickListener2(this, dialogInstance, callback, context, resultCode, data));
        dialog.setCancelable(false);
        if (showTitle){
            dialog.setTitle(TextUtils.isEmpty(titleOrMsg) ? context.getString(R.string.dialog_title) : titleOrMsg);
        }
        // Empty message text falls back to R.string.dialog_msg here, unlike createSimpleDialog.
        dialog.setMsg(TextUtils.isEmpty(messageText) ? context.getString(R.string.dialog_msg) : messageText);
        dialog.show();
        return dialog;
    }
    /**
     * Forwards unchanged to createAlertDialogWithData.
     */
    public <T> AlertDialog showContentDialog(Context context, int resultCode, boolean canCancel, boolean isDanger, String negativeText, String positiveText, boolean showTitle, String titleOrMsg, int reminderMode, String messageText, T data, ItemCallback2 callback) { return createAlertDialogWithData(context, resultCode, canCancel, isDanger, negativeText, positiveText, showTitle, titleOrMsg, reminderMode, messageText, data, callback); }

    @Override
    public <T> AlertDialog createAlertDialogWithOptions(Context context, int resultCode, boolean canCancel, boolean canClose, String negativeText, String positiveText, boolean showTitle, String titleOrMsg, String message, int content1, int content2, T data, DataInputCallback callback) {
        if (context == null) return null;
        // The constructor's last flag is the literal true; the showTitle argument is not read in
        // this method.
        final AlertDialog dialog = new AlertDialog(context, canCancel, canClose, true);
        dialog.builder();
        // Neither listener gets the dialog; both get the DataInputCallback, resultCode, both int
        // contents and the payload.
        dialog.setNegativeButton(positiveText, new ParamClickListener(this, callback, context, resultCode, content1, content2, data));
        dialog.setPositiveButton(negativeText, new ParamConfirmListener(this, callback, context, resultCode, content1, content2, data));
        dialog.setMsg(message);
        dialog.setCancelable(false);
        // Title and message go in verbatim with no resource fallback, so null or empty text is
        // passed straight to the dialog.
        dialog.setTitle(titleOrMsg);
        dialog.show();
        return dialog;
    }
    /**
     * Forwards unchanged to createAlertDialogWithOptions.
     */
    public <T> AlertDialog showDialog(Context context, int resultCode, boolean canCancel, boolean canClose, String negativeText, String positiveText, boolean showTitle, String titleOrMsg, String message, int content1, int content2, T data, DataInputCallback callback) { return createAlertDialogWithOptions(context, resultCode, canCancel, canClose, negativeText, positiveText, showTitle, titleOrMsg, message, content1, content2, data, callback); }

    @Override
    public DomainAlertDialog createDomainDialog(Context context, boolean isDanger, boolean canClose, String content , String msgContent , String msg , SelectionCallback callback) {
        // A null callback aborts the build as well, since the selection reaches the caller only
        // through it.
        if (context == null || callback == null) return null;
        final DomainAlertDialog dialog = new DomainAlertDialog(context, isDanger, canClose);
        dialog.builder();
        dialog.setNegativeButton(msgContent, new PlainClickListener(this));
        dialog.setPositiveButton(content, new DomainAlertConfirmListener(this, dialog, callback, context));
        dialog.setCancelable(false);
        dialog.setTitle("");
        dialog.setMsg(msg);
        // Loads the selection data after the message and before show().
        dialog.setDomainDatas();
        dialog.show();
        return dialog;
    }
    /**
     * Forwards unchanged to createDomainDialog.
     */
    public DomainAlertDialog showSelectionDialog(Context context, boolean isDanger, boolean canClose, String content, String msgContent, String msg, SelectionCallback callback) { return createDomainDialog(context, isDanger, canClose, content, msgContent, msg, callback); }

    @Override
    public DatePickerAlertDialog createDatePickerDialog(Context context, boolean isDanger, boolean canClose, String content , String msgContent , String msg , DateCallback callback) {
        // Same null rule as the area and domain dialogs: no context or no callback means no
        // dialog.
        if (context == null || callback == null) return null;
        final DatePickerAlertDialog dialog = new DatePickerAlertDialog(context, isDanger, canClose);
        dialog.builder();
        dialog.setNegativeButton(msgContent, new PlainClickListenerThree(this));
        dialog.setPositiveButton(content, new DatePickerConfirmListener(this, dialog, callback, context));
        dialog.setCancelable(false);
        dialog.setTitle("");
        dialog.setMsg(msg);
        // Fills the date picker after title and message are set, before show().
        dialog.setDatePickerDatas();
        dialog.show();
        return dialog;
    }
    /**
     * Forwards unchanged to createDatePickerDialog.
     */
    public DatePickerAlertDialog showDateDialog(Context context, boolean isDanger, boolean canClose, String content, String msgContent, String msg, DateCallback callback) { return createDatePickerDialog(context, isDanger, canClose, content, msgContent, msg, callback); }

    @SuppressLint("InflateParams")
    @Override
    public PopupWindow createPopupWindow(Context context, int theme, ViewGroup groupView, PopupCallback callback) {
        // Only an Activity context can host the popup, because its window is dimmed below; a
        // missing anchor view also returns null.
        if ((context != null) && (context instanceof Activity) && (groupView != null)){
            final Activity activity = (Activity) context;
            // The theme argument is used as a layout resource id and inflated with no parent.
            View view = View.inflate(context, theme, null);
            if (view == null) return null;
            // Wrap-content size with focusable true; with the transparent background set next,
            // touches outside the popup dismiss it.
            PopupWindow window = new PopupWindow(view,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //popupWindow以外区域，是否依然可操作
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // The popup is anchored below groupView before the dimming and animation are applied.
            window.showAsDropDown(groupView);
            //设置窗口内容区透明度
            final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Sets the whole activity window to 40% opacity while the popup is up; the same
            // activity is passed to the dismiss listener registered at the end.
            lp.alpha = 0.4f;
            activity.getWindow().setAttributes(lp);
            //设置popupWindow弹出窗体动画效果
            window.setAnimationStyle(R.style.StyledPopup);
            // update() applies the animation style to the popup already showing, since the style
            // was set after showAsDropDown.
            window.update();

            // The inflated layout must contain all three ids; a missing one makes findViewById
            // return null and the setOnClickListener call below throws NullPointerException.
            RelativeLayout modifyName = view.findViewById(R.id.modify_name);
            RelativeLayout moveLayout = view.findViewById(R.id.move);
            RelativeLayout deleteLayout = view.findViewById(R.id.delete_dev);

            // Each row gets its own listener class, each holding the callback, the context and the
            // window.
            modifyName.setOnClickListener(new PopupOptionOneListener(this, callback, context, window));
            moveLayout.setOnClickListener(new PopupOptionTwoListener(this, callback, context, window));
            deleteLayout.setOnClickListener(new PopupOptionThreeListener(this, callback, context, window));

            window.setOnDismissListener(new PopupDismissListener(this, activity, callback, context, window));
            return window;
        }return null;
    }

    @SuppressLint("InflateParams")
    @Override
    public PopupWindow createPopupWindowWithText(Context context, int themeRes, ViewGroup viewGroup, String label, int icon, PopupCallback callback) {
        // Same guards as createPopupWindow: an Activity context and a non-null anchor view,
        // otherwise null.
        if ((context != null) && (context instanceof Activity) && (viewGroup != null)){
            final Activity activity = (Activity) context;
            View view = View.inflate(context, themeRes, null);
            if (view == null) return null;
            PopupWindow window = new PopupWindow(view,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //popupWindow以外区域，是否依然可操作
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            window.showAsDropDown(viewGroup);
            //设置窗口内容区透明度
            final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Same 40% dimming of the host activity window as the plain popup.
            lp.alpha = 0.4f;
            activity.getWindow().setAttributes(lp);
            //设置popupWindow弹出窗体动画效果
            window.setAnimationStyle(R.style.StyledPopup);
            window.update();

            RelativeLayout modifyName = view.findViewById(R.id.modify_name);
            RelativeLayout moveLayout = view.findViewById(R.id.move);
            RelativeLayout deleteLayout = view.findViewById(R.id.delete_dev);

            // The text rows must exist in the layout under these ids, or the calls below throw
            // NullPointerException.
            TextView modify = view.findViewById(R.id.modify);
            TextView move = view.findViewById(R.id.move_tv);
            TextView delete = view.findViewById(R.id.delete_tv);

            // An invalid icon id makes getDrawable throw Resources.NotFoundException; the null
            // check covers only a null result.
            Drawable drawable = context.getResources().getDrawable(icon);
            if (drawable != null){
                // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                // intrinsic size first, otherwise the icon would have empty bounds and not show.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // One Drawable instance is shared by all three rows.
                modify.setCompoundDrawables(drawable,null,null,null);
                move.setCompoundDrawables(drawable,null,null,null);
                delete.setCompoundDrawables(drawable,null,null,null);
            }
            // Only the first row's text comes from the caller; the other two come from string
            // resources.
            modify.setText(label);
            move.setText(context.getString(R.string.move));
            delete.setText(context.getString(R.string.delete));

            modifyName.setOnClickListener(new PopupOptionOneAltListener(this, callback, context, window));
            moveLayout.setOnClickListener(new PopupOptionTwoAltListener(this, callback, context, window));
            deleteLayout.setOnClickListener(new PopupOptionThreeAltListener(this, callback, context, window));

            window.setOnDismissListener(new PopupDismissAltListener(this, activity, callback, context, window));
            return window;
        }return null;
    }

    @Override
    public AlertDialogScroll createScrollDialog(Context context, boolean isCancelOnTouchOutside, boolean isCancelable, boolean isShowTitle, boolean isShowMsg, String content, String msgContent, String msg, String twoCommands, boolean isShowDrawable) {
        if (context == null) return null;
        final AlertDialogScroll dialog = new AlertDialogScroll(context, isCancelOnTouchOutside, isCancelable, isShowTitle,isShowMsg, isShowDrawable);
        dialog.builder();

        // Both button listeners receive only the factory; this dialog takes no callback.
        dialog.setNegativeButton(msg, new NoOpClickListenerA(this));
        dialog.setPositiveButton(msgContent, new NoOpClickListenerB(this));

        // Cancel and outside-touch are switched on unconditionally; isCancelable and
        // isCancelOnTouchOutside reach only the constructor.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        if (isShowTitle){
            dialog.setTitle(TextUtils.isEmpty(content) ? context.getString(R.string.dialog_title) : content);
        }
        // twoCommands is the body text, content the title, msg the negative label and msgContent
        // the positive label.
        dialog.setMsg(TextUtils.isEmpty(twoCommands) ? context.getString(R.string.dialog_msg) : twoCommands);
        dialog.show();
        return dialog;
    }
    /**
     * Forwards unchanged to createScrollDialog.
     */
    public AlertDialogScroll show(Context context, boolean isCancelOnTouchOutside, boolean isCancelable, boolean isShowTitle, boolean isShowMsg, String content, String msgContent, String msg, String twoCommands, boolean isShowDrawable) { return createScrollDialog(context, isCancelOnTouchOutside, isCancelable, isShowTitle, isShowMsg, content, msgContent, msg, twoCommands, isShowDrawable); }
    /**
     * Forwards unchanged to createScrollDialog, the same as show.
     */
    public AlertDialogScroll showTipDialog(Context context, boolean isCancelOnTouchOutside, boolean isCancelable, boolean isShowTitle, boolean isShowMsg, String content, String msgContent, String msg, String twoCommands, boolean isShowDrawable) { return createScrollDialog(context, isCancelOnTouchOutside, isCancelable, isShowTitle, isShowMsg, content, msgContent, msg, twoCommands, isShowDrawable); }

    @Override
    public AlertDialogScroll createScrollDialogWithOption(Context context, boolean isCancelOnTouchOutside, boolean isCancelable, boolean isShowTitle, boolean isShowMsg, String content, String msgContent, String msg, String twoCommands, boolean hasBold,boolean isShowDrawable) {
        if (context == null) return null;
        final AlertDialogScroll dialog = new AlertDialogScroll(context, isCancelOnTouchOutside, isCancelable, isShowTitle,isShowMsg, isShowDrawable);
        dialog.builder();

        // As in createScrollDialog, neither button listener carries a callback.
        dialog.setNegativeButton(msg, new NoOpClickListenerC(this));
        dialog.setPositiveButton(msgContent, new NoOpClickListenerD(this));

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        if (isShowTitle){
            dialog.setTitle(TextUtils.isEmpty(content) ? context.getString(R.string.dialog_title) : content);
        }
        dialog.setMsg(TextUtils.isEmpty(twoCommands) ? context.getString(R.string.dialog_msg) : twoCommands);
        // Styling runs after setMsg and only when hasBold is set: fake-bold, colour
        // R.color.color_222222 and 16 sp, the unit setTextSize(float) uses.
        if (hasBold){
            TextView textView = dialog.getMessageTextView();
            // getMessageTextView may return null, in which case the text keeps its default style.
            if (textView != null){
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                textView.setTextColor(context.getResources().getColor(R.color.color_222222));
                textView.setTextSize(16);
            }
        }
        dialog.show();
        return dialog;
    }
    public AlertDialogScroll showScrollDialog(Context context, boolean isCancelOnTouchOutside, boolean isCancelable, boolean isShowTitle, boolean isShowMsg, String content, String msgContent, String msg, String twoCommands, boolean hasBold, boolean isShowDrawable) { return createScrollDialogWithOption(context, isCancelOnTouchOutside, isCancelable, isShowTitle, isShowMsg, content, msgContent, msg, twoCommands, hasBold, isShowDrawable); }

    @Override
    public AlertDialogScroll createScrollDialogWithCallback(Context context, boolean isCancelOnTouchOutside, boolean isCancelable, boolean isShowTitle, boolean isShowMsg, boolean cancelOnTouchOut, boolean cancelFlags, String content, String msgContent, String msg, String twoCommands, boolean isShowDrawable, CancelCallback callback) {
        if (context == null) return null;
        final AlertDialogScroll dialog = new AlertDialogScroll(context, isCancelOnTouchOutside, isCancelable, isShowTitle,isShowMsg, isShowDrawable);
        dialog.builder();
        // Unlike createScrollDialogWithOption, the message is always bolded here, in
        // R.color.color_666666 at 16 sp, and before the text is set.
        TextView textView = dialog.getMessageTextView();
        if (textView != null){
            TextPaint tp = textView.getPaint();
            tp.setFakeBoldText(true);
            textView.setTextColor(context.getResources().getColor(R.color.color_666666));
            textView.setTextSize(16);
        }

        // Only the positive button's listener gets the CancelCallback; the negative one holds just
        // the factory.
        dialog.setNegativeButton(msg, new NoOpClickListenerE(this));
        dialog.setPositiveButton(msgContent, new ContextActionClickListener(this, callback, context));

        // cancelOnTouchOut controls setCancelable and cancelFlags controls outside-touch cancel;
        // the constructor's own cancel flags are passed separately.
        dialog.setCancelable(cancelOnTouchOut);
        dialog.setCanceledOnTouchOutside(cancelFlags);
        if (isShowTitle){
            dialog.setTitle(TextUtils.isEmpty(content) ? context.getString(R.string.dialog_title) : content);
        }
        dialog.setMsg(TextUtils.isEmpty(twoCommands) ? context.getString(R.string.dialog_msg) : twoCommands);
        dialog.show();
        return dialog;
    }
    /**
     * Forwards unchanged to createScrollDialogWithCallback.
     */
    public AlertDialogScroll showMessageDialog(Context context, boolean isCancelOnTouchOutside, boolean isCancelable, boolean isShowTitle, boolean isShowMsg, boolean cancelOnTouchOut, boolean cancelFlags, String content, String msgContent, String msg, String twoCommands, boolean isShowDrawable, CancelCallback callback) { return createScrollDialogWithCallback(context, isCancelOnTouchOutside, isCancelable, isShowTitle, isShowMsg, cancelOnTouchOut, cancelFlags, content, msgContent, msg, twoCommands, isShowDrawable, callback); }

    @Override
    public AlertDialogSetServer createSetServerDialog(Context context, boolean showIcon, boolean showDescription, String content, String msgContent, ServerInputCallback callback) {
        if (context == null) return null;
        final AlertDialogSetServer dialog = new AlertDialogSetServer(context, showIcon, showDescription);
        dialog.builder();
        // Both listeners receive the IP EditText so they can read what was typed when their button
        // is pressed; only the positive one also gets the dialog.
        final EditText ip = dialog.getInputIPEditText();
        dialog.setNegativeButton(msgContent, new TextInputClickListener(this, callback, context, ip));
        dialog.setPositiveButton(content, new ServerConfigClickListener(this, dialog, callback, context, ip));
        dialog.setCancelable(false);
        dialog.setTitle(context.getString(R.string.dialog_server_setting_title));
        // Prefills IP and port from the ServerConfig singleton; both sides of each conditional
        // call the same getter.
        String oldIp = ServerConfig.getInstance().getServerIp();
        String oldPort = ServerConfig.getInstance().getServerPort();
        dialog.setMsgIP(TextUtils.isEmpty(oldIp) ? ServerConfig.getInstance().getServerIp() : oldIp);
        dialog.setMsgPort(TextUtils.isEmpty(oldPort) ? ServerConfig.getInstance().getServerPort() : oldPort);
        dialog.show();
        return dialog;
    }

    @Override
    public <T> AlertDialogSetServer createSetServerDialogWithData(Context context, boolean showIcon, boolean showDescription, boolean showTitle, String title, String hint, String positiveText,
                                                                  String negativeText, int resultCode, T data, ServerInputWithDataCallback callback) {
        if (context == null) return null;
        final AlertDialogSetServer dialog = new AlertDialogSetServer(context, showIcon, showDescription, showTitle);
        dialog.builder();
        // The dialog's IP field serves as a general input box here.
        final EditText input = dialog.getInputIPEditText();
        input.setHint(hint);
        // The input is masked and restricted to the characters listed in
        // R.string.ontech_input_filter_type_area.
        input.setTransformationMethod(PasswordTransformationMethod.getInstance());
        input.setKeyListener(DigitsKeyListener.getInstance(context.getString(R.string.ontech_input_filter_type_area)));

        // Both listeners get the input field, resultCode and payload; only the positive one also
        // gets the dialog.
        dialog.setNegativeButton(negativeText, new ServerInputNegativeListener(this, callback, context, input, resultCode, data));
        dialog.setPositiveButton(positiveText, new ServerInputPositiveListener(this, dialog, callback, context, input, resultCode, data));
        dialog.setCancelable(false);
        dialog.setTitle(title);
        dialog.show();
        return dialog;
    }
    /**
     * Forwards unchanged to createSetServerDialogWithData.
     */
    public <T> AlertDialogSetServer showInputDialog(Context context, boolean showIcon, boolean showDescription, boolean showTitle, String title, String hint, String positiveText, String negativeText, int resultCode, T data, ServerInputWithDataCallback callback) { return createSetServerDialogWithData(context, showIcon, showDescription, showTitle, title, hint, positiveText, negativeText, resultCode, data, callback); }
    /**
     * Overloads createInputDialog by taking a boolean second parameter and a
     * ServerInputWithDataCallback, and forwards unchanged to createSetServerDialogWithData.
     */
    public <T> AlertDialogSetServer createInputDialog(Context context, boolean showIcon, boolean showDescription, boolean showTitle, String title, String hint, String positiveText, String negativeText, int resultCode, T data, ServerInputWithDataCallback callback) { return createSetServerDialogWithData(context, showIcon, showDescription, showTitle, title, hint, positiveText, negativeText, resultCode, data, callback); }

    @Override
    public AlertDialogChangePassword createSimpleChangePasswordDialog(Context context, String label, boolean showIcon, boolean showDescription, boolean showTitle, String title, String positiveText, String negativeText, PasswordCallback callback) {
        if (context == null) return null;
        final AlertDialogChangePassword dialog = new AlertDialogChangePassword(context, label, showIcon, showDescription, showTitle);
        dialog.builder();
        final EditText password = dialog.getInputNewPasswordEditText();
        // setFilters replaces any existing filters; with the cap of 16 a 17th character is
        // rejected. Both new-password fields get the cap, but only this first one is masked.
        password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        dialog.getInputNewPasswordEditText3().setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Both listeners get the first password field; only the positive one also gets the dialog.
        dialog.setNegativeButton(negativeText, new PasswordNegativeListener(this, callback, context, password));
        dialog.setPositiveButton(positiveText, new PasswordPositiveListener(this, dialog, callback, context, password));
        dialog.setCancelable(true);
        dialog.setTitle(title);
        dialog.show();

        return dialog;
    }

    @Override
    public <T> AlertDialogChangePassword createChangePasswordDialogWithHint(Context context, String prefix, String content, T data, boolean scanLeft, boolean scanRight, boolean showTitle, boolean showDescription, String title, String positiveText, String negativeText, TypedInputCallback callback) {
        if (context == null) return null;
        final AlertDialogChangePassword dialog = new AlertDialogChangePassword(context, content, scanLeft, scanRight, showTitle, showDescription);
        dialog.builder();
        final EditText input = dialog.getInputIPEditText();
        // Prefills the field, then forces plain single-class text shown unmasked; the level rules
        // below may narrow the allowed characters.
        input.setText(prefix);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setHint(context.getString(R.string.hint_input_new_name));
        input.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        // For a CabinetBean payload, levelType chooses the allowed keys: 102, 112 and 113 allow
        // signed decimals of any length; 103 and 203 allow up to 9 digits; 204 allows 2 digits, so
        // typing 1, 2, 3 leaves "12". Other levels and other payload types are left unrestricted.
        if (data != null && data instanceof CabinetBean){
            CabinetBean bean = (CabinetBean) data;
            int levelType = bean.getLevelType();
            switch (levelType){
                case 102:
                case 112:
                case 113:
                    input.setKeyListener(DigitsKeyListener.getInstance("-1234567890."));
                    break;
                case 103:
                case 203:
                    input.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                    input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                    break;
                case 204:
                    input.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                    input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                    break;
                default:
                    break;
            }
        }

        //focus to the end
        if (!TextUtils.isEmpty(prefix))
            input.setSelection(prefix.length());
        // Both listeners receive the payload and the input field, so either button can read the
        // edited text.
        dialog.setNegativeButton(negativeText, new CabinetPasswordNegativeListener(this, callback, context, data, input));
        dialog.setPositiveButton(positiveText, new EditTextConfirmListener(this, callback, context, data, input));
        dialog.setCancelable(true);
        dialog.setTitle(title);
        dialog.show();

        return dialog;
    }

    @Override
    public <T> AlertDialogChangePassword createChangePasswordDialog(Context context, int resultCode, boolean canClose, boolean showTitle, boolean showMobCode, boolean showSceneEdit, String negativeText, String positiveText, String content, String cmdName, String sceneName, T data, TextView iconText, PasswordChangeCallback callback) {
        if (context == null) return null;
        // The label argument is the empty string, and canClose goes through as the constructor's
        // first flag.
        final AlertDialogChangePassword dialog = new AlertDialogChangePassword(context, "", canClose, showTitle, showMobCode, showSceneEdit);
        dialog.builder();
        final EditText edit = dialog.getInputIPEditText();

        edit.setText(cmdName);
        edit.setInputType(InputType.TYPE_CLASS_TEXT);
        edit.setHint(context.getString(R.string.hint_input_new_name));
        edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        // The hint line under the input is shown only when sceneName has text and the dialog
        // provides that TextView.
        TextView tip = dialog.getInputIPUnderTextView();
        if (!TextUtils.isEmpty(sceneName) && tip != null){
            tip.setText(sceneName);
            tip.setVisibility(View.VISIBLE);
        }

        // resultCode picks the key set and length cap: 7-10 and 12 allow digits, '.' and '-' up to
        // 19; 32 two digits, so "100" stops at "10"; 35 the resource character set up to 21; 501
        // nine digits; 502 signed decimals up to 15; 404-407 digits and ".-_," with no cap;
        // 408-409 up to 19 digits; 401 and any other code no restriction.
        switch (resultCode){
            case 7:
            case 8:
            case 9:
            case 10:
            case 12:
                edit.setKeyListener(DigitsKeyListener.getInstance("1234567890.-"));
                // Filters apply only to later edits, so a cmdName prefilled above that is longer
                // than the cap stays whole.
                edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
                break;
            case 32:
                edit.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                break;
            case 35:
                edit.setKeyListener(DigitsKeyListener.getInstance(context.getString(R.string.ontech_input_filter_type_area)));
                edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(21)});
                break;
            case 501:
                edit.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                break;
            case 502:
                edit.setKeyListener(DigitsKeyListener.getInstance("-1234567890."));
                edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                break;
            case 404:
            case 405:
            case 406:
            case 407:
                edit.setKeyListener(DigitsKeyListener.getInstance("1234567890.-_,"));
                break;
            case 408:
            case 409:
                edit.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
                break;
            case 401:
            default:
                break;
        }

        //focus to the end
        if (!TextUtils.isEmpty(cmdName))
            edit.setSelection(cmdName.length());
        // positiveText labels the negative button and negativeText the positive one; both
        // listeners get resultCode, the payload, the edit field and iconText.
        dialog.setNegativeButton(positiveText, new OptionZeroClickListener(this, callback, context, resultCode, data, edit, iconText));
        dialog.setPositiveButton(negativeText, new OptionOneClickListener(this, callback, context, resultCode, data, edit, iconText));
        dialog.setCancelable(true);
        // The content argument supplies the title.
        dialog.setTitle(content);
        dialog.show();

        return dialog;
    }
    /**
     * Forwards unchanged to createChangePasswordDialog.
     */
    public <T> AlertDialogChangePassword createValueDialog(Context context, int resultCode, boolean canClose, boolean showTitle, boolean showMobCode, boolean showSceneEdit, String negativeText, String positiveText, String content, String cmdName, String sceneName, T data, TextView iconText, PasswordChangeCallback callback) { return createChangePasswordDialog(context, resultCode, canClose, showTitle, showMobCode, showSceneEdit, negativeText, positiveText, content, cmdName, sceneName, data, iconText, callback); }

    @Override
    public LoadingDialog createLoadingDialog(Context context, String alternateTitle, String pendingAction, LoadingDialog.ResultCallback callback) {
        if (context == null) return null;
        // LoadingDialog takes its result callback in the constructor and is set up with build(),
        // not builder().
        LoadingDialog dialog = new LoadingDialog(context, callback);
        dialog.build();
        // The single button gets an empty label and a listener that holds only the factory.
        dialog.setButton("", new PlainClickListenerFour(this));
        // title falls back to R.string.dialog_title_upgrade and msg to
        // R.string.progress_dialog_loading when their arguments are empty.
        String title = TextUtils.isEmpty(alternateTitle) ? context.getString(R.string.dialog_title_upgrade) : alternateTitle;
        String msg = TextUtils.isEmpty(pendingAction) ? context.getString(R.string.progress_dialog_loading) : pendingAction;
        dialog.setCancelable(false);
        // msg goes to setTitle and title to setMessage, so pendingAction, or the loading text,
        // appears in the title slot.
        dialog.setTitle(msg);
        dialog.setMessage(title);
        dialog.show();
        return dialog;
    }
}
