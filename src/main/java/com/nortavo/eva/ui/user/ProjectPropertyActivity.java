/*
 * Drives a form screen that creates or edits a project, station or group node and posts the result
 * to the rest of the app. initData reads the mode, bean and caller flag from the intent, adapts
 * the form to the mode and starts loadProjectData; the loaded project lists then fill the fields
 * through onProjectsLoaded and fillFields. Clicks open area, type, group and upper-code pickers,
 * and each picker writes back through popuWindowItemCallBack or onSelect. Two pending flags link a
 * picker click to the list reload that must finish before its popup can open. Saving validates the
 * form, copies it into projectBean and runs ProjectPropertySubscriber on an IO thread, with
 * onSaved handling the outcome.
 */
package com.nortavo.eva.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.data.parse.ProjectTreeParser;
import app.data.parse.ResponseParser;
import app.chart.ProjectHelper;
import app.service.support.SelectionCallback;
import app.device.rx.DialogFactoryImpl;
import app.service.support.bus.EventBus;
import app.ui.callbacks.ProjectStatusObserver;
import app.ui.callbacks.AdminAssignSubscriber;
import app.ui.callbacks.ProjectAdminSubscriber;
import app.ui.callbacks.ProjectNameObserver;
import app.ui.callbacks.ProjectNameWatcher;
import app.ui.callbacks.ProjectPropertyIndexObserver;
import app.ui.callbacks.ProjectPropertySubscriber;
import app.util.SystemTools;
import app.util.ValueFormatter;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.ProjectBean;
import com.nortavo.eva.ui.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;

/**
 * Project Property Setup Activity
 */
