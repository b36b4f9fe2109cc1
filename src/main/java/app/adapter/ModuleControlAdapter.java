/*
 * Builds each telecontrol row from a ModuleTeleControlBean: a title plus an AutoItemLayout that
 * convert refills with button cells for types 3 and 5. Cells come either from parsing the bean's
 * exeResult through TableRowBuilder or, when the bean's item type is 1, from its own RowBean list,
 * and are grouped three to a row whose column width is derived from screenWidth. bindSubItem
 * labels each cell, writes its parsed values into a control bean, and either disables it when it
 * matches the current value or attaches a RowClickListener. Type 3 with an empty exeResult instead
 * shows one value cell wired to a ControlClickListener.
 */
package app.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chart.TableRowBuilder;
import app.util.LogUtil;
import app.util.ValueFormatter;
import app.widget.adapter.HelperListAdapter;
import app.widget.adapter.ViewHolderHelper;

import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.RowBean;
import com.nortavo.eva.widget.linearlayout.AutoItemLayout;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;

/**
 * 模块化遥控列表适配器
 */
public class ModuleControlAdapter extends HelperListAdapter<ModuleTeleControlBean> {

    public ActivityLifecycle clickListener=null;
    public int displayMode=1;
    /**
     * Pixel width used for column sizing; the constructor overwrites this default, and a value of
     * 0 makes convert fall back to a fixed row width of 270.
     */
    public int screenWidth=720;//屏幕宽度

    public ModuleControlAdapter(Context context, int layoutId, List<ModuleTeleControlBean> datas,int screenWidth) {
        super(context, layoutId, datas);
        this.screenWidth=screenWidth;
    }

    /**
     * Static accessors read by the click listeners; getContext and getAdapterContext return the
     * same context.
     */
    public static ItemActionListener getListener(ModuleControlAdapter adapter) {
        return adapter.listener;
    }

    public static Context getContext(ModuleControlAdapter adapter) {
        return adapter.context;
    }

    public static Context getAdapterContext(ModuleControlAdapter adapter) {
        return adapter.context;
    }

    // The same accessors in the instance form, under the names that ControlClickListener and RowClickListener call them.
    public ItemActionListener getListener() { return getListener(this); }
    public Context getContext() { return getContext(this); }
    public Context getHostContext() { return getAdapterContext(this); }

