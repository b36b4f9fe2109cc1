/*
 * Shows the station list page with a back button that closes it and a hidden right button. The
 * container's bottom margin comes from the "marginBottom" intent extra, or 550 px when that extra
 * is absent or zero.
 */
package com.nortavo.eva.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;

public class MainStationListActivity extends BaseActivity implements View.OnClickListener {

    public Context context = null;

    @Override
    public int getLayoutId() {
        return R.layout.page_station_main;
    }

    @Override
    public void initData() {
        context = EApplication.getInstance().getApplicationContext();

        RelativeLayout rlBack = MainStationListActivity.this.findViewById(R.id.id_title_bar_back);
        RelativeLayout rlRight = MainStationListActivity.this.findViewById(R.id.id_title_bar_right);
        rlBack.setVisibility(View.VISIBLE);
        rlBack.setOnClickListener(this);
        rlRight.setVisibility(View.INVISIBLE);
        // The right button is hidden and its listener is cleared.
        rlRight.setOnClickListener((View.OnClickListener) null);

        int bottomMargin = this.getIntent().getIntExtra("marginBottom", 0);
        LinearLayout llContainer = MainStationListActivity.this.findViewById(R.id.id_ll_container);
        LinearLayout.LayoutParams params;
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // A missing extra reads as 0, so both a missing value and a 0 give 550; for example, 300
        // gives a 300 px margin.
        params.setMargins(0, 0, 0, bottomMargin == 0 ? 550 : bottomMargin);
        llContainer.setLayoutParams(params);
    }

    @Override
    public void onClick(View view) {
        // Only the title-bar back button is handled; it closes this screen.
        if (view.getId() == R.id.id_title_bar_back) {
            MainStationListActivity.this.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
