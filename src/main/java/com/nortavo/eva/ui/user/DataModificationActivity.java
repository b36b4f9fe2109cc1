/*
 * Lets the user edit one value in a single text field and hands the result to a callback taken
 * from CallbackRegistry. initData reads a title, an integer type code, the starting text and two
 * optional beans from the launching Intent. initViews then uses the type code to limit which
 * characters the field accepts and how many. Pressing save runs onClick, which checks the text
 * according to the same type code. Depending on the type, the text is then stored in AppState, set
 * on a bean or left as is, and forwarded to a handler. A failed check shows a toast or dialog and
 * leaves the page open; success hides the keyboard and finishes.
 */
package com.nortavo.eva.ui.user;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ItemEventListener;
import app.config.AppState;
import app.device.rx.DialogFactoryImpl;
import app.action.xa.CallbackRegistry;
import app.ui.callbacks.DataFocusListener;
import app.util.ValueFormatter;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.GatewayBean;
import com.nortavo.eva.entity.stationconfig.ConfigItemBean;
import com.nortavo.eva.ui.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 录入修改参数页面
 */
public class DataModificationActivity extends BaseActivity implements View.OnClickListener{

    public Context appContext = null;
    public String title = null;
    /**
     * Overwritten in initData by the Intent's "type" extra, which becomes 0 when absent. Type 0
     * matches no special case, so it gets no input limit and is saved through the default branch.
     */
    public int type = -1;

