/*
 * Shows a power-quality screen whose tabs each host a PowerQualityFragment, with one tab per entry
 * in titles. initData builds the views and then calls loadData. Unless the device is offline,
 * loadData runs a TransformerQuerySubscriber on an io thread and delivers the result on the main
 * thread to TransformerResponseCallback. loadTransformers stores a transformer list and starts a
 * second request through PowerQualityLoader, whose result goes to PowerQualityCallback.
 * setupIndicator builds the tab pager only once both titles and icons hold entries. Both requests
 * register their subscriptions in one CompositeDisposable, which onDestroy clears.
 */
package com.nortavo.eva.ui.operation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.pdp.loader.PowerQualityCallback;
import app.pdp.loader.PowerQualityFragment;
import app.pdp.loader.PowerQualityLoader;
import app.pdp.loader.IntegerErrorMapper;
import app.pdp.loader.TransformerErrorMapper;
import app.pdp.loader.TransformerQuerySubscriber;
import app.pdp.loader.TransformerResponseCallback;
import app.util.LogUtil;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.json.TransformerJsonBean;
import com.nortavo.eva.ui.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;

public class PowerQualityActivity extends BaseActivity implements View.OnClickListener, IndicatorViewPager.OnIndicatorPageChangeListener {

    /**
     * Application context set in initViews; the tab adapter uses it to inflate tab views and read
     * resources.
     */
    public Context context = null;
    public ScrollIndicatorView indicatorView = null;
    public ViewPager viewPager = null;
    /**
     * titles and icons are paired by index; the adapter's page count follows titles, and
     * setupIndicator needs both lists to be non-empty.
     */
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<Integer> icons = new ArrayList<>();
    public int selectedIndex = 0;
    public EProgressDialog progressDialog = null;
    public TextView textView = null;
    /**
     * Indexed by tab position in getFragmentForPage; loadTransformers replaces the whole list
     * rather than adding to it.
     */
    public List<TransformerJsonBean.Transformer> transformers = new ArrayList<>();
    public IndicatorViewPager indicatorPager = null;
    /**
     * Holds the subscriptions from both loadData and loadTransformers, so that onDestroy can
     * cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * These static accessors return the activity's live lists and view, not copies, so changes
     * made through them show up in the adapter.
     */
    public static TextView getTextView(PowerQualityActivity a) { return a.textView; }
    public static List<TransformerJsonBean.Transformer> getTransformers(PowerQualityActivity a) { return a.transformers; }
    public static ArrayList<String> getTitles(PowerQualityActivity a) { return a.titles; }
    public static ArrayList<Integer> getIcons(PowerQualityActivity a) { return a.icons; }

    @Override
    public int getLayoutId() {
        // activity layout
        return R.layout.activity_power_quality;
    }

    @Override
    public void initData() {
        initViews();
        loadData();
    }

    public final void initViews()    {
        context = EApplication.getInstance().getApplicationContext();
        RelativeLayout btn_back = findViewById(R.id.back_layout);
        RelativeLayout btn_calendar = findViewById(R.id.time_picker);
        btn_back.setVisibility(View.VISIBLE);
        btn_back.setOnClickListener(this);
        btn_calendar.setVisibility(View.INVISIBLE);
        btn_calendar.setOnClickListener(null);
        TextView tv_title = findViewById(R.id.title_name);
        // title taken from the menu text array
        tv_title.setText(context
                .getResources().getStringArray(R.array.main_activity_title)[6]);
        indicatorView = findViewById(R.id.MagicIndicator);
        viewPager = findViewById(R.id.pager);

        textView = findViewById(R.id.recovery_data);
        textView.setVisibility(View.GONE);
        textView.setOnClickListener(this);

        // showProgress and dismissProgress check for null, so calling either before this line does
        // nothing.
        progressDialog = new EProgressDialog(this,"",false,true);
        showProgress();
    }

