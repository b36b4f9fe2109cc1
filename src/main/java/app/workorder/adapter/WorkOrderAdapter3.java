/*
 * Binds a list of WorkOrderBean rows for a vlayout DelegateAdapter, with one adapter-wide
 * orderStatus choosing how each row is drawn. onBindViewHolder resets the row's size, fills the
 * result text, splits the bean's comma-separated image string into bean.imageList and inflates one
 * child view per image. It then attaches click, touch and text listeners built from this adapter,
 * the bean and the position. Mode 2 shows an editable result with deletable images, other modes
 * show read-only text, and mode -1 also hides rows whose bean status is 0 or 1. updateOrders swaps
 * the list and the mode together and sends the matching notifications.
 */
package app.workorder.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;

import java.util.ArrayList;
import java.util.List;

import app.adapter.ItemActionListener;
import app.util.LogUtil;
import mivania.libdialog.R;

public class WorkOrderAdapter3 extends DelegateAdapter.Adapter<WorkOrderAdapter3.OrderViewHolder> {

    /**
     * Held by reference as passed to the constructor or updateOrders. A null list counts as empty
     * everywhere.
     */
    public List<WorkOrderBean> orders = null;
    public RecyclerView.LayoutParams itemParams = null;
    public LayoutHelper layoutHelper = null;

    public ItemActionListener listener;

    public Context context = null;

    public int spanCount = 2;


    /**
     * Adapter-wide mode read on each bind: -1 collapses beans with status 0 or 1, 2 makes the
     * result editable and images deletable, and 3 or 4 hide the confirm text.
     */
    public int orderStatus = 0;

    /**
     * Overwritten with the holder's EditText on every bind, whatever the mode. getLastEditText
     * therefore returns the most recently bound row's field, which need not be the one with focus.
     */
    public EditText lastEditText = null;

    public WorkOrderAdapter3(
            Context        context,
            LayoutHelper   layoutHelper,
            int            spanCount,
            int            orderStatus,
            List<WorkOrderBean>      orders,
            ItemActionListener listener) {

        this.context = context;
        this.layoutHelper = layoutHelper;
        this.spanCount = spanCount;
        this.orderStatus = orderStatus;
        this.orders = orders;
        this.listener = listener;
    }

    public static ItemActionListener getListener(WorkOrderAdapter3 adapter) {
        return adapter.listener;
    }

    public static int getOrderStatus(WorkOrderAdapter3 adapter) {
        return adapter.orderStatus;
    }

