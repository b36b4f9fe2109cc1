/*
 * Lists a user's projects in a pull-to-refresh list, and shows them again as groups of an
 * expandable list whose children are each project's stations. initData builds both lists from the
 * cached project tree, expands every group, subscribes to four change topics and starts a
 * background refresh. The RxJava request, observer and event classes it passes itself to read and
 * replace the shared lists and selection through the static accessors. Row buttons open property
 * screens with a FunctionType code or a delete dialog whose confirmation returns through
 * onDataInput, and onDestroy removes the same four subscriptions.
 */
package com.nortavo.eva.ui.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ProjectStationAdapter;
import app.ui.project.ProjectAdapter;
import app.config.AppConstants;
import app.chart.ProjectHelper;
import app.data.parse.ProjectTreeParser;
import app.service.support.DataInputCallback;
import app.service.support.DialogFactory;
import app.service.support.PopupCallback;
import app.device.rx.DialogFactoryImpl;
import app.service.support.BaseBroadcastReceiver;
import app.service.support.bus.EventBus;
import app.ui.callbacks.ProjectDeleteObserver;
import app.ui.callbacks.ProjectListLoader;
import app.ui.callbacks.ProjectListRequest;
import app.ui.callbacks.RefreshCompleteTask;
import app.ui.callbacks.StationCreateSubscriber;
import app.ui.callbacks.UserProjectChangeReceiver;
import app.ui.callbacks.UserProjectGroupClickBlocker;
import app.ui.callbacks.UserProjectListObserver;
import app.ui.callbacks.UserProjectListRefresher;
import app.ui.callbacks.UserProjectLoadObserver;
import app.util.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshHZWCListView;
import com.handmark.pulltorefresh.library.listview.HZWCListView;
import com.jm.swipe_lib.SwipeLayoutManager;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;

/**
 * 项目管理列表
 */

