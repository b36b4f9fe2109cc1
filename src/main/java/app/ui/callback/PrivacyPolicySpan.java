/*
 * Makes a span of text open TermsActivity with PagerType 1 when tapped, and draws that span
 * without an underline. The intent uses NEW_TASK and CLEAR_TOP and is started through the splash
 * activity.
 */
package app.ui.callback;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nortavo.eva.ui.SplashActivity;
import com.nortavo.eva.ui.user.TermsActivity;

public class PrivacyPolicySpan extends ClickableSpan {

    public final SplashActivity activity;
    public final Context context;

    public PrivacyPolicySpan(SplashActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(this.context, TermsActivity.class);
        intent.putExtra("PagerType", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so ClickableSpan's default link colour is not applied either, and
        // the text keeps the paint's current colour.
        ds.setUnderlineText(false);
    }
}
