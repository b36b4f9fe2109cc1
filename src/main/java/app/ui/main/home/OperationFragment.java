/*
 * Shows a two-column grid of operation menu entries built from the MenuBean in the fragment
 * arguments, with pull-to-refresh, a popup for adding projects or stations, and badge counts
 * cleared by success callbacks. loadData builds the views, fills mainFragmentList and registers
 * this fragment as page-change and success listener, and unregisterListeners undoes that. A
 * single-thread scheduler posts message 100013 to a weak handler, and each tick calls refreshData.
 * startTimer and shutdownExecutor share the scheduler field and must stay paired across the
 * lifecycle callbacks.
 */
package app.ui.main.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.MainMenuAdapter;
import app.common.text.ListenerRegistry;
import app.data.parse.ProjectTreeParser;
import app.config.StationManager;
import app.service.support.PopupCallback;
import app.device.rx.DialogFactoryImpl;
import app.ui.callback.BaseStationFragment;
import app.util.DateUtils;
import app.util.LogUtil;

import com.acmenxd.recyclerview.adapter.AdapterUtils;
import com.acmenxd.recyclerview.decoration.GridLayoutDecoration;
import com.acmenxd.recyclerview.listener.AddItemListener;
import com.acmenxd.recyclerview.wrapper.LoadMoreWrapper;
import com.lcodecore.tkrefreshlayout.Footer.FooterView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.ProgressWheelView;
import com.nortavo.eva.commonwrapper.layoutmanager.RVAvoidBugGridLayoutManager;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.entity.PushMessageBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.MenuBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.ui.main.MainPageActivity;
import com.nortavo.eva.ui.user.ProjectPropertyActivity;
import com.nortavo.eva.ui.user.StationPropertyActivity;
import com.nortavo.eva.widget.FixedRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import mivania.libdialog.R;

