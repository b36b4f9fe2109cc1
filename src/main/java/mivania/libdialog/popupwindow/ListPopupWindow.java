/*
 * Shows a full-width popup that lists PopupBean rows under a title with cancel and confirm
 * buttons, in single-choice or multi-choice mode depending on the constructor. Each constructor
 * stores its arguments in the public fields and then calls initPop. initPop builds the views,
 * sizes the list by item count, dims the host activity and installs DataAdapter or
 * MultipleDataAdapter. Row taps update shared state: selectedPos, checkedUId and itemId for single
 * choice, or a bitmask in viewType plus each bean's checked flag for multi choice. Confirm hands
 * that state to the registered callback, and onDismiss closes the popup and restores the
 * activity's alpha.
 */
package mivania.libdialog.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nortavo.eva.widget.popupwindow.CheckableImageView;

import java.util.ArrayList;
import java.util.List;

import mivania.libdialog.R;

/**
 * 底部弹出框
 *
 */
@SuppressWarnings({"unused", "ConstantConditions"})
public class ListPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener{

    // Must be an Activity, because initPop and onDismiss cast it to read and set the host window's
    // alpha.
    public Context mContext;
    public List<PopupBean> mPopupBeans = new ArrayList<>();
    public ListView mListView;
    public View rootView;
    // In multi-choice mode this is a bitmask of checked rows. It is seeded from the constructor's
    // textNum, toggled per tap with getButtonMask, and reported on confirm.
    public int viewType = 0;
    public PopuWindowItemMultipleClickCallBack mItemCallBack2 = null;
    public boolean multipleChecked = false;
    public TextView tvTextView = null;
    public String titleString = null;

    public PopuWindowItemClickCallBack mItemCallBack = null;
    // -1 means no preset selection. Otherwise it holds the uId of the row that starts checked, and
    // later the uId of the last tapped row.
    public int checkedUId = -1;

    public DataAdapter mAdapter = null;

    // Index of the single-choice row reported on confirm; it starts at 0, so the first row is the
    // default.
    public int selectedPos = 0;
    // Starts as the preset checkedUId and is replaced by the tapped bean's itemId, which need not
    // equal its uId.
    public int itemId = 0;

    public MultipleDataAdapter multipleDataAdapter = null;
    // When true, both buttons are hidden and a row tap reports the choice and dismisses at once.
    public boolean isIgnoreConfigButton = false;

    // Set only by the constructor taking isIgnoreConfigButton and read by the row-tap path; the
    // confirm button uses initPop's parameter instead.
    public Object extra = null;

    public ListPopupWindow(){
    }

    // Must run after the fields are set, because the title, sizing, buttons and adapter choice all
    // read them; every constructor calls it last.
    private void initPop(final Object extra){
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow_list,null);
        mListView = rootView.findViewById(R.id.lv_pop_datas);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvCancel = rootView.findViewById(R.id.tv_popup_list_cancel);
        TextView tvTitle = rootView.findViewById(R.id.tv_popup_list_title);
        final TextView tvConfirm = rootView.findViewById(R.id.tv_popup_list_confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without reporting anything to either callback.
                onDismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!multipleChecked){
                    if(mItemCallBack != null){
                        // With an empty list, selectedPos 0 is not below size 0, so no callback
                        // fires.
                        if(mPopupBeans!=null&&selectedPos<mPopupBeans.size()){
                            PopupBean bean = mPopupBeans.get(selectedPos);
                            mItemCallBack.popuWindowItemCallBack(bean,tvTextView,itemId,extra);
                        }
                    }
                }else{
                    if(mItemCallBack2 != null){
                        // Multi-choice reports no single bean; the checked set travels as the
                        // viewType bitmask.
                        mItemCallBack2.popuWindowMultipleItemCallBack(null,tvTextView,itemId,viewType);
                    }
                }