public class ProjectPropertyActivity extends BaseActivity implements View.OnClickListener,
		ListPopupWindow.PopuWindowItemClickCallBack, SelectionCallback {

	public EditText nameInput;
	public EditText addressInput;
	/**
	 * Together with the other inputs above, these views are assigned only in initData, so every
	 * handler below depends on initData having run first.
	 */
	public EditText commentInput = null;
	public TextView typeText, areaText;
	public TextView projectText, groupText;

	public TextView saveButton = null;
	// 9: create project, 10: modify project, 11: create station, 12: create group
	public int functionType = 9;
	public Context context = null;
	public ProjectBean projectBean = null;
	public EProgressDialog progressDialog = null;

	/**
	 * Both lists are replaced, not filled, by onProjectsLoaded with the parser's current lists;
	 * until the first load they stay empty.
	 */
	public List<ProjectBean> projects = new ArrayList<>();
	public List<ProjectBean> selectedProjects = new ArrayList<>();
	/**
	 * Set by a picker click just before loadProjectData; onProjectsLoaded clears it and opens the
	 * matching popup, and while either flag is set fillFields keeps the user's typed values.
	 */
	public boolean pendingGroupSelect = false;
	public boolean pendingStationSelect = false;
	public LinearLayout groupContainer = null;
	/**
	 * Written only when a pick is made in the group popup; save resolves it to a group ID with
	 * ProjectHelper.findGroupId.
	 */
	public String selectedGroupName = "";
	public Boolean isMainActivity = false;
	public TextWatcher nameWatcher = new ProjectNameWatcher(this);

	// Accessors used by the Rx callbacks.
	public static void accessSaved(ProjectPropertyActivity activity, Integer result, int functionType) {
		activity.onSaved(result, functionType);
	}

	public static void handleIndexResult(ProjectPropertyActivity activity, Integer result, int functionType) { accessSaved(activity, result, functionType); }

	public static Context accessContext(ProjectPropertyActivity activity) {
		return activity.context;
	}
	public static Context getAppContext(ProjectPropertyActivity activity) { return accessContext(activity); }

	public static ProjectBean accessProjectBean(ProjectPropertyActivity activity) {
		return activity.projectBean;
	}
	public static ProjectBean getProject(ProjectPropertyActivity activity) { return accessProjectBean(activity); }

	public static EditText accessNameInput(ProjectPropertyActivity activity) {
		return activity.nameInput;
	}
	public static EditText getNameInput(ProjectPropertyActivity activity) { return accessNameInput(activity); }

	public static void accessDismissProgress(ProjectPropertyActivity activity) {
		activity.dismissProgress();
	}
	public static void dismissProgress(ProjectPropertyActivity activity) { accessDismissProgress(activity); }

	public static void accessAreaLoaded(ProjectPropertyActivity activity, Integer result) {
		activity.onAreaLoaded(result);
	}
	public static void handleStatusResult(ProjectPropertyActivity activity, Integer result) { accessAreaLoaded(activity, result); }

	public static void accessProjectsLoaded(ProjectPropertyActivity activity, Integer result) {
		activity.onProjectsLoaded(result);
	}
	public static void handleNameResult(ProjectPropertyActivity activity, Integer result) { accessProjectsLoaded(activity, result); }

	@Override
	public int getLayoutId() {
		return R.layout.activity_project_property;
	}

	@Override
	public void initData() {
		// The application context, not the activity, is used for strings and for the network and
		// error lookups in the other methods.
		this.context = EApplication.getInstance().getApplicationContext();
		RelativeLayout btnBack = findViewById(R.id.rl_title_back);
		RelativeLayout btnDetail = findViewById(R.id.rl_title_detail);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(this);
		btnDetail.setVisibility(View.INVISIBLE);
		this.functionType = getIntent().getIntExtra("FunctionType",
				9);
		this.projectBean = (ProjectBean) getIntent().getSerializableExtra("ProjectBean");
		this.isMainActivity = Boolean.valueOf(getIntent().getBooleanExtra("isMainActivity", false));
		// Edit mode has nothing to show without a bean, so the screen closes at once and the list
		// load below never starts.
		if (this.functionType == 10
				&& this.projectBean == null) {
			super.showToast(this.context.getString(R.string.project_save_failedPro), "");
			finish();
			return;
		}

		TextView titleText = findViewById(R.id.tv_title_name);
		this.progressDialog = new EProgressDialog(this, "", false, true);
		// The dialog stays up until fillFields or a failed network check dismisses it after the
		// first loadProjectData.
		showProgress();

		this.nameInput = findViewById(R.id.edt_project_name);
		this.addressInput = findViewById(R.id.edt_project_address);
		this.commentInput = findViewById(R.id.edt_project_comment);
		this.areaText = ((TextView) findViewById(R.id.tv_project_area));
		this.projectText = ((TextView) findViewById(R.id.tv_project_group));
		this.typeText = ((TextView) findViewById(R.id.tv_project_upper));
		this.groupText = (TextView) findViewById(R.id.tv_group_selection);
		this.groupContainer = findViewById(R.id.ll_project_group_layout);
		this.saveButton = findViewById(R.id.btn_project_save);
		this.saveButton.setOnClickListener(this);
		this.areaText.setOnClickListener(this);
		this.typeText.setOnClickListener(this);
		this.groupText.setOnClickListener(this);
		this.projectText.setOnClickListener(this);

		this.nameInput.addTextChangedListener(this.nameWatcher);
		switch (this.functionType) {
			case 10:
				titleText.setText(this.context.getString(R.string.project_property_setup));
				// In edit mode the upper code cannot be changed and the group row is hidden, so
				// the save path for mode 10 reads only name, address and comment.
				this.projectText.setEnabled(false);
				this.projectText.setAlpha(0.5F);
				this.groupContainer.setVisibility(View.GONE);
				findViewById(R.id.ll_project_modify_img).setVisibility(View.GONE);
				findViewById(R.id.ll_project_modify_line).setVisibility(View.GONE);
				break;

			case 9:
				titleText.setText(this.context.getString(R.string.project_create));
				break;

			case 11:
			case 12:
				titleText.setText(this.context.getString(R.string.project_create));
				this.typeText.setEnabled(false);
				this.typeText.setAlpha(0.5F);
				this.typeText.setText(
						this.functionType == 11 ? this.context
								.getString(R.string.project_station)
								: this.context.getString(R.string.project_group));
				// A station-creation bean starts at node level 2 and a group bean at level 0,
				// matching the levels fillFields and the type popup use.
				if (this.projectBean != null)
					this.projectBean
							.setNode((this.functionType == 11) ? 2
									: 0);
				if (this.functionType == 11)
					this.groupContainer.setVisibility(View.GONE);
				break;
		}

		loadProjectData();
	}

	@Override
	public void onClick(View view) {
		List<PopupBean> optionList = new ArrayList<>();
		switch (view.getId()) {
			case R.id.tv_project_name:
				hideInput(this.context, this.nameInput);
				break;
			case R.id.btn_project_save:
				hideInput(this.context, this.nameInput);
				switch (this.functionType) {
					case 10:
						// The button is disabled before validation, and nothing here turns it back
						// on if validation stops early.
						this.saveButton.setEnabled(false);
						this.saveButton.setAlpha(0.5F);
						String modName = this.nameInput.getText().toString();
						if (TextUtils.isEmpty(modName)) {
							super.showToast(this.context.getString(R.string.account_input_nickname), "");
							return;
						}
						this.projectBean.setProjectName(modName);
						this.projectBean.setAddress(this.addressInput.getText().toString());
						this.projectBean.setComment(this.commentInput.getText().toString());
						saveProject(this.functionType);
						break;

					case 9:
					case 11:
					case 12:
						String name = this.nameInput.getText().toString();
						if (TextUtils.isEmpty(name)) {
							super.showToast(this.context.getString(R.string.account_input_nickname), "");
							return;
						}
						String area = this.areaText.getText().toString();
						if (TextUtils.isEmpty(area)) {
							super.showToast(this.context.getString(R.string.project_ensure_area), "");
							return;
						}
						String group = this.projectText.getText().toString();
						// A literal -99 in the upper-code field counts the same as an empty field.
						if (TextUtils.isEmpty(group) || "-99".equals(group)) {
							super.showToast(this.context.getString(R.string.project_ensure_group), "");
							return;
						}
						// The group name is only required while the group row is visible, which is
						// the case for modes 9 and 12 unless the type popup hid it by picking a
						// station.
						if (this.functionType != 10 &&
								this.groupContainer != null &&
								this.groupContainer.getVisibility() == View.VISIBLE) {
							String groupName = this.groupText.getText().toString();
							if (TextUtils.isEmpty(groupName)) {
								super.showToast(this.context.getString(R.string.project_specify_base), "");
								return;
							}
						}
						showProgress();
						String typeText = this.typeText.getText().toString();
						this.saveButton.setEnabled(false);
						this.saveButton.setAlpha(0.5F);
						if (this.functionType == 9) {
							// In mode 9, when the loaded list is empty the typed upper code is
							// used as the group ID. Otherwise the picked group name is looked up,
							// and the same happens when the list is null.
							if (this.projects != null && this.projects.size() <= 0)
								this.projectBean.setGroupID(group);
							else
								this.projectBean
										.setGroupID(ProjectHelper.findGroupId(this.context,
												this.selectedGroupName, this.projects));
						} else if (this.functionType == 11) {
							this.projectBean.setGroupID(group);
						} else if (this.functionType == 12) {
							this.projectBean
									.setGroupID(ProjectHelper.findGroupId(this.context,
											this.selectedGroupName, this.projects));
						}
						// The area ID is taken from the last segment of the area text, while the
						// upper code field supplies the project ID; node level is 0 when the type
						// text contains the group label and 2 otherwise.
						this.projectBean.setAreaID(ProjectHelper.lastSegment(this.context, area));
						this.projectBean.setProjectID(group);
						this.projectBean.setProjectName(name);
						this.projectBean.setNode(typeText
								.contains(this.context.getString(R.string.project_group)) ? 0
								: 2);
						this.projectBean.setAddress(this.addressInput.getText().toString());
						this.projectBean.setComment(this.commentInput.getText().toString());

						saveProject(this.functionType);
						break;

					default:
						return;
				}
				break;
			case R.id.rl_title_back:
				hideInput(this.context, this.nameInput);
				finish();
				break;
			case R.id.tv_project_area:
				hideInput(this.context, this.nameInput);
				new DialogFactoryImpl().createAreaDialog(this,
						true, true, "", "", "", this);
				break;
			case R.id.tv_project_group:
				hideInput(this.context, this.nameInput);
				String area = this.areaText.getText().toString();
				if (TextUtils.isEmpty(area)) {
					super.showToast(this.context.getString(R.string.project_ensure_area), "");
					return;
				}
				// Mode 11 fetches admin data before offering codes, mode 12 reloads the project
				// lists and lets onProjectsLoaded open the station popup, and modes 9 and 10 do
				// nothing here.
				if (this.functionType == 11) {
					loadAdminAssign();
					break;
				}
				if (this.functionType == 12) {
					this.pendingStationSelect = true;
					loadProjectData();
					break;
				}
				break;
			case R.id.tv_group_selection:
				hideInput(this.context, this.nameInput);
				// The popup cannot open yet; onProjectsLoaded opens it once the reload finishes,
				// because this flag is set.
				this.pendingGroupSelect = true;
				loadProjectData();
				break;
			case R.id.tv_project_upper:
				hideInput(this.context, this.nameInput);
				// The second number of each option, 0 for group and 2 for station, matches the
				// node levels used elsewhere in the class.
				optionList.add(new PopupBean(0, 0, this.context.getString(R.string.project_group)));
				optionList.add(new PopupBean(1, 2, this.context.getString(R.string.project_station)));
				String typeTitle = this.context.getString(R.string.account_role);
				ListPopupWindow typePopup = new ListPopupWindow(this, optionList, 0, typeTitle,
						this.typeText, this);
				View root = findViewById(R.id.ll_project_modify_line);
				typePopup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		dismissProgress();
		// Both lists may be the ones returned by the parser singletons in onProjectsLoaded, so
		// this clears whatever object those references hold.
		if (this.projects != null && this.projects.size() > 0)
			this.projects.clear();
		if (this.selectedProjects != null && this.selectedProjects.size() > 0) {
			this.selectedProjects.clear();
		}
	}

	/**
	 * Fetches admin data for station creation; ProjectStatusObserver handles the result on the main
	 * thread.
	 */
	public final void loadAdminAssign() {
		// The dialog is shown before the network check so that the no-network path can dismiss it
		// right away.
		showProgress();
		if (!ValueFormatter.isNetworkAvailable(this.context)) {
			super.showToast(EApplication.getInstance().getString(R.string.common_no_network),
					"");
			dismissProgress();
			return;
		}
		// The subscriber's work runs on an IO thread and the observer receives its result on the
		// main thread, so the observer can touch views.
		Observable.create(new AdminAssignSubscriber(this))
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProjectStatusObserver(this));
	}

	/**
	 * Shares the same network guard and thread split as loadAdminAssign. It is called from
	 * initData and again by both the group-selection and station-selection clicks.
	 */
	public final synchronized void loadProjectData() {
		showProgress();
		if (!ValueFormatter.isNetworkAvailable(this.context)) {
			super.showToast(EApplication.getInstance().getString(R.string.common_no_network),
					"");
			dismissProgress();
			return;
		}
		Observable.create(new ProjectAdminSubscriber(this))
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProjectNameObserver(this));
	}

	public final void fillFields() {
		// With a null bean nothing is filled, but the progress dialog is still dismissed.
		if (this.projectBean != null) {
			// While a group or upper-code pick is pending, the user's typed fields are kept instead
			// of being reloaded from the bean.
			if (!this.pendingGroupSelect && !this.pendingStationSelect) {
				String name = this.projectBean.getProjectName();
				this.nameInput.setText(name);
				if (!TextUtils.isEmpty(name))
					this.nameInput.setSelection(name.length());
				this.addressInput.setText(this.projectBean.getAddress());
				this.commentInput.setText(this.projectBean.getComment());
				int level = this.projectBean.getNode();
				this.typeText.setText(ProjectHelper.getLevelLabel(this.context, level));
				// While the group row is visible, the stored level switches the mode to 11 for
				// level 2 or to 12 for level 0, so a reload can change how save builds the bean.
				if (this.groupContainer.getVisibility() == View.VISIBLE) {
					if (level == 2) {
						this.functionType = 11;
					} else if (level == 0) {
						this.functionType = 12;
					}
				}

				// A station shows its group ID as its upper code; any other level shows its
				// project ID.
				String code = (level == 2)
						? this.projectBean.getGroupID()
						: this.projectBean.getProjectID();
				this.projectText.setText(code);
			}
			// This runs even while a pick is pending, so the group label always follows the bean's
			// project ID looked up in the newly loaded list.
			String groupName = ProjectHelper.findProjectName(this.context,
					this.projectBean.getProjectID(),
					this.projects);
			this.groupText.setText(groupName);
		}
		dismissProgress();
	}

	@Override
	public <T> void popuWindowItemCallBack(PopupBean bean, TextView anchor,
	                                       int index, T data) {
		String value = bean.getuName();
		if (anchor != null) {
			// Each popup is given the TextView it belongs to, so the chosen label is written there
			// first and the view's id then decides the extra steps.
			anchor.setText(value);
			int id = anchor.getId();
			switch (id) {
				case R.id.tv_group_selection:
					this.selectedGroupName = value;
					break;
				case R.id.tv_project_upper:
					if (this.projectText != null)
						this.projectText.setText("");
					if (this.projectBean != null) {
						// The popup index becomes the node level directly: 2 switches to station
						// mode 11 and 0 to group mode 12.
						this.projectBean.setNode(index);
						if (index == 2) {
							this.functionType = 11;
						} else if (index == 0) {
							this.functionType = 12;
						}
					}
					// A station label hides the group row, which also drops the group-name check
					// on save; any other label shows the row again.
					if (!TextUtils.isEmpty(value)
							&& value.contains(this.context.getString(R.string.project_station))) {
						if (this.groupContainer != null)
							this.groupContainer.setVisibility(View.GONE);
					} else {
						if (this.groupContainer != null)
							this.groupContainer.setVisibility(View.VISIBLE);
					}
					break;
			}
		}
	}


	public final void saveProject(int functionType) {
		showProgress();
		// Unlike the two loaders, saving does not check the network first. The mode is passed to
		// both the subscriber and the observer, so the result reaches onSaved with the same mode.
		Observable.create(new ProjectPropertySubscriber(this, functionType))
				.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProjectPropertyIndexObserver(this, functionType));
	}

	public final void showProgress() {
		// The isShowing check keeps repeated calls from stacking a second show on a dialog that is
		// already visible.
		if (null != this.progressDialog && !this.progressDialog.isShowing())
			this.progressDialog.show();
	}

	public final void dismissProgress() {
		if (null != this.progressDialog)
			this.progressDialog.dismiss();
	}

	public final void onSaved(Integer result, int functionType) {
		// A result of 0 means success; any other value is an error code that SystemTools turns
		// into a message added to the failure text.
		if (result.intValue() == 0) {
			if (functionType == 10) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("ProjectBean", this.projectBean);
				EventBus.getInstance().post("ontech.smart.cloud.system.project.modify", bundle);
			} else {
				// When the caller is not the main screen and the type text parses to level 2, no
				// create event is posted for the new station; in every other successful create
				// case the bean is posted.
				if (!this.isMainActivity.booleanValue()) {
					if (ProjectHelper.parseLevelCode(this.context, this.typeText.getText().toString()) != 2) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("ProjectBean", this.projectBean);
						EventBus.getInstance().post("ontech.smart.cloud.system.project.create", bundle);
					}
				} else {
					Bundle bundle = new Bundle();
					bundle.putSerializable("ProjectBean", this.projectBean);
					EventBus.getInstance().post("ontech.smart.cloud.system.project.create", bundle);
				}
			}
			super.showToast(this.context.getString(R.string.project_save_Success), "");
			finish();
		} else {
			super.showToast(this.context.getString(R.string.project_save_failedMes)
					+ SystemTools.getInstance(this.context).getErrorMessage(this.context,
					result.intValue()), "");
			// On failure the screen stays open and the save button becomes usable again, so the
			// user can retry.
			this.saveButton.setEnabled(true);
			this.saveButton.setAlpha(1.0F);
		}
	}

	public final void onAreaLoaded(Integer result) {
		if (result.intValue() == 0) {
			// The list comes from the ResponseParser singleton rather than from the result, so it
			// reflects whatever that parser last processed.
			List<ProjectBean> areaList = ResponseParser.getInstance().getProjectList();
			if (areaList != null && areaList.size() > 0) {
				// Both branches anchor the popup on the upper-code view, so a pick fills that
				// field. With no listed codes, options are built from the bean's area ID alone.
				List<PopupBean> popupList = ProjectHelper.buildLargeCodeOptions(this.context,
						this.projectBean.getAreaID(),
						areaList);
				ListPopupWindow areaPopup = new ListPopupWindow(this, popupList, 0,
						this.context.getString(R.string.complete_dialog_menu_action_locale),
						this.projectText, this);
				View root = findViewById(R.id.ll_project_modify_line);
				areaPopup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
			} else {
				List<PopupBean> popupList = ProjectHelper.buildRandomCodes(this.context, this.projectBean.getAreaID());
				ListPopupWindow areaPopup = new ListPopupWindow(this, popupList, 0,
						this.context.getString(R.string.complete_dialog_menu_action_locale),
						this.projectText, this);
				View root = findViewById(R.id.ll_project_modify_line);
				areaPopup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
			}
		} else {
			super.showToast(this.context.getString(R.string.project_save_failedMes)
					+ SystemTools.getInstance(this.context).getErrorMessage(this.context,
					result.intValue()), "");
		}
	}

	public final void onProjectsLoaded(Integer result) {
		if (result.intValue() == 0) {
			// Both lists are read from the ProjectTreeParser singleton after a successful load and
			// replace the previous references before fillFields uses them.
			this.projects = ProjectTreeParser.getInstance().getProjectItems();
			this.selectedProjects = ProjectTreeParser.getInstance().getSelectedProjects();
			fillFields();
			// The group popup takes priority. A pending station pick only opens in mode 12; in
			// other modes its flag stays set, and fillFields keeps skipping the field reload.
			if (this.pendingGroupSelect) {
				this.pendingGroupSelect = false;
				List<PopupBean> popupList = ProjectHelper.buildProjectOptions(this.context,
						this.projects);
				String title = this.context.getString(R.string.project_station);
				ListPopupWindow groupPopup = new ListPopupWindow(this, popupList, 0,
						title, this.groupText, this);
				View root = findViewById(R.id.ll_project_modify_line);
				groupPopup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
			} else if (this.pendingStationSelect &&
					this.functionType == 12) {
				this.pendingStationSelect = false;
				List<PopupBean> popupList = ProjectHelper.buildCodeOptions(this.context,
						this.projectBean.getAreaID(), this.selectedProjects);
				ListPopupWindow stationPopup = new ListPopupWindow(this, popupList, 0,
						this.context.getString(R.string.complete_dialog_menu_action_locale),
						this.projectText, this);
				View root = findViewById(R.id.ll_project_modify_line);
				stationPopup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
			}
		} else {
			super.showToast(this.context.getString(R.string.project_save_failedMes)
					+ SystemTools.getInstance(this.context).getErrorMessage(this.context,
					result.intValue()), "");
		}
	}

	@Override
	public void onSelect(Context ctx, String code) {
		// An empty code is reported as a failure and leaves the area and upper-code fields
		// unchanged.
		if (!TextUtils.isEmpty(code)) {
			this.areaText.setText(code);
			// A new area makes the old upper code invalid, so it is cleared and must be picked
			// again.
			this.projectText.setText("");
			// Only the fourth comma-separated part becomes the area ID. For example, "a,b,c,d"
			// sets "d", while a code with fewer than four parts leaves the area ID as it was.
			if (this.projectBean != null && code.contains(",")) {
				String[] parts = code.split(",");
				if (parts.length >= 4)
					this.projectBean.setAreaID(parts[3]);
			}
		} else {
			super.showToast(ctx.getString(R.string.project_save_failedPro), "");
		}
	}
}
