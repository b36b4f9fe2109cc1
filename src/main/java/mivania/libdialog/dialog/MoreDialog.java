/*
 * Shows a menu dialog whose buttons come either from the bundled dialog_content_view layout or
 * from a layout the caller sets before showing it. The constructors only store the texts, the type
 * and the listener. No view exists until onCreate runs on show(): it either wires the caller's
 * layout through listenToClicks, or inflates the default layout and lets initViews pick the
 * visible rows by type. Every wired click goes through onClick, which passes the view to
 * MoreDialogListener and then closes the dialog. The text setters only reach views that exist
 * after onCreate has built the default layout.
 */
package mivania.libdialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import mivania.libdialog.R;

public class MoreDialog extends Dialog implements View.OnClickListener {
    /**
     * Top row; initViews fills it with topString, and setTopText writes to it later.
     */
    public TextView setServer;
    /**
     * Bound to tv_dialog_middle2; it shows bottomString in types 4 and 5, and setMiddleText writes
     * to it.
     */
    public TextView forgetPassword;
    /**
     * Bound to tv_dialog_bottom; no type hides or relabels it, so it stays in every type, and only
     * setBottomText changes its text.
     */
    public TextView moreCancel;
    public MoreDialogListener listener;
    /**
     * Shows bottomString in type 3 and middleString2 in types 4 and 5.
     */
    public TextView tvRegister;//注册按钮
    public ImageView ivRegister;//注册横线
    /**
     * Shows bottomString in type 2 and middleString in types 3, 4 and 5; type 1 hides it.
     */
    public TextView tvLanguage=null;//语言设置按钮
    public ImageView ivLanguage=null;//语言横线

    public String topString;
    public String middleString;//中间按钮
    public String middleString2=null;//中间按钮
    public String bottomString;
    /**
     * Text of the extra tv_dialog_resource row, which only type 5 shows.
     */
    public String resourceString=null;

    public Context context=null;
    /**
     * Values 1 to 5 select a case in initViews; 0 or any other value leaves every row as the
     * layout inflates it, with no text set.
     */
    public int type = 0;//弹出类型
    /**
     * Set only by setContentView(int); tells onCreate to keep the caller's layout instead of
     * inflating the default one.
     */
    public boolean customContent = false;

    /**
     * Leaves type at 0 and every string unset, so the default layout shows exactly as inflated.
     */
    public MoreDialog(Context context, int theme, MoreDialogListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Each longer constructor adds the next string in the order top, middle, middle2, bottom,
     * resource; a string not passed stays null, and a type that uses it hands null to setText.
     */
    public MoreDialog(Context context, int theme, int type, MoreDialogListener listener, String topString) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.topString = topString;
    }

