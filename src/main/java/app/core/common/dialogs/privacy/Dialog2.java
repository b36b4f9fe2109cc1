package app.core.common.dialogs.privacy;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.nortavo.eva.R;

/**
 * First-start privacy dialog of the splash screen: the tips text (tv_privacy_tips) and the exit
 * (btn_exit) and enter (btn_enter) buttons, which SplashActivity fills and wires. It cannot be
 * cancelled, so the user has to choose.
 */
public class Dialog2 extends Dialog {

    public Dialog2(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
