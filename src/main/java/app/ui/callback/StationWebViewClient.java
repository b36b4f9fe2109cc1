/*
 * Follows the page loads in the station screen's WebView. Only page-finished does extra work: it
 * refreshes the activity's chart once the page has loaded. The commit-visible and page-started
 * hooks just call the default behavior.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nortavo.eva.ui.StationLocationOffLineActivity;

public class StationWebViewClient extends WebViewClient {

    public final StationLocationOffLineActivity stationLocationOffLineActivity;

    public StationWebViewClient(StationLocationOffLineActivity activity){
        this.stationLocationOffLineActivity = activity;
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The chart is refreshed after super runs, when the page has finished loading, so the
        // refresh comes after the content it depends on.
        StationLocationOffLineActivity.refreshChart(stationLocationOffLineActivity);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
}