    @Override
    public int getItemCount() {

        return orders == null ? 0 : orders.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {

        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, final int position) {

        holder.getAdapterPosition();

        int count = orders == null ? 0 : orders.size();
        if (count < 1) return;

        // Out-of-range positions and null beans return early and leave the holder as its previous
        // bind left it.
        if (position < 0 || position >= count) return;

        final WorkOrderBean bean = orders.get(position);
        if (bean == null) return;

        LogUtil.logInfo(LogUtil.callerTag(),
                "--打印故障工单详情页面适配器adapter--mOrderStatus=" + orderStatus
                +"-->position=" + position);

        // This is the field. The local declared next shadows it only inside this block, so every
        // later orderStatus check reads the field again.
        if(orderStatus==-1){
            int orderStatus = bean.orderStatus;

            LogUtil.logInfo(LogUtil.callerTag(),
                    "--打印故障工单详情页面适配器adapter--mOrderStatus=" + this.orderStatus
                            +"-->position=" + position+"-->orderStatus="+orderStatus);

            // Orders with status 0 or 1 are collapsed to zero height and not bound further
            if (orderStatus == 0 || orderStatus == 1) {
                // Zero height with full width hides the row while it keeps its slot in the list.
                // Nothing else on the holder is rebound.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.height = 0;
                OrderViewHolder.getRootLayout(holder).setLayoutParams(params);
                return;
            }else{
                // A recycled holder may still have zero height from a collapsed bind, so each
                // visible row resets to full layout params.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                OrderViewHolder.getRootLayout(holder).setLayoutParams(params);
            }

        }else {
            // The reset is the same outside mode -1, because holders are shared across modes.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            OrderViewHolder.getRootLayout(holder).setLayoutParams(params);
        }

        LogUtil.logInfo(LogUtil.callerTag(),
                "--打印故障工单详情页面适配器adapter--mOrderStatus=" + orderStatus
                        +"-->position=" + position);

        String handleResult = bean.handleResult;
        String image = bean.image;
        int portrait = spanCount;

        // A null or empty result is shown as empty text in both the TextView and the EditText.
        if (TextUtils.isEmpty(handleResult)){
            handleResult = "";
        }

        String handleResultStr = ""+handleResult;


        OrderViewHolder.getResultText(holder).setText(handleResultStr);
        // The watcher of the holder's previous bind goes first, so this setText and later edits
        // are not written into the order that the holder showed before.
        OrderViewHolder.getResultEdit(holder).removeTextChangedListener(holder.resultWatcher);
        OrderViewHolder.getResultEdit(holder).setText(handleResultStr);

        // Set before the mode check, so read-only binds also replace it.
        lastEditText = OrderViewHolder.getResultEdit(holder);

        // Because the field is checked, mode -1 always takes the read-only branch below, even for
        // a bean whose own status is 2.
        if (orderStatus == 2){
            OrderViewHolder.getResultEdit(holder).setVisibility(View.VISIBLE);
            OrderViewHolder.getResultText(holder).setVisibility(View.GONE);


            // A new watcher is made for each bind and stored on the holder, so the next bind can
            // remove it before it refills the field.
            holder.resultWatcher = new DescriptionTextWatcher(this,bean, holder, position);
            OrderViewHolder.getResultEdit(holder).addTextChangedListener(holder.resultWatcher);

            // The touch and confirm-layout listeners are replaced on each edit-mode bind, so they
            // carry this row's bean and position rather than those of the row the holder showed
            // before.
            OrderViewHolder.getResultEdit(holder).setOnTouchListener(new FocusTouchListener(this,holder,position,bean));

            OrderViewHolder.getConfirmLayout(holder).setOnClickListener(new FocusClickListener(this,holder,position,bean));

            // Splits bean.image on commas and drops empty pieces: "a.jpg,,b.jpg" gives [a.jpg,
            // b.jpg], and a string with no comma becomes a one-element list.
            List<String> partImages = new ArrayList<>();
            if (!TextUtils.isEmpty(image)){
                if (image.contains(",")) {
                    String[] array = image.split(",");
                    int length = array == null ? 0 : array.length;
                    if (length != 0) {

                        for (int i = 0; i < length; i++) {
                            String filePath = array[i];

                            if (!TextUtils.isEmpty(filePath)) {
                                partImages.add(filePath);
                            }
                        }
                    }
                }else{
                    partImages.add(image);
                }
            }

            int size = partImages.size();
            // Rebuilt from bean.image on every bind. It is the same list instance handed to each
            // ImageDeleteListener below.
            bean.imageList = partImages;

            View view = null;
            // Old image views are removed first, so a recycled holder does not keep the previous
            // order's images.
            if (size <= 0) {
                OrderViewHolder.getImageContainer(holder).removeAllViews();
            }else {


                OrderViewHolder.getImageContainer(holder).removeAllViews();

                for (int i = 0; i < size; i++) {
                    String imagePath = partImages.get(i);

                    // Inflated without a parent, so the root's layout_ attributes are ignored and
                    // addView gives it the container's default params.
                    view = LayoutInflater.from(context).inflate(R.layout.layout_work_order_image, null, false);

                    TextView imageName = view.findViewById(R.id.iv_image_name);
                    ImageView imageDelete = view.findViewById(R.id.iv_image_delete);

                    imageName.setText(String.valueOf(imagePath));

                    // Empty pieces were filtered out above, so imagePath is never empty here and
                    // the delete icon is shown for each image.
                    if (TextUtils.isEmpty(imagePath)){
                        imageDelete.setVisibility(View.GONE);
                        imageName.setText("");
                    }else{
                        float padding = context.getResources().getDimension(R.dimen.x20);
                        imageDelete.setVisibility(View.VISIBLE);
                    }


                    OrderViewHolder.getImageContainer(holder).addView(view, i);

                    // Gets the size and list from this bind, plus the icon it is attached to.
                    imageDelete.setOnClickListener(new ImageDeleteListener(this,imagePath, bean, size, partImages,imageDelete,position));

                    imageName.setOnClickListener(new ImageRemoveClickListener(this,bean, imagePath, imageName,position));

                }


            }
        }else{
            // In read-only mode the watcher removed above is not added again, so the hidden
            // EditText writes into no bean.
            OrderViewHolder.getResultEdit(holder).setVisibility(View.GONE);
            OrderViewHolder.getResultText(holder).setVisibility(View.VISIBLE);

            // Same parsing as in edit mode, so bean.imageList is filled the same way whichever
            // branch runs.
            List<String> partImages = new ArrayList<>();
            if (!TextUtils.isEmpty(image)){
                if (image.contains(",")) {
                    String[] array = image.split(",");
                    int length = array == null ? 0 : array.length;
                    if (length != 0) {

                        for (int i = 0; i < length; i++) {
                            String filePath = array[i];

                            if (!TextUtils.isEmpty(filePath)) {
                                partImages.add(filePath);
                            }
                        }
                    }
                }else{
                    partImages.add(image);
                }
            }

            int size = partImages.size();
            bean.imageList = partImages;

            View view = null;

            // Cleared unconditionally here, whether or not any images follow.
            OrderViewHolder.getImageContainer(holder).removeAllViews();

            if (size >0){
                for (int i = 0; i < size; i++) {
                    String imagePath = partImages.get(i);

                    view = LayoutInflater.from(context).inflate(R.layout.layout_work_order_image, null, false);

                    TextView imageName = view.findViewById(R.id.iv_image_name);
                    ImageView imageDelete = view.findViewById(R.id.iv_image_delete);

                    imageName.setText(String.valueOf(imagePath));

                    if (TextUtils.isEmpty(imagePath)){
                        imageDelete.setVisibility(View.GONE);
                        imageName.setText("");
                    }else{
                        // Both branches hide the delete icon, so images cannot be removed in this
                        // mode.
                        imageDelete.setVisibility(View.GONE);
                    }

                    OrderViewHolder.getImageContainer(holder).addView(view, i);

                    // Image names stay clickable, but through a different listener type than the
                    // one used in edit mode.
                    imageName.setOnClickListener(new ImageRemoveViewClickListener(this,bean, imagePath, imageName,position));

                }
            }

        }

        // This reads the field, so a bean's own status of 3 or 4 has no effect on the confirm
        // text.
        if(orderStatus==3 || orderStatus==4) {
            OrderViewHolder.getConfirmText(holder).setVisibility(View.GONE);
        }else{
            OrderViewHolder.getConfirmText(holder).setVisibility(View.VISIBLE);
        }

        // Set on every non-collapsed bind, even when the text is hidden, so the listener always
        // carries this row's position, holder and bean.
        OrderViewHolder.getConfirmText(holder).setOnClickListener(new ModeClickListener(this,position, holder, bean));


    }


    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent for its layout params but not attached, as RecyclerView
        // requires.
        return new OrderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_function_solve_work_order,parent, false));
    }


    /**
     * Takes the list reference as given, without copying. Every index held by both lists is
     * reported as changed, the rest as inserted or removed. An empty or null list reports the whole
     * old range as removed, e.g. old 5, new 0 gives notifyItemRangeRemoved(0, 5).
     */
    public void updateOrders(int orderStatus,List<WorkOrderBean> list) {

        // Set before any notify call, so rows rebound from these notifications already use the new
        // mode.
        this.orderStatus = orderStatus;

        int oldSize = this.orders == null ? 0 : this.orders.size();
        try {
            this.orders = list;

            int newSize = this.orders == null ? 0 : this.orders.size();

            // Example: going from 3 items to 5 marks rows 0 to 2 changed, then inserts 2 rows
            // starting at index 3.
            for (int i=0; i<Math.min(newSize, oldSize); i++){
                notifyItemChanged(i);
            }

            if (newSize <1){
                // A newSize below 1 means the list is null or already empty, so clear leaves it
                // unchanged.
                if (orders != null) orders.clear();
                notifyItemRangeRemoved(0,oldSize);
            } else if (newSize > oldSize) {
                notifyItemRangeInserted(oldSize, newSize - oldSize);
            } else if (newSize < oldSize) {
                notifyItemRangeRemoved(newSize, oldSize - newSize);
            }

        } catch (Exception e) {
            // Exceptions from the list or the notify calls are printed and swallowed, and orders
            // and orderStatus keep their new values.
            e.printStackTrace();
        }

    }

    /**
     * Same as updateOrders with the same arguments.
     */
    public void setData(int orderStatus, List<WorkOrderBean> list) { updateOrders(orderStatus, list); }


    public EditText getLastEditText() {
        return lastEditText;
    }

    /**
     * The static getters only return the holder's view fields, and the binding code reads the
     * views through them.
     */
    protected class OrderViewHolder extends RecyclerView.ViewHolder {

        public View view;

        public TextView resultView = null;

        public EditText resultEdit = null;

        // The watcher that the last edit-mode bind attached to resultEdit.
        public DescriptionTextWatcher resultWatcher = null;

        public LinearLayout rootLayout = null;


        public LinearLayout confirmLayout;

        public TextView confirmText;

        // The view ModeClickListener hands on with a click: the confirm text it listens on.
        public TextView actionView;

        public TextView resultText;


        public LinearLayout imageContainer;



        /**
         * Looks up each child view by id once per holder.
         */
        public OrderViewHolder(View view) {
            super(view);


            this.view = view;


            resultText = view.findViewById(R.id.tv_processing_result);

            resultEdit = view.findViewById(R.id.et_order_text_view);
            // Starts hidden, so only the read-only text shows until a mode-2 bind makes the
            // EditText visible.
            resultEdit.setVisibility(View.GONE);


            confirmLayout = view.findViewById(R.id.ll_confirm_text_layout);

            confirmText = view.findViewById(R.id.tv_confirm_text);
            actionView = confirmText;

            resultView = view.findViewById(R.id.tv_clean_check);

            imageContainer = view.findViewById(R.id.image_container_layout);



            rootLayout = view.findViewById(R.id.ll_root_layout);
        }

        public static LinearLayout getRootLayout(OrderViewHolder holder) {
            return holder.rootLayout;
        }

        public static TextView getResultText(OrderViewHolder holder) {
            return holder.resultText;
        }

        public static EditText getResultEdit(OrderViewHolder holder) {
            return holder.resultEdit;
        }

        public static LinearLayout getConfirmLayout(OrderViewHolder holder) {
            return holder.confirmLayout;
        }

        public static LinearLayout getImageContainer(OrderViewHolder holder) {
            return holder.imageContainer;
        }

        public static TextView getConfirmText(OrderViewHolder holder) {
            return holder.confirmText;
        }

    }



}