public class UserProjectListActivity extends BaseActivity implements
		View.OnClickListener,
		PullToRefreshBase.OnRefreshListener2<HZWCListView>,
		ProjectAdapter.ItemActionListener,
		PullToRefreshBase.OnRefreshListener<ExpandableListView>,
		ProjectStationAdapter.ChildBindListener,
		ProjectStationAdapter.ChildActionListener,
		ProjectStationAdapter.StationActionListener,
		ProjectStationAdapter.ProjectActionListener,
		DataInputCallback, PopupCallback {
	/**
	 * Application context set in initData. Intents started from it need FLAG_ACTIVITY_NEW_TASK,
	 * which is why every intent here sets that flag.
	 */
	public Context context = null;
	public EProgressDialog loadingDialog = null;
	public PullToRefreshHZWCListView projectListView = null;
	public PullToRefreshExpandableListView expandableListView = null;
	/**
	 * Items shown in the flat project list, as returned by getProjectItems.
	 */
	public List<ProjectBean> projects = null;
	/**
	 * Group data for the expandable list: the filtered projects, with stationLists holding each
	 * project's stations at the same index.
	 */
	public List<ProjectBean> projectList = new ArrayList<>();
	public List<List<StationBean>> stationLists = new ArrayList<>();
	public ProjectStationAdapter expandableAdapter = null;
	/**
	 * Child and group positions of the last station or project acted on; callbacks read them
	 * through the accessors after a dialog or edit returns.
	 */
	public int selectedIndex = 0;
	/**
	 * Id of the project picked in the flat list; while it is empty, loadProjectData adopts the
	 * first item's id.
	 */
	public String selectedProjectId = null;
	public ProjectBean selectedProject = null;
	public ProjectAdapter projectAdapter = null;
	public int selectedPosition;
	/**
	 * Delayed tasks posted by finishPullUp and finishPullDown to end the refresh animations.
	 */
	public Runnable pullUpFinishTask = new UserProjectListRefresher(this);
	public Runnable pullDownFinishTask = new RefreshCompleteTask(this);
	/**
	 * One receiver registered under all four change topics in setTabClickListener, and removed
	 * from the same four in unsubscribeEvents.
	 */
	public BaseBroadcastReceiver dataChangeListener = new UserProjectChangeReceiver(this);

	// Accessors used by the request, result and event callbacks
	public static Context getContext(UserProjectListActivity activity) {
		return activity.context;
	}

	public static List<ProjectBean> getProjectList(UserProjectListActivity activity) {
		return activity.projectList;
	}

	public static void setProjectList(UserProjectListActivity activity, List<ProjectBean> list) {
		activity.projectList = list;
	}

	public static List<List<StationBean>> getStationLists(UserProjectListActivity activity) {
		return activity.stationLists;
	}

	public static void setStationLists(UserProjectListActivity activity, List<List<StationBean>> lists) {
		activity.stationLists = lists;
	}

	public static String getSelectedProjectId(UserProjectListActivity activity) {
		return activity.selectedProjectId;
	}

	public static int getSelectedPosition(UserProjectListActivity activity) {
		return activity.selectedPosition;
	}

	public static int getSelectedIndex(UserProjectListActivity activity) {
		return activity.selectedIndex;
	}

	public static ProjectStationAdapter getExpandableAdapter(UserProjectListActivity activity) {
		return activity.expandableAdapter;
	}

	public static PullToRefreshExpandableListView getStationListView(UserProjectListActivity activity) {
		return activity.expandableListView;
	}

	public static PullToRefreshHZWCListView getProjectListView(UserProjectListActivity activity) {
		return activity.projectListView;
	}

	public static void hideLoading(UserProjectListActivity activity) {
		activity.dismissLoading();
	}

	public static void finishPullUpRefresh(UserProjectListActivity activity) {
		activity.finishPullUp();
	}

	public static void loadProjects(UserProjectListActivity activity) {
		activity.loadProjectData();
	}

	public static void reloadDataFor(UserProjectListActivity activity) {
		activity.reloadData();
	}

	public static void expandAllGroupsFor(UserProjectListActivity activity) {
		activity.expandAllGroups();
	}

	@Override
	public int getLayoutId() {
		return R.layout.eva_activity_user_project_layout;
	}

	@Override
	public void initData() {
		// The context is set first because loadProjectData, the adapters and later toasts all use
		// it.
		context = EApplication.getInstance().getApplicationContext();
		RelativeLayout backButton = findViewById(R.id.eva_activity_back_rLayout);
		RelativeLayout backBtn = findViewById(R.id.eva_activity_remove_rLayout);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		TextView locationTV = findViewById(R.id.eva_activity_subtitle_tv);
		locationTV.setVisibility(View.GONE);
		TextView title = findViewById(R.id.eva_activity_title_tv);
		title.setText(EApplication.getInstance().getResources()
				.getString(R.string.project_name_manager));
		loadingDialog = new EProgressDialog(this, "", false, true);
		showLoading();
		projectListView = findViewById(R.id.eva_p_listview);
		// Both lists are set not to be in a pull-up refresh at start, and each is given this
		// activity as its refresh listener; the casts choose which listener interface to register.
		projectListView.isPullUpRefreshing(false);
		projectListView.setOnRefreshListener(
				(PullToRefreshBase.OnRefreshListener2<HZWCListView>) this);
		// 项目列表
		expandableListView = findViewById(R.id.eva_p_expandableListView);
		expandableListView.isPullUpRefreshing(false);
		expandableListView.setOnRefreshListener(
				(PullToRefreshBase.OnRefreshListener<ExpandableListView>) this);
		// Removes the default expand arrow, and UserProjectGroupClickBlocker handles group taps
		// instead.
		expandableListView.getRefreshableView().setGroupIndicator(null);
		expandableListView.getRefreshableView().setOnGroupClickListener(
				new UserProjectGroupClickBlocker(this));
		// Called before projectAdapter exists, so this pass only picks the default selected
		// project and skips replaceItems.
		loadProjectData();
		projects = ProjectTreeParser.getInstance().getProjectItems();
		projectAdapter = new ProjectAdapter(context,
				R.layout.eva_item_project_layout, projects);
		projectAdapter.setListener(this);
		projectListView.setAdapter(projectAdapter);
		// This local list shadows the projects field, which keeps the flat item list; this one
		// feeds only the expandable list, after filterValidProjects and grouping.
		List<ProjectBean> projects = ProjectTreeParser.getInstance()
				.getProjects();
		List<List<StationBean>> stationGroups = ProjectTreeParser.getInstance()
				.getStationGroups();
		projectList = ProjectHelper.filterValidProjects(projects);
		stationLists = ProjectHelper.groupStationsByProject(projectList,
				stationGroups);
		expandableAdapter = new ProjectStationAdapter(context, projectList,
				stationLists);
		expandableAdapter.setStationActionListener(this);
		expandableAdapter.setProjectActionListener(this);
		expandableAdapter.setChildActionListener(this);
		expandableAdapter.setChildBindListener(this);
		expandableListView.getRefreshableView().setAdapter(expandableAdapter);
		// Every group starts expanded, so stations show without a tap.
		for (int i = 0; i < expandableAdapter.getGroupCount(); i++) {
			expandableListView.getRefreshableView().expandGroup(i);
		}
		// Subscriptions are made before refreshData, so change events can arrive while the first
		// request runs.
		setTabClickListener(dataChangeListener);
		refreshData();
	}

	public final void setTabClickListener(BaseBroadcastReceiver observer) {
		// These four topic strings must match unsubscribeEvents exactly, or onDestroy leaves the
		// receiver registered.
		EventBus.getInstance().register(
				"ontech.smart.cloud.system.station.modify", observer);
		EventBus.getInstance().register(
				"ontech.smart.cloud.system.station.create", observer);
		EventBus.getInstance().register(
				"ontech.smart.cloud.system.project.create", observer);
		EventBus.getInstance().register(
				"ontech.smart.cloud.system.project.modify", observer);
	}

	public final void unsubscribeEvents(BaseBroadcastReceiver observer) {
		EventBus.getInstance().unregister(
				"ontech.smart.cloud.system.station.modify", observer);
		EventBus.getInstance().unregister(
				"ontech.smart.cloud.system.station.create", observer);
		EventBus.getInstance().unregister(
				"ontech.smart.cloud.system.project.create", observer);
		EventBus.getInstance().unregister(
				"ontech.smart.cloud.system.project.modify", observer);
	}

	public final void refreshData() {
		showLoading();
		// When offline, the loading dialog is closed and the pull-up completion scheduled at once,
		// so neither indicator is left running.
		if (showNetworkErrorIfOffline()) {
			dismissLoading();
			finishPullUp();
			return;
		}
		// ProjectListRequest runs on an IO thread and UserProjectLoadObserver receives its result
		// on the main thread, where views may be touched.
		Observable.create(new ProjectListRequest(this))
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new UserProjectLoadObserver(this));
	}

	public final void finishPullUp() {
		if (projectListView != null) {
			HZWCListView refreshView = projectListView.getRefreshableView();
			// Ends the pull-up animation after a 1000 ms delay instead of at once.
			refreshView.postDelayed(pullUpFinishTask, 1000);
		}
	}

	public final void finishPullDown() {
		if (expandableListView != null) {
			ExpandableListView refreshView = expandableListView
					.getRefreshableView();
			refreshView.postDelayed(pullDownFinishTask, 1000);
		}
	}

	public final void expandAllGroups() {
		if (expandableAdapter != null) {
			// Pushes the current projectList and stationLists to the adapter first; callbacks
			// replace those lists through the setters and then call this through
			// expandAllGroupsFor.
			expandableAdapter.setData(projectList, stationLists);
			for (int i = 0; i < expandableAdapter.getGroupCount(); i++) {
				if (expandableListView != null) {
					expandableListView.getRefreshableView().expandGroup(i);
				}
			}
		}
	}

	public final void loadProjectData() {
		projects = ProjectTreeParser.getInstance().getProjectItems();
		// Keeps an existing selection. It only adopts the first item, and only when that item
		// exists and has a non-empty id; otherwise the selection stays empty.
		if (TextUtils.isEmpty(selectedProjectId)) {
			if (projects != null && projects.size() > 0) {
				ProjectBean projectBean = projects.get(0);
				if (projectBean != null) {
					String projectId = projectBean.getProjectID();
					if (!TextUtils.isEmpty(projectId)) {
						selectedProjectId = projectId;
						selectedProject = projectBean;
					}
				}
			}
		}
		if (projectAdapter != null) {
			projectAdapter.replaceItems(projects);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<HZWCListView> refreshView) {
		// A pull-down on the project list reloads everything, and the label is stamped with the
		// current date and time.
		refreshData();
		if (refreshView != null) {
			String label = DateUtils.currentDateTime();
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<HZWCListView> refreshView) {
		// Pull-up loads nothing; it only schedules the end of the animation.
		finishPullUp();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		// The station list's pull only schedules the end of the refresh and updates the label; it
		// does not request data.
		finishPullDown();
		if (refreshView != null) {
			String label = DateUtils.currentDateTime();
			refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		}
	}

	@Override
	public void onItemAction(int type, int position, final ProjectBean item) {
		if (item == null) {
			return;
		}
		switch (type) {
		case 1:
			String projectId = item.getProjectID();
			// Items with no id are refused with an error toast, and tapping the project already
			// selected does nothing.
			if (TextUtils.isEmpty(projectId)) {
				showToast(context.getString(R.string.project_error), "");
				return;
			}
			if (!TextUtils.isEmpty(selectedProjectId)
					&& selectedProjectId.equals(projectId)) {
				return;
			}
			if (projectListView != null) {
				((HZWCListView) projectListView.getRefreshableView())
						.smoothScrollToPositionFromTop(position + 1, 0);
			}
			if (expandableListView != null) {
				ExpandableListView aLV = expandableListView.getRefreshableView();
				// The station list goes back to its top before it is reloaded for the new project.
				aLV.setSelection(0);
			}
			// The new selection is stored before reloadData, so ProjectListLoader can read it
			// through getSelectedProjectId.
			selectedProjectId = projectId;
			selectedProject = item;
			reloadData();
			break;
		default:
			break;
		}
	}

	public final void reloadData() {
		showLoading();
		// ProjectListLoader runs on an IO thread and UserProjectListObserver handles its result on
		// the main thread.
		Observable.create(new ProjectListLoader(this))
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new UserProjectListObserver(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		dismissLoading();
		// Removes the receiver from the four topics registered in initData.
		unsubscribeEvents(dataChangeListener);
	}

	public final void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	public final void showLoading() {
		if (loadingDialog != null) {
			loadingDialog.show();
		}
	}

	@Override
	public void onStationAction(int groupType, int groupPosition,
			boolean isExpanded, ProjectBean projectBean, int pos,
			boolean isHasStation, StationBean stationBean) {
		switch (groupType) {
		// Type 1 re-expands every group and closes any open swipe row; type 2 closes swipes and
		// toasts the station name, or an error when there is no station.
		case 1:
			if (expandableAdapter != null) {
				for (int i = 0; i < expandableAdapter.getGroupCount(); i++) {
					expandableListView.getRefreshableView().expandGroup(i);
				}
			}
			SwipeLayoutManager.getInstance().quickClose();
			break;
		case 2:
			SwipeLayoutManager.getInstance().quickClose();
			if (stationBean == null) {
				showToast(context.getString(R.string.project_error), "");
				return;
			}
			showToast(stationBean.getStationName(), "");
			break;
		default:
			break;
		}
	}

	@Override
	public void onProjectAction(int groupType, int groupPosition,
			boolean isExpanded, ProjectBean projectItem, int pos,
			boolean isHasStation, StationBean stationBean) {
	}

	/**
	 * groupType 1 is a project row: action 1 (the adapter's option button) creates a station
	 * (FunctionType 7), 0 (its edit button) edits the project (10) and 2 asks to delete it.
	 * groupType 2 is a station row: action 2 (edit button) edits it (8) and 1 (delete button) asks
	 * to delete it.
	 */
	@Override
	public void onChildAction(int groupType, int actionType,
			int groupPosition, List<ProjectBean> projectList,
			ProjectBean project, int selectedIndex,
			List<List<StationBean>> stationLists, StationBean station) {
		switch (groupType) {
		case 1:
			switch (actionType) {
			case 1:
				selectedPosition = groupPosition;
				// An empty station id marks the StationBean passed to the property screen as a new
				// station under the given project.
				StationBean stationBan = new StationBean();
				stationBan.setStationID("");
				Intent stationCreateIntent = new Intent();
				stationCreateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				stationCreateIntent.putExtra("FunctionType", 7);
				stationCreateIntent.putExtra("ProjectBean", project);
				stationCreateIntent.putExtra("StationBean", stationBan);
				stationCreateIntent.setClass(context,
						StationPropertyActivity.class);
				context.startActivity(stationCreateIntent);
				break;
			case 0:
				selectedPosition = groupPosition;
				Intent editIntent = new Intent();
				editIntent.setClass(context, ProjectPropertyActivity.class);
				editIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				editIntent.putExtra("FunctionType", 10);
				editIntent.putExtra("ProjectBean", project);
				editIntent.putExtra("isMainActivity", false);
				context.startActivity(editIntent);
				break;
			case 2:
				if (project == null) {
					return;
				}
				String projectName = project.getProjectName();
				// The message is put together from string resources around the project name, with
				// current_str on each side of the name.
				StringBuilder sbF = new StringBuilder(
						context.getString(R.string.delete_confirm));
				sbF.append(context.getString(R.string.delete));
				sbF.append(context.getString(R.string.current_str));
				sbF.append(projectName);
				sbF.append(context.getString(R.string.current_str));
				sbF.append(context.getString(R.string.delete_str));
				String DeleteContent = sbF.toString();
				DialogFactory factory = new DialogFactoryImpl();
				// Dialog type 2 goes with the project; onDataInput handles type 2 as a confirmed
				// project delete and type 4 as a station delete.
				factory.createAlertDialogWithOptions(this,
						2, true, true, "", "",
						true, context.getString(R.string.delete),
						DeleteContent, groupPosition, selectedIndex, project,
						this);
				break;
			default:
				break;
			}
			break;
		case 2:
			switch (actionType) {
			case 2:
				selectedPosition = groupPosition;
				// The parameter shadows the field, so the field is set through this.
				this.selectedIndex = selectedIndex;
				Intent editIntent = new Intent();
				editIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				editIntent.putExtra("FunctionType", 8);
				editIntent.putExtra("ProjectBean", project);
				editIntent.putExtra("StationBean", station);
				editIntent.setClass(context, StationPropertyActivity.class);
				context.startActivity(editIntent);
				break;
			case 1:
				if (station == null) {
					return;
				}
				String stationName = station.getStationName();
				StringBuilder sb = new StringBuilder(
						context.getString(R.string.delete_confirm));
				sb.append(context.getString(R.string.delete));
				sb.append(context.getString(R.string.current_str));
				sb.append(stationName);
				sb.append(context.getString(R.string.current_str));
				sb.append(context.getString(R.string.delete_str));
				String deleteContent = sb.toString();
				DialogFactory dialogF = new DialogFactoryImpl();
				// Type 4 with the station object; a confirmed answer reaches case 4 of onDataInput
				// with the same station as obj.
				dialogF.createAlertDialogWithOptions(this,
						4, true, true, "", "",
						true, context.getString(R.string.delete),
						deleteContent, groupPosition, selectedIndex, station,
						this);
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onChildBind(StationBean stationBean, View view) {
		if (view != null && view instanceof ImageView) {
			ImageView stationImage = (ImageView) view;
			// The image URL is the picture base plus the station path; with no station it is the
			// base plus ".jpg".
			String stationPath = AppConstants.getThingsPictureUrl()
					+ (stationBean == null ? ".jpg" : stationBean
							.getStationPath());
			showToastImage(stationPath, stationImage);
		}
	}

	@Override
	public <T> void onDataInput(Context context, int functionType,
			int groupPosition, int childPosition, T obj, EditText editText,
			boolean isConfirmed) {
		// Positions are recorded for every answer, including cancelled ones and type 3.
		this.selectedPosition = groupPosition;
		this.selectedIndex = childPosition;
		switch (functionType) {
		case 3:
			break;
		case 4:
			// Only a confirmed answer that carries a StationBean is sent; any other object shows
			// the error toast, and a cancel does nothing.
			if (isConfirmed) {
				if (obj != null && obj instanceof StationBean) {
					StationBean stationBean = (StationBean) obj;
					String stationId = stationBean.getStationID();
					String stationName = stationBean.getStationName();
					showToast(stationName, "");
					requestOperation(1028, 104, stationId);
				} else {
					showToast(context.getString(R.string.project_error), "");
				}
			}
			break;
		case 2:
			if (isConfirmed) {
				if (obj != null && obj instanceof ProjectBean) {
					ProjectBean projectBean = (ProjectBean) obj;
					String projectId = projectBean.getProjectID();
					String projectName = projectBean.getProjectName();
					showToast(projectName, "");
					// Same request code as the station delete, with operation 101 and the project
					// id in place of 104 and the station id.
					requestOperation(1028, 101, projectId);
				} else {
					showToast(context.getString(R.string.project_error), "");
				}
			}
			break;
		default:
			break;
		}
	}

	public final void requestOperation(final int functionType, final int operationType,
			String id) {
		showLoading();
		// StationCreateSubscriber runs on an IO thread; ProjectDeleteObserver receives the outcome
		// on the main thread and is given operationType, so it can tell a station result from a
		// project result.
		Observable.create(new StationCreateSubscriber(this, functionType,
				operationType, id))
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProjectDeleteObserver(this, operationType));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.eva_activity_back_rLayout:
			finish();
			break;
		case R.id.eva_activity_remove_rLayout:
			RelativeLayout moreFrameLayout = findViewById(R.id.eva_activity_remove_rLayout);
			// Opens a popup with a text row, anchored on the tapped view; this activity receives
			// its row choice in onPopupAction.
			new DialogFactoryImpl().createPopupWindowWithText(this,
					R.layout.eva_popup_window_layout, moreFrameLayout,
					context.getString(R.string.user_project_new), R.drawable.group, this);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPopupAction(Context context, final PopupWindow mPopupWindow, int action) {
		ProjectBean projectBean = null;
		// The popup is closed first, whichever row was chosen.
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
		final Intent intent = new Intent();
		intent.setClass(context, ProjectPropertyActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("isMainActivity", false);
		switch (action) {
		case R.id.rb_no_record: // first row of the popup
			// If no project has been selected, a bean is built from selectedProjectId for its
			// first two fields; with nothing selected that id is null.
			if (selectedProject != null) {
				projectBean = selectedProject;
			} else {
				projectBean = new ProjectBean(selectedProjectId,
						selectedProjectId, "");
			}
			intent.putExtra("FunctionType", 11);
			intent.putExtra("ProjectBean", projectBean);
			context.startActivity(intent);
			break;
		case R.id.rb_have_chai_records: // second row
			// The second row always uses the first filtered project, not the selected one, and
			// falls back to a bean holding only the selected id.
			if(projectList != null && projectList.size() > 0) {
				projectBean = projectList.get(0);
			}else {
				projectBean = new ProjectBean(selectedProjectId,  "", "");
			}
			intent.putExtra("FunctionType", 12);
			intent.putExtra("ProjectBean", projectBean);
			context.startActivity(intent);
			break;
		case R.id.rb_have_not_chai_records: // third row
			if (selectedProject != null) {
				projectBean = selectedProject;
			} else {
				projectBean = new ProjectBean(selectedProjectId,
						selectedProjectId, "");
			}
			intent.putExtra("FunctionType", 10);
			intent.putExtra("ProjectBean", projectBean);
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
