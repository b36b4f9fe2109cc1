/*
 * Builds a form that creates or edits a ProjectBean, in a mode read from the "FunctionType" intent
 * extra: 9 by default, and 10 needs a "ProjectBean" extra. initData wires the views, sets them up
 * for the mode and calls loadGroups. Network loads and the save run as RxJava Observables
 * subscribed on the io scheduler and observed on the main thread. The static methods such as
 * onProjectsFetchedFor and dispatchSaveResult forward result codes to the instance handlers. The
 * flags pendingAreaPick and pendingGroupPick record which picker a click asked for, so a finished
 * fetch opens that popup instead of refilling the form.
 */
package com.nortavo.eva.ui;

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

import app.ui.callback.ProjectNameWatcher;
import app.ui.callback.ProjectPropertyAdminSubscriber;
import app.ui.callback.ProjectPropertyCountObserver;
import app.ui.callback.ProjectPropertyLoader;
import app.ui.callback.ProjectPropertyObserver;
import app.ui.callback.ProjectPropertySubscriber;
import app.ui.callback.ProjectPropertyTypedObserver;
import app.chart.ProjectHelper;
import app.data.parse.ProjectTreeParser;
import app.data.parse.ResponseParser;
import app.service.support.SelectionCallback;
import app.device.rx.DialogFactoryImpl;
import app.service.support.bus.EventBus;
import app.util.SystemTools;
import app.util.ValueFormatter;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.ProjectBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;

public class ProjectPropertyActivity extends BaseActivity implements View.OnClickListener, ListPopupWindow.PopuWindowItemClickCallBack, SelectionCallback {

    /**
     * Only commentInput has the explicit null initializer, since it applies to the last declarator
     * alone; the others are null by default as instance fields.
     */
    public EditText nameInput, addressInput, commentInput = null;
    public TextView areaView, groupView, nodeView, saveButton, projectView = null;
    /**
     * Read from the intent in initData, but fillForm and popuWindowItemCallBack can switch it
     * between 11 and 12 afterwards, so the save branch reads the current value.
     */
    public int functionType = 9;  //设置项目的类型
    public Context appContext = null;
    public ProjectBean project = null;
    public EProgressDialog progressDialog = null;
    public List<ProjectBean> projectList = new ArrayList<>();
    /**
     * Set from ProjectTreeParser.getSelectedProjects in onProjectsFetched and used only to build
     * the group options in mode 12.
     */
    public List<ProjectBean> projectCache = new ArrayList<>();  //缓存项目列表
    /**
     * Set by the group click in mode 12 and cleared in onProjectsFetched; while set, fillForm
     * leaves the editable fields untouched.
     */
    public boolean pendingGroupPick = false;   //添加项目分组
    public LinearLayout extraLayout = null;   //添加项目区域
    /**
     * Set by the project picker click and cleared in onProjectsFetched once the project popup is
     * opened.
     */
    public boolean pendingAreaPick;
    /**
     * Filled only when an item is picked for projectView; the save in modes 9 and 12 passes it to
     * ProjectHelper.findGroupId, and until then it is empty.
     */
    public String selectedProjectName = "";
    /**
     * When true, onSaveResult posts the create event for every non-edit save without checking the
     * level.
     */
    public Boolean fromMainActivity = false;
    /**
     * Built with this activity and attached to nameInput in initData.
     */
    public TextWatcher nameTextWatcher = new ProjectNameWatcher(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_project_property;
    }

