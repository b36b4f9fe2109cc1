/*
 * Builds a bottom-sheet dialog with three linked wheels for picking a province, city and district,
 * loaded from the area_data.xml asset, plus an optional title and buttons. Calls must follow an
 * order: the constructor fixes which buttons may exist, builder() inflates the views, hides
 * everything and parses the asset, the chained setters fill texts and record flags, and show()
 * turns the flags into visibility through setLayout. The parsed data lives in name-keyed maps
 * shared by updateCities, updateAreas and onChanged, which keep the wheels and the current
 * province, city, district and zipcode in step. getDomainMsg reads that current selection.
 */
package mivania.libdialog.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import mivania.libdialog.R;
import mivania.libdialog.dialog.wheelview.OnWheelChangedListener;
import mivania.libdialog.dialog.wheelview.WheelView;
import mivania.libdialog.dialog.wheelview.adapter.ArrayWheelAdapter;
import mivania.libdialog.dialog.wheelview.model.CityModel;
import mivania.libdialog.dialog.wheelview.model.DistrictModel;
import mivania.libdialog.dialog.wheelview.model.ProvinceModel;
import mivania.libdialog.dialog.wheelview.server.XmlParserHandler;

/**
 * @ClassName OntechAreaAlertDialog
 * @Description 区域选择数据选择器
 * <p>
 * 区域省级数据 mProvinceDatas
 * 以省为键，城市数据为值  mCitisDatasMap
 * 以城市为键，区域为值 mDistrictDatasMap
 * 以区域为键，邮政编码为值  mZipcodeDatasMap
 * 省，默认选中第一个
 * 城市，默认选中第一个城市
 * 区域，默认选中 当前城市第一个区域
 */
public class OntechAreaAlertDialog implements OnWheelChangedListener {

    /**
     * Used for inflating, assets, resources and adapters; builder moves the window down only when
     * it is an Activity.
     */
    public Context context;
    public Dialog dialog;
    public TextView txt_title;
    public TextView txt_msg;
    public TextView btn_neg;
    public TextView btn_pos;

    public Display display;

    /**
     * showTitle and showMsg are recorded by setters, the button flags by the constructor;
     * setLayout reads all four only when show() runs.
     */
    public boolean showTitle = false;
    public boolean showMsg = false;
    public boolean showPosBtn = false;
    public boolean showNegBtn = false;

    /**
     * 省滚动条
     */
    public WheelView wvProvince;
    /**
     * 市滚动条
     */
    public WheelView wvCity;
    /**
     * 区域滚动条
     */
    public WheelView wvDistrict;

    /**
     * Current province name
     */
    public String mCurrentProviceName;
    /**
     * Current city name
     */
    public String mCurrentCityName;

    /**
     * 所有省级数据
     */
    public String[] mProvinceDatas;

    /**
     * Key - 省 Values - 市
     */
    public Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();

    /**
     * Key - 市 Values - 区
     */
    public Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();

    /**
     * Key - 区 Values - 邮编
     */
    public Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();

    /**
     * Current district name
     */
    public String mCurrentDistrictName = "";

    /**
     * Current zipcode
     */
    public String mCurrentZipCode = "";

    /**
     * 是否滑动过区域滚轮
     */
    public boolean isWheelDistrict = false;

    /**
     * Only stores the context and the button flags; no view or dialog exists until builder() runs,
     * so every other public method except getDomainMsg needs builder() first.
     */
    public OntechAreaAlertDialog(Context context, boolean showPosBtn, boolean showNegBtn) {
        this.context = context;

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.showNegBtn = showNegBtn;
        this.showPosBtn = showPosBtn;
    }