    public MoreDialog(Context context, int theme, int type, MoreDialogListener listener, String topString, String bottomString) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.topString = topString;
        this.bottomString = bottomString;
    }

    public MoreDialog(Context context, int theme, int type, MoreDialogListener listener, String topString, String middleString, String bottomString) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.topString = topString;
        this.middleString = middleString;
        this.bottomString = bottomString;
    }

    public MoreDialog(Context context, int theme, int type, MoreDialogListener listener, String topString, String middleString, String middleString2, String bottomString) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.topString = topString;
        this.middleString = middleString;
        this.middleString2 = middleString2;
        this.bottomString = bottomString;
    }
    public MoreDialog(Context context, int theme, int type, MoreDialogListener listener, String topString, String middleString, String middleString2,String bottomString,String resourceString) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.topString = topString;
        this.middleString = middleString;
        this.middleString2 = middleString2;
        this.bottomString = bottomString;
        this.resourceString = resourceString;
    }

    /**
     * Looks up every row of dialog_content_view, routes its clicks to this dialog, then hides or
     * relabels rows by type; it needs the inflated view, since every listener call here
     * dereferences a lookup result.
     */
    private void initViews(View view) {
        setServer = view.findViewById(R.id.tv_dialog_top);
        ivLanguage= (ImageView) view.findViewById(R.id.iv_language_line);
        tvLanguage= (TextView) view.findViewById(R.id.tv_dialog_middle_language);
        ivRegister= (ImageView) view.findViewById(R.id.iv_register_line);
        tvRegister= (TextView) view.findViewById(R.id.tv_dialog_middle);
        forgetPassword = view.findViewById(R.id.tv_dialog_middle2);
        moreCancel = view.findViewById(R.id.tv_dialog_bottom);
        ImageView ivResource= (ImageView) view.findViewById(R.id.iv_resource_line);
        TextView tvResource= (TextView) view.findViewById(R.id.tv_dialog_resource);
        setServer.setOnClickListener(this);
        forgetPassword.setOnClickListener(this);
        moreCancel.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvLanguage.setOnClickListener(this);
        tvResource.setOnClickListener(this);
        ImageView ivForgetPwdLine = view.findViewById(R.id.iv_forget_pwd_line);
        // Looked up by the same id as ivRegister, so both names point at the same line view.
        ImageView ivRegisterLine = view.findViewById(R.id.iv_register_line);
        // 按弹出类型决定显示哪些按钮
        switch (type) {
            // Type 1 keeps only the top and bottom rows; the top row takes photo_cancel_selector
            // as its background.
            case 1:
                // An empty or null topString keeps the text the layout defines; the same check
                // guards the top row in every type.
                if (!TextUtils.isEmpty(topString)) {
                    setServer.setText(topString);
                }
                ivForgetPwdLine.setVisibility(View.GONE);
                ivRegisterLine.setVisibility(View.GONE);
                setServer.setBackgroundResource(R.drawable.photo_cancel_selector);
                ivResource.setVisibility(View.GONE);
                tvResource.setVisibility(View.GONE);
                ivRegister.setVisibility(View.GONE);
                tvRegister.setVisibility(View.GONE);
                forgetPassword.setVisibility(View.GONE);
                ivLanguage.setVisibility(View.GONE);
                tvLanguage.setVisibility(View.GONE);
                break;
            // Type 2 keeps the top row, the language row labeled with bottomString, and the bottom
            // row.
            case 2:
                if (!TextUtils.isEmpty(topString)) {
                    setServer.setText(topString);
                }
                ivForgetPwdLine.setVisibility(View.GONE);
                ivRegisterLine.setVisibility(View.GONE);
                tvLanguage.setBackgroundResource(R.drawable.photo_photo_selector);
                tvLanguage.setText(bottomString);
               ivResource.setVisibility(View.GONE);
                tvResource.setVisibility(View.GONE);
                ivRegister.setVisibility(View.GONE);
                tvRegister.setVisibility(View.GONE);
                forgetPassword.setVisibility(View.GONE);
                break;
            // Type 3 keeps the top row, the language row with middleString, the register row with
            // bottomString and its line; the register row gets the photo_photo_selector
            // background.
            case 3:
                if (!TextUtils.isEmpty(topString)) {
                    setServer.setText(topString);
                }
                ivForgetPwdLine.setVisibility(View.GONE);
                tvLanguage.setText(middleString);
                tvRegister.setText(bottomString);
                tvRegister.setBackgroundResource(R.drawable.photo_photo_selector);
                ivResource.setVisibility(View.GONE);
                tvResource.setVisibility(View.GONE);
                forgetPassword.setVisibility(View.GONE);
                break;
            // Type 4 keeps the top, language (middleString), register (middleString2) and
            // forget-password (bottomString) rows with their lines; only the resource row is
            // hidden.
            case 4:
                if (!TextUtils.isEmpty(topString)) {
                    setServer.setText(topString);
                }

                tvLanguage.setText(middleString);
                tvRegister.setText(middleString2);
                forgetPassword.setText(bottomString);
                forgetPassword.setBackgroundResource(R.drawable.photo_photo_selector);
                ivResource.setVisibility(View.GONE);
                tvResource.setVisibility(View.GONE);
                break;
            // Type 5 matches type 4 and also shows the resource row with resourceString.
            case 5:
                if (!TextUtils.isEmpty(topString)) {
                    setServer.setText(topString);
                }

                tvLanguage.setText(middleString);
                tvRegister.setText(middleString2);
                forgetPassword.setText(bottomString);
                forgetPassword.setBackgroundResource(R.drawable.photo_photo_selector);
                ivResource.setVisibility(View.VISIBLE);
                tvResource.setVisibility(View.VISIBLE);
                tvResource.setText(resourceString);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The listener gets the clicked view before dismiss runs; with no listener the click only
        // closes the dialog.
        if (listener != null) {
            listener.onClick(v);
        }
        dismiss();
    }

    public interface MoreDialogListener {
        void onClick(View view);
    }

    /**
     * A layout set by the caller before show() replaces dialog_content_view; onCreate then keeps it.
     */
    @Override
    public void setContentView(int layoutResID) {
        // The flag is set before super so onCreate sees it; onCreate's own call uses the View
        // overload, so inflating the default layout never sets it.
        customContent = true;
        super.setContentView(layoutResID);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (customContent) {
            // The caller's layout keeps its own texts; each of its views with an id (groups only
            // when clickable) reports its clicks to the listener and closes the dialog.
            listenToClicks(findViewById(android.R.id.content));
            return;
        }
        // Inflated with a null parent; the dialog takes it as its whole content.
        View view = View.inflate(context, R.layout.dialog_content_view, null);
        setContentView(view);
        initViews(view);
    }

    /**
     * Visits children first, then the view itself. Example: a non-clickable LinearLayout with an
     * id holding two TextViews with ids gets no listener, while both TextViews do; views without
     * an id are skipped.
     */
    private void listenToClicks(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                listenToClicks(group.getChildAt(i));
            }
        }
        if (view.getId() != View.NO_ID && view.getId() != android.R.id.content
                && (!(view instanceof ViewGroup) || view.isClickable())) {
            view.setOnClickListener(this);
        }
    }

    /**
     * 设置点击监听
     *
     * @param listener
     */
    public void setMoreDialogListener(MoreDialogListener listener) {
        // Can replace the listener at any time, since onClick reads the field on each click.
        this.listener = listener;
    }

    /**
     * 设置上顶点击按钮文字
     *
     * @param text
     */
    public void setTopText(String text) {
        // Before show(), or when a custom layout was set, setServer is null and the call does
        // nothing; empty text is ignored as well.
        if (!TextUtils.isEmpty(text) && setServer != null) {
            setServer.setText(text);
        }
    }

    /**
     * 设置中间顶点击按钮文字
     *
     * @param text
     */
    public void setMiddleText(String text) {
        // Writes to the tv_dialog_middle2 row, not to the language or register rows that
        // middleString fills.
        if (!TextUtils.isEmpty(text) && forgetPassword != null) {
            forgetPassword.setText(text);
        }
    }

    /**
     * 设置底部点击按钮文字
     *
     * @param text
     */
    public void setBottomText(String text) {
        // Only changes tv_dialog_bottom, which initViews never relabels, while bottomString goes
        // to other rows depending on type.
        if (!TextUtils.isEmpty(text) && moreCancel != null) {
            moreCancel.setText(text);
        }
    }
}
