/*
 * Shows the power quality screen for one transformer as a pull-to-refresh list. Its header holds
 * the transformer link, a hidden value text and an ability map. initViews reads the transformer
 * from the arguments, builds the views and calls loadData, which also runs on each pull-down.
 * loadData runs StationSubscriber on an IO thread, maps errors through ErrorMapper and delivers
 * results to PowerQualityCallback2 on the main thread. The static accessor pairs give those
 * classes the fragment's views and state, and scheduleRefresh posts refreshTask on the list one
 * second later.
 */
package app.pdp.loader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.ModuleAnalysisBean;
import com.nortavo.eva.entity.json.TransformerJsonBean;
import com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity;
import com.nortavo.eva.ui.operation.PowerQualityActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.widget.AbilityBean;
import mivania.libdialog.widget.AbilityMapView;

import app.adapter.StationNameAdapter;
import app.home.operation.BaseFragment2;
import app.util.DateUtils;
import app.util.ValueFormatter;

/**
 * 电能质量
 * 
 */
public class PowerQualityFragment extends BaseFragment2 implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>{

	/**
	 * Read from application resources when the class loads, so the application instance must exist
	 * before first use.
	 */
	public static String[] titles = new String[]{EApplication.getInstance().getString(R.string.title_station),
			EApplication.getInstance().getString(R.string.title_string),
			EApplication.getInstance().getString(R.string.title_branch),
			EApplication.getInstance().getString(R.string.value_lighting_module),
			EApplication.getInstance().getString(R.string.value_valve_group_module)};

	public Context context = null;
	
	public EProgressDialog progressDialog = null;
	
	public PullToRefreshListView refreshList = null;
	
	public AbilityMapView abilityMapView = null;
	
	public TextView headerText = null;
	
	public int pageNumber = 1;
	
	/**
	 * Comes from the TransformerBean argument and stays null when no arguments are given; the
	 * transformer link then only shows a toast.
	 */
	public TransformerJsonBean.Transformer transformer = null;
	
	/**
	 * postRefreshComplete and postRefreshOf both just schedule refreshTask. As in each accessor
	 * pair below, the second name delegates to the first, so both return the same value.
	 */
	public static void postRefreshComplete(PowerQualityFragment fragment) {
		fragment.scheduleRefresh();
	}

	public static void postRefreshOf(PowerQualityFragment fragment) { postRefreshComplete(fragment); }
	
	public static void hideProgress(PowerQualityFragment fragment) {
		fragment.dismissProgress();
	}
	public static void dismissProgressOf(PowerQualityFragment fragment) { hideProgress(fragment); }
	
	public static AbilityMapView getAbilityMapView(PowerQualityFragment fragment) {
		return fragment.abilityMapView;
	}
	public static AbilityMapView abilityMapOf(PowerQualityFragment fragment) { return getAbilityMapView(fragment); }
	
	public static Context getAppContext(PowerQualityFragment fragment) {
		return fragment.context;
	}
	public static Context contextOf(PowerQualityFragment fragment) { return getAppContext(fragment); }
	
	public static TextView getHeaderText(PowerQualityFragment fragment) {
		return fragment.headerText;
	}
	public static TextView headerTextOf(PowerQualityFragment fragment) { return getHeaderText(fragment); }
	
	public static TransformerJsonBean.Transformer getTransformer(PowerQualityFragment fragment) {
		return fragment.transformer;
	}
	public static TransformerJsonBean.Transformer transformerOf(PowerQualityFragment fragment) { return getTransformer(fragment); }
	
	public static PullToRefreshListView getRefreshList(PowerQualityFragment fragment) {
		return fragment.refreshList;
	}
	public static PullToRefreshListView refreshListOf(PowerQualityFragment fragment) { return getRefreshList(fragment); }
	