    /**
     * 解析省市县三级联动
     */
    private void initProvinceDatas() {

        // Parses the whole asset into memory; any failure, such as a missing file, is caught and
        // printed, and one thrown before the array is made leaves mProvinceDatas null, which
        // setDomainDatas treats as no data.
        AssetManager asset = context.getAssets();
        try {
            InputStream input = asset.open("area_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            XmlParserHandler handler = new XmlParserHandler();
            parser.parse(input, handler);
            input.close();
            // 获取解析出来的数据
            List<ProvinceModel> provinceList = handler.getDataList();
            // First pass: the first district of the first city of the first province becomes the
            // default selection, matching the wheels starting at index 0.
            if (provinceList != null && !provinceList.isEmpty()) {
                mCurrentProviceName = provinceList.get(0).getName();
                List<CityModel> cityList = provinceList.get(0).getCityList();
                if (cityList != null && !cityList.isEmpty()) {
                    mCurrentCityName = cityList.get(0).getName();
                    List<DistrictModel> districtList = cityList.get(0)
                            .getDistrictList();
                    mCurrentDistrictName = districtList.get(0).getName();
                    mCurrentZipCode = districtList.get(0).getZipcode();
                }
            }
            // Second pass: names key every map, so a city or district name that appears twice
            // keeps the entry parsed last; two cities named alike under different provinces leave
            // mDistrictDatasMap holding only the later city's districts.
            int provinceCount = provinceList == null ? 0 : provinceList.size();
            mProvinceDatas = new String[provinceCount];
            for (int i = 0; i < provinceCount; i++) {
                // 遍历所有省
                mProvinceDatas[i] = provinceList.get(i).getName();
                List<CityModel> cityList = provinceList.get(i).getCityList();
                String[] cityNames = new String[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    // 遍历省下面的所有市
                    cityNames[j] = cityList.get(j).getName();
                    List<DistrictModel> districtList = cityList.get(j)
                            .getDistrictList();
                    String[] distrinctNameArray = new String[districtList.size()];
                    DistrictModel[] distrinctArray = new DistrictModel[districtList.size()];
                    for (int k = 0; k < districtList.size(); k++) {
                        // 遍历市下面所有区/县的数据
                        DistrictModel districtModel = new DistrictModel(districtList
                                .get(k).getName(), districtList.get(k).getZipcode());
                        // 区/县对于的邮编，保存到mZipcodeDatasMap
                        mZipcodeDatasMap.put(districtList.get(k).getName(),
                                districtList.get(k).getZipcode());
                        distrinctArray[k] = districtModel;
                        distrinctNameArray[k] = districtModel.getName();
                    }
                    // 市-区/县的数据，保存到mDistrictDatasMap
                    mDistrictDatasMap.put(cityNames[j], distrinctNameArray);
                }
                // 省-市的数据，保存到mCitisDatasMap
                mCitisDatasMap.put(provinceList.get(i).getName(), cityNames);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the province index, shows that province's cities with the city wheel reset to 0, then
     * refreshes districts; a province without cities gets a single empty entry so the adapter
     * never receives null.
     */
    private void updateCities() {
        int pCurrent = wvProvince.getCurrentItem();
        // 根据当前滑动条省名字获得城市
        mCurrentProviceName = mProvinceDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            cities = new String[]{""};
        }
        // 更新城市数据
        wvCity.setViewAdapter(new ArrayWheelAdapter<String>(context, cities));
        wvCity.setCurrentItem(0);
        updateAreas();
    }

    /**
     * Updates the area wheel
     */
    private void updateAreas() {
        // Indexes the current province's city list; if that province has no cities,
        // mCurrentCityName keeps its previous value, and a city with no districts shows a single
        // empty entry. The district wheel always restarts at 0.
        int pCurrent = wvCity.getCurrentItem();
        String[] city = mCitisDatasMap.get(mCurrentProviceName);
        if (city != null && city.length > 0) {
            mCurrentCityName = city[pCurrent];
        }
        String[] areas = mDistrictDatasMap.get(mCurrentCityName);
        if (areas == null) {
            areas = new String[]{""};
        }
        wvDistrict.setViewAdapter(new ArrayWheelAdapter<String>(context, areas));
        wvDistrict.setCurrentItem(0);
    }

    /**
     * 滑动省、市、区滚轮时更新关联的数据
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        // On a province change both lower wheels are rebuilt and reset to 0, so the district index
        // passed below is 0; updateAreas also runs inside updateCities, so it runs twice with the
        // same result.
        if (wheel == wvProvince) {
            updateCities();
            updateAreas();
            setCurrentDistrictNameWhenSelectCity(wvDistrict.getCurrentItem());
            // The zipcode is looked up by district name; a name not in the map, such as the empty
            // placeholder, yields null.
            mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);

        } else if (wheel == wvCity) {
            //滑动City更新区域
            updateAreas();
            setCurrentDistrictNameWhenSelectCity(wvDistrict.getCurrentItem());
            mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);

        } else if (wheel == wvDistrict) {
            // Once the district wheel has moved, this flag stays true for the dialog's life, so
            // later province or city changes pick by index instead of always taking the first
            // district.
            isWheelDistrict = true;
            setCurrentDistrictNameWhenSelectCity(newValue);
            mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
        }

    }

    /**
     * Example: with isWheelDistrict true and a city of 3 districts, index 2 picks the third name
     * while 5 falls back to the first; a city missing from the map leaves the previous district
     * name in place.
     */
    private void setCurrentDistrictNameWhenSelectCity(int newValue) {
        String regionNameArr[] = mDistrictDatasMap.get(mCurrentCityName);
        if (regionNameArr != null && regionNameArr.length > 0) {
            if (!isWheelDistrict) {
                mCurrentDistrictName = regionNameArr[0];
            } else {
                if (newValue < regionNameArr.length) {
                    mCurrentDistrictName = regionNameArr[newValue];
                } else {
                    mCurrentDistrictName = regionNameArr[0];
                }
            }
        }
    }

    /**
     * Must run before any setter, since they use the views and dialog created here; every section
     * starts hidden and show() reveals the ones the flags ask for.
     */
    public OntechAreaAlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_domain_ontech_custom_alertdialog, null);

        // 获取自定义Dialog布局中的控件
        txt_title = view.findViewById(R.id.txt_title);
        txt_title.setVisibility(View.GONE);
        txt_msg = view.findViewById(R.id.txt_msg);
        txt_msg.setVisibility(View.GONE);
        btn_neg = view.findViewById(R.id.tv_neg);
        btn_neg.setVisibility(View.GONE);
        btn_pos = view.findViewById(R.id.tv_pos);
        btn_pos.setVisibility(View.GONE);
        wvProvince = view.findViewById(R.id.id_province);
        wvProvince.addChangingListener(this);
        wvProvince.setVisibility(View.GONE);
        wvCity = view.findViewById(R.id.id_city);
        wvCity.addChangingListener(this);
        wvCity.setVisibility(View.GONE);
        wvDistrict = view.findViewById(R.id.id_district);
        wvDistrict.addChangingListener(this);
        wvDistrict.setVisibility(View.GONE);
        // 显示个数为9
        wvProvince.setVisibleItems(9);
        wvCity.setVisibleItems(9);
        wvDistrict.setVisibleItems(9);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.menu_animition); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        // lp.y is changed only for an Activity context; otherwise it keeps the window's default.
        Activity context1 = null;
        if (context instanceof Activity) {
            context1 = (Activity) context;
        }
        if (context1 != null)
            lp.y = context1.getWindowManager().getDefaultDisplay().getHeight();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度为全屏
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度设置为内容的高度
        // Applies the edited attributes to the dialog window.
        dialog.onWindowAttributesChanged(lp);

        // Parsing happens here, so setDomainDatas finds data only when called after builder().
        initProvinceDatas();

        return this;
    }

