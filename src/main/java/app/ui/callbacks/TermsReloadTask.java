package app.ui.callbacks;

import android.view.View;

import com.nortavo.eva.ui.user.TermsActivity;

public class TermsReloadTask implements Runnable {
    public final TermsActivity.JsBridge owner;

    public TermsReloadTask(TermsActivity.JsBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.progressBar != null) {
            //显示进度
            owner.activity.progressBar.setVisibility(View.VISIBLE);
            owner.activity.progressBar.setProgress(5);
        }
        owner.activity.webView.loadUrl(owner.activity.url);
    }
}