    public final void loadData() {

        showProgress();
        // When isNetworkErrorIfOffline returns true, the dialog is dismissed and nothing is
        // subscribed; the recovery_data view calls loadData again when clicked.
        boolean bError = isNetworkErrorIfOffline();
        if (bError)
        {
            dismissProgress();
            return;
        }
        Context context = getApplicationContext();
        // onErrorReturn turns a failure into an ordinary item, so TransformerResponseCallback
        // receives a mapped value instead of an error; doOnSubscribe stores the Disposable so that
        // onDestroy can stop the work.
        Observable.create(new TransformerQuerySubscriber(this, context))
                .onErrorReturn(new TransformerErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(addToDisposables())
                .subscribe(new TransformerResponseCallback(this, context));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            // This view is set to GONE in initViews; clicking it reruns the whole load, including
            // the offline check.
            case R.id.recovery_data:
                loadData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear() disposes every stored subscription, so callbacks do not reach an activity that
        // has already been destroyed.
        disposables.clear();
        dismissProgress();
        if (titles != null && titles.size() > 0) {
            titles.clear();
        }
        if (icons != null && icons.size() > 0) {
            icons.clear();
        }
    }

    /**
     * Returns before creating any adapter while either list is empty, so callers must fill titles
     * and icons first.
     */
    public final void setupIndicator() {
        if (titles == null || titles.size()==0) {
            return;
        }

        if (icons==null || icons.size()==0) {
            return;
        }

        // Sets the offscreen limit to the tab count so that every page's fragment stays alive; for
        // example, 4 titles give a limit of 4.
        viewPager.setOffscreenPageLimit(titles == null ? 0 : titles.size());

        indicatorPager = new IndicatorViewPager(indicatorView, viewPager);

        // The adapter reads titles, icons and transformers straight from the activity fields
        // rather than from a copy.
        indicatorPager.setAdapter(new PowerQualityTabAdapter(getSupportFragmentManager()));
        indicatorPager.setOnIndicatorPageChangeListener(this);
    }

    @Override
    public void onIndicatorPageChange(int preItem, int currentItem) {
        LogUtil.logError(LogUtil.callerTag(), "---->i="+preItem+"----->i1="+currentItem);
    }


    private class PowerQualityTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {


        public int lastPosition = 0;

        public PowerQualityTabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getFragmentForPage(final int position) {
            String title = titles.get(position);
            Fragment fragment = new PowerQualityFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putString("title", title);
            int count = transformers == null ? 0 : transformers.size();
            // Tabs beyond the end of the transformer list get a null bean; for example, with 3
            // titles and 2 transformers, tab 2 receives null.
            TransformerJsonBean.Transformer transformer = count > 0 && position < count ? transformers.get(position) : null;
            bundle.putSerializable("TransformerBean", transformer);
            //执行Bundle的设置
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public View getViewForTab(final int position, View convertView, ViewGroup container) {
            // Records the position of the most recent tab view that was built.
            lastPosition = position;
            if (convertView == null) {
                // tab item layout
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_predictive_diagnosis, container, false);
            }
            final TextView networkRegistry = convertView.findViewById(R.id.title);
            ImageView icon = convertView.findViewById(R.id.iv_icon);
            LinearLayout layout = convertView.findViewById(R.id.layout_tab_bg);
            // Forces the icon to a square whose side is the x28 dimension.
            final int height = (int)context.getResources().getDimension(R.dimen.x28);
            final int width = (int)context.getResources().getDimension(R.dimen.x28);
            ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = width;
            icon.setLayoutParams(layoutParams);
            // The modulo wraps the index; for example, position 5 with 4 titles reads index 1.
            String tabTitle = titles.get(position % titles.size());
            // Removes colons and then trims the result, so "Load: " becomes "Load"; titles without
            // a colon keep their spaces.
            if (!TextUtils.isEmpty(tabTitle) && tabTitle.contains(":")) {
                tabTitle = tabTitle.replace(":","").trim();
            }
            networkRegistry.setText(tabTitle);
            networkRegistry.setTextColor(context.getResources().getColor(R.color.color_222222));
            networkRegistry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            networkRegistry.setPadding(20,0,20,0);
            // icons wraps by its own size, so the icon list may be shorter than the title list.
            icon.setImageResource(icons.get(position % icons.size()));
            // tab background
            layout.setBackgroundResource(R.drawable.pressed_selector);
            networkRegistry.setBackgroundResource(R.drawable.pressed_selector);

            // tab height: measured height plus margins, falling back to a fixed height
            final int heightPx = (int)context.getResources().getDimension(R.dimen.x68);
            int margin = (int)context.getResources().getDimension(R.dimen.x6);
            // measure(0,0) passes UNSPECIFIED specs for both dimensions, which gives the content's
            // natural height.
            layout.measure(0,0);
            int matHeight = layout.getMeasuredHeight();
            int height1 = matHeight+margin*2;
            LogUtil.logInfo(LogUtil.callerTag(),"---打印标题的高度-->height="+height1);
            // When the measured height is 0, height1 equals just the two margins; for example,
            // with a margin of 6 it is 12, so the code retries with getHeight().
            if (height1 == 0 || height1 == (margin*2)) {
                matHeight = layout.getHeight();
                height1 = matHeight+(margin*2);
                LogUtil.logInfo(LogUtil.callerTag(),"---打印标题的高度-->height="+height1);
            }
            // If the height is still only the margins, or below 1, it falls back to the fixed x68
            // height.
            if (height1 < 1 || height1 == (margin*2)) {
                height1 = heightPx;
                LogUtil.logInfo(LogUtil.callerTag(),"---打印标题的高度-->height="+height1);
            }
            LogUtil.logInfo(LogUtil.callerTag(),"---打印标题的高度-->height="+height1);
            // Replaces any existing layout params with params that match the parent's width and
            // use the computed height.
            LinearLayout.LayoutParams laps = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            laps.height = height1;
            layout.setLayoutParams(laps);

            return convertView;
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every page as changed when the data set
            // changes, so the fragments are rebuilt.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Fragment getCurrentFragment() {
            return super.getCurrentFragment();
        }

    }

    public final void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Supplies the doOnSubscribe hook that adds each new subscription to disposables.
     */
    private Consumer<Disposable> addToDisposables() {
        return new Consumer<Disposable>() {
            @Override
            public void accept(Disposable d) {
                disposables.add(d);
            }
        };
    }

    /**
     * Replaces transformers before starting the request; a null bean leaves an empty list, so
     * every tab built afterwards receives a null transformer.
     */
    public final void loadTransformers(TransformerJsonBean bean)
    {
        showProgress();
        Context context = getApplicationContext();
        transformers = bean == null ? new ArrayList<>() : bean.tsfdata;
        // Uses the same threading and error-mapping chain as loadData, but maps errors with
        // IntegerErrorMapper and delivers results to PowerQualityCallback.
        Observable.create(new PowerQualityLoader(this))
                .onErrorReturn(new IntegerErrorMapper(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(addToDisposables())
                .subscribe(new PowerQualityCallback(this, context));
    }
}