    /**
     * Stores the listener that getListener hands to the click listeners; setActionListener only
     * forwards here, and the field stays null until one of them runs.
     */
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }
    public void setActionListener(ItemActionListener listener) { setListener(listener); }

    public ItemActionListener listener=null;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void convert(ViewHolderHelper helper, ModuleTeleControlBean item) {
        TextView telecontrolName = helper.getView(R.id.telecontrol_name);
        AutoItemLayout autoItemLayout=helper.getView(R.id.autolayout_control);
        String tempName = item.getTeleControlName();/*功能名称*/
        telecontrolName.setText(tempName+":");
        int type= item.getType();
        String exeResult=item.getExeResult();
        double value= item.getConstantValue();/*常值*/
        // Parsed on every call, even when the bean's item type is 1 and the list is later replaced
        // by the bean's own RowBean list; a null result counts as zero cells.
        List<RowBean> rowBeanList= TableRowBuilder.parseRowBeans(context,exeResult);//解析格式化的字符串
        int count=rowBeanList==null?0:rowBeanList.size();
        LogUtil.logInfo(LogUtil.callerTag(),"按钮列表数量--->count="+count);
        // A value of 0 keeps the title visible in the grid layouts; any other value hides it.
        int notUseName=item.getNotUseName();
        // Dimensions come back in pixels and are truncated to int; they feed rowWidth and the row
        // margins.
        int margin=(int)context.getResources().getDimension(R.dimen.dimen_10dp);
        int marginSmall=(int)context.getResources().getDimension(R.dimen.dimen_16dp);
        int marginSmall6=(int)context.getResources().getDimension(R.dimen.dimen_6dp);
        int marginSmall12=(int)context.getResources().getDimension(R.dimen.x12);
        // Horizontal space left for the three columns, e.g. with screenWidth 720 and dimensions
        // resolving to 20, 32, 12 and 24 pixels, 720 - 40 - 32 - 12 - 48 = 588, so each column
        // later gets 196; a screenWidth of 0 keeps 270, giving 90.
        int rowWidth=270;
        if(screenWidth!=0){
            rowWidth=screenWidth-margin*2-marginSmall-marginSmall6-marginSmall12*2;
        }
        //都是分成3列
        switch (type){
            case 3:
                // Cleared first so each call starts with no cells; the views below are then added
                // by index counting from zero.
                autoItemLayout.removeAllViews();
                // An empty exeResult means a single editable value cell instead of a button grid,
                // whatever the item type.
                if(TextUtils.isEmpty(exeResult)){
                    View item0 = LayoutInflater.from(context).inflate(R.layout.item_telecontrol0, autoItemLayout, false);
                    TextView name=(TextView) item0.findViewById(R.id.tv_control_name1);
                    TextView tv_control0=(TextView) item0.findViewById(R.id.tv_control);
                    TextView readonly=(TextView) item0.findViewById(R.id.tv_control1);
                    readonly.setVisibility(View.VISIBLE);
                    // A null or empty unit shows as blank text beside the value.
                    String unit=TextUtils.isEmpty(item.getUnit())?"":item.getUnit();
                    readonly.setText(String.valueOf(unit));
                    // The outer title is hidden because item_telecontrol0 gets its own name label
                    // with the same text.
                    telecontrolName.setVisibility(View.GONE);
                    name.setText(tempName+":");
                    // The title is also stored as the command name; String.valueOf turns a null
                    // name into the text null.
                    item.setCommandName(String.valueOf(tempName));
                    // Rounded to one decimal by ValueFormatter and written back, so the bean and
                    // the cell hold the same number.
                    value= ValueFormatter.getInstance(context).roundDouble(value,1);
                    item.setConstantValue(value);//设置保留一位小数
                    tv_control0.setText(String.valueOf(value));
                    tv_control0.setBackgroundResource(R.drawable.selector_text_keypad);
                    // ControlClickListener receives this adapter, the layout and the bean, with
                    // the keypad selector as the cell's background.
                    tv_control0.setOnClickListener(new ControlClickListener(this,autoItemLayout,item));
                    autoItemLayout.addView(item0,0);
                }else {
                    if(notUseName==0){
                        telecontrolName.setVisibility(View.VISIBLE);
                    }else {
                        telecontrolName.setVisibility(View.GONE);
                    }
                    // Item type 1 takes cells from the bean's RowBean list, each carrying its own
                    // control bean; other types keep the list parsed from exeResult.
                    int mode= item.getItemType();
                    if(mode==1){
                        rowBeanList=item.getRowBeanList();
                        count=rowBeanList==null?0:rowBeanList.size();
                    }
                    // Splits the cells into rows of up to three: an index divisible by three opens
                    // a new list and every third cell or the last cell closes it, e.g. 7 cells
                    // give rows of 3, 3 and 1. A null RowBean keeps its slot but is not added, so
                    // a row can hold fewer than three cells or none.
                    List<List<RowBean>> bigList=new ArrayList<>();
                    List<RowBean> tempList=new ArrayList<>();
                    for(int i=0;i<count;i++){
                        if(i%3==0){
                            tempList=new ArrayList<>();
                        }
                        RowBean rowBean=rowBeanList.get(i);
                        if(rowBean!=null){
                            tempList.add(rowBean);
                        }
                        if((i+1)%3==0){
                            bigList.add(tempList);
                        }else {
                            if(i==count-1 ){
                                bigList.add(tempList);
                            }
                        }

                    }
                    //屏幕宽度减去外边距后分成3列
                    int widthRemainer=(rowWidth)/3;
                    // Each column width is rowWidth divided by three with the remainder dropped,
                    // e.g. 588 and 589 both give 196.
                    LogUtil.logInfo(LogUtil.callerTag(),"-->widthRemainer=screenWidth="+screenWidth);
                    LogUtil.logInfo(LogUtil.callerTag(),"-->widthRemainer=width12px="+marginSmall12);
                    LogUtil.logInfo(LogUtil.callerTag(),"-->widthRemainer="+widthRemainer);
                    // One item_telecontrol00 view is inflated per row; its three name cells start
                    // hidden and only those with a RowBean are shown, while the tv_control views
                    // stay hidden in every case.
                    int listSize=bigList.size();
                    for(int index=0;index<listSize;index++){
                        List<RowBean> indexList=bigList.get(index);
                        int indexListSize=indexList==null?0:indexList.size();
                        final View item0 = LayoutInflater.from(context).inflate(R.layout.item_telecontrol00, autoItemLayout, false);
                        TextView  name1=(TextView) item0.findViewById(R.id.tv_control_name1);
                        TextView tv_control1=(TextView) item0.findViewById(R.id.tv_control1);
                        name1.setVisibility(View.GONE);
                        tv_control1.setVisibility(View.GONE);
                        TextView  name2=(TextView) item0.findViewById(R.id.tv_control_name2);
                        TextView tv_control2=(TextView) item0.findViewById(R.id.tv_control2);
                        name2.setVisibility(View.GONE);
                        tv_control2.setVisibility(View.GONE);
                        TextView  name3=(TextView) item0.findViewById(R.id.tv_control_name3);
                        TextView tv_control3=(TextView) item0.findViewById(R.id.tv_control3);
                        name3.setVisibility(View.GONE);
                        tv_control3.setVisibility(View.GONE);

                        LinearLayout linearLayout1=(LinearLayout)item0.findViewById(R.id.linear1);
                        LinearLayout linearLayout2=(LinearLayout)item0.findViewById(R.id.linear2);
                        LinearLayout linearLayout3=(LinearLayout)item0.findViewById(R.id.linear3);
                        // All three columns get the same computed width; rows from the fourth on
                        // also get a top margin, while every row keeps the bottom margin.
                        LinearLayout.LayoutParams linearParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        linearParams1.width=widthRemainer;
                        if(index>2){
                            linearParams1.setMargins(0,marginSmall6,0, marginSmall6);
                        }else{
                            linearParams1.setMargins(0,0,0, marginSmall6);
                        }
                        linearLayout1.setLayoutParams(linearParams1);
                        LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        linearParams2.width=widthRemainer;
                        if(index>2){
                            linearParams2.setMargins(0,marginSmall6,0, marginSmall6);
                        }else{
                            linearParams2.setMargins(0,0,0, marginSmall6);
                        }
                        linearLayout2.setLayoutParams(linearParams2);
                        LinearLayout.LayoutParams linearParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        linearParams3.width=widthRemainer;
                        if(index>2){
                            linearParams3.setMargins(0,marginSmall6,0, marginSmall6);
                        }else{
                            linearParams3.setMargins(0,0,0, marginSmall6);
                        }
                        linearLayout3.setLayoutParams(linearParams3);
                        // The branch follows how many cells the row holds; a row with none still
                        // adds an item_telecontrol00 view with all its cells hidden.
                        if(indexListSize==1){
                            name1.setVisibility(View.VISIBLE);
                            tv_control1.setVisibility(View.GONE);
                            name2.setVisibility(View.GONE);
                            tv_control2.setVisibility(View.GONE);
                            name3.setVisibility(View.GONE);
                            tv_control3.setVisibility(View.GONE);

                            RowBean indexItem=indexList.get(0);
                            // With item type 1 the compared value is taken from the cell's own
                            // control bean when that bean exists; otherwise value keeps what it
                            // last held, starting from the row's constant value.
                            if(mode==1){
                                ModuleTeleControlBean controlItem=indexItem.getModuleTeleControlBean();
                                if(controlItem!=null){
                                    value=controlItem.getConstantValue();
                                }
                            }
                            // bindSubItem writes into the bean it receives, so with item type 1
                            // each RowBean needs a non-null control bean; other types pass the
                            // row's own bean for every cell.
                            bindSubItem(mode==1?indexItem.getModuleTeleControlBean():item,autoItemLayout,value,indexItem,name1);
                        }else if(indexListSize==2){
                            name1.setVisibility(View.VISIBLE);
                            tv_control1.setVisibility(View.GONE);
                            name2.setVisibility(View.VISIBLE);
                            tv_control2.setVisibility(View.GONE);
                            name3.setVisibility(View.GONE);
                            tv_control3.setVisibility(View.GONE);

                            // Two cells fill the first and second columns, each preceded by its
                            // own value lookup before bindSubItem.
                            RowBean indexItem0=indexList.get(0);
                            if(mode==1){
                                ModuleTeleControlBean controlItem0=indexItem0.getModuleTeleControlBean();
                                if(controlItem0!=null){
                                    value=controlItem0.getConstantValue();
                                }
                            }
                            bindSubItem(mode==1?indexItem0.getModuleTeleControlBean():item,autoItemLayout,value,indexItem0,name1);
                            RowBean indexItem1=indexList.get(1);
                            if(mode==1){
                                ModuleTeleControlBean controlItem1=indexItem1.getModuleTeleControlBean();
                                if(controlItem1!=null){
                                    value=controlItem1.getConstantValue();
                                }
                            }
                            bindSubItem(mode==1?indexItem1.getModuleTeleControlBean():item,autoItemLayout,value,indexItem1,name2);

                        }else if(indexListSize==3){
                            // Three cells fill the columns left to right in the order name1,
                            // name2, name3.
                            name1.setVisibility(View.VISIBLE);
                            tv_control1.setVisibility(View.GONE);
                            name2.setVisibility(View.VISIBLE);
                            tv_control2.setVisibility(View.GONE);
                            name3.setVisibility(View.VISIBLE);
                            tv_control3.setVisibility(View.GONE);

                            RowBean indexItem0=indexList.get(0);
                            if(mode==1){
                                ModuleTeleControlBean controlItem0=indexItem0.getModuleTeleControlBean();
                                if(controlItem0!=null){
                                    value=controlItem0.getConstantValue();
                                }
                            }
                            bindSubItem(mode==1?indexItem0.getModuleTeleControlBean():item,autoItemLayout,value,indexItem0,name1);
                            RowBean indexItem1=indexList.get(1);
                            if(mode==1){
                                ModuleTeleControlBean controlItem1=indexItem1.getModuleTeleControlBean();
                                if(controlItem1!=null){
                                    value=controlItem1.getConstantValue();
                                }
                            }
                           bindSubItem(mode==1?indexItem1.getModuleTeleControlBean():item,autoItemLayout,value,indexItem1,name2);
                            RowBean indexItem2=indexList.get(2);
                            if(mode==1){
                                ModuleTeleControlBean controlItem2=indexItem2.getModuleTeleControlBean();
                                if(controlItem2!=null){
                                    value=controlItem2.getConstantValue();
                                }
                            }
                           bindSubItem(mode==1?indexItem2.getModuleTeleControlBean():item,autoItemLayout,value,indexItem2,name3);
                        }

                        // Adding by index keeps the rows in grid order, since the layout was
                        // emptied before the loop.
                        autoItemLayout.setOrientation(LinearLayout.HORIZONTAL);
                        autoItemLayout.addView(item0,index);
                    }
                }

                break;
            // Same grid building as type 3 with a non-empty exeResult, but type 5 has no
            // single-value form: an empty exeResult still goes through the grid path.
            case 5:
                autoItemLayout.removeAllViews();
                autoItemLayout.setOrientation(LinearLayout.HORIZONTAL);
                if(notUseName==0){
                    telecontrolName.setVisibility(View.VISIBLE);
                }else {
                    telecontrolName.setVisibility(View.GONE);
                }
                int mode= item.getItemType();
                if(mode==1){
                    rowBeanList=item.getRowBeanList();
                    count=rowBeanList==null?0:rowBeanList.size();
                }
                // Rows of up to three cells, opened at indexes divisible by three and closed on
                // every third cell or on the last one, e.g. 4 cells give rows of 3 and 1.
                List<List<RowBean>> bigList=new ArrayList<>();
                List<RowBean> tempList=new ArrayList<>();
                for(int i=0;i<count;i++){
                    if(i%3==0){
                        tempList=new ArrayList<>();
                    }
                    RowBean rowBean=rowBeanList.get(i);
                    if(rowBean!=null){
                        tempList.add(rowBean);
                    }
                    if((i+1)%3==0){
                        bigList.add(tempList);
                    }else {
                        if(i==count-1 ){
                            bigList.add(tempList);
                        }
                    }

                }
                //屏幕宽度减去外边距后分成3列
                int widthRemainer=(rowWidth)/3;
                // Column width is rowWidth divided by three with the remainder dropped; these logs
                // report screenWidth, the x12 margin and the result.
                LogUtil.logInfo(LogUtil.callerTag(),"-->widthRemainer=screenWidth="+screenWidth);
                LogUtil.logInfo(LogUtil.callerTag(),"-->widthRemainer=width12px="+marginSmall12);
                LogUtil.logInfo(LogUtil.callerTag(),"-->widthRemainer="+widthRemainer);
                int listSize=bigList.size();
                for(int index=0;index<listSize;index++){
                    List<RowBean> indexList=bigList.get(index);
                    int indexListSize=indexList==null?0:indexList.size();
                    // Each row view is inflated without being attached and is then added
                    // explicitly at its index below.
                    final View item0 = LayoutInflater.from(context).inflate(R.layout.item_telecontrol00, autoItemLayout, false);
                    TextView  name1=(TextView) item0.findViewById(R.id.tv_control_name1);
                    TextView tv_control1=(TextView) item0.findViewById(R.id.tv_control1);
                    name1.setVisibility(View.GONE);
                    tv_control1.setVisibility(View.GONE);
                    TextView  name2=(TextView) item0.findViewById(R.id.tv_control_name2);
                    TextView tv_control2=(TextView) item0.findViewById(R.id.tv_control2);
                    name2.setVisibility(View.GONE);
                    tv_control2.setVisibility(View.GONE);
                    TextView  name3=(TextView) item0.findViewById(R.id.tv_control_name3);
                    TextView tv_control3=(TextView) item0.findViewById(R.id.tv_control3);
                    name3.setVisibility(View.GONE);
                    tv_control3.setVisibility(View.GONE);

                    LinearLayout linearLayout1=(LinearLayout)item0.findViewById(R.id.linear1);
                    LinearLayout linearLayout2=(LinearLayout)item0.findViewById(R.id.linear2);
                    LinearLayout linearLayout3=(LinearLayout)item0.findViewById(R.id.linear3);
                    // Same per-column rule as type 3: equal widths, a top margin only from the
                    // fourth row on, and a bottom margin always.
                    LinearLayout.LayoutParams linearParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearParams1.width=widthRemainer;
                    if(index>2){
                        linearParams1.setMargins(0,marginSmall6,0, marginSmall6);
                    }else{
                        linearParams1.setMargins(0,0,0, marginSmall6);
                    }
                    linearLayout1.setLayoutParams(linearParams1);
                    LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearParams2.width=widthRemainer;
                    if(index>2){
                        linearParams2.setMargins(0,marginSmall6,0, marginSmall6);
                    }else{
                        linearParams2.setMargins(0,0,0, marginSmall6);
                    }
                    linearLayout2.setLayoutParams(linearParams2);
                    LinearLayout.LayoutParams linearParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearParams3.width=widthRemainer;
                    if(index>2){
                        linearParams3.setMargins(0,marginSmall6,0, marginSmall6);
                    }else{
                        linearParams3.setMargins(0,0,0, marginSmall6);
                    }
                    linearLayout3.setLayoutParams(linearParams3);
                    // Visibility follows the cell count; the tv_control views remain hidden, so a
                    // cell's name view is the part bindSubItem makes tappable.
                    if(indexListSize==1){
                        name1.setVisibility(View.VISIBLE);
                        tv_control1.setVisibility(View.GONE);
                        name2.setVisibility(View.GONE);
                        tv_control2.setVisibility(View.GONE);
                        name3.setVisibility(View.GONE);
                        tv_control3.setVisibility(View.GONE);

                        RowBean indexItem=indexList.get(0);
                        // Item type 1 reads the comparison value from the cell's control bean when
                        // one is present.
                        if(mode==1){
                            ModuleTeleControlBean controlItem=indexItem.getModuleTeleControlBean();
                            if(controlItem!=null){
                                value=controlItem.getConstantValue();
                            }
                        }
                        bindSubItem(mode==1?indexItem.getModuleTeleControlBean():item,autoItemLayout,value,indexItem,name1);
                    }else if(indexListSize==2){
                        name1.setVisibility(View.VISIBLE);
                        tv_control1.setVisibility(View.GONE);
                        name2.setVisibility(View.VISIBLE);
                        tv_control2.setVisibility(View.GONE);
                        name3.setVisibility(View.GONE);
                        tv_control3.setVisibility(View.GONE);

                        RowBean indexItem0=indexList.get(0);
                        if(mode==1){
                            ModuleTeleControlBean controlItem0=indexItem0.getModuleTeleControlBean();
                            if(controlItem0!=null){
                                value=controlItem0.getConstantValue();
                            }
                        }
                        bindSubItem(mode==1?indexItem0.getModuleTeleControlBean():item,autoItemLayout,value,indexItem0,name1);
                        RowBean indexItem1=indexList.get(1);
                        if(mode==1){
                            ModuleTeleControlBean controlItem1=indexItem1.getModuleTeleControlBean();
                            if(controlItem1!=null){
                                value=controlItem1.getConstantValue();
                            }
                        }
                        bindSubItem(mode==1?indexItem1.getModuleTeleControlBean():item,autoItemLayout,value,indexItem1,name2);

                    }else if(indexListSize==3){
                        name1.setVisibility(View.VISIBLE);
                        tv_control1.setVisibility(View.GONE);
                        name2.setVisibility(View.VISIBLE);
                        tv_control2.setVisibility(View.GONE);
                        name3.setVisibility(View.VISIBLE);
                        tv_control3.setVisibility(View.GONE);

                        // Three cells are bound left to right; when all of them share the row's
                        // bean, each bindSubItem call overwrites its valid and command values,
                        // leaving the last cell's.
                        RowBean indexItem0=indexList.get(0);
                        if(mode==1){
                            ModuleTeleControlBean controlItem0=indexItem0.getModuleTeleControlBean();
                            if(controlItem0!=null){
                                value=controlItem0.getConstantValue();
                            }
                        }
                        bindSubItem(mode==1?indexItem0.getModuleTeleControlBean():item,autoItemLayout,value,indexItem0,name1);
                        RowBean indexItem1=indexList.get(1);
                        if(mode==1){
                            ModuleTeleControlBean controlItem1=indexItem1.getModuleTeleControlBean();
                            if(controlItem1!=null){
                                value=controlItem1.getConstantValue();
                            }
                        }
                        bindSubItem(mode==1?indexItem1.getModuleTeleControlBean():item,autoItemLayout,value,indexItem1,name2);
                        RowBean indexItem2=indexList.get(2);
                        if(mode==1){
                            ModuleTeleControlBean controlItem2=indexItem2.getModuleTeleControlBean();
                            if(controlItem2!=null){
                                value=controlItem2.getConstantValue();
                            }
                        }
                        bindSubItem(mode==1?indexItem2.getModuleTeleControlBean():item,autoItemLayout,value,indexItem2,name3);
                    }

                    autoItemLayout.setOrientation(LinearLayout.HORIZONTAL);
                    autoItemLayout.addView(item0,index);
                }

                break;
            default:
                break;

        }

    }

    /**
     * Turns one RowBean into a cell: valueC is the label, and valueA and valueB are parsed to
     * numbers, with -1 for anything ValueFormatter does not accept as numeric, then stored as
     * oldBean's valid and command values. A valueA equal to initValue marks the current state, so
     * the cell gets the gray image and loses its click listener; otherwise address 1, 2 or 3 picks
     * the background and a RowClickListener is attached, e.g. initValue 1.0 with valueA "1" gives
     * a gray cell and valueA "0" a tappable one.
     */
    public final void bindSubItem(ModuleTeleControlBean oldBean,AutoItemLayout rootView,double initValue, RowBean subRowBean,TextView subTextview) {
        subTextview.setVisibility(View.VISIBLE);
        // String.valueOf shows a null label as the text null.
        subTextview.setText(String.valueOf(subRowBean.getValueC()));//显示名称
        String aStr=subRowBean.getValueA();
        // A non-numeric valueA becomes -1, so it matches only an initValue of exactly -1.
        double valueA=ValueFormatter.getInstance(context).isNumeric(aStr)?Double.parseDouble(aStr):-1;
        String bStr=subRowBean.getValueB();
        double valueB=ValueFormatter.getInstance(context).isNumeric(bStr)?Double.parseDouble(bStr):-1;
        //添加数据到bean里面
        oldBean.setValidValues(valueA);
        // Both values are written before the branch, so the bean receives them whether or not the
        // cell ends up tappable.
        oldBean.setCommandValue(valueB);
        // Exact double comparison on the parsed number, e.g. "1" and "1.0" both match an initValue
        // of 1.0.
        if(valueA==initValue){
            subTextview.setBackgroundResource(R.mipmap.gray_hui);
            // Passing null removes any listener already set on the view.
            subTextview.setOnClickListener(null);
        } else {
            int pointNumber=subRowBean.getAddress();
            // Addresses other than 1 to 3 keep the view's current background but still get a
            // RowClickListener.
            switch (pointNumber) {
                case 1:
                    subTextview.setBackgroundResource(R.drawable.selector_text_keypad);
                    break;
                case 2:
                    subTextview.setBackgroundResource(R.mipmap.selector_green_white);
                    break;
                case 3:
                    subTextview.setBackgroundResource(R.mipmap.selector_purple_white);
                    break;
                default:
                    break;
            }
            // RowClickListener receives the adapter, the cell's RowBean, the bean just filled, the
            // address and the layout.
            subTextview.setOnClickListener(new RowClickListener(this,subRowBean,oldBean,pointNumber,rootView));//绑定事件
        }
    }

}