    /**
     * @return java.lang.String
     * @Description 获取Wheel滚轮数据:
     * <p>
     * "北京市,北京城区,丰台区,1000"
     */
    public String getDomainMsg() {
        // Joins province, city, district and zipcode with commas; unset values print as null, so
        // before any data loads the result is "null,null,,".
        StringBuffer sb = new StringBuffer();
        sb.append(mCurrentProviceName).append(",") //省
                .append(mCurrentCityName).append(",") //市
                .append(mCurrentDistrictName).append(",") //城区
                .append(mCurrentZipCode);//邮政编码
        return sb.toString();
    }

    public OntechAreaAlertDialog setTitle(String title) {
        // An empty title falls back to the built-in default text; showTitle makes setLayout reveal
        // it.
        showTitle = true;
        if ("".equals(title)) {
            txt_title.setText("请选择行政区域");
        } else {
            txt_title.setText(title);
        }
        return this;
    }

    public OntechAreaAlertDialog setDomainDatas() {
        // Here showMsg means the wheels have data: it is true only when at least one province was
        // parsed, and setLayout uses it to reveal the three wheels.
        if (mProvinceDatas == null || mProvinceDatas.length == 0) {
            showMsg = false;
        } else {
            showMsg = true;
            wvProvince.setViewAdapter(new ArrayWheelAdapter<String>(context,
                    mProvinceDatas));
            // Fills cities and districts for whichever province the wheel currently shows.
            updateCities();
            updateAreas();
        }
        return this;
    }