    public EditText editText = null;
    public String content = null;
    public GatewayBean gatewayBean = null;
    /**
     * gatewayBean is used by types 201 and 205, and configItem by the config-item types in the 53x
     * and 60x range. Their setters run only when the bean is non-null.
     */
    public ConfigItemBean configItem = null;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_data_modification;
    }

    @Override
    public void initData() {
        appContext = EApplication.getInstance().getApplicationContext();
        
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        type = intent.getIntExtra("type", 0);
        content = intent.getStringExtra("content");
        gatewayBean = (GatewayBean)intent.getSerializableExtra("GatewayBean");
        configItem = (ConfigItemBean)intent.getSerializableExtra("ConfigItemBean");
        
        // Runs only after every extra is read, because initViews uses title, type and content.
        initViews();
    }

    
    //初始化界面
    public final void initViews(){
    	
    	RelativeLayout backLayout = findViewById(R.id.btn_top_bar_back);
    	RelativeLayout rightLayout = findViewById(R.id.btn_data_modify_bar_right);
    	backLayout.setVisibility(View.VISIBLE);
    	backLayout.setOnClickListener(this);
    	rightLayout.setVisibility(View.VISIBLE);
    	rightLayout.setOnClickListener(this);
    	
    	TextView textRight = findViewById(R.id.txt_top_bar_right);
    	textRight.setText(appContext.getString(R.string.save_btn));
    	textRight.setTextSize(15);
    	textRight.setVisibility(View.VISIBLE);
    	TextView textHeight = findViewById(R.id.txt_top_bar_title);
    	// A title containing ':' is shown with every colon removed and then trimmed, e.g. "Name: "
    	// becomes "Name". Empty titles and titles without a colon are shown as given.
    	if(TextUtils.isEmpty(title) || !title.contains(":")){
    		textHeight.setText(title);
    	}else{
    		textHeight.setText(title.replace(":", "").trim());
    	}
    	
    	// Cleared on every open, so only a save of types 1 to 4 during this visit sets it true
    	// again.
    	AppState.stationInfoChanged = false;
    	editText = findViewById(R.id.txt_data_modify_info);
    	editText.setText(content);
    	// Moves the cursor to the end of the prefilled text; this is skipped for null or empty
    	// content.
    	if(!TextUtils.isEmpty(content)){
    		int length = content.length();
    		editText.setSelection(length);
    	}
    	TextView textTips =  (TextView)findViewById(R.id.txt_data_modify_tips);
    	textTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    	// Limits input by type. DigitsKeyListener restricts the accepted characters and
    	// LengthFilter caps the character count, e.g. type 204 takes at most two digits. Types
    	// without a case here, such as 1 to 4 or 531, keep the field's existing settings.
    	switch(type){
        	case 108:
        		editText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        		break;
        		
        	case 101:
        	case 201:
        		editText.setFilters(new InputFilter[]{new LengthFilter(63)}); 
        		break;
        		
        	case 102:
        		editText.setFilters(new InputFilter[]{new LengthFilter(8)}); 
        		break;
        		
        	case 103:
        	case 104:
        		editText.setFilters(new InputFilter[]{new LengthFilter(15)}); 
        		break;
        		
        	case 111:
        		editText.setKeyListener(DigitsKeyListener.getInstance("1234567890."));
        		break;
        		
        	case 112:
        	case 113:
        		editText.setKeyListener(DigitsKeyListener.getInstance("1234567890.-"));
        		editText.setFilters(new InputFilter[]{new LengthFilter(15)}); 
        		textTips.setText("经度的范围为-180 ~ 180\n纬度的范围为-90 ~ 90");
        		break;
        		
    	   case 204:
    		   editText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
    		   editText.setFilters(new InputFilter[]{new LengthFilter(2)}); 
    		   break;
    		
    	   case 205:
    		   // The allowed characters for this type come from a string resource rather than a
    		   // literal.
    		   String timeRule = appContext.getString(R.string.time_legal_characters);
    		   editText.setKeyListener(DigitsKeyListener.getInstance(timeRule));
    		   editText.setFilters(new InputFilter[]{new LengthFilter(8)}); 
    		   break;
    		   
    	   case 404:
       	   case 405:
       	   case 406:
       	   case 407:
       		editText.setKeyListener(DigitsKeyListener.getInstance("1234567890-,"));
       		textTips.setText("连续的设备地址用\"-\"隔开,单个之间用\",\"隔开");
       		break;
       		
       	case 408:
       	case 409:
       		editText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
       		editText.setFilters(new InputFilter[]{new LengthFilter(5)}); 
       		break;
       		
       	case 532:
       		editText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
       		editText.setFilters(new InputFilter[]{new LengthFilter(2)}); 
       		break;
       		
       	case 536:
       		editText.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
       		editText.setFilters(new InputFilter[]{new LengthFilter(9)}); 
       		break;
       	
       	case 607:
       	case 608:
       	case 609:
       	case 610:
       	case 612:
       		editText.setKeyListener(DigitsKeyListener.getInstance("1234567890.-"));
       		editText.setFilters(new InputFilter[]{new LengthFilter(19)}); 
       		break;
       		
       	case 801:
       	case 851:
       		editText.setFilters(new InputFilter[]{new LengthFilter(263)}); 
       		break;
    	}
    	
    	// The focus listener receives this activity, before the keyboard is requested for the
    	// field.
    	editText.setOnFocusChangeListener(new DataFocusListener(this));
    	showInput(appContext, editText);
    }
    
    

	@Override
	public void onClick(View v) {
		Context context = getApplicationContext();
		// Fallback listener for the save path. It is used by the default case, by 112, 113, 201
		// and 205, and by the config-item types.
		ItemEventListener listener = CallbackRegistry.getSensorBackupHandler();
		ItemEventListener stationListener = null;
		switch (v.getId()) {
		
		case R.id.btn_top_bar_back:
			hideInput(context, editText);
			finish();
			break;

		case R.id.btn_data_modify_bar_right:
			stationListener = CallbackRegistry.getStationBackupHandler();
			String inputData = editText.getText().toString();
			// Each case checks the text if needed, stores or forwards it, then breaks to the
			// hideInput and finish calls below. Any case that returns instead skips both calls.
			switch (type) {
			// Types 1 to 4 each follow the same pattern. They store the text in an AppState field,
			// record the type in changedInfoType, raise stationInfoChanged and then notify the
			// station handler.
			case 1:
				AppState.tempStationIp = editText.getText().toString();
				AppState.changedInfoType = 1;
				AppState.stationInfoChanged = true;
				if(stationListener != null){
					stationListener.onItemEvent(type, type, inputData);
				}
				break;
			case 2:
				// Type 2 is the telephone (UserInfoActivity). Failed checks return before hideInput
				// and finish, so the page stays open for correction.
				if(!ValueFormatter.getInstance(context).isMobileNumber(editText.getText().toString())){
					showToast(context.getString(R.string.editor_ip_prompt), "");
					return;
				}
				AppState.tempStationMask = editText.getText().toString();
				AppState.changedInfoType = 2;
				AppState.stationInfoChanged = true;
				if(stationListener != null){
					stationListener.onItemEvent(type, type, inputData);
				}
				break;
				
			case 3:
				if(!isValidEmail(editText.getText().toString())){
					showToast(context.getString(R.string.editor_ip_prompt), "");
					return;
				}
				AppState.tempStationEmail = editText.getText().toString();
				AppState.changedInfoType = 3;
				AppState.stationInfoChanged = true;
				if(stationListener != null){
					stationListener.onItemEvent(type, type, inputData);
				}
				break;
				
			case 4:
				AppState.tempStationTelephone = editText.getText().toString();
				AppState.changedInfoType = 4;
				AppState.stationInfoChanged = true;
				if(stationListener != null){
					stationListener.onItemEvent(type, type, inputData);
				}
				break;
				
			case 404:
			case 405:
			case 406:
			case 407:
			case 408:
			case 409: {
				// Address types are sent only to the sensor address handler, with no check here.
				// The key listener set in initViews is their only limit.
				ItemEventListener addressListener = CallbackRegistry.getSensorAddressHandler();
				if(addressListener != null){
					addressListener.onItemEvent(type, type, inputData);
				}
		   		break;
		   		}
		   	case 205: {
		   		// The bean is updated and passed to the device backup handler first. The sensor
		   		// backup listener still receives the raw string, even when the bean is null.
		   		if(gatewayBean != null){
		   			gatewayBean.setDeviceSerialNum(inputData);
		   			ItemEventListener deviceBackupListener = CallbackRegistry.getDeviceBackupHandler();
					if(deviceBackupListener != null){
						deviceBackupListener.onItemEvent(type, type, gatewayBean);
					}
		   		}
		   		
		   		if(listener != null){
		   			listener.onItemEvent(type, type, inputData);
				}
		   		
		   		break;
		   		}
		   	case 201: {
		   		if(gatewayBean != null){
		   			gatewayBean.setDeviceName(inputData);
		   			ItemEventListener deviceBackupListener = CallbackRegistry.getDeviceBackupHandler();
					if(deviceBackupListener != null){
						deviceBackupListener.onItemEvent(type, type, gatewayBean);
					}
					
		   		}
		   		if(listener != null){
		   			listener.onItemEvent(type, type, inputData);
				}
		   		
		   		break;
		   		}
			case 112:  //提交经度数据
				// Non-empty text must pass isValidNumber before it is parsed. Empty text skips
				// both steps, leaving lon at 0, so an empty string passes the range check and is
				// forwarded.
				if(!TextUtils.isEmpty(inputData) && !ValueFormatter.getInstance(context).isValidNumber(inputData)){
					showMessageDialog(context, "",context.getString(R.string.editor_ip_prompt));
					return;
				}
				
				double lon = 0;
				if(!TextUtils.isEmpty(inputData)){
					lon = Double.parseDouble(inputData);
				}
				
				// Both bounds are inclusive, e.g. 180 passes while 180.5 is rejected.
				if(lon > 180 || lon < -180){
					showMessageDialog(context,context.getString(R.string.dialog_energy_distribution_lon),"经度的范围为-180 ~ 180" );
					return;
				}
				
				if(listener != null){
					listener.onItemEvent(type, type, inputData);
				}
				break;
				
			case 113:  //提交纬度数据
				if(!TextUtils.isEmpty(inputData) && !ValueFormatter.getInstance(context).isValidNumber(inputData)){
					showMessageDialog(context, "",context.getString(R.string.editor_ip_prompt));
					return;
				}
				
				double lat = 0;
				if(!TextUtils.isEmpty(inputData)){
					lat = Double.parseDouble(inputData);
				}
				
				// Both bounds are inclusive, e.g. -90 passes while -90.1 is rejected.
				if(lat > 90 || lat < -90){
					showMessageDialog(context,context.getString(R.string.dialog_energy_distribution_lat),"纬度的范围为-90 ~ 90" );
					return;
				}
				
				if(listener != null){
					listener.onItemEvent(type, type, inputData);
				}
				break;
		   	case 607:  //额定电流
		   	case 608:
		   		// Text with more than one dot, e.g. "1.2.3", is rejected before any parsing.
		   		if(!hasAtMostOneDot(inputData)){
		   			showMessageDialog(context, "", context.getString(R.string.editor_ip_prompt));
		   			return;
		   		}
		   		
		   		// The negated test rejects zero, negative values and unparsable text, all of which
		   		// give a result that is not above 0. For example, "0" parses to 0, and "-" throws
		   		// inside parseFloatValue, which then returns the 0 default.
		   		if(!(parseFloatValue(inputData, 0) > 0)){
		   			showMessageDialog(context, "",(type == 607? "额定电流不能为0或空值!":"电缆规格不能为0或空值!"));
		   			return;
		   		}
		   		
		   		if(configItem != null){
		   			configItem.setNameRight(inputData);
		   		}
		   		
		   		if(listener != null){
		   			// These types forward the updated configItem rather than the string.
		   			listener.onItemEvent(type, type, configItem);
		   		}
		   		break;
				
		   	case 801:
		   	case 851: {
		   		ItemEventListener paramListener = CallbackRegistry.getRemoteParamHandler();
		   		if(paramListener != null){
					paramListener.onItemEvent(type, type, inputData);
				}
		   		break;
		   		}
		   	case 531:
		   	case 536:
		   		// Types 531 and 536 only require the text to be non-empty; nothing else is
		   		// checked.
		   		if(TextUtils.isEmpty(inputData)){
		   			showMessageDialog(context,"", (type == 531? "设备归属名称不能为空!": "设备归属标识不能为空!"));
		   			return;
		   		}
		   		if(configItem != null){
		   			configItem.setNameRight(inputData);
		   		}
		   		
		   		if(listener != null){
	   				listener.onItemEvent(type, type, configItem);
	   			}
		   		break;
		   	case 532:
		   	case 534:
		   	case 535:
		   	case 601:
		   	case 609:
		   	case 610:
		   	case 612:
		   		// These types store and forward the text without any check here.
		   		if(configItem != null){
		   			configItem.setNameRight(inputData);
		   		}
		   		if(listener != null){
	   				listener.onItemEvent(type, type, configItem);
	   			}
		   		break;
			default:
				if(listener != null){
					listener.onItemEvent(type, type, inputData);
				}
				break;
			}
			
			hideInput(appContext, editText);
			finish();
			break;

		default:
			break;
		}
	}

	
	/**
	 * Shows a scrolling dialog with the given message and a confirm_back button label. An empty
	 * title falls back to the kind_tips string.
	 */
	public final void showMessageDialog(final Context context,String title,String content){
		DialogFactoryImpl dialog = new DialogFactoryImpl();
		dialog.createScrollDialog(this, true, false, true, false,
				TextUtils.isEmpty(title) ? context.getString(R.string.kind_tips):title, context.getString(R.string.confirm_back), "", content,false);
			
	}

	/**
	 * 验证邮箱地址是否合法
	 */
	public boolean isValidEmail(String email) { 
	        if (TextUtils.isEmpty(email)) 
	            return false; 
	        Pattern emailPattern = Pattern.compile("^[a-z0-9A-Z]+[-a-z0-9A-Z._]+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-z]{2,}$");
	        Matcher emailMatcher = emailPattern.matcher(email); 
	        return emailMatcher.matches(); 
	} 
	
	/**
	 * Counts dot-separated parts, e.g. "1.5" gives two parts and passes, while "1.2.3" gives three
	 * and fails. Empty text and text without a dot pass at once.
	 */
	public final boolean hasAtMostOneDot(String value){
       
		if(TextUtils.isEmpty(value)){
			return true;
		}
		
		if(!value.contains(".")){
			return true;
		}
		
		String[] vals = value.split("\\.");
		if(vals.length > 2){
			return false;
		}
		
		return true;
	}

	/**
	 * Returns defValue for empty text or text that throws NumberFormatException. Text split into
	 * more than two parts by dots also returns defValue and shows the error dialog. Otherwise the
	 * parsed float is returned, e.g. "2.5" gives 2.5f and "abc" gives defValue.
	 */
	public final float parseFloatValue( String value,float defValue){
		Context context = getApplicationContext();
		if(TextUtils.isEmpty(value)){
			return defValue;
		}
		
		try{
		if(!value.contains(".")){
			defValue = Float.parseFloat(value);
		}else{
			String[] vals = value.split("\\.");
			if(vals.length > 2){
				showMessageDialog(context,"", context.getString(R.string.editor_ip_prompt));
			}else{
				defValue = Float.parseFloat(value);
			}
		}
		}catch(NumberFormatException e){
			return defValue;
		}
		
		return defValue;
	}
	

	/**
	 * Static accessors that expose appContext and the input field to code outside this class.
	 */
	public static Context getAppContext(DataModificationActivity a) { return a.appContext; }
	public static EditText getInputField(DataModificationActivity a) { return a.editText; }
}