	/**
	 *  设备名查询
	 */
	public final void loadData(){
		// The dialog is shown first, so the offline branch closes it again right away.
		this.showProgress();
		// When offline, no request is sent; the refresh task is still scheduled and the dialog
		// closed before returning.
		if(((PowerQualityActivity)getActivity()).showNetworkErrorIfOffline()){
			this.scheduleRefresh();
			this.dismissProgress();
			return;
		}
		final Context context = ((PowerQualityActivity)getActivity()).getApplicationContext();
		// The source runs on an IO thread and any error is replaced by ErrorMapper's value. The
		// callback runs on the main thread, where it may touch views.
		Observable.create(new StationSubscriber(PowerQualityFragment.this))
				.onErrorReturn(new ErrorMapper(PowerQualityFragment.this, context))
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new PowerQualityCallback2(PowerQualityFragment.this, context));
	}
	
	/**
	 *  关闭对话框
	 */
	public final void dismissProgress() {
		// Both dialog methods do nothing before initViews creates the dialog, so lifecycle
		// callbacks may call them early.
		if (null != progressDialog) {
			progressDialog.dismiss();
		}
	}

	/**
	 *  显示对话框
	 */
	public final void showProgress() {
		if (null != progressDialog) {
			progressDialog.show();
		}
	}
	
	public final void scheduleRefresh(){
		// Only posts when the list exists; refreshTask then runs on the main thread 1000 ms later.
		if(null != PowerQualityFragment.this.refreshList){
			PowerQualityFragment.this.refreshList.getRefreshableView().postDelayed(refreshTask, 1000);
		}
	}
	
	/**
	 * Created with the fragment and reused for every delayed post.
	 */
	public Runnable refreshTask = new RefreshRunnable(this);
	
	public final void initViews(){
		// The application context, not the hosting activity, is used for inflating the header, the
		// adapter, toasts and starting the detail activity.
		context = EApplication.getInstance().getApplicationContext();

		// 获取bundle中的变电器信息
		final Bundle bundle = this.getArguments();
		if (null != bundle){
			this.transformer = (TransformerJsonBean.Transformer)bundle
					.getSerializable("TransformerBean");
		}
		
		// Created before showProgress, so that the first show actually displays.
		progressDialog = new EProgressDialog(getActivity(), "", false, false);
		
		this.showProgress();
		
		refreshList = (PullToRefreshListView) this.findViewById(R.id.pull_list);
		
		refreshList.isPullUpRefreshing(false);
		
		refreshList.getRefreshableView().setLayoutAnimation(ValueFormatter.getInstance(context).getLayoutAnimation(context));
		
		refreshList.getRefreshableView().startLayoutAnimation();
		
		refreshList.setOnRefreshListener(this);
		
		View header = View.inflate(context, R.layout.hpdq_operation_invoke_station_list_header, null);
		TextView transformerText = header.findViewById(R.id.invoke_text_transformer);
		headerText = header.findViewById(R.id.invoke_text_near_electrical_value);
		// Hidden at setup; nothing in this class makes it visible.
		headerText.setVisibility(View.GONE);
		
		abilityMapView = header.findViewById(R.id.invoked_map_view);
		
		// The map starts with all five values at zero.
		abilityMapView.setData(new AbilityBean(0, 0, 0, 0, 0));

		transformerText.setOnClickListener(this);
		
		// The header is added before setAdapter, since older ListView versions reject headers
		// added after an adapter is set.
		refreshList.getRefreshableView().addHeaderView(header, 1, true);
		
		StationNameAdapter stationNameAdapter = new StationNameAdapter(
				context, R.layout.hpdq_operation_invoke_station_name_list_item,
				ValueFormatter.defaultValues());
		
		refreshList.getRefreshableView().setAdapter(stationNameAdapter);
		
		// Loading starts only after all view fields are assigned, so the callbacks can reach them
		// through the accessors.
		loadData();
	}
	
	public void onClick(View v){
		switch(v.getId()){
			case R.id.invoke_text_transformer:{
				// Without a transformer nothing is started; only a toast is shown.
				if(null == this.transformer){
					((PowerQualityActivity)getActivity()).showToast(context.getString(R.string.value_please_select_transformer_first), "");
					return;
				}
				final Intent intent = new Intent();
				// NEW_TASK is needed because the activity is started from the application context
				// rather than from an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setClass(context, PDPQLoaderDetailActivity.class);
				intent.putExtra("ActivityFlag", "PowerQualityActivity");
				
				final ElectricBean mElectricBean = transformer.mElectricBean;
				// A transformer without an electric bean still opens the detail screen, with an
				// empty ID and name and module type -1.
				final String moduleName = null == mElectricBean ? "" : mElectricBean.getUserSubMeteringName(), moduleID = null == mElectricBean ? "" : mElectricBean.getElectricSerialNum();
				final int moduleType = null == mElectricBean ? -1 : mElectricBean.getElectricAddress();
				intent.putExtra("ModuleAnalysisBean", new ModuleAnalysisBean(
						moduleID, moduleType, moduleName));
				context.startActivity(intent);
				break;
			}
		}
	}
	
	@Override
	public void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		// Any exception from the layout or view setup is only printed. The fragment keeps whatever
		// views were built, and no request is sent if initViews stopped before loadData.
		try {
			this.setContentView(R.layout.hpdq_operation_power_invoke_station_list);
			this.initViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onDestroyViewLazy() {
		super.onDestroyViewLazy();
		// Closing the dialog here and on stop keeps it from outliving the fragment's view.
		this.dismissProgress();
	}

	@Override
	public void onFragmentStopLazy() {
		super.onFragmentStopLazy();
		this.dismissProgress();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Starts the reload, then stamps the pull header with the current time at once, before the
		// reply arrives.
		this.loadData();
		if(null != refreshView){
			refreshView.getLoadingLayoutProxy()
					.setLastUpdatedLabel(DateUtils.currentDateTime());
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-up loads nothing; it only schedules refreshTask.
		this.scheduleRefresh();
	}
}
