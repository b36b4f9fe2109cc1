package mivania.libdialog.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import mivania.libdialog.dialog.wheelview.WheelView;
import mivania.libdialog.dialog.wheelview.adapter.ArrayWheelAdapter;

/**
 * One-wheel choice of a size range (the register page's amount field). The wheel stays hidden
 * until setDomainDatas() fills it; getDomainMsg() gives the chosen text, e.g. "1,000+".
 */
public class DomainAlertDialog extends AlertDialog {
    public static final String[] DOMAIN_DATAS = {"1-50", "50-100", "100-500", "500-1,000", "1,000+"};

    public WheelView wvDomain;
    public String[] domainDatas;

    public DomainAlertDialog(Context context, boolean showPosBtn, boolean showNegBtn) {
        super(context, showPosBtn, showNegBtn, true);
    }

    @Override
    protected void onBuild(LinearLayout content) {
        wvDomain = new WheelView(context);
        wvDomain.setVisibility(View.GONE);
        content.addView(wvDomain);
    }

    public DomainAlertDialog setDomainDatas() {
        domainDatas = DOMAIN_DATAS;
        wvDomain.setViewAdapter(new ArrayWheelAdapter<String>(context, domainDatas));
        wvDomain.setCurrentItem(0);
        wvDomain.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Empty before setDomainDatas().
     */
    public String getDomainMsg() {
        return domainDatas == null ? "" : domainDatas[wvDomain.getCurrentItem()];
    }
}