    public OntechAreaAlertDialog setMsg(String msg) {
        // Sets the same showMsg flag as setDomainDatas, and the later call of the two wins; the
        // text goes to txt_msg, which setLayout never makes visible.
        showMsg = true;
        if ("".equals(msg)) {
            txt_msg.setText("");
        } else {
            txt_msg.setText(msg);
        }
        return this;
    }

    public OntechAreaAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public OntechAreaAlertDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public OntechAreaAlertDialog setPositiveButton(String text,
                                               final View.OnClickListener listener) {
        // Ignored unless the constructor enabled this button; an empty text uses dialog_confirm,
        // and the listener runs before the dialog closes, so it still sees the final wheel
        // selection through getDomainMsg.
        if (showPosBtn) {
            if ("".equals(text)) {
                btn_pos.setText(context.getResources().getString(R.string.dialog_confirm));
            } else {
                btn_pos.setText(text);
            }
            btn_pos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                    dialog.dismiss();
                }
            });
        }
        return this;
    }

    public OntechAreaAlertDialog setNegativeButton(String text,
                                               final View.OnClickListener listener) {
        // Same as setPositiveButton for the negative button, with dialog_cancle as the default
        // text.
        if (showNegBtn) {
            if ("".equals(text)) {
                btn_neg.setText(context.getResources().getString(R.string.dialog_cancle));
            } else {
                btn_neg.setText(text);
            }
            btn_neg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                    dialog.dismiss();
                }
            });
        }
        return this;
    }

    /**
     * Turns the flags into visibility; with neither a title nor wheels, the title falls back to
     * dialog_hint.
     */
    private void setLayout() {
        // 设置标题模块
        if (!showTitle && !showMsg) {
            txt_title.setText(context.getResources().getString(R.string.dialog_hint));
            txt_title.setVisibility(View.VISIBLE);
        }

        if (showTitle) {
            txt_title.setVisibility(View.VISIBLE);
        }

        // 设置消息模块
        if (showMsg) {
            txt_msg.setVisibility(View.GONE);
        }

        if (showMsg) {
            wvProvince.setVisibility(View.VISIBLE);
            wvCity.setVisibility(View.VISIBLE);
            wvDistrict.setVisibility(View.VISIBLE);
        }

        // With no buttons both stay hidden; the positive one still gets a dismiss-only listener
        // and the single-button background.
        if (!showPosBtn && !showNegBtn) {
            btn_pos.setText(context.getResources().getString(R.string.dialog_confirm));
            btn_pos.setVisibility(View.GONE);
            btn_neg.setVisibility(View.GONE);
            btn_pos.setBackgroundResource(R.drawable.dialog_btn_sigle_selecoter);
            btn_pos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (showPosBtn && showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_neg.setVisibility(View.VISIBLE);
        }
        // A lone button gets dialog_btn_sigle_selecoter as its background; with both buttons each
        // keeps the layout's own background.
        if (showPosBtn && !showNegBtn) {
            btn_pos.setVisibility(View.VISIBLE);
            btn_neg.setVisibility(View.GONE);
            btn_pos.setBackgroundResource(R.drawable.dialog_btn_sigle_selecoter);
        }
        if (!showPosBtn && showNegBtn) {
            btn_neg.setVisibility(View.VISIBLE);
            btn_pos.setVisibility(View.GONE);
            btn_neg.setBackgroundResource(R.drawable.dialog_btn_sigle_selecoter);
        }
    }

    /**
     * Call last: setLayout reads the flags only here, so setters called after show() change texts
     * but not which sections are visible.
     */
    public void show() {
        setLayout();
        dialog.show();
    }
}