    @Override
    public void initData() {
        appContext = EApplication.getInstance().getApplicationContext();
        RelativeLayout backButton = (RelativeLayout) findViewById(R.id.layout_almset_back);
        RelativeLayout saveButton = (RelativeLayout) findViewById(R.id.layout_cwoset_save);

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        saveButton.setVisibility(View.INVISIBLE);

        // Extras are read before any view is touched, so the early exit below leaves the screen
        // unwired.
        functionType = getIntent().getIntExtra("FunctionType", 9);
        project = (ProjectBean) getIntent().getSerializableExtra("ProjectBean");
        fromMainActivity = getIntent().getBooleanExtra("isMainActivity", false);
        // Edit mode cannot run without a project to edit, so it shows a toast and closes.
        if (functionType == 10 && project == null) {
            showToast(appContext.getString(R.string.e5129), "");
            finish();
            return;
        }
        TextView toolbarTitle = (TextView) findViewById(R.id.text_toolbar_land_title);
        // The dialog stays up until fillForm or a failed load dismisses it.
        progressDialog = new EProgressDialog(ProjectPropertyActivity.this, "", false, true);
        showProgress();
        nameInput = (EditText) findViewById(R.id.hvs_edittext_X);
        addressInput = (EditText) findViewById(R.id.edit_cfgmvset_SN);
        commentInput = (EditText) findViewById(R.id.edit_attr_comment);
        areaView = (TextView) findViewById(R.id.tv_red_asterisk);
        groupView = (TextView) findViewById(R.id.text_grade_choice);
        nodeView = (TextView) findViewById(R.id.text_set_clock);
        projectView = (TextView) findViewById(R.id.tv_feedback_button_bulb);
        extraLayout = (LinearLayout) findViewById(R.id.btn_cllide_adjust_close);
        // This is the TextView field; the local saveButton above is a separate toolbar
        // RelativeLayout that is hidden.
        this.saveButton = (TextView) findViewById(R.id.text_feedback_blue_bulb);
        this.saveButton.setOnClickListener(this);
        areaView.setOnClickListener(this);
        nodeView.setOnClickListener(this);
        projectView.setOnClickListener(this);
        groupView.setOnClickListener(this);
        nameInput.addTextChangedListener(nameTextWatcher);
        boolean allowEdit = true;   //允许编辑
        switch (functionType) {
            case 9:  //添加
                toolbarTitle.setText(appContext.getString(R.string.e5060));
                break;
            case 10:   //编辑
                toolbarTitle.setText(appContext.getString(R.string.e5406));
                // Editing keeps the group fixed and hides the extra project area and modify rows.
                groupView.setEnabled(false);
                groupView.setAlpha(0.5f);
                extraLayout.setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.ll_project_modify_img)).setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.ll_project_modify_line)).setVisibility(View.GONE);
                break;
            case 11:  //添加确认窗口
                // No break here: mode 11 clears allowEdit and then runs the mode 12 setup, so both
                // share the title and the disabled level view.
                allowEdit = false;
            case 12:    //添加子类项目
                toolbarTitle.setText(appContext.getString(R.string.e5060));
                nodeView.setEnabled(false);
                nodeView.setAlpha(0.5f);
                // Mode 11 shows the e5504 label with node 2, and mode 12 the e5593 label with node
                // 0, matching the values the level picker offers.
                nodeView.setText(functionType == 11 ? appContext.getString(R.string.e5504) : appContext.getString(R.string.e5593));
                if (project != null) {
                    project.setNode(functionType == 11 ? 2 : 0);
                }
                // Only mode 11 hides the extra area; mode 12 keeps it visible.
                if (!allowEdit) {  //添加项目时隐藏区域选择
                    extraLayout.setVisibility(View.GONE);
                }
                break;
        }
        // Runs in every mode that got past the early exit.
        loadGroups();
    }

    @Override
    public void onClick(View v) {
        // Only the level picker branch fills this list.
        List<PopupBean> items = new ArrayList<>();
        switch (v.getId()) {
            case R.id.text_feedback_blue_bulb:  //保存
                hideInput(appContext, nameInput);
                switch (functionType) {
                    case 9:
                    case 11:
                    case 12:
                        String name = nameInput.getText().toString();
                        if (TextUtils.isEmpty(name)) {
                            showToast(appContext.getString(R.string.e5004), "");
                            return;
                        }
                        String areaCode = areaView.getText().toString();
                        if (TextUtils.isEmpty(areaCode)) {
                            showToast(appContext.getString(R.string.e5466), "");
                            return;
                        }
                        String groupID = groupView.getText().toString();
                        // An empty group text or the exact value "-99" counts as no group chosen.
                        if (TextUtils.isEmpty(groupID) || "-99".equals(groupID)) {
                            showToast(appContext.getString(R.string.e5597), "");
                            return;
                        }
                        // The owning project is required only while the extra area is visible; it
                        // is hidden in mode 11 and after a level containing the e5504 label is
                        // picked.
                        if (functionType != 10 && extraLayout != null && extraLayout.getVisibility() == View.VISIBLE) {
                            if (TextUtils.isEmpty(projectView.getText().toString())) {
                                showToast(appContext.getString(R.string.e5603), "");
                                return;
                            }
                        }
                        showProgress();
                        String levelText = nodeView.getText().toString();
                        // The button stays disabled until onSaveResult re-enables it on failure;
                        // on success the activity finishes.
                        saveButton.setEnabled(false);
                        saveButton.setAlpha(0.5f);
                        if (functionType == 9) {  //添加项目
                            // In mode 9 an empty fetched list means the group text itself is used;
                            // otherwise the group id is looked up from the chosen project name in
                            // projectList.
                            if (projectList != null && projectList.size() <= 0) {
                                project.setGroupID(groupID);
                            } else {
                                project.setGroupID(ProjectHelper.findGroupId(appContext, selectedProjectName, projectList));
                            }
                        } else if (functionType == 11) {   //添加子项目
                            project.setGroupID(groupID);
                        } else if (functionType == 12) {  //添加子分组
                            project.setGroupID(ProjectHelper.findGroupId(appContext, selectedProjectName, projectList));
                        }
                        // This replaces any area id that onSelect stored with the value
                        // ProjectHelper.lastSegment derives from the area text.
                        project.setAreaID(ProjectHelper.lastSegment(appContext, areaCode));
                        // The project id takes the group text, while the group id was set above.
                        project.setProjectID(groupID); //选中的分组
                        project.setProjectName(name);
                        // The level follows the label: text containing the e5593 string gives 0,
                        // and anything else, such as the e5504 label, gives 2.
                        int level = levelText.contains(appContext.getString(R.string.e5593)) ? 0 : 2;
                        project.setNode(level);
                        project.setAddress(addressInput.getText().toString());
                        project.setComment(commentInput.getText().toString());
                        saveProject(functionType);
                        break;
                    // Editing validates only the name; area, group and level keep their loaded
                    // values.
                    case 10:
                        String projectName = nameInput.getText().toString();
                        if (TextUtils.isEmpty(projectName)) {
                            showToast(appContext.getString(R.string.e5004), "");
                            return;
                        }
                        saveButton.setEnabled(false);
                        saveButton.setAlpha(0.5f);
                        project.setProjectName(projectName);
                        project.setAddress(addressInput.getText().toString());
                        project.setComment(commentInput.getText().toString());
                        saveProject(functionType);
                        break;
                }
                break;
            case R.id.layout_almset_back:  //返回
                hideInput(appContext, nameInput);
                finish();
                break;
            case R.id.tv_project_name:
                hideInput(appContext, nameInput);
                break;
            case R.id.text_grade_choice: //选择分组
                hideInput(appContext, nameInput);
                // Group options depend on the area, so the area must be chosen first.
                if (TextUtils.isEmpty(areaView.getText().toString())) {
                    showToast(appContext.getString(R.string.e5466), "");
                    return;
                }
                // Only modes 11 and 12 load anything here; other modes just hide the keyboard.
                switch (functionType) {
                    case 11:
                        loadProjectTree();
                        break;
                    case 12:   //获取分组
                        pendingGroupPick = true;
                        loadGroups();
                        break;
                }
                break;
            case R.id.tv_feedback_button_bulb: //选择"添加到项目"的项目
                hideInput(appContext, nameInput);
                // The next onProjectsFetched sees this flag and opens the project list on
                // projectView.
                pendingAreaPick = true;   //待填充项目
                loadGroups();    //获取项目树
                break;
            case R.id.tv_red_asterisk:  //选择区域
                hideInput(appContext, nameInput);
                // Passing this as the SelectionCallback sends the chosen area text to onSelect.
                new DialogFactoryImpl().createAreaDialog(this, true, true, "", "", "", this);
                break;
            case R.id.text_set_clock:  //选择层级
                hideInput(appContext, nameInput);
                // The two items carry 0 and 2, the node values used for group and sub-project
                // elsewhere in this class.
                items.add(new PopupBean(0, 0, appContext.getString(R.string.e5593)));   //分组
                items.add(new PopupBean(1, 2, appContext.getString(R.string.e5504)));   //子项目
                String layerTitle = appContext.getString(R.string.e5545);
                // nodeView is passed as the target view, so popuWindowItemCallBack can tell the
                // level pick apart by its id.
                new ListPopupWindow(ProjectPropertyActivity.this, items, 0, layerTitle, nodeView, this).showAtLocation((View) findViewById(R.id.ll_project_modify_line), Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * 获取项目树
     */
    public final void loadProjectTree() {
        // Shows the progress first, so the offline branch has to dismiss it before returning.
        showProgress();
        if (!ValueFormatter.isNetworkAvailable(appContext)) {
            showToast(EApplication.getInstance().getString(R.string.e5491), "");
            dismissProgress();
            return;
        }
        // The subscriber emits on an io thread and the count observer runs on the main thread,
        // where the views can be touched.
        Observable.create(new ProjectPropertyAdminSubscriber(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProjectPropertyCountObserver(this));
    }

    /**
     * 获取分组
     */
    public final synchronized void loadGroups() {
        // The lock is the activity itself; callers here are initData and click handlers, all on
        // the main thread.
        showProgress();
        if (!ValueFormatter.isNetworkAvailable(appContext)) {
            showToast(EApplication.getInstance().getString(R.string.e5491), "");
            dismissProgress();
            return;
        }
        Observable.create(new ProjectPropertyLoader(this))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProjectPropertyObserver(this));
    }

    /**
     * 保存项目
     */
    public final void saveProject(int functionType) {
        // functionType is passed to both subscriber and observer, so the result is handled for the
        // mode in force when the save began.
        showProgress();
        Observable.create(new ProjectPropertySubscriber(this, functionType))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProjectPropertyTypedObserver(this, functionType));
    }

    /**
     * Forwards a save result code and its mode to onSaveResult.
     */
    public static void dispatchSaveResult(ProjectPropertyActivity activity, Integer code, int action) {
        activity.onSaveResult(code, action);
    }

    public final void onSaveResult(Integer code, int functionType) {
        // Zero means success; any other code is turned into an error message.
        if (code == 0) {
            // An edit posts the modify event with the updated project; other modes post the create
            // event unless the activity was not opened from the main screen and the level parses
            // to 2.
            if (functionType == 10) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("ProjectBean", project);
                EventBus.getInstance().post("ontech.smart.cloud.system.project.modify", bundle);
            } else {
                boolean iscreateOrg = false;
                if (!this.fromMainActivity) {
                    String levelText = nodeView.getText().toString();
                    int levelIndex = ProjectHelper.parseLevelCode(appContext, levelText);
                    if (levelIndex == 2) {  //添加子项目
                        iscreateOrg = true;
                    }
                }
                if (!iscreateOrg) {  //不是子项目
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ProjectBean", project);
                    EventBus.getInstance().post("ontech.smart.cloud.system.project.create", bundle);
                }
            }
            showToast(appContext.getString(R.string.e5849), "");
            finish();
        } else {
            // The toast joins the e5070 text with the message SystemTools maps from the code, and
            // the button is re-enabled so the user can retry from the same screen.
            showToast(appContext.getString(R.string.e5070) + SystemTools.getInstance(appContext).getErrorMessage(appContext, code), "");
            saveButton.setEnabled(true);
            saveButton.setAlpha(1.0f);
        }
    }

    public static void onProjectsFetchedFor(ProjectPropertyActivity activity, Integer code) {
        activity.onProjectsFetched(code);
    }

    /**
     * On success it stores both parser lists, refills the form through fillForm, which also
     * dismisses the progress, and then opens at most one pending popup.
     */
    public final void onProjectsFetched(Integer code) {
        if (code == 0) {
            projectList = ProjectTreeParser.getInstance().getProjectItems();
            projectCache = ProjectTreeParser.getInstance().getSelectedProjects();
            fillForm();
            if (pendingAreaPick) {   //填充所属项目
                pendingAreaPick = false;
                // Options come from projectList, and the pick is written to projectView and saved
                // as selectedProjectName.
                List<PopupBean> items = ProjectHelper.buildProjectOptions(appContext, projectList);
                String title = appContext.getString(R.string.e5504);
                new ListPopupWindow(ProjectPropertyActivity.this, items, 0, title, projectView, this).showAtLocation((View) findViewById(R.id.ll_project_modify_line), Gravity.BOTTOM, 0, 0);
            } else if (pendingGroupPick) { //添加子项目的
                // The group popup opens only in mode 12, and the flag is cleared only there.
                if (functionType == 12) {  //添加子项目的分组
                    pendingGroupPick = false;
                    // Options are built from the project's current area id and projectCache.
                    List<PopupBean> items = ProjectHelper.buildLargeCodeOptions(appContext, project.getAreaID(), projectCache);
                    new ListPopupWindow(ProjectPropertyActivity.this, items, 0, appContext.getString(R.string.number), groupView, this).showAtLocation((View) findViewById(R.id.ll_project_modify_line), Gravity.BOTTOM, 0, 0);
                }
            }
        } else {
            showToast(appContext.getString(R.string.e5070) + SystemTools.getInstance(appContext).getErrorMessage(appContext, code), "");
        }
    }

    public static void onGroupsFetchedFor(ProjectPropertyActivity activity, Integer code) {
        activity.onGroupsFetched(code);
    }

    /**
     * 获取项目列表下拉框
     *
     * @param code
     */
    public final void onGroupsFetched(Integer code) {
        // A non-empty list gives options built from it for the project's area; a null or empty
        // list gives codes from ProjectHelper.buildRandomCodes for that area, and both popups
        // write to groupView.
        if (code == 0) {    //查询分组成功
            List<ProjectBean> list = ResponseParser.getInstance().getProjectList();
            if (list != null && list.size() > 0) {
                List<PopupBean> items = ProjectHelper.buildCodeOptions(appContext, project.getAreaID(), list);
                new ListPopupWindow(ProjectPropertyActivity.this, items, 0, appContext.getString(R.string.number), groupView, this).showAtLocation((View) findViewById(R.id.ll_project_modify_line), Gravity.BOTTOM, 0, 0);
            } else {    //未查到分组
                List<PopupBean> items = ProjectHelper.buildRandomCodes(appContext, project.getAreaID());
                new ListPopupWindow(ProjectPropertyActivity.this, items, 0, appContext.getString(R.string.number), groupView, this).showAtLocation((View) findViewById(R.id.ll_project_modify_line), Gravity.BOTTOM, 0, 0);
            }
        } else {
            showToast(appContext.getString(R.string.e5070) + SystemTools.getInstance(appContext).getErrorMessage(appContext, code), "");
        }
    }

    /**
     * 填充表单
     */
    public final void fillForm() {
        // With no project this only dismisses the progress.
        if (project != null) {
            // Skipped while a picker is pending, so a fetch started by a picker does not overwrite
            // what the user typed.
            if (!pendingAreaPick && !pendingGroupPick) {
                //名字
                String projectName = project.getProjectName();
                nameInput.setText(projectName);
                if (!TextUtils.isEmpty(projectName)) {
                    // Puts the cursor after the last character of the loaded name.
                    nameInput.setSelection(projectName.length());
                }
                //地址
                addressInput.setText(project.getAddress());
                //注释
                commentInput.setText(project.getComment());
                //层级
                int node = project.getNode();
                nodeView.setText(ProjectHelper.getLevelLabel(appContext, node));   //分组织层级
                // While the extra area is visible, the node decides the mode: 2 gives 11, 0 gives
                // 12, and other values leave it as is.
                if (extraLayout.getVisibility() == View.VISIBLE) {
                    if (node == 2) functionType = 11; else if (node == 0) functionType = 12;
                }
                // Node 2 shows the group id; any other node shows the project id.
                groupView.setText(node == 2 ? project.getGroupID() : project.getProjectID());
            }
            // The owning project name is refreshed even when a picker is pending.
            projectView.setText(ProjectHelper.findProjectName(appContext, project.getProjectID(), projectList));  //所属项目填充
        }
        dismissProgress();
    }

    @Override
    public void onSelect(Context context, String areaInfoText) {   //选择分区的省市区
        if (!TextUtils.isEmpty(areaInfoText)) {
            areaView.setText(areaInfoText);
            // The group is cleared because group options depend on the area.
            groupView.setText("");
            if (project != null && areaInfoText.contains(",")) {
                String[] parts = areaInfoText.split(",");
                if (parts.length >= 4) {
                    project.setAreaID(parts[3]);   //区域分区编码
                }
            }
        } else {
            showToast(context.getString(R.string.e5129), "");
        }
    }

    @Override
    public <T> void popuWindowItemCallBack(PopupBean item, TextView textView, int code, T data) {
        String selectedValue = item.getuName();
        if (textView != null) {
            textView.setText(selectedValue);
            switch (textView.getId()) {
                case R.id.tv_feedback_button_bulb:    //选择所属项目
                    selectedProjectName = selectedValue;
                    break;
                case R.id.text_set_clock:   //选择层级
                    if (groupView != null) {
                        // A new level invalidates the chosen group, so it is cleared.
                        groupView.setText("");
                    }
                    if (project != null) {
                        project.setNode(code);
                        // Level code 2 switches to mode 11 and 0 to mode 12, the same mapping
                        // fillForm uses.
                        if (code == 2)  functionType = 11;
                        else if (code == 0)  functionType = 12;
                    }
                    // A label containing the e5504 text hides the extra project area; any other
                    // label shows it again.
                    if (!TextUtils.isEmpty(selectedValue) && selectedValue.contains(appContext.getString(R.string.e5504))) {
                        if (extraLayout != null) {
                            extraLayout.setVisibility(View.GONE);
                        }
                    } else {
                        if (extraLayout != null) {
                            extraLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Both lists are emptied on destroy, after the progress dialog is dismissed.
        if (projectList != null && projectList.size() > 0) {
            projectList.clear();
        }
        if (projectCache != null && projectCache.size() > 0) {
            projectCache.clear();
        }
    }

    public static void dismissProgressOf(ProjectPropertyActivity activity) {
        activity.dismissProgress();
    }

    /**
     * Static accessors expose the context, project and name field to the callback classes.
     */
    public static Context peekAppContext(ProjectPropertyActivity activity) {
        return activity.appContext;
    }

    public static ProjectBean peekProject(ProjectPropertyActivity activity) {
        return activity.project;
    }

    public static EditText peekNameInput(ProjectPropertyActivity activity) {
        return activity.nameInput;
    }
    /**
     * 显示进度圈
     */
    public final void showProgress() {
        // Shows the dialog only when it is not already showing, so repeated calls before a load
        // finishes do nothing extra.
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    /**
     * 隐藏进度圈
     */
    public final void dismissProgress() {
        // Dismisses without checking whether the dialog is showing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