                onDismiss();
            }
        });
        if(isIgnoreConfigButton){
            tvConfirm.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        }
        // Every colon is removed, so a title such as "City:" shows as "City"; a null or empty
        // title is passed to setText as is.
        if(!TextUtils.isEmpty(titleString)&&titleString.contains(":")){
            tvTitle.setText(titleString.replace(":",""));
        }else{
            tvTitle.setText(titleString);
        }
        LinearLayout linearLayout = rootView.findViewById(R.id.ll_list_popupwindow_parent);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Up to 4 rows the list wraps its content, 5 to 10 rows get 40% of the display height and
        // 11 or more get 70%. For example, a 1920 px display gives 768 or 1344 px.
        if(mPopupBeans != null && mPopupBeans.size() > 4 && mPopupBeans.size() < 11){
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (display.getHeight()*0.4) ));
        }else if(mPopupBeans != null && mPopupBeans.size() >= 11){
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (display.getHeight()*0.7) ));
        }
        setFocusable(true);
        setTouchable(true);
        // Together with focusable, this lets a tap outside close the popup, which reaches
        // onDismiss through the listener set below.
        setOutsideTouchable(true);

        setOnDismissListener(this);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // dim the host activity while the popup is open
        WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
        lp.alpha = 0.4f;
        ((Activity)mContext).getWindow().setAttributes(lp);
        setAnimationStyle(R.style.PopupWindowAnimationStyle);
        if(!multipleChecked){
            // Finds the first bean whose uId equals checkedUId; the loop is skipped for -1, and if
            // nothing matches, selectedPos keeps 0.
            for(int i = 0; mPopupBeans != null && checkedUId != -1 && i < mPopupBeans.size(); i++){
                if(mPopupBeans.get(i).getuId() == checkedUId){
                    selectedPos = i;
                    break;
                }
            }
            // Built after the search so the first getView already sees the preset selectedPos.
            mAdapter = new DataAdapter(mListView);
            mListView.setAdapter(mAdapter);
        }else{
            multipleDataAdapter = new MultipleDataAdapter();
            mListView.setAdapter(multipleDataAdapter);
        }
    }

    public ListPopupWindow(Context context, List<PopupBean> popupBeans, int checkedUId,
                           String titleString, TextView textView, PopuWindowItemClickCallBack callback){
        mContext = context;
        mPopupBeans = popupBeans;
        this.checkedUId = checkedUId;
        this.itemId = checkedUId;
        mItemCallBack = callback;
        this.titleString = titleString;
        tvTextView = textView;
        initPop(null);
    }

    // The extra goes only to the confirm-button callback; the extra field stays null with this
    // constructor.
    public <T> ListPopupWindow(Context context, T extra, List<PopupBean> popupBeans, int checkedUId,
                               String titleString, TextView textView, PopuWindowItemClickCallBack callback){
        mContext = context;
        mPopupBeans = popupBeans;
        this.checkedUId = checkedUId;
        this.itemId = checkedUId;
        mItemCallBack = callback;
        this.titleString = titleString;
        tvTextView = textView;
        initPop(extra);
    }

    public ListPopupWindow(Context context,  List<PopupBean> popupBeans, boolean multipleChecked,
                           String titleString, TextView textView, int textNum, PopuWindowItemMultipleClickCallBack callback){
        mContext = context;
        mPopupBeans = popupBeans;
        this.multipleChecked = multipleChecked;
        mItemCallBack2 = callback;
        this.titleString = titleString;
        tvTextView = textView;
        this.viewType = textNum;
        initPop(null);
    }

    public <T> ListPopupWindow(Context context,  T extra, List<PopupBean> popupBeans, int checkedUId,
                               String titleString, TextView textView, boolean isIgnoreConfigButton,
                               PopuWindowItemClickCallBack callback){
        mContext = context;
        mPopupBeans = popupBeans;
        this.checkedUId = checkedUId;
        this.itemId = checkedUId;
        this.isIgnoreConfigButton = isIgnoreConfigButton;
        mItemCallBack = callback;
        this.titleString = titleString;
        tvTextView = textView;
        this.extra = extra;
        initPop(extra);
    }

    @Override
    public void onDismiss() {
        // dismiss() calls this listener again, but by then isShowing is false, so the second pass
        // only repeats the alpha reset and cache clearing.
        if (isShowing()){
            dismiss();
        }
        WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
        lp.alpha = 1.0f;
        ((Activity)mContext).getWindow().setAttributes(lp);
        if(mAdapter != null){
            mAdapter.clearCache();
        }
        if(multipleDataAdapter != null){
            multipleDataAdapter.clearCache();
        }
    }

    @Override
    public void onClick(View v) {

    }

    private class DataAdapter extends BaseAdapter{
        public List<Integer> tickPic = null;
        public DataAdapter(ListView listView){
            tickPic = new ArrayList<>();
        }

        public void clearCache(){
            if(tickPic != null){
                tickPic.clear();
            }
        }

        @Override
        public int getCount() {
            if(mPopupBeans != null) {
                return mPopupBeans.size();
            }else{
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            if(mPopupBeans != null){
                return mPopupBeans.get(position);
            }else{
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            final PopupBean uModel = mPopupBeans.get(position);
            // A recycled row carries its holder in its tag, so findViewById runs only once per
            // inflated row.
            if(convertView==null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow_list_item,parent,false);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.iv_ischecked = (CheckableImageView)convertView.findViewById(R.id.iv_ischecked);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder)convertView.getTag();
            }

            String name = uModel.getuName();
            // Names get the same colon stripping as the title; null or empty names are set
            // unchanged.
            if(!TextUtils.isEmpty(name)) {
                if (name.contains(":")) {
                    holder.tv_name.setText(name.replace(":", ""));
                } else {
                    holder.tv_name.setText(name);
                }
            }else{
                holder.tv_name.setText(name);
            }

            CheckableImageView iv_ischecked = holder.iv_ischecked;
            // Only the row at selectedPos is checked: initPop sets it to the preset row, a tap to
            // the tapped row. With no preset selection the first item is selected by default.
            if(position == selectedPos && (checkedUId == -1 || checkedUId == uModel.getuId())) {

                iv_ischecked.setChecked(true);

            }else {
                iv_ischecked.setChecked(false);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPos = position;
                    // checkedUId is set to the clicked bean's uId, so the checked test above now
                    // marks this row alone, whatever uId the other rows hold.
                    checkedUId = uModel.getuId();
                    itemId = uModel.getItemId();
                    if(position < mPopupBeans.size()){
                        mPopupBeans.set(position,uModel);
                    }
                    // Redraws every row so the previously checked one clears and the tapped one
                    // shows checked.
                    notifyDataSetChanged();
                    // With the buttons hidden, the tap itself acts as confirm and passes the extra
                    // field to the callback.
                    if(isIgnoreConfigButton){
                        if(!multipleChecked){
                            if(mItemCallBack != null){
                                if(mPopupBeans!=null&&selectedPos<mPopupBeans.size()){
                                    PopupBean selectedBean = mPopupBeans.get(selectedPos);
                                    mItemCallBack.popuWindowItemCallBack(selectedBean,tvTextView,itemId,extra);
                                }
                            }
                        }else{
                            if(mItemCallBack2 != null){
                                mItemCallBack2.popuWindowMultipleItemCallBack(null,tvTextView,itemId,viewType);
                            }
                        }
                        onDismiss();
                    }
                }
            });

            return convertView;
        }

        class ViewHolder{
            public TextView tv_name;
            public CheckableImageView iv_ischecked;
        }
    }

    private class MultipleDataAdapter extends BaseAdapter{
        public List<Integer> tickPic = null;
        public MultipleDataAdapter(){
            tickPic = new ArrayList<>();
        }

        public void clearCache(){
            if(tickPic != null){
                tickPic.clear();
            }
        }

        @Override
        public int getCount() {
            if(mPopupBeans != null) {
                return mPopupBeans.size();
            }else{
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            if(mPopupBeans != null){
                return mPopupBeans.get(position);
            }else{
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            final  PopupBean uModel = mPopupBeans.get(position);
            if(convertView==null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_popupwindow_list_item,parent,false);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.iv_ischecked = (CheckableImageView) convertView.findViewById(R.id.iv_ischecked);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder)convertView.getTag();
            }

            String name = uModel.getuName();
            if(!TextUtils.isEmpty(name)) {
                if (name.contains(":")) {
                    holder.tv_name.setText(name.replace(":", ""));
                } else {
                    holder.tv_name.setText(name);
                }
            }else{
                holder.tv_name.setText(name);
            }
            CheckableImageView iv_ischecked = holder.iv_ischecked;
            // The checked state comes from the bean itself, so several rows can be checked at once
            // regardless of selectedPos.
            if(uModel.isChecked()) {
                iv_ischecked.setChecked(true);

            }else {
                iv_ischecked.setChecked(false);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // toggle this item's bit in viewType
                    int buttonMask = getButtonMask(position);
                    // Clears or sets this row's bit. For example, with viewType 5 (rows 0 and 2),
                    // tapping row 2 gives 5 & ~4 = 1, and tapping row 1 then gives 1 | 2 = 3.
                    if(uModel.isChecked()){
                        uModel.setChecked(false);
                        viewType = (~buttonMask)&viewType;
                    }else{
                        uModel.setChecked(true);
                        viewType = buttonMask|viewType;
                    }
                    if(position < mPopupBeans.size()){
                        mPopupBeans.set(position,uModel);
                    }
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        class ViewHolder{
            public TextView tv_name;
            public CheckableImageView iv_ischecked;
        }
    }

    // Single-choice result: the selected bean, the caller's TextView, the current itemId and the
    // extra object given at construction.
    public interface PopuWindowItemClickCallBack{
        <T> void popuWindowItemCallBack(PopupBean popupBean, TextView textView, int itemId, T extra);
    }

    // Maps each row position to its own bit: rows 0 to 5 give 1 to 32, row 6 gives 64, and so on.
    private int getButtonMask(int position){
        // At row 31 the shift reaches the sign bit. From row 32 on, Java uses only the low five
        // bits of the shift count, so row 32 gets the same bit as row 0.
        switch (position){
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 8;
            case 4:
                return 16;
            case 5:
                return 32;
            default:
                return 1 << position;
        }
    }

    // Multi-choice result. This class always passes null for popupBean, and viewType carries the
    // checked-row bitmask.
    public interface PopuWindowItemMultipleClickCallBack{
        void popuWindowMultipleItemCallBack(PopupBean popupBean, TextView textView, int itemId, int viewType);
    }

    // Rounds half up: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
    private int dp2Px(Context context, float dpValue){
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
