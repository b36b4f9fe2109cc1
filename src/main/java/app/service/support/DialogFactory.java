/*
 * Contract for building the app's dialogs and popup windows. Each factory method takes a Context
 * and display options and returns the dialog object, and user actions come back through a callback
 * interface from this package. Default methods are aliases that pass every argument unchanged to
 * an abstract method, so an implementation supplies only the abstract ones. Overloads that share a
 * name are told apart by argument count and callback type.
 */
package app.service.support;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.dialogs.LoadingDialog;
import app.dialogs.builder.AlertDialogBuilder;

import mivania.libdialog.dialog.AlertDialog;
import mivania.libdialog.dialog.AlertDialogChangePassword;
import mivania.libdialog.dialog.AlertDialogScroll;
import mivania.libdialog.dialog.AlertDialogSetServer;
import mivania.libdialog.dialog.DatePickerAlertDialog;
import mivania.libdialog.dialog.DomainAlertDialog;
import mivania.libdialog.dialog.OntechAreaAlertDialog;

public interface DialogFactory {
    /**
     * Base alert dialog; the choice comes back through ClickCallback as an int which.
     */
    AlertDialog createAlertDialog(Context ct, int widthRatio, boolean cancelable, boolean isDoNotNeedAllProductKey, String iconSign, String msg, boolean titleVisible, String maxRetryCount, int layoutId, String thirdMsg, ClickCallback callback);
    /**
     * ClickCallback overload, kept apart from the generic one below by having no data argument; it
     * returns whatever createAlertDialog builds.
     */
    default AlertDialog createAlertDialogWithData(Context ct, int widthRatio, boolean cancelable, boolean isDoNotNeedAllProductKey, String iconSign, String msg, boolean titleVisible, String maxRetryCount, int layoutId, String thirdMsg, ClickCallback callback) { return createAlertDialog(ct, widthRatio, cancelable, isDoNotNeedAllProductKey, iconSign, msg, titleVisible, maxRetryCount, layoutId, thirdMsg, callback); }
    <T> AlertDialog createAlertDialogWithData(Context ct, int widthRatio, boolean cancelable, boolean isDoNotNeedAllProductKey, String iconSign, String msg, boolean titleVisible, String maxRetryCount, int layoutId, String thirdMsg, T data, ItemCallback2 callback);
    <T> AlertDialog createAlertDialogWithOptions(Context ct, int width, boolean cancelable, boolean isDoNotNeedAllProductKey, String iconSign, String msg, boolean titleVisible, String message, String thirdMsg, int min, int max, T data, DataInputCallback callback);
    <T> AlertDialog createSimpleDialog(Context ct, int width, boolean cancelable, boolean isDoNotNeedAllProductKey, String iconSign, String msg, boolean titleVisible, String message, String thirdMsg, T data, ItemCallback2 callback);
    /**
     * Generic createAlertDialog overload with ItemCallback2, picked when a data argument comes
     * before the callback; it forwards to createSimpleDialog.
     */
    default <T> AlertDialog createAlertDialog(Context ct, int width, boolean cancelable, boolean isDoNotNeedAllProductKey, String iconSign, String msg, boolean titleVisible, String message, String thirdMsg, T data, ItemCallback2 callback) { return createSimpleDialog(ct, width, cancelable, isDoNotNeedAllProductKey, iconSign, msg, titleVisible, message, thirdMsg, data, callback); }
    /**
     * Forwards to the same method as the overload above, so both names build the same dialog.
     */
    default <T> AlertDialog showConfirmDialog(Context ct, int width, boolean cancelable, boolean isDoNotNeedAllProductKey, String iconSign, String msg, boolean titleVisible, String message, String thirdMsg, T data, ItemCallback2 callback) { return createSimpleDialog(ct, width, cancelable, isDoNotNeedAllProductKey, iconSign, msg, titleVisible, message, thirdMsg, data, callback); }
    <T> AlertDialog createBooleanDialog(Context ct, int width, boolean cancelable, boolean isDoNotNeedAllProductKey, String iconSign, String msg, boolean titleVisible, String message, String thirdMsg, boolean v, T data, ItemCallback2 pos);
    /**
     * Confirm dialog that reports cancellation through CancelCallback, passing only the Context.
     */
    AlertDialog createConfirmDialog(Context ct, boolean isDoNotNeedAllProductKey, boolean titleVisible, String iconSign, String msg, boolean pos, String message, String thirdMsg, CancelCallback cb);
    /**
     * Alias of createConfirmDialog with the same argument order.
     */
    default AlertDialog showDialog(Context ct, boolean isDoNotNeedAllProductKey, boolean titleVisible, String iconSign, String msg, boolean pos, String message, String thirdMsg, CancelCallback cb) { return createConfirmDialog(ct, isDoNotNeedAllProductKey, titleVisible, iconSign, msg, pos, message, thirdMsg, cb); }
    <T> AlertDialogChangePassword createChangePasswordDialog(Context ct, int width, boolean cancelable, boolean isDoNotNeedAllProductKey, boolean titleVisible, boolean ic, String iconSign, String msg, String codeAreaStr, String upperButtonText, String wannaCode, T data, TextView tv, PasswordChangeCallback cb);
    <T> AlertDialogChangePassword createChangePasswordDialogWithHint(Context ct, String iconSign, String msg, T data, boolean isDoNotNeedAllProductKey, boolean titleVisible, boolean ic, boolean pos, String neg, String thirdMsg, String message, TypedInputCallback callback);
    /**
     * Password entry dialog; PasswordCallback receives write_no, ParentID and the EditText.
     */
    AlertDialogChangePassword createSimpleChangePasswordDialog(Context ct, String iconSign, boolean isDoNotNeedAllProductKey, boolean titleVisible, boolean ic, String message, String thirdMsg, String aptDeviceName, PasswordCallback callback);
    /**
     * Scroll dialog with no callback argument.
     */
    AlertDialogScroll createScrollDialog(Context ct, boolean isDoNotNeedAllProductKey, boolean titleVisible, boolean ic, boolean pos, String iconSign, String msg, String message, String thirdMsg, boolean neg);
    /**
     * Same as createScrollDialog plus one more boolean, fourthMsg.
     */
    AlertDialogScroll createScrollDialogWithOption(Context ct, boolean isDoNotNeedAllProductKey, boolean titleVisible, boolean ic, boolean pos, String iconSign, String msg, String message, String thirdMsg, boolean neg, boolean fourthMsg);
    /**
     * The only scroll variant that takes a callback, a CancelCallback.
     */
    AlertDialogScroll createScrollDialogWithCallback(Context ct, boolean isDoNotNeedAllProductKey, boolean titleVisible, boolean ic, boolean pos, boolean neg, boolean fifthMsg, String iconSign, String msg, String message, String thirdMsg, boolean fourthMsg, CancelCallback cb);
    /**
     * Server dialog; ServerInputCallback gets address and port as strings, the EditText and an
     * isHidden flag.
     */
    AlertDialogSetServer createSetServerDialog(Context ct, boolean isDoNotNeedAllProductKey, boolean titleVisible, String iconSignRes, String msg, ServerInputCallback cb);
    <T> AlertDialogSetServer createSetServerDialogWithData(Context ct, boolean isDoNotNeedAllProductKey, boolean titleVisible, boolean ic, String iconSignRes, String msg, String message, String thirdMsg, int type, T data, ServerInputWithDataCallback cb);
    /**
     * Date picker that returns the chosen date as a string through DateCallback.
     */
    DatePickerAlertDialog createDatePickerDialog(Context ct, boolean isDoNotNeedAllProductKey, boolean titleVisible, String iconSign, String msg, String message, DateCallback callback);
    /**
     * The domain dialog and the area dialog share SelectionCallback, which receives only a name
     * string.
     */
    DomainAlertDialog createDomainDialog(Context ct, boolean isDoNotNeedAllProductKey, boolean titleVisible, String iconSign, String msg, String message, SelectionCallback callback);
    OntechAreaAlertDialog createAreaDialog(Context ct, boolean isDoNotNeedAllProductKey, boolean titleVisible, String iconSign, String msg, String message, SelectionCallback callback);
    /**
     * Reports through the nested LoadingDialog.ResultCallback rather than through a callback from
     * this package.
     */
    LoadingDialog createLoadingDialog(Context ct, String message, String msg, LoadingDialog.ResultCallback callback);
    /**
     * Popup built for layoutId and vg; PopupCallback receives the PopupWindow and an int.
     */
    PopupWindow createPopupWindow(Context ct, int layoutId, ViewGroup vg, PopupCallback callback);
    /**
     * Same as createPopupWindow with an added text and an int hyperlinkColor.
     */
    PopupWindow createPopupWindowWithText(Context ct, int layoutId, ViewGroup vg, String text, int hyperlinkColor, PopupCallback callback);
    <T> AlertDialogBuilder createInputDialog(Context ct, int direction,
   boolean titleVisible, boolean ic, String iconSign, String msg, boolean pos, String message, String thirdMsg, String neg, int fourthMsg, boolean fifthMsg, T data, ItemCallback2 callback);
    /**
     * Alias of createInputDialog that returns the builder, not a built dialog; its fourteen
     * arguments keep it apart from the other createAlertDialog overloads.
     */
    default <T> AlertDialogBuilder createAlertDialog(Context ct, int direction, boolean titleVisible, boolean ic, String iconSign, String msg, boolean pos, String message, String thirdMsg, String neg, int fourthMsg, boolean fifthMsg, T data, ItemCallback2 callback) { return createInputDialog(ct, direction, titleVisible, ic, iconSign, msg, pos, message, thirdMsg, neg, fourthMsg, fifthMsg, data, callback); }
}
