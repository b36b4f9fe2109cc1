/*
 * Builds a styled alert dialog from one inflated layout. The constructor records which parts are
 * wanted. create() inflates the views, hides all of them and wraps them in a Dialog. The setters
 * fill in text and attach click wrappers, and show() settles the final visibility before
 * displaying. create() must come before any setter, show, dismiss or setCancelable, since they all
 * touch views or the dialog it makes. The has* flags are shared state: the setters read them,
 * setTitle and setMessage can change them, and applyVisibility decides from them what is visible.
 */
package app.dialogs.builder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortavo.eva.R;

public class AlertDialogBuilder {
    public Context context;
    public Dialog dialog;
    /* 标题、消息、按钮、图标 */
    public TextView titleText;
    public TextView messageText;
    public TextView negativeButton;
    public TextView positiveButton;
    public ImageView iconView;
    /* 内容区域 */
    public LinearLayout bodyLayout;
    public RelativeLayout buttonLayout;
    public TextView contentText;
    /* 内容图标 */
    public TextView actionIcon;
    /**
     * Used once in create() to size the dialog to a share of the screen width.
     */
    public Display display;
    /**
     * hasTitle, hasPositive and hasNegative come from the constructor; hasMessage turns true only
     * through setMessage.
     */
    public boolean hasTitle;
    public boolean hasMessage;
    public boolean hasPositive;
    public boolean hasNegative;
    /* If all text display bold style */
    public boolean boldText;
    /**
     * Found in create(); the two content setters make it visible.
     */
    public LinearLayout containerLayout;

    public AlertDialogBuilder(Context context, boolean hasPositive, boolean hasNegative, boolean hasTitle, boolean boldText) {
        // Every flag and optional view is reset to a default before the arguments are copied in,
        // so only the passed values count afterwards.
        this.hasTitle = false;
        this.hasMessage = false;
        this.boldText = false;
        this.hasPositive = false;
        this.hasNegative = false;
        this.containerLayout = null;
        this.buttonLayout = null;
        this.actionIcon = null;
        this.context = context;
        // The default display is looked up once here through the window service.
        this.display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        this.hasNegative = hasNegative;
        this.hasPositive = hasPositive;
        this.hasTitle = hasTitle;
        this.boldText = boldText;
    }

    public static Dialog getDialog(AlertDialogBuilder builder) {
        return builder.dialog;
    }

    public AlertDialogBuilder setTitle(String title) {
        // With hasTitle set, the title becomes visible and an empty string falls back to the
        // dialog_positive_button text. Without it, the title is cleared and hidden, so a later
        // applyVisibility still shows the default title if no message was set.
        if (hasTitle) {
            titleText.setVisibility(View.VISIBLE);
            if ("".equals(title))
                titleText.setText(context.getResources()
                        .getString(R.string.dialog_positive_button));
            else {
                titleText.setText(title);
            }
        } else {
            titleText.setText("");
            hasTitle = false;
            titleText.setVisibility(View.GONE);
        }
        return this;
    }/* End setTitle */

    public TextView getActionIcon() {
        return actionIcon;
    }