public class OperationFragment extends BaseStationFragment implements View.OnClickListener,
		PopupCallback, ListenerRegistry.SuccessListener, BaseActivity.PageChangeListener
{
	public FixedRecyclerView recyclerView = null;
	
	public List<MainFragmentBean> mainFragmentList = new ArrayList<>();
	
	public MainMenuAdapter adapter = null;
	public LoadMoreWrapper loadMoreWrapper = null;
	
	public TwinklingRefreshLayout refreshLayout = null;
	
	public MenuBean menuBean = null;
	
	/**
	 * It is created at field initialisation, so it binds to the looper of the thread that
	 * constructs the fragment, and timer ticks are handled there.
	 */
	public WeakHandler handler = new WeakHandler(this);
	/**
	 * Static, so it holds no implicit fragment reference; the weak reference lets a fragment with
	 * queued ticks be collected, and a detached fragment skips the tick.
	 */
	private static class WeakHandler extends Handler
	{
		public WeakReference<OperationFragment> fragmentRef;
		
		public WeakHandler(OperationFragment fragment)
		{
			fragmentRef = new WeakReference<>(fragment);
		}
		
		@Override
		public void handleMessage(Message msg)
		{
			if(fragmentRef.get() != null)
			{
				OperationFragment tempFragment = fragmentRef.get();
				if(tempFragment != null && !tempFragment.isDetached())//当前fragment未分离
				{
					tempFragment.onTimerMessage(msg.what);
				}
			}
		}
	}
	
	
	/**
	 * Null until startTimer first runs and replaced on every startTimer. shutdownExecutor leaves
	 * it shut down but not nulled, which is what onResumeLazy checks before restarting.
	 */
	public ScheduledExecutorService scheduler;
	
	
	@Override
	public int getLayoutId()
	{
		return R.layout.widget_recyclerview_twinkling;
	}
	
	@Override
	public void loadData()
	{
		//参数初始化
		Bundle  extras = getArguments();
		if(extras != null)
		{
			menuBean = (MenuBean)extras.getSerializable("MenuBean");
		}
		
		//View初始化
		recyclerView = (FixedRecyclerView)findViewById(R.id.recyclerView);
		RVAvoidBugGridLayoutManager grid = new RVAvoidBugGridLayoutManager(appContext, 2);
		grid.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(grid);
		GridLayoutDecoration itemDecoration = new GridLayoutDecoration(appContext, 2, (int)appContext.getResources().getDimension(R.dimen.x6), true);
		recyclerView.addItemDecoration(itemDecoration);
		
		//regesterRefresh
		refreshLayout = (TwinklingRefreshLayout)findViewById(R.id.refreshLayout);
		//设置头部
		ProgressWheelView headerView = new ProgressWheelView(appContext);
		headerView.setRootViewBackground(appContext.getResources().getColor(R.color.color_ffffff));
		headerView.setLoadingType(1);
		headerView.setTextViewTime(DateUtils.currentDateTime());
		refreshLayout.setHeaderView(headerView);       //设置头
		//设置底部
		FooterView bottomView = new FooterView(appContext);
		refreshLayout.setBottomView(bottomView);
		bottomView.setRootViewBackground(appContext.getResources().getColor(R.color.color_ffffff));
		bottomView.setRootViewInvisible(-1);
		//设置最大高度
		refreshLayout.setMaxHeadHeight(180);
		refreshLayout.setMaxBottomHeight(150);
		//关闭越界回弹
		refreshLayout.setEnableOverScroll(false);
		//刷新监听
		refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
		
		//数据填充
		rebuildMainList(0);
		adapter = new MainMenuAdapter(appContext, recyclerView, R.layout.adapter_main_item_operation,
		mainFragmentList, 2);
		// The adapter is wrapped for load-more; the wrapper is what the RecyclerView receives and
		// what notifyAdapterChanged refreshes.
		loadMoreWrapper = new LoadMoreWrapper<>(recyclerView, adapter, new LoadMoreListener(this));
		loadMoreWrapper.setRefreshBefore(1);//设置RefreshBefore
		recyclerView.setAdapter(loadMoreWrapper);
		
		//点击事件
		new AddItemListener(recyclerView, new ItemClickCallback(this));
		
		findViewById(R.id.rl_perform).setOnClickListener(this);
		
		//切换主界面监听
		((MainPageActivity)getActivity()).setPageChangeListener((BaseActivity.PageChangeListener)this);
		
		//注册成功广播
		ListenerRegistry.getInstance().setSuccessListener(this);
		refreshData();
	}
	
	/**
	 * View teardown releases the adapter, drops registrations that still point here and stops the
	 * timer; onDestroy repeats the same three steps.
	 */
	@Override
	public void onDestroyViewLazy()
	{
		super.onDestroyViewLazy();
		releaseAdapter();
		unregisterListeners();
		shutdownExecutor(2);
	}
	
	@Override
	public void onPauseLazy()
	{
		super.onPauseLazy();
		shutdownExecutor(5);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		releaseAdapter();
		unregisterListeners();
		shutdownExecutor(2);
	}
	
	@Override
	public void onFragmentStopLazy()
	{
		super.onFragmentStopLazy();
		shutdownExecutor(1);
	}
	
	@Override
	public void onResumeLazy()
	{
		super.onResumeLazy();
		// Only a timer that was started and later shut down is restarted; a null scheduler means
		// startTimer never ran, so a first resume starts nothing.
		if(scheduler != null && scheduler.isShutdown())//如果任务已关闭,重新开启任务
		{
			LogUtil.logInfo(LogUtil.callerTag(), "--TimerTask-->onResume=任务重启!");
			scheduler = null;
			startTimer();
		}
		station = StationManager.getInstance().getStation();
		TextView tv_projectNameHome = (TextView)findViewById(R.id.tv_projectNameHome);
		tv_projectNameHome.setText(null == station ? "" : station.getStationName());
	}
	
	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		// Becoming visible restarts the timer; hiding does not stop it here.
		if(!hidden)
		{
			startTimer();
		}
	}
	
	/******************************************页面刷新**************************************/
	
	public final void refreshData()
	{
		// Refreshing only finishes the refresh layout's animation; timer ticks, page changes and
		// success code 20020400 all land here.
		stopRefreshing();
	}
	
	/*****************************************点击跳转*******************************************/
	@Override
	public void onClick(View v)
	{
		if(v.getId() == R.id.rl_perform)
		{//对于执行滴状态
			final RelativeLayout rootView = (RelativeLayout)findViewById(R.id.rl_perform);
			new DialogFactoryImpl().createPopupWindow(getActivity(), R.layout.popup_layout, rootView, this);
		}
	}
	
	/**************************************弹出框设备逻辑跳转********************************************/
	@Override
	public void onPopupAction(Context context, PopupWindow popupWindow, int res)
	{
		// The popup is dismissed before any navigation; a null or already hidden popup is skipped.
		if(popupWindow != null && popupWindow.isShowing())
		{
			popupWindow.dismiss();
		}
		switch(res)
		{
			case R.id.rb_have_chai_records://添加项目
			case R.id.rb_no_record:
				Intent intent = new Intent();
				intent.setClass(context, ProjectPropertyActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// rb_have_chai_records opens the project form with FunctionType 12 and
				// rb_no_record with 11; both get a blank ProjectBean.
				intent.putExtra("FunctionType", (res == R.id.rb_have_chai_records) ? 12 : 11);
				intent.putExtra("ProjectBean", new ProjectBean("", "", ""));
				intent.putExtra("isMainActivity", true);
				context.startActivity(intent);
				break;
			case R.id.rb_have_not_chai_records://站点添加
				ProjectTreeParser projectTreeParser = ProjectTreeParser.getInstance();
				ProjectBean project = projectTreeParser.getCurrentProject();
				// A station needs an existing project: with no current project or an empty project
				// ID, a toast is shown and nothing starts.
				if(project == null || TextUtils.isEmpty(project.getProjectID()))
				{
					((MainPageActivity)getActivity()).showToast("当前没有项目,请先创建项目,才可以创建站点!", "");
					return;
				}
				// The new station goes out with an empty ID and FunctionType 7, together with its
				// parent project.
				StationBean station = new StationBean();
				station.setStationID("");
				Intent siteIntent = new Intent();
				siteIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				siteIntent.putExtra("FunctionType", 7);
				siteIntent.putExtra("ProjectBean", project);
				siteIntent.putExtra("StationBean", station);
				siteIntent.setClass(context, StationPropertyActivity.class);
				context.startActivity(siteIntent);
				break;
			default:
				break;
		}
	}
	
	/**************************************成功监听**********************************************/
	@Override
	public <T> void onSuccess(int success, int clientType, int poll, T result)
	{
		// Codes 1, 2 and 3 clear a badge picked by position from the end: clientType 2 takes the
		// third-last item and clientType 3 the second-last, e.g. with 7 items index 4 or index 5.
		if(success == 1 || success == 2 || success == 3)//清除对应条目的消息角标
		{
			if(getActivity() != null && !getActivity().isFinishing())
			{
				if(this.mainFragmentList != null && this.mainFragmentList.size() > 0)
				{
					MainFragmentBean bean = null;
					int size = this.mainFragmentList.size();
					if(clientType == 2)
					{
						bean = size >= 3 ? this.mainFragmentList.get(size - 3) : null;
					}
					else if(clientType == 3)
					{
						bean = size >= 2 ? this.mainFragmentList.get(size - 2) : null;
					}
					// Other clientType values clear nothing but still refresh the grid and drop
					// pushMessage.
					if(bean != null)
					{
						bean.setMessageCount(0);
					}
					this.notifyAdapterChanged();
					this.pushMessage = null;
				}
			}
		}
		else if(success == 6)//清除20020300条目的消息角标
		{
			if(getActivity() != null && !getActivity().isFinishing())
			{
				// Code 6 clears the first item whose code is 20020300 and stops there; if none
				// matches, the grid is still refreshed.
				int size = this.mainFragmentList == null ? 0 : this.mainFragmentList.size();
				if(size > 0)
				{
					for(MainFragmentBean bean : mainFragmentList)
					{
						if(bean != null && bean.getCode() == 20020300L)
						{
							bean.setMessageCount(0);
							break;
						}
					}
					this.notifyAdapterChanged();
					this.pushMessage = null;
				}
			}
		}
		else if(success == 20020400)
		{
			// 20020400 calls refreshData, but only while the host activity is alive.
			if(getActivity() != null && !getActivity().isFinishing())
			{
				refreshData();
			}
		}
	}
	
	/*********************************************数据填充********************************************/
	
	public PushMessageBean pushMessage = null;
	
	/**
	 * Rebuilds the list in place from the children of the root with code 20020000; the loop does
	 * not break, so the last matching root wins. A null menu, no matching root or null children
	 * leave the list empty. A child is added only with parent 20020000, enable 1 and one of seven
	 * known codes, in arrival order. Only 20020300 and 20020900 carry recordNumber as a badge.
	 */
	public final void rebuildMainList(int recordNumber)
	{
		if(this.mainFragmentList != null && this.mainFragmentList.size() > 0)
		{
			this.mainFragmentList.clear();
		}
		
		List<MenuBean.Child> second = new ArrayList<>();
		int size = 0;
		List<MenuBean> roots = this.menuBean == null ? null : this.menuBean.root;
		if((roots == null ? 0 : roots.size()) > 0)
		{
			for(MenuBean bean : roots)
			{
				if(bean != null && bean.code == 20020000L)
				{
					second = bean.second;
				}
			}
		}
		size = second == null ? 0 : second.size();
		if(size > 0)
		{
			for(MenuBean.Child aChild : second)
			{
				if(aChild != null)
				{
					long code = aChild.code;
					long enable = aChild.enable;
					long parent = aChild.parent;
					String nickName = aChild.nickName;
					if(code == 20020100L && parent == 20020000L && enable == 1)
					{
						this.mainFragmentList.add(new MainFragmentBean(code, nickName, R.mipmap.ic_enter_account, R.mipmap.ic_list_arrow, 0));
					}
					else if(code == 20020200L && parent == 20020000L && enable == 1)
					{
						this.mainFragmentList.add(new MainFragmentBean(code, nickName, R.mipmap.ic_enterprise, R.mipmap.ic_list_arrow, 0));
					}
					else if(code == 20020600L && parent == 20020000L && enable == 1)
					{
						this.mainFragmentList.add(new MainFragmentBean(code, nickName, R.mipmap.ic_device_list, R.mipmap.ic_list_arrow, 0));
					}
					else if(code == 20020300L && parent == 20020000L && enable == 1)
					{
						this.mainFragmentList.add(new MainFragmentBean(code, nickName, R.mipmap.ic_repair_warning, R.mipmap.ic_list_arrow, recordNumber));
					}
					else if(code == 20020900L && parent == 20020000L && enable == 1)
					{
						this.mainFragmentList.add(new MainFragmentBean(code, nickName, R.mipmap.ic_rescue_warning, R.mipmap.ic_list_arrow, recordNumber));
					}
					else if(code == 20020700L && parent == 20020000L && enable == 1)
					{
						this.mainFragmentList.add(new MainFragmentBean(code, nickName, R.mipmap.ic_range_manage, R.mipmap.ic_list_arrow, 0));
					}
					else if(code == 20020800L && parent == 20020000L && enable == 1)
					{
						this.mainFragmentList.add(new MainFragmentBean(code, nickName, R.mipmap.ic_vehicle_patrol, R.mipmap.ic_list_arrow, 0));
					}
				}
			}
		}
	}
	
	public void notifyAdapterChanged()
	{
		AdapterUtils.notifyDataSetChanged(recyclerView, loadMoreWrapper);
	}
	
	public final void releaseAdapter()
	{
		if(this.adapter != null)
		{
			this.adapter.release();
		}
	}
	
	// Clears only what still points at this fragment; a newer tab's registrations stay.
	private void unregisterListeners()
	{
		// The instanceof test also fails on a null activity, so a detached fragment skips this
		// step.
		if(getActivity() instanceof MainPageActivity && BaseActivity.getPageChangeListener((MainPageActivity)getActivity()) == this)
		{
			((MainPageActivity)getActivity()).setPageChangeListener(null);
		}
		if(ListenerRegistry.getInstance().getSuccessListener() == this)
		{
			ListenerRegistry.getInstance().setSuccessListener(null);
		}
	}
	
	public final void stopRefreshing()
	{
		if(refreshLayout != null)
		{
			refreshLayout.finishRefreshing();//下拉刷新结束
		}
	}
	
	@Override
	public void onPageChanged(int page)
	{
		LogUtil.logInfo(LogUtil.callerTag(), "OperationFragment--选中的位置-->position=" + page);
		// Page -98 stops the timer; any other page refreshes and restarts it, and startTimer shuts
		// down the previous scheduler first, so only one runs.
		if(page != -98)//其他页面
		{
			refreshData();
			startTimer();
		}
		else
		{
			shutdownExecutor(4);
		}
	}
	
	/***************************************定时器***********************************************/
	
	/**
	 * 定时器任务
	 */
	private class TimerTask implements Runnable
	{
		
		@Override
		public void run()
		{
			// Runs on the scheduler thread and only posts message 100013, so refreshData runs on
			// the handler's thread rather than the scheduler thread.
			if(handler != null)
			{
				handler.sendEmptyMessage(100013);
			}
			else
			{
				new Handler(Looper.getMainLooper()).sendEmptyMessage(100013);
			}
		}
	}
	
	/**
	 * handler轮询处理
	 *
	 * @param what what
	 */
	public final void onTimerMessage(int what)
	{
		switch(what)
		{
			case 100013:
				LogUtil.logInfo(LogUtil.callerTag(), "--TimerTask--OperationFragment-->onHandleWeakHandler=任务执行!");
				refreshData();
				break;
			default:
				break;
		}
	}
	
	public final void startTimer()
	{
		LogUtil.logInfo(LogUtil.callerTag(), "--TimerTask--OperationFragment-->onResume=任务开启!");
		/*最后一个参数是计数单位*/
		shutdownExecutor(3);
		scheduler = Executors.newSingleThreadScheduledExecutor();//单线程执行
		//延迟80秒后执行任务，之后每隔16秒执行一次任务
		scheduler.scheduleAtFixedRate(new TimerTask(), Long.valueOf(80), Long.valueOf(16), TimeUnit.SECONDS);
	}
	
	/**
	 * 关闭定时器
	 *
	 * @param index index
	 */
	public final void shutdownExecutor(int index)
	{
		// index only tags the log line with the caller (1 stop, 2 destroy, 3 startTimer, 4 page
		// -98, 5 pause) and does not change behaviour.
		LogUtil.logInfo(LogUtil.callerTag(), "--TimerTask--OperationFragment-->onShutdownExecutorService=任务关闭!-->index=" + index);
		if(scheduler != null && !scheduler.isShutdown())
		{
			// shutdown cancels the periodic task under the executor's default policy, so no
			// further ticks are scheduled; removeMessages then drops any tick already posted but
			// not yet handled.
			scheduler.shutdown();
		}
		if(handler != null)
		{
			handler.removeMessages(100013);
		}
		else
		{
			new Handler(Looper.getMainLooper()).removeMessages(100013);
		}
	}
}
