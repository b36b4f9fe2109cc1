/*
 * Shows and edits one station of a project, reading the project, the station and a function type
 * from the launching intent in initData and filling the form from the station. Type 8 is an edit
 * screen: language and coil rows are hidden, the ID is locked, and save copies the form into the
 * station and runs an update. Type 7 also binds coordinate fields, and its save either creates the
 * station under the shown ID or first generates the next ID from the project ID and a two-digit
 * counter. Selection popups write their picks back through the two ListPopupWindow callbacks.
 * Background work uses RxJava observables that run on the io scheduler and deliver to observers on
 * the main thread.
 */
package com.nortavo.eva.ui.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chart.BeanEncoder;
import app.chart.ProjectHelper;
import app.data.parse.StationResultParser;
import app.ui.callbacks.StationCreateObserver;
import app.ui.callbacks.StationModifyObserver;
import app.ui.callbacks.StationModifySubscriber;
import app.ui.callbacks.StationMoveSubscriber;
import app.ui.callbacks.StationProjectSubscriber;
import app.ui.callbacks.StationSaveObserver;
import app.util.ValueFormatter;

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
import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;

public class StationPropertyActivity extends BaseActivity implements View.OnClickListener,
		ListPopupWindow.PopuWindowItemClickCallBack,
		ListPopupWindow.PopuWindowItemMultipleClickCallBack {

	/**
	 * Application context, set in initData, used for strings and helper lookups.
	 */
	public Context appContext = null;

	/**
	 * Created in initData, so the show and dismiss helpers check for null before it exists.
	 */
	public EProgressDialog progressDialog = null;

	public EditText stationNameInput;
	public EditText stationAddressInput;
	public EditText structureAreaInput;
	public EditText commentInput;
	public EditText longitudeInput;
	public EditText latitudeInput = null;

	// Views
	public TextView projectIdText;
	public TextView stationIdText;
	public TextView saveButton = null;
	public TextView languageView;
	public TextView industryView;
	public TextView electricTypeView;
	public TextView coilView;

	// Beans
	public ProjectBean project = null;
	public StationBean station = null;

	/**
	 * Replaced by the "FunctionType" intent extra: 8 selects the property title and the update
	 * path, 7 the coordinate fields and the create path.
	 */
	public int functionType = 8;
	/**
	 * Coil state flags: read from the station, tested bit by bit by BeanEncoder for the popup, and
	 * replaced by the multi-select callback.
	 */
	public int haveCoilIn = 1;
	/**
	 * Counter behind generated IDs: autoId raises it, and applyStationId resets it to 0 once it
	 * passes 99.
	 */
	public int stationSequence = 0;

	/**
	 * Static pass-throughs: each get or From variant below calls its access counterpart, which
	 * reads a field or calls a method on the given activity.
	 */
	public static boolean accessPickStation(StationPropertyActivity activity) {
		return activity.pickStation();
	}

	public static boolean pickStationFrom(StationPropertyActivity activity) { return accessPickStation(activity); }

	public static Context accessAppContext(StationPropertyActivity activity) {
		return activity.appContext;
	}
	public static Context getAppContext(StationPropertyActivity activity) { return accessAppContext(activity); }

	public static void accessDismissProgressDialog(StationPropertyActivity activity) {
		activity.dismissProgressDialog();
	}
	public static void dismissProgressOf(StationPropertyActivity activity) { accessDismissProgressDialog(activity); }

	public static ProjectBean accessProject(StationPropertyActivity activity) {
		return activity.project;
	}
	public static ProjectBean getProject(StationPropertyActivity activity) { return accessProject(activity); }

	public static StationBean accessStation(StationPropertyActivity activity) {
		return activity.station;
	}
	public static StationBean getStation(StationPropertyActivity activity) { return accessStation(activity); }

	public static TextView accessSaveButton(StationPropertyActivity activity) {
		return activity.saveButton;
	}
	public static TextView getSaveButton(StationPropertyActivity activity) { return accessSaveButton(activity); }

	@Override
	public void initData() {
		appContext = EApplication.getInstance().getApplicationContext();
		RelativeLayout authLayout = (RelativeLayout) this
				.findViewById(R.id.layoutEquipmentReturn);
		RelativeLayout probeLayout = this.findViewById(R.id.layoutSensor);
		authLayout.setVisibility(View.VISIBLE);
		authLayout.setOnClickListener(this);
		probeLayout.setVisibility(View.INVISIBLE);
		functionType = getIntent().getIntExtra("FunctionType", 8);
		project = (ProjectBean) getIntent().getSerializableExtra("ProjectBean");
		station = (StationBean) getIntent().getSerializableExtra("StationBean");
		// Without both beans nothing can be shown, so it shows a toast and finishes before any
		// view touches them.
		if (station == null || project == null) {
			showToast(appContext.getString(R.string.serverdisconnect), "");
			finish();
			return;
		}
		TextView titleView = this.findViewById(R.id.projectTitle);
		String title = "";
		// Any type other than 8 gets the create title.
		if (functionType == 8) {
			title = appContext.getString(R.string.s701_station_property_lable);
		} else {
			title = appContext.getString(R.string.s701_station_create_lable);
		}
		titleView.setText(title);
		// The dialog must exist before showProgressDialog, which skips a null dialog.
		progressDialog = new EProgressDialog(StationPropertyActivity.this, "", false, true);
		showProgressDialog();

		stationNameInput = this.findViewById(R.id.projectName);
		stationAddressInput = this.findViewById(R.id.projectAddress);
		structureAreaInput = this.findViewById(R.id.projectArea);
		commentInput = this.findViewById(R.id.projectComment);
		languageView = this.findViewById(R.id.language);
		industryView = this.findViewById(R.id.industry);
		electricTypeView = this.findViewById(R.id.electric_type);
		coilView = this.findViewById(R.id.station_coil);

		// Station ID
		stationIdText = this.findViewById(R.id.station_id);
		stationIdText.setOnClickListener(this);
		// Provisional ID of the project ID plus "01"; the station's own ID replaces it further
		// down.
		stationIdText.setText(project.getProjectID() + "01");
		TextView cancelView = this.findViewById(R.id.cancel);
		// Save Button
		saveButton = this.findViewById(R.id.save);
		cancelView.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		// Project ID and Name
		projectIdText = this.findViewById(R.id.projectID);
		projectIdText.setText(project.getProjectID());

		TextView projectNameView = findViewById(R.id.projectTag);
		projectNameView.setText(project.getProjectName());
		// Other type values neither bind the coordinate fields nor hide rows.
		switch (functionType) {

		case 7:
			// Longitude & Latitude
			longitudeInput = this.findViewById(R.id.longitude);
			latitudeInput = this.findViewById(R.id.latitude);
			break;

		case 8:
			LinearLayout languageLayout = this.findViewById(R.id.language_layout);
			LinearLayout coilLayout = this.findViewById(R.id.station_coil_layout);

			languageLayout.setVisibility(View.GONE);
			coilLayout.setVisibility(View.GONE);
			// The ID view is disabled for type 8, so the ID picker cannot be opened while editing.
			stationIdText.setEnabled(false);
			break;
		}
		stationNameInput.setText(station.getStationName());
		if (!TextUtils.isEmpty(station.getStationName())) {
			// Puts the cursor at the end of the name; the trimmed length is never longer than the
			// text, so the index stays in range.
			stationNameInput.setSelection(station.getStationName().trim().length());
		}
		stationAddressInput.setText(station.getStationAddress());
		structureAreaInput.setText(String.valueOf(station.getStructureArea()));
		commentInput.setText(station.getComment());

		// Language
		String lang = ProjectHelper.getTypeLabel(appContext, station.getLanguage());
		languageView.setText(lang);
		languageView.setOnClickListener(this);

		// StationId
		stationIdText.setText(station.getStationID());

		// ElectricType
		String elecType = appContext.getString(R.string.single_electric);
		// Codes 1, 2 and 3 map to single, three and unknown; any other code keeps the single label
		// set just above.
		switch (station.getStationElectricType()) {
		case 1:
			elecType = appContext.getString(R.string.single_electric);
			break;
		case 2:
			elecType = appContext.getString(R.string.three_electric);
			break;
		case 3:
			elecType = appContext.getString(R.string.unkown_electric);
			break;
		}
		electricTypeView.setText(elecType);
		electricTypeView.setOnClickListener(this);

		// Coil In
		haveCoilIn = (int) station.getHaveCoilIn();
		String coilInLabel = ProjectHelper.getStatusSummary(appContext, haveCoilIn);
		coilView.setText(coilInLabel);
		coilView.setOnClickListener(this);

		// Industry
		String industryLabel = appContext.getString(R.string.manual_industry);
		industryView.setText(industryLabel);
		industryView.setOnClickListener(this);
		dismissProgressDialog();
	}

	/**
	 * Auto ID +1
	 */
	public final void autoId() {
		stationSequence++;
	}

	public final void dismissProgressDialog() {
		if(progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Copies the form into the station, fixes several fields to constant defaults, then creates it
	 * in the background. An empty coordinate becomes 0.0. Non-numeric coordinate text stops the
	 * save with a prompt and re-enables the save button.
	 */
	public final void saveStation() {
		// ProjectInfo
		station.setProjectID(projectIdText.getText().toString());
		// The ID is taken from the view's text, which the ID popup or applyStationId has set.
		station.setStationID(stationIdText.getText().toString());
		station.setStationName(stationNameInput.getText().toString());
		station.setStationAddress(stationAddressInput.getText().toString());

		station.setLanguage(ProjectHelper.parseCheckCode(appContext, languageView.getText().toString()));
		// Reads the coordinate fields that initData binds only for type 7, the only save path that
		// calls this method.
		String longitude = longitudeInput.getText().toString();
		float longitudeData = 0.0f;
		String latitude = latitudeInput.getText().toString();
		float latitudeData = 0.0f;
		// For example, " 12.5 " is trimmed and parses to 12.5f, while "abc" throws and ends the
		// save below.
		try {
			if (!TextUtils.isEmpty(longitude)) {
				longitudeData = Float.parseFloat(longitude.trim());
			}
			if (!TextUtils.isEmpty(latitude)) {
				latitudeData = Float.parseFloat(latitude.trim());
			}
		} catch (NumberFormatException e) {
			showToast(appContext.getString(R.string.data_latlng_input_error), "");
			dismissProgressDialog();
			// Restores the save button that the type-7 save click dimmed and disabled before
			// calling this method.
			saveButton.setEnabled(true);
			saveButton.setAlpha(1.0f);
			return;
		}
		// Unlike the type-8 update, the area typed in the form is not kept here.
		station.setStructureArea("");
		station.setLongitude(longitudeData);
		station.setLatitude(latitudeData);
		station.setElectricIndustry(0);
		station.setStationElectricType(ProjectHelper.parseTypeCode(appContext, electricTypeView.getText().toString()));
		station.setComment(commentInput.getText().toString());
		station.setStationPath("");
		station.setStartAnalyze(0);
		station.setCarbonCoefficient(1.0f);
		station.setCreateTime("");
		saveStationInBackground();
	}

	@Override
	public void onClick(View v) {
		// Filled fresh on each click by whichever popup case runs.
		List<PopupBean> popuList = new ArrayList<PopupBean>();
		switch (v.getId()) {
		case R.id.layoutEquipmentReturn: // Return
			hideInput(appContext, stationNameInput);
			finish();
			break;

		case R.id.station_id:
			hideInput(appContext, stationNameInput);
			// Shown before the network check, so the failed branch must dismiss it again.
			showProgressDialog();
			if (!ValueFormatter.isNetworkAvailable(appContext)) {
				showToast(EApplication.getInstance().getString(R.string.networkerror), "");
				dismissProgressDialog();
				return;
			}
			Observable.create(new StationProjectSubscriber(this))
			.subscribeOn(Schedulers.io())
			.unsubscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new StationSaveObserver(this));
			break;

		// Each row is pre-checked from one bit test on haveCoilIn; the combined pick returns
		// through popuWindowMultipleItemCallBack.
		case R.id.station_coil:
			hideInput(appContext, stationNameInput);
			popuList.add(new PopupBean(0, 1, appContext.getString(R.string.station_coil_line_status),
					BeanEncoder.hasAnyModeFlag(haveCoilIn)));

			popuList.add(new PopupBean(1, 2, appContext.getString(R.string.station_coil_net_status),
					BeanEncoder.isBit2Set(haveCoilIn)));

			popuList.add(new PopupBean(2, 3, appContext.getString(R.string.station_coil_error),
					BeanEncoder.isBit4Set(haveCoilIn)));

			popuList.add(new PopupBean(3, 4, appContext.getString(R.string.station_coil_spark),
					BeanEncoder.isBit8Set(haveCoilIn)));

			popuList.add(new PopupBean(4, 5, appContext.getString(R.string.station_coil_disch),
					BeanEncoder.isBit16Set(haveCoilIn)));

			popuList.add(new PopupBean(5, 6, appContext.getString(R.string.station_coil_site),
					BeanEncoder.isBit32Set(haveCoilIn)));

			// Label
			String titleId = appContext.getString(R.string.station_coil_select_title);
			ListPopupWindow windowPopup = new ListPopupWindow(StationPropertyActivity.this,
					popuList, true, titleId, coilView, haveCoilIn, this);
			windowPopup.showAtLocation((View) findViewById(R.id.selected_all_bg), Gravity.BOTTOM, 0, 0);

			break;

		case R.id.industry:
			hideInput(appContext, stationNameInput);
			popuList.add(new PopupBean(0, 0, appContext.getString(R.string.manual_industry)));
			ListPopupWindow industryPop = new ListPopupWindow(StationPropertyActivity.this,
					popuList, 0, "Industry type", industryView, this);
			industryPop.showAtLocation((View) findViewById(R.id.selected_all_bg), Gravity.BOTTOM, 0, 0);
			break;


		case R.id.electric_type:
			hideInput(appContext, stationNameInput);
			popuList.add(new PopupBean(0, 1, appContext.getString(R.string.single_electric)));
			popuList.add(new PopupBean(1, 2, appContext.getString(R.string.three_electric)));
			popuList.add(new PopupBean(2, 3, appContext.getString(R.string.unkown_electric)));
			// Label
			int electricType = 0;
			String title = appContext.getString(R.string.station_electric_type);
			// Strips a colon from the label, so a title like "Electric type:" becomes "Electric
			// type".
			if (!TextUtils.isEmpty(title) && title.contains(":")) {
				title = title.replace(":", "").trim();
			}
			// The code parsed from the current label, minus one, is the position preselected in
			// the popup.
			electricType = ProjectHelper.parseTypeCode(appContext,
					electricTypeView.getText().toString()) - 1;
			ListPopupWindow electricPop = new ListPopupWindow(
					StationPropertyActivity.this,
					popuList, electricType, title, electricTypeView, this);
			electricPop.showAtLocation((View) findViewById(R.id.selected_all_bg), Gravity.BOTTOM, 0, 0);
			break;

		case R.id.language:
			hideInput(appContext, stationNameInput);
			popuList.add(new PopupBean(0, 1, appContext.getString(R.string.manual_chinese)));
			popuList.add(new PopupBean(1, 2, appContext.getString(R.string.manual_english)));
			// Label
			String title_lang = appContext.getString(R.string.language);
			// The same minus-one shift turns the current language code into the preselected
			// position.
			int language = ProjectHelper.parseCheckCode(appContext,
					languageView.getText().toString()) - 1;
			// Show language popup window
			ListPopupWindow popLanguage = new ListPopupWindow(StationPropertyActivity.this,
					popuList, language, title_lang, languageView, this);
			popLanguage.showAtLocation((View) findViewById(R.id.selected_all_bg), Gravity.BOTTOM, 0, 0);
			break;

		case R.id.cancel:
			hideInput(appContext, stationNameInput);
			break;
		case R.id.save:
			hideInput(appContext, stationNameInput);
			showProgressDialog();
			switch (functionType) {
			// Only the update path takes the typed area; the create path clears it.
			case 8:
				station.setStationName(stationNameInput.getText().toString());
				station.setStationAddress(stationAddressInput.getText().toString());
				station.setLanguage(ProjectHelper.parseCheckCode(
						appContext, languageView.getText().toString()));
				station.setStructureArea(structureAreaInput.getText().toString());
				station.setElectricIndustry(0);
				station.setStationElectricType(ProjectHelper.parseTypeCode(appContext,
						electricTypeView.getText().toString()));
				station.setComment(commentInput.getText().toString());
				updateStationInBackground();
				break;
			case 7:
				// An empty name stops the save before the button is disabled, so it stays usable.
				if (TextUtils.isEmpty(stationNameInput.getText().toString())) {
					showToast(appContext.getString(R.string.station_name_tips), "");
					dismissProgressDialog();
					return;
				}
				// Dims and disables save so a second tap cannot start another create while this
				// one runs.
				saveButton.setEnabled(false);
				saveButton.setAlpha(0.5f);
				// Treat "-99" as an empty station ID
				String id = stationIdText.getText().toString();
				if (!TextUtils.isEmpty(id) && "-99".equals(id)) {
					id = "";
				}
				// A usable ID that does not contain the manual-name string is saved at once;
				// otherwise the next ID is generated and shown, and the user taps save again.
				if (!TextUtils.isEmpty(id) && !id.contains(appContext.getString(R.string.station_manual_name))) {
					saveStation();
					return;
				}
				// For example, a counter of 0 becomes 1 and the ID shown becomes the project ID
				// plus "01".
				autoId();
				applyStationId(stationSequence);
				saveButton.setEnabled(true);
				saveButton.setAlpha(1.0f);
				break;
			}
			break;
		}
	}

	/**
	 * Builds the station ID from the project ID and a two-digit sequence.
	 */
	public final void applyStationId(int stationSequence) {
		showProgressDialog();
		if (!ValueFormatter.isNetworkAvailable(appContext)) {
			showToast(EApplication.getInstance().getString(R.string.networkerror), "");
			dismissProgressDialog();
			return;
		}
		// The two-digit part cannot hold 100, so it fails and resets the field counter, which the
		// parameter shadows, hence this.
		if(stationSequence > 99){
			showToast(appContext.getString(R.string.s701_station_id_fail), "");
			this.stationSequence = 0;
			dismissProgressDialog();
			return;
		}
		String idSequence = "";
		// Pads to two digits: 7 gives "07", while 42 stays "42".
		if(stationSequence < 10){
			idSequence = "0" + stationSequence;
		} else {
			idSequence = stationSequence + "";
		}
		String stationId = project.getProjectID() + idSequence;
		stationIdText.setText(stationId);
		dismissProgressDialog();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismisses the dialog so its window does not outlive the destroyed activity.
		dismissProgressDialog();
	}

	/**
	 * Save station in background!
	 */
	public final void saveStationInBackground() {
		// The creation runs on the io scheduler and its result is delivered on the main thread.
		Observable.create(new StationMoveSubscriber(this))
		.subscribeOn(Schedulers.io())
		.unsubscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new StationCreateObserver(this));
	}

	@Override
	public <T> void popuWindowItemCallBack(PopupBean popuBean,
			TextView checkTextview, int selectedItemId, T folderName) {
		// The chosen row's name becomes the label, and selectedItemId is stored in the station
		// field that matches the view that opened the popup.
		String resultContent = popuBean.getuName();
		if (checkTextview != null) {
			checkTextview.setText(resultContent);
			// Update station properties
			if(station != null) {
				// Picks for the station ID view match no case and only change its text, which
				// saveStation reads later.
				switch (checkTextview.getId()) {
				case R.id.electric_type:
					station.setStationElectricType(selectedItemId);
					break;
				case R.id.language:
					station.setLanguage(selectedItemId);
					break;
				case R.id.industry:
					station.setElectricIndustry(selectedItemId);
					break;
				}
			}
		}
	}

	@Override
	public void popuWindowMultipleItemCallBack(PopupBean popuBean, TextView checkTextview,
			int position, int selectedItemIds) {
		// Stored even when the view is null, so the next coil popup preselects the latest flags.
		haveCoilIn = selectedItemIds;
		if (checkTextview != null) {
			String content = ProjectHelper.getStatusSummary(appContext, selectedItemIds);
			checkTextview.setText(content);
			// Update station properties
			if(station != null) {
				switch (checkTextview.getId()) {
				case R.id.station_coil:
					station.setHaveCoilIn(selectedItemIds);
					break;
				}
			}
		}
	}

	/**
	 * Update station in background!
	 */
	public final void updateStationInBackground(){
		Observable.create(new StationModifySubscriber(this))
		.subscribeOn(Schedulers.io())
		.unsubscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new StationModifyObserver(this));
	}

	/**
	 * Shows station ID options built from the cached stations; when no station
	 * is cached, shows the numbered list instead and returns true.
	 */
	public final boolean pickStation() {
		StationResultParser resultParser = StationResultParser.getInstance();
		List<StationBean> stationsUsed = resultParser.getStations();
		// With no cached stations there is nothing to filter, so the numbered list is shown
		// instead.
		if(stationsUsed == null || stationsUsed.size() == 0){
			showStationList();
			return true;
		}
		// Build station options for the project
		List<PopupBean> popuList = ProjectHelper.buildAvailableStationOptions(
				appContext, project.getProjectID(), stationsUsed);
		String titleId = appContext.getString(R.string.station_property_id_title);
		// Sets uId 1 on the second option, the same position 1 that is passed to the popup as its
		// selection.
		if(popuList != null && popuList.size() > 1) {
			//Set selected bean
			PopupBean selectedBean = popuList.get(1);
			if(selectedBean != null) {
				selectedBean.setuId(1);
				popuList.set(1,  selectedBean);
			}
		}
		ListPopupWindow windowPopup = new ListPopupWindow(this, popuList, 1,
				titleId, stationIdText, this);
		windowPopup.showAtLocation((View) findViewById(R.id.selected_all_bg), Gravity.BOTTOM, 0, 0);
		return false;
	}

	/**
	 * Shows the progress dialog if it is not showing yet.
	 */
	public final void showProgressDialog() {
		// Skips show when already showing, so repeated calls open a single dialog.
		if(progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/**
	 * Shows the numbered station ID list for the project.
	 */
	public final void showStationList() {
		List<PopupBean> popuList = ProjectHelper.buildNumberedOptions(this.appContext, project.getProjectID());
		String titleId = appContext.getString(R.string.station_property_id_title);
		ListPopupWindow windowPopup = new ListPopupWindow(this, popuList, 1,
				titleId, stationIdText, this);
		windowPopup.showAtLocation((View) findViewById(R.id.selected_all_bg), Gravity.BOTTOM, 0, 0);
	}

	@Override
	public int getLayoutId() {
		// Reuses the project edit layout, which is why station fields bind ids such as projectName
		// and projectAddress.
		return R.layout.activity_edit_project_page;
	}
}