    /**
     * 设置默认的视图风格
     */
    public final void applyVisibility() {
        // With neither a title nor a message, a default title is shown so the top of the dialog is
        // not empty.
        if (!hasTitle && !hasMessage) {
            titleText.setText(context.getResources().getString(R.string.dialog_title_default1));
            titleText.setVisibility(View.VISIBLE);
        }
        if (hasTitle) {
            titleText.setVisibility(View.VISIBLE);
        }
        if (hasMessage) {
            messageText.setVisibility(View.VISIBLE);
        }
        if (!hasPositive && !hasNegative) {
            positiveButton.setText(context.getResources().getString(R.string.dialog_positive_button));
            positiveButton.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
            positiveButton.setBackgroundResource(R.drawable.dialog_button_background);
            positiveButton.setOnClickListener(new CancelClickListener(this));
        }
        // Only the two-button case reveals iconView; a single visible button gets
        // dialog_button_background instead.
        if (hasPositive && hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);
        }
        if (hasPositive && !hasNegative) {
            positiveButton.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.GONE);
            positiveButton.setBackgroundResource(R.drawable.dialog_button_background);
        }
        if (!hasPositive && hasNegative) {
            negativeButton.setVisibility(View.VISIBLE);
            positiveButton.setVisibility(View.GONE);
            negativeButton.setBackgroundResource(R.drawable.dialog_button_background);
        }
    }

    public void show() {
        // Visibility is settled on every show, so setters called between create and show take
        // effect here.
        applyVisibility();
        dialog.show();
    }

    /**
     * 创建对话框
     */
    public AlertDialogBuilder create() {
        /* 加载dialog布局文件 */
        View view = View.inflate(context, R.layout.dialog_builder, null);
        /* 对View内的各个组件进行实例化 */
        titleText = view.findViewById(R.id.title);
        // Every part starts hidden; applyVisibility and the content setters later reveal the ones
        // needed.
        titleText.setVisibility(View.GONE);
        messageText = view.findViewById(R.id.message);
        // The message typeface is set from boldText here, and again each time setMessage runs.
        if (boldText)
            messageText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        else
            messageText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        messageText.setVisibility(View.GONE);
        negativeButton = view.findViewById(R.id.negative_btn);
        negativeButton.setVisibility(View.GONE);
        positiveButton = view.findViewById(R.id.positive_btn);
        positiveButton.setVisibility(View.GONE);
        iconView = view.findViewById(R.id.message_icon);
        iconView.setVisibility(View.GONE);
        bodyLayout = view.findViewById(R.id.native_body);
        bodyLayout.setVisibility(View.GONE);
        buttonLayout = view.findViewById(R.id.direct_btn_layout);
        buttonLayout.setVisibility(View.GONE);
        contentText = view.findViewById(R.id.content_text);
        contentText.setVisibility(View.GONE);
        actionIcon = view.findViewById(R.id.action_icon);
        actionIcon.setVisibility(View.GONE);
        containerLayout = view.findViewById(R.id.content_container);
        /* 定义Dialog保存到自身 */
        dialog = new Dialog(context, R.style.shadow_dialog);
        // The Dialog is kept in the field so that getDialog and the click wrappers reach the same
        // instance; before create() the field is null.
        dialog.setContentView(view);
        /* 调整dialog背景大小 */
        LinearLayout dialogLayout = view.findViewById(R.id.display_layout);
        // The dialog is 85 percent of the display width, e.g. 1080 px gives (int)(1080 * 0.85) =
        // 918 px, and its height wraps the content.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT);
        dialogLayout.setLayoutParams(lp);
        return this;
    }//End create

    /**
     * Content action, direct content
     *
     * @param content content text
     * @param action  icon type: 1, 2 or any other value
     * @param l       listener
     * @return this builder
     */
    public AlertDialogBuilder setContentAction(String content, int action, View.OnClickListener l) {
        // Null and empty content both leave the text empty, as TextUtils.isEmpty covers both.
        if (TextUtils.isEmpty(content))
            contentText.setText("");
        else {
            contentText.setText(content);
        }
        // The action code is mapped to a drawable id stored back in the same variable: 1 selects
        // ic_star_orange_line, 2 ic_star_green, and any other value ic_star_line.
        switch (action) {
            case 1:
                action = R.drawable.ic_star_orange_line;
                break;
            case 2:
                action = R.drawable.ic_star_green;
                break;
            default:
                action = R.drawable.ic_star_line;
                break;
        }
        if (actionIcon != null) {
            actionIcon.setBackgroundResource(action);
        }
        // Clicks on the content row go through ContentClickListener, which calls the listener
        // without dismissing the dialog; this method changes no visibility.
        if (buttonLayout != null)
            buttonLayout.setOnClickListener(new ContentClickListener(this, l));
        return this;
    }

    /**
     * 设置确定按钮
     *
     * @param text     确定按钮文字
     * @param listener 点击事件
     * @return this builder
     */
    public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        // When hasPositive is false the call does nothing, so the text and listener are dropped;
        // otherwise the wrapper dismisses the dialog before calling the listener.
        if (hasPositive) {
            if ("".equals(text))
                positiveButton.setText(context.getResources()
                        .getString(R.string.dialog_positive_button));
            else
                positiveButton.setText(text);
            positiveButton.setOnClickListener(new PositiveButtonListener(this, listener));
        }
        return this;
    }

    /**
     * 设置取消按钮
     *
     * @param text     取消按钮文字
     * @param listener 点击事件
     * @return this builder
     */
    public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        // Same rules as setPositiveButton, with dialog_negative_button as the fallback text.
        if (hasNegative) {
            if ("".equals(text))
                negativeButton.setText(context.getResources()
                        .getString(R.string.dialog_negative_button));
            else
                negativeButton.setText(text);
            negativeButton.setOnClickListener(new NegativeButtonListener(this, listener));
        }
        return this;
    }

    /**
     * Native draw body, show simple message
     */
    public AlertDialogBuilder setContentWithoutIcon(String content, int action) {
        // Reveals the body, container, button row and content text, but keeps the action icon
        // hidden.
        if (bodyLayout != null)
            bodyLayout.setVisibility(View.VISIBLE);
        if (containerLayout != null)
            containerLayout.setVisibility(View.VISIBLE);
        if (buttonLayout != null)
            buttonLayout.setVisibility(View.VISIBLE);
        if (contentText != null)
            contentText.setVisibility(View.VISIBLE);
        if (actionIcon != null)
            actionIcon.setVisibility(View.GONE);
        if (TextUtils.isEmpty(content))
            contentText.setText("");
        else {
            contentText.setText(content);
        }
        if (boldText)
            contentText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        else
            contentText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        /* 如果没有标题, 消息内容的顶边距要大一些 */
        if (!hasTitle) {
            // Without a title, the content gets three times the standard margin above and below,
            // e.g. a 10 px dimension gives margins of 10, 30, 10 and 30 px for left, top, right
            // and bottom.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int space = (int) context.getResources().getDimension(R.dimen.page_content_ud_margin);
            int height = space * 3;
            params.setMargins(space, height, space, height);
            contentText.setLayoutParams(params);
        }
        return this;
    }

    /**
     * updateMode and refresh both delegate to setContentWithoutIcon with the same arguments.
     */
    public AlertDialogBuilder updateMode(String content, int action) { return setContentWithoutIcon(content, action); }
    public AlertDialogBuilder refresh(String content, int action) { return setContentWithoutIcon(content, action); }

    /**
     * 设置消息
     *
     * @param msg 消息文本
     * @return this builder
     */
    public AlertDialogBuilder setMessage(String msg) {
        // Marks a message as present, so applyVisibility shows messageText and skips the default
        // title.
        hasMessage = true;
        if ("".equals(msg))
            messageText.setText("");
        else {
            messageText.setText(msg);
        }
        if (boldText)
            messageText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        else
            messageText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        /* 如果没有标题, 消息内容的顶边距要大一些 */
        if (!hasTitle) {
            // Same spacing rule as for the content text: side margins of one unit, top and bottom
            // margins of three.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int margins = (int) context.getResources().getDimension(R.dimen.page_content_ud_margin);
            params.setMargins(margins, margins * 3, margins, margins * 3);
            messageText.setLayoutParams(params);
        }
        return this;
    }

    /**
     * Destroy dialog
     */
    public void dismiss() {
        // create() must have run first; the has* flags are left as they are, so a later show()
        // applies the same setup again.
        dialog.dismiss();
    }

    /**
     * Simple content; sets the icon background for the given type but keeps the icon hidden
     */
    public AlertDialogBuilder setMessageWithIcon(String content, int action) {
        // Reveals the same views as setContentWithoutIcon, and the action icon as well at this
        // point.
        if (bodyLayout != null)
            bodyLayout.setVisibility(View.VISIBLE);
        if (containerLayout != null)
            containerLayout.setVisibility(View.VISIBLE);
        if (buttonLayout != null)
            buttonLayout.setVisibility(View.VISIBLE);
        if (contentText != null)
            contentText.setVisibility(View.VISIBLE);
        if (actionIcon != null)
            actionIcon.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(content))
            contentText.setText("");
        else {
            contentText.setText(content);
        }
        if (boldText)
            contentText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        else
            contentText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // Same action-to-drawable mapping as setContentAction: 1, 2, or any other value.
        switch (action) {
            case 1:
                action = R.drawable.ic_star_orange_line;
                break;
            case 2:
                action = R.drawable.ic_star_green;
                break;
            default:
                action = R.drawable.ic_star_line;
                break;
        }
        actionIcon.setBackgroundResource(action);
        actionIcon.setVisibility(View.GONE);
        /* 如果没有标题, 消息内容的顶边距要大一些 */
        if (!hasTitle) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int space = (int) context.getResources().getDimension(R.dimen.page_content_ud_margin);
            int height = space * 3;
            params.setMargins(space, height, space, height);
            contentText.setLayoutParams(params);
        }
        return this;
    }

    /**
     * Dialog whether external cancel event
     *
     * @param cancel whether the dialog can be cancelled
     * @return this builder
     */
    public AlertDialogBuilder setCancelable(boolean cancel) {
        // Applies directly to the Dialog, so create() must have been called first.
        this.dialog.setCancelable(cancel);
        return this;
    }

}/* Class end */
