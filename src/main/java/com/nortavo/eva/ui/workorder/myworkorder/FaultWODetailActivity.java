/*
 * Shows the detail screen for one work order and handles adding and deleting its photos. initData
 * reads the order and an order type from the launching Intent and must run first, because
 * initViews uses both to build the title and to decide whether a photo section is stacked under
 * the order section in a DelegateAdapter. Detail loading and photo-task calls run on an io thread
 * through RxJava and deliver to the main thread. Photos go from a permission request and a picker
 * dialog through the system crop activity into onActivityResult, which renames the file and
 * uploads it as a multipart POST; deletion goes from a confirm dialog to a POST of an image
 * record. The callback classes built with this reach back into the activity through the public
 * static accessors at the end, and every request is wrapped in showProgress and dismissProgress,
 * which also ends any pull-to-refresh.
 */
package com.nortavo.eva.ui.workorder.myworkorder;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.workorder.adapter.WorkOrderAdapter3;
import app.workorder.adapter.WorkOrderAdapter4;
import app.adapter.ItemActionListener;
import app.device.rx.DialogFactoryImpl;
import app.service.support.ClickCallback;
import app.service.support.ItemCallback2;
import app.workorder.callback.ActionClickListener;
import app.workorder.callback.FaultAppDetailCallback;
import app.workorder.callback.FaultDetailLoadCallback;
import app.workorder.callback.FaultDetailLoadingConsumer;
import app.workorder.callback.FaultDetailLoadingConsumer2;
import app.workorder.callback.FaultDetailRefreshHandler;
import app.workorder.callback.FaultDetailSubscriber;
import app.workorder.callback.FaultOrderErrorMapper;
import app.workorder.callback.FaultOrderPhotoClickListener;
import app.workorder.callback.FaultOrderSubscriber;
import app.workorder.callback.FaultPermissionListener;
import app.workorder.callback.FaultPhotoClickListener;
import app.workorder.callback.HideViewRunnable;
import app.workorder.callback.ImageActionHandler;
import app.workorder.callback.ImageUploadObserver;
import app.workorder.callback.ImageUploadObserver2;
import app.workorder.callback.OrderOperationCallback;
import app.workorder.callback.SubmitResultCallback;
import app.workorder.callback.WorkOrderErrorMapper;
import app.util.BitmapCompressor;
import app.util.ImageTools;
import app.util.LogUtil;
import app.util.MediaFiles;
import app.dialogs.builder.AlertDialogBuilder;
import app.config.AppConstants;
import app.config.UserInfo;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.pointtable.ImageFileBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.BaseActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.dialog.MoreDialog;
import mivania.libdialog.widget.photoview.Info;
import mivania.libdialog.widget.photoview.PhotoView;

/**
 * 工单详情页
 */
public class FaultWODetailActivity extends BaseActivity implements View.OnClickListener, ClickCallback, ItemCallback2
{
    // 列表
    public SwipeMenuRecyclerView recyclerView = null;
    // 刷新组件
    public PtrFrameLayout refreshLayout = null;
    // 适配器
    public WorkOrderAdapter4 orderAdapter = null;
    /**
     * Second section of the list; its last EditText is used as the target when the soft keyboard
     * is hidden.
     */
    public WorkOrderAdapter3 photoAdapter = null;
    /**
     * Filled from the Intent extra "WorkOrderBean" and possibly null; every reader in this class
     * falls back to 0 or an empty string when it is.
     */
    public WorkOrderBean workOrder = null;
    /**
     * Starts at 3 and is read and written here only through getDisplayMode and setDisplayMode.
     */
    public int displayMode = 3;
    /**
     * Held only so the callback classes can reach it through getImageGridView and
     * setImageGridView.
     */
    public AlertDialogBuilder imageGridView = null;
    // 加载型对话框
    public EProgressDialog progressDialog = null;
    public int pendingCount = 0;
    // 大图浏览
    public PhotoView photoView = null;
    // 软键盘输入框
    public EditText inputBox = null;

    /**
     * The default of 2 is overwritten in initData, which stores 0 when the extra is missing;
     * values of 200 or more change both the title rules and which list sections are shown.
     */
    public int orderType = 2;

    // 订单列表的回调
    public ItemActionListener orderCallback = new ActionClickListener(this);

    // 照片列表的回调
    public ItemActionListener photoCallback = new ImageActionHandler(this);

    /**
     * Exposed to the callback classes through getPermissionHandler.
     */
    public ItemCallback2 permissionHandler = new SubmitResultCallback(this);

    @Override
    public int getLayoutId()
    {
        // R here is the imported dialog-library R class, so every layout, string, style and id
        // this activity uses is looked up there, except the delete label, which names another R
        // explicitly.
        return R.layout.activity_fault_wodetail_main;
    }

    /**
     * 点击输入框外部时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The focus check runs only on ACTION_DOWN, so the keyboard is hidden once per gesture
        // rather than on every move event.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                Context context = getApplicationContext();
                if(photoAdapter != null){
                    // The keyboard is hidden against the photo adapter's last EditText rather than
                    // the focused view v, and inputBox is refreshed first because the adapter may
                    // have handed out a newer one since initViews.
                    inputBox = photoAdapter.getLastEditText();
                }
                hideInput(context, inputBox);// 隐藏键盘
            }
            return super.dispatchTouchEvent(event);
        }
        // Any other action calls the window dispatch directly and then onTouchEvent, which are the
        // same steps Activity's default dispatch takes, so overrides in the superclass chain are
        // skipped for those events.
        if (getWindow().superDispatchTouchEvent(event)){
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * 图片选择与裁剪结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 上下文对象
        Context context = getApplicationContext();
        // Request flow: 4 album pick leads to crop (5), 5 uploads the crop with type 1, 6 camera
        // shot leads to crop (7), and 7 compresses and uploads with type 2. Codes 5 and 6 run
        // only when resultCode is RESULT_OK, whatever data is.
        if ((data != null) && (requestCode == 4)){  // 4、从相册获取图片[裁剪]
            // Runs whenever data is non-null, whatever resultCode is; the picked image is saved
            // under the name "userOrderPic" and its Uri kept in the static
            // ImageTools.userOrderPicUri, which the crop steps read back.
            ImageTools.userOrderPicUri = ImageTools.saveUriImage(context, data.getData(),"userOrderPic");
            cropAlbumImage(ImageTools.userOrderPicUri);
        }else if ((requestCode == 5) && (resultCode == Activity.RESULT_OK)){  // 5、相册裁剪完毕
            // This is the same file cropAlbumImage passed as the crop "output", so it now holds
            // the cropped image.
            File imageFile = MediaFiles.getUserOrderPicFile();
            Uri albumImageUri = Uri.fromFile(imageFile);
            Uri uri = ImageTools.userOrderPicUri;

            LogUtil.logInfo(LogUtil.callerTag(),
                    "--剪裁后的URI对比-->uri1="+albumImageUri+"-->uri2="+uri
            );
            // When the file is null, nothing is uploaded and no message is shown.
            if (imageFile != null) {
                String albumImageUri2 = imageFile.getAbsolutePath();
                String albumUri2 = uri.getPath();
                MediaFiles.scanMediaFile(context, albumImageUri2);  // 通知系统扫描该文件
                LogUtil.logInfo(LogUtil.callerTag(),
                        "====相册剪裁后的路径为=====>albumImageUri="+albumImageUri2+"-->albumImageUri2="+albumUri2
                );
                // The decoded bitmap is only logged; the upload below sends the file at this path.
                Bitmap bitmap = BitmapFactory.decodeFile(albumImageUri2, null);  // 将resultUri变为bitmap
                LogUtil.logInfo(LogUtil.callerTag(),
                        "====相册剪裁后的=====>albumBitmap="+bitmap
                );
                File imageFileDescription = new File(albumImageUri2);// 获取图片
                // getFreeSpace reports free bytes on the file's partition, not the file's size;
                // dividing twice by 1024 gives MiB, and the value only goes to the log.
                long freeSpace = imageFileDescription.getFreeSpace()/1024/1024;
                LogUtil.logInfo(LogUtil.callerTag(),
                        "====相册剪裁后的=====>freeSpace="+freeSpace+"-->data="+data
                );
                int operationType = 1;
                // The path is passed as both path and requestFileName; uploadImage renames the
                // file and derives the server name itself, and operation type 1 marks the album
                // source.
                uploadImage(operationType, albumImageUri2, albumImageUri2);
            }
        }
        else if ((requestCode == 6) && (resultCode == Activity.RESULT_OK)){  // 6、拍照图片获取并裁剪
            // The camera image is expected at the shared userOrderPicUri, which cropCameraImage
            // uses as both crop input and output.
            Uri imageUri = ImageTools.userOrderPicUri;
            cropCameraImage(imageUri);
        }
        else if ((data != null) && (requestCode == 7) && (data.getExtras() != null)) { //        7、拍照图片剪裁后返回
            try {
                Uri cameraImageUri = ImageTools.userOrderPicUri;
                // A null Uri gives an empty path; any failure while opening or decoding below
                // falls into the catch, which shows the read-error toast.
                String cameraImageUri2 = (cameraImageUri==null) ? "" : cameraImageUri.getPath();
                // 通知系统扫描该文件
                MediaFiles.scanMediaFile(context, cameraImageUri2);

                LogUtil.logInfo(LogUtil.callerTag(),
                        "====拍照剪裁后的=====>path="+cameraImageUri2+"-->uri="+cameraImageUri+"-->data="+data
                );

                // The stream is read through the ContentResolver, and the finally block closes it
                // even when decoding throws.
                InputStream cameraStream = getContentResolver().openInputStream(cameraImageUri);
                Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(cameraStream);
                } finally {
                    if (cameraStream != null) {
                        cameraStream.close();
                    }
                }

                // Returning here also skips the super.onActivityResult call at the end of the
                // method.
                if (bitmap == null){
                    showToast(context.getString(R.string.read_picture_error), "");
                    return;
                }
                // 压缩图片
                final int maxSize = 1000;
                final float width = 1000f;
                final float height = 1000f;
                BitmapCompressor.compress(bitmap, width, height, maxSize);

                File imageFileDescription = new File(cameraImageUri2);// 获取图片
                long freeSpace = imageFileDescription.getFreeSpace()/1024/1024;
                LogUtil.logInfo(LogUtil.callerTag(),
                        "====拍照剪裁后的=====>freeSpace="+freeSpace+"-->data="+data
                );
                // Operation type 2 marks the camera source, as opposed to 1 for the album.
                int operationType = 2;
                uploadImage(operationType, cameraImageUri2, cameraImageUri2);
            } catch (Exception e) {
                e.printStackTrace();
                showToast(context.getString(R.string.read_picture_error), "");
            }
        }
        // Reached for every request code, including codes that match no branch, except when the
        // undecodable-image path returns early.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v){
        int id = v.getId();
        switch(id){
            case R.id.rl_base_title_back:
                finish();
                break;
            // Tapping the full-size viewer animates it back to the Info read from it, handing
            // HideViewRunnable to animaTo.
            case R.id.iv_photo_detail:
                if(photoView != null) {
                    Info info = photoView.getInfo();
                    photoView.animaTo(info, new HideViewRunnable(FaultWODetailActivity.this));
                }
                break;
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Dismissing here keeps the progress dialog from outliving its activity; inputBox may
        // still be null if initViews never ran.
        dismissProgress();
        // 隐藏软键盘
        hideInput(EApplication.getInstance(), inputBox);
    }

    /**
     * 直接获取资源--不使用缓存数据
     */
    public final void loadDetail()
    {
        // The progress dialog is shown before the offline check, so the offline path closes it at
        // once, which also ends a pull-to-refresh that started this load.
        showProgress();
        Context context = getApplicationContext();
        // 当存在网络连接异常时直接返回
        if(isOffLine()){
            dismissProgress();
            return;
        }

        // 后台线程取数据，主线程显示
        Observable
                .create(new FaultDetailSubscriber(this, context))
                .onErrorReturn(new WorkOrderErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FaultDetailLoadCallback(this, context));
    }

    /**
     * 结束刷新
     */
    public final void completeRefresh()
    {
        // dismissProgress can run before initViews has assigned refreshLayout, for example from
        // onDestroy.
        if(refreshLayout!=null){
            refreshLayout.refreshComplete();
        }
    }

    /**
     * 显示底部选择小对话框
     */
    public final void showMoreMenu(){
        Context context = getApplicationContext();
        // Two-option menu; FaultOrderPhotoClickListener receives which of the two strings was
        // chosen.
        Dialog dialog = new MoreDialog(FaultWODetailActivity.this,
                R.style.more_dialog_style, 2, new FaultOrderPhotoClickListener(this,context),
                context.getString(R.string.failure_not_processed),
                context.getString(R.string.fault_handling_completed));
        // 注意要在Dialog show出来之前设置
        dialog.setContentView(R.layout.activity_fault_wodetail);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.more_dialog_animation);// 添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0; // 新位置X坐标
        // A y value equal to the display height, with full width and wrap-content height, places
        // the dialog as a strip at the bottom of the screen; onWindowAttributesChanged applies
        // these values.
        lp.y = getWindowManager().getDefaultDisplay().getHeight(); // 新位置Y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialog.onWindowAttributesChanged(lp);

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 显示进度条
     */
    public final void showProgress(){
        // 若处于finishing状态则不显示
        if(isFinishing()){return;}

        // progressDialog stays null until initViews creates it, so calls made before that show
        // nothing.
        if(progressDialog != null){
            progressDialog.show();
        }
    }

    /**
     * 申请权限
     */
    public final void requestPermissions(int type)
    {
        // 存储卡读写权限
        Permissions cPermissions = Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // 相机/存储卡读写权限
        Permissions aPermissions = Permissions.build(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Type 111 asks only for storage access; any other type, such as 112 from onClick2, also
        // asks for the camera. FaultPermissionListener receives the type so that its result can be
        // routed by it.
        Permissions permissions = (type==111) ? cPermissions : aPermissions;

        SoulPermission.getInstance().checkAndRequestPermissions(permissions,
                new FaultPermissionListener(this, type));
    }

    @Override
    public void initData() {
        //获取到Activity传过来的值
        Intent intent = getIntent();
        // The order may be absent, which leaves workOrder null and makes the title and list rules
        // treat the status as 0.
        workOrder = (WorkOrderBean) intent.getSerializableExtra("WorkOrderBean");
        orderType = intent.getIntExtra("OrderType", 0);
        // initViews must come after both reads, because it uses workOrder and orderType to build
        // the title and the adapters.
        initViews();
    }

    /**
     * 隐藏进度条
     */
    public final void dismissProgress()
    {
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        // Every dismissal also ends pull-to-refresh, so a load started by pulling always closes
        // the header.
        completeRefresh();
    }

    public final void initViews(){
        // 上下文文对象
        Context context = getApplicationContext();
        // The back button is shown and routed to onClick, which finishes the activity.
        RelativeLayout left_back = findViewById(R.id.rl_base_title_back);
        left_back.setVisibility(View.VISIBLE);
        left_back.setOnClickListener(FaultWODetailActivity.this);

        // 标题设置
        TextView title = findViewById(R.id.tv_base_title_text);
        // The default title, kept when the status is outside 1 to 4 and orderType is below 200.
        String titleText = context.getString(R.string.inspection_work_order);

        title.setText(titleText);
        // Status comes from the order, 0 when there is none; with orderType 2, status 3 gives
        // in_review, and status 0 keeps inspection_work_order.
        int type = (workOrder==null) ? 0 : workOrder.orderStatus;
        switch (type){
            case 1:
                titleText = context.getString(R.string.pending);
                if(orderType == 201){
                    titleText = context.getString(R.string.waiting_list);
                }
                break;
            case 2:
                titleText = context.getString(R.string.processing);
                if(orderType == 202){
                    titleText = context.getString(R.string.pending)
                            +" "+context.getString(R.string.work_order);
                }
                break;
            case 3:
                titleText = context.getString(R.string.in_review);
                if(orderType == 203){
                    titleText = context.getString(R.string.in_review)
                            +" "+context.getString(R.string.work_order);
                }
                break;
            case 4:
                titleText = context.getString(R.string.completed);
                if(orderType == 204){
                    titleText = context.getString(R.string.completed)
                            +" "+context.getString(R.string.work_order);
                }
                break;
        }
        // For orderType 200 and above this switch replaces the first one for statuses 0 to 4; for
        // orderType 201 and status 1 the first switch picks waiting_list, but this block then sets
        // pending plus work_order, and status 0 gives waiting_list.
        if(orderType >= 200){
            switch (type){
                case 0:
                    titleText = context.getString(R.string.waiting_list);
                    break;
                case 1:
                    titleText = context.getString(R.string.pending)
                            +" "+context.getString(R.string.work_order);
                    break;
                case 2:
                    titleText = context.getString(R.string.pending)
                            +" "+context.getString(R.string.work_order);
                    break;
                case 3:
                    titleText = context.getString(R.string.in_review)
                            +" "+context.getString(R.string.work_order);
                    break;
                case 4:
                    titleText = context.getString(R.string.completed)
                            +" "+context.getString(R.string.work_order);
                    break;
            }
        }

        title.setText(titleText);
        // 标题的布局参数
        RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // android:layout_alignParentLeft="true"
        // android:layout_centerVertical="true"
        llp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        llp.addRule(RelativeLayout.CENTER_VERTICAL);
        title.setLayoutParams(llp);

        // 加载型提示框
        progressDialog = new EProgressDialog(this, "", false, false);
        showProgress();

        // 点击照片查看大图
        photoView = findViewById(R.id.iv_photo_detail);
        photoView.enable();
        photoView.setOnClickListener(FaultWODetailActivity.this);
        photoView.setVisibility(View.GONE);

        // RecycleView+CardView+VirtualLayoutManager
        recyclerView = findViewById(R.id.recycler_view_detail);
        // 关闭条目变化动画
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // 传递刷新组件
        refreshLayout = findViewById(R.id.ptr_frame_detail);
        // Resistance 2.7 slows the header against the finger, and ratio 1.6 means it must be
        // pulled to 1.6 times its height before a release starts a refresh, since pull-to-refresh
        // is turned off below.
        refreshLayout.setResistance(2.7F);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6F);
        // 关闭时长
        refreshLayout.setDurationToClose(200);
        // 回弹延时
        refreshLayout.setDurationToCloseHeader(500);
        // 释放时刷新
        refreshLayout.setPullToRefresh(false);
        // 刷新的时候，头部是否显示
        refreshLayout.setKeepHeaderWhenRefresh(true);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        // 设置头的间距
        header.setPadding(0, PtrLocalDisplay.dp2px(15), 0, 0);
        // The last-update time shown by the header is stored under this class and key.
        header.setLastUpdateTimeRelateObject(FaultWODetailActivity.class);
        header.setLastUpdateTimeKey("FaultWODetailActivity");
        header.onUIReset(refreshLayout);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        // FaultDetailRefreshHandler receives the activity so that a pull can act on this screen.
        refreshLayout.setPtrHandler(new FaultDetailRefreshHandler(this));

        FixedVirtualLayoutManager layoutManager = new FixedVirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // 设置回收池
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // View type 0 may keep up to 6 recycled views in this pool; other types use the pool's
        // default.
        viewPool.setMaxRecycledViews(0, 6);

        context.getResources().getDimension(R.dimen.x12);

        LinearLayoutHelper orderHelper = new LinearLayoutHelper();
        orderHelper.setMargin(0, 0, 0 , 0);
        List<WorkOrderBean> orderList = new ArrayList<WorkOrderBean>();
        // The order section gets orderType and status and starts with an empty list; this class
        // never adds items, so they come from code holding the adapter through getOrderAdapter.
        orderAdapter = new WorkOrderAdapter4(context, orderHelper, orderType, type, orderList, orderCallback);

        LinearLayoutHelper photoHelper = new LinearLayoutHelper();
        photoHelper.setMargin(0, 0, 0 , 0);
        List<WorkOrderBean> photoList = new ArrayList<WorkOrderBean>();
        // The photo section gets a fixed 2 where the order section gets orderType.
        photoAdapter = new WorkOrderAdapter3(context,
                photoHelper, 2, type, photoList, photoCallback);

        inputBox = photoAdapter.getLastEditText();

        //创建适配器，并且设置
        List<DelegateAdapter.Adapter> adapters = new LinkedList<DelegateAdapter.Adapter>();
        adapters.add(orderAdapter);
        // With orderType below 200 the photos are left out only for status 1; for example,
        // orderType 2 with status 1 shows only the order section, while orderType 201 with status
        // 1 shows both.
        if(orderType < 200) {
            if (type != 1) {
                //type=1 未开工 照片暂时不显示
                adapters.add(photoAdapter);
            }
        }else{
            // 如果为在线工单
            adapters.add(photoAdapter);
        }

        // DelegateAdapter lays the adapters out in list order and must share the layoutManager
        // already set on the RecyclerView.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        recyclerView.setAdapter(delegateAdapter);

        // Loading starts last, so the adapters and refresh layout exist before results reach the
        // main thread.
        loadDetail();
    }

    /**
     * 处于finishing状态的统一操作
     */
    public final boolean dismissIfFinishing()
    {
        // Exposed through callDismissIfFinishing so the callbacks can close the progress dialog
        // and stop work once the activity is going away.
        if(isFinishing()){
            dismissProgress();
            return true;
        }
        return false;
    }

    /**
     * 显示照片操作对话框
     */
    public final void showOrderDialog(WorkOrderBean order){
        Context context = getApplicationContext();
        // Offers album and camera; FaultPhotoClickListener receives the choice.
        Dialog dialog = new MoreDialog(FaultWODetailActivity.this,
                R.style.photo_dialog_style, 2, new FaultPhotoClickListener(this),
                context.getString(R.string.album),
                context.getString(R.string.photograph));
        // 注意要在Dialog show出来之前设置
        dialog.setContentView(R.layout.activity_fault_wodetail);
        Window window = dialog.getWindow();
        // Unlike in showMoreMenu, the position settings are applied only when the dialog has a
        // window.
        if(window!=null) {
            window.setWindowAnimations(R.style.more_dialog_animation);// 添加动画
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0; // 新位置X坐标
            lp.y = getWindowManager().getDefaultDisplay().getHeight(); // 新位置Y坐标
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
            dialog.onWindowAttributesChanged(lp);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 确认删除一条数据
     */
    public final void showDeleteConfirm(Context context, WorkOrderBean bean)
    {
        // The title quotes bean.imageDel; the bean is handed to the dialog and comes back in
        // onItemChosen under the same type -99.
        String title = context.getString(R.string.confirm_delete) + "\""+ bean.imageDel+"\"?";
        new DialogFactoryImpl().createSimpleDialog(FaultWODetailActivity.this,
                -99,
                true,
                true,
                "",
                "",
                true,
                context.getString(com.handmark.pulltorefresh.library.R.string.delete),
                title,
                bean,
                this);
    }

    /**
     * 执行工单图片操作任务
     * @param operationType 操作类型
     * @param attrId 属性ID
     * @param path 路径
     * @param requestFileName 文件名
     * @param executeTime 执行时间
     * @param workOrder 工单
     */
    public final void uploadImageTask(
            int operationType, int attrId,
            String path, String requestFileName,
            int executeTime,
            WorkOrderBean workOrder)
    {
        LogUtil.logInfo(LogUtil.callerTag(), "--上传头像打印测试--->attrId=" + attrId);
        // attrId 110 runs without the progress dialog, but the offline path below still calls
        // dismissProgress, which also ends any refresh.
        if(attrId != 110){
            showProgress();
        }
        // 上下文对象
        Context context = getApplicationContext();
        // 当存在网络连接异常时直接返回
        if(isOffLine()){
            dismissProgress();
            return;
        }
        // FaultOrderSubscriber does the work on an io thread, FaultOrderErrorMapper turns errors
        // into a value, and OrderOperationCallback gets the same arguments so it can update the
        // screen on the main thread.
        Observable
                .create( new FaultOrderSubscriber(this, workOrder,
                        attrId, path, operationType, requestFileName,executeTime, context))
                .onErrorReturn(new FaultOrderErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrderOperationCallback(this, context, attrId,
                        executeTime, workOrder, requestFileName, path));
    }

    /**
     * 裁剪相册图片
     */
    public void cropAlbumImage(Uri uri)
    {
        Context context = getApplicationContext();
        // The crop result is written to this file, which the request-code 5 branch of
        // onActivityResult reads back.
        File imageFile = MediaFiles.getUserOrderPicFile();
        // 发送裁剪信号。并添加剪裁后的uri临时路径
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri imageUri = null;
        Uri outputUri = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 适配Android 7.0，其中com.nortavo.eva.fileprovider为manifest中声明的provider的authority
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // On API 24 and above the crop input is a FileProvider content Uri for imageFile with
            // read and write grants, and the uri argument is not used; below 24 the argument is
            // the input.
            imageUri = FileProvider.getUriForFile(context, "com.nortavo.eva.fileprovider", imageFile);
            outputUri = Uri.fromFile(imageFile);
        } else{
            imageUri = uri;
            outputUri = Uri.fromFile(imageFile);
        }

        intent.setDataAndType(imageUri, "image/*");// 待裁剪的图片Uri
        LogUtil.logInfo(LogUtil.callerTag(),
                "--图片调试-->operationType="+0+"-->imageUri="+imageUri+"-->outputUri="+outputUri
        );
        // 添加需要裁剪的范式
        intent.putExtra("crop", "true");
        // aspectX：宽高的比例,aspectX：宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 图片大小
        intent.putExtra("outputX", 700);
        intent.putExtra("outputY", 700);

        // return-data false makes the crop activity write to the output Uri instead of returning
        // the bitmap in the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra("output", outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // Request code 5 routes the result to the album-crop branch of onActivityResult.
        startActivityForResult(intent, 5);
    }

    /**
     * 弹出对话框
     */
    public final void showPermissionDialog(Permission permission, int type)
    {
        Context context = getApplicationContext();
        // By default the dialog explains camera access, with allow and refuse labels; type 1011
        // switches to a message about the camera failing to open and a button that opens settings.
        String title = context.getString(R.string.permission_camera_description);
        String content = context.getString(R.string.allow);
        String positive = context.getString(R.string.refuse);
        if(type == 1011){
            content = context.getString(R.string.open_settings);
            title = context.getString(R.string.camera_open_failed_description);
        }
        // The type is passed through so that onClick2 knows which follow-up to run when a button
        // is tapped.
        new DialogFactoryImpl().createAlertDialog(FaultWODetailActivity.this,
                type,
                true,
                true,
                content,
                positive,
                true,
                context.getString(R.string.authorization),
                0,
                title,
                this);
    }

    @Override
    public void onClick2(Context context, int type) {
        switch(type)
        {
            // The delete dialog's button press only logs here; the deletion itself runs through
            // onItemChosen.
            case -99:  // showDeleteConfirm委托程序
                LogUtil.logInfo(LogUtil.callerTag(), "onCheckPermissions----guanbi---");
                break;
            case 1011:  // 申请权限
                // Type 1011 opens this app's system settings page, and FaultAppDetailCallback
                // handles the return.
                SoulPermission.getInstance().goApplicationSettings(new FaultAppDetailCallback(this));
                break;
            // Repeats the request with the same type, so 111 asks again for storage and 112 for
            // camera plus storage.
            case 111:  // 存储卡-申请权限
            case 112:
                requestPermissions(type);
                break;
        }
    }

	/**
     * 对话框点击结果
     * @param type 类型
     * @param obj 相关联的对象
     */
    @Override
    public void onItemChosen(Context context, int type, Object obj) {
        // Only the delete confirmation, type -99, is handled; a missing or wrong object shows the
        // read-failure toast instead of submitting.
        if(type == -99){ // showDeleteConfirm的回调
            if(obj==null){
                showToast(context.getString(R.string.read_data_fail), "");
                return;
            }
            if(!(obj instanceof WorkOrderBean)){
                showToast(context.getString(R.string.read_data_fail), "");
                return;
            }

            WorkOrderBean bean = (WorkOrderBean) obj;
            this.submitImageRecord(bean);
        }
    }

    /**
     * 向服务器提交图片记录
     * @param bean 工单实体
     */
    public final void submitImageRecord(WorkOrderBean bean)
    {
        // 上下文对象
        Context context = getApplicationContext();
        // The record request goes to a fixed path appended to the configured base URL.
        String url = AppConstants.getBaseUrl();
        url += "/publicresource/fileManage/php/data.php";

        // A null bean gives empty name, id and station, so the folder becomes "D/d2/".
        String imageName = (bean==null) ? "" : bean.imageDel;
        String faultId = (bean==null) ? "" :  bean.id;
        // 电站id
        String stationId = (bean==null) ? "" :  bean.stationId;
        if(TextUtils.isEmpty(stationId)){
            stationId = "";
        }

        // The folder is built from the station id twice; station "7" gives "D7/d27/".
        String fileLocation = "D"+stationId+"/"+"d2"+stationId+"/";

        // 1、图片记录
        ImageFileBean imageFileBean = new ImageFileBean();
        imageFileBean.type = 2;
        List<ImageFileBean.ImageBean> objectInput = new ArrayList<ImageFileBean.ImageBean>();
        ImageFileBean.ImageBean imageBean = new ImageFileBean.ImageBean();
        imageBean.file_location = fileLocation;
        imageBean.file_name = imageName;
        String fileId = imageName;
        // The id is the name without its last extension, so "abc_2.jpg" gives "abc_2"; a name
        // without a dot is used whole.
        if(!TextUtils.isEmpty(imageName)&&imageName.contains(".")){
            fileId = imageName.substring(0, imageName.lastIndexOf("."));  // not include .jpg
        }
        imageBean.file_id = fileId;
        objectInput.add(imageBean);

        com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();
        // Gson serializes the list of ImageBean using their field names, and this string is what
        // the request sends as "data".
        String string = jsonSerializer.toJson(objectInput);

        String data = "[{\"file_id\":\""+faultId+"\",\"file_location\":\""+fileLocation
                +"\",\"file_name\":\""+imageName+"\"}]";

        LogUtil.logInfo(LogUtil.callerTag(),
                "--打印JSON_json字符串-->string="+string+"\n-->fileId="+fileId+"\n-->data="+data
        );

        // Credentials come from the UserInfo singleton; String.valueOf sends the text "null" when
        // one is missing.
        final String userName = UserInfo.getInstance().getUserName();
        final String passWord = UserInfo.getInstance().getPassword();
        // 提交图片记录请求
        PostRequest<String> request = OkGo.<String>post(url)
                .isMultipart(true)
                .tag(this)
                .headers("Connection", "close")  // 设置一次性请求
                .params("uname", String.valueOf(userName))
                .params("pwd", String.valueOf(passWord))
                .params("type", 2)
                .params("data", string);

        // The body is converted to a String and the call wrapped as an Observable of the full
        // Response.
        Observable<Response<String>> observable = request.converter(new StringConvert()).adapt(new ObservableResponse<String>());

        // Because doOnSubscribe sits below subscribeOn, FaultDetailLoadingConsumer runs on the
        // thread that calls subscribe, here the main thread, before the request starts on io;
        // ImageUploadObserver2 receives the image name and bean.
        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new FaultDetailLoadingConsumer(FaultWODetailActivity.this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImageUploadObserver2(FaultWODetailActivity.this, context, imageName, bean));
    }

    /**
     * 上传故障卷宗附件
     * @param operationType 操作类型
     * @param path 路径
     * @param requestFileName 文件名
     */
    public final void uploadImage(int operationType, String path, String requestFileName)
    {
        // 上下文对象
        Context context = getApplicationContext();

        String url = AppConstants.getBaseUrl();
        // Uploads go to a fixed path appended to the configured base URL.
        url += "/publicresource/fileManage/php/upload_file.php";

        // 电站id
        String stationId = (workOrder==null) ? "" : workOrder.stationId;
        if(TextUtils.isEmpty(stationId)){
            stationId = "";
        }

        String faultId = (workOrder==null) ? "" : workOrder.id;
        if(TextUtils.isEmpty(faultId)){
            faultId = "";
        }

        // 通过查询已有的图片名，适当添加新名字
        List<String> images = (workOrder==null) ? null : workOrder.imageList;
        // Existing names are numbered by the single character after their last "_", from 1 to 9.
        int imageCount = (images==null) ? 0 : images.size();

        String submitImageNum = "1";
        if(imageCount < 1){
            submitImageNum = "1";
        }else{
            List<String> nums = new ArrayList<String>();
            // The counter is incremented before use, so the list holds "1" through "9".
            for(int i=0; i<9;){
                i++;
                String num = i+"";
                nums.add(num);
            }
            // Each number already in use is removed; for images "F_1.jpg" and "F_3.jpg" the first
            // free number is "2", and "F_12.jpg" removes only "1".
            for(int i=0; i<imageCount; i++){
                String image = images.get(i);
                if(TextUtils.isEmpty(image)){ continue;}
                if(image.contains("_")){
                    int index = image.lastIndexOf("_");
                    String result = image.substring(index+1, index+2);
                    if(TextUtils.isEmpty(result)){ continue;}
                    nums.remove(result);
                }
            }

            // When all nine numbers are taken the number is empty, so the name ends in "_".
            int size = nums.size();
            if(size > 0){
                submitImageNum = nums.get(0);
            }else{
                submitImageNum = "";
            }
        }

        // file_name_old keeps "faultId_N" for the server file name, and faultId is reused as that
        // same value for file_id and the rename.
        String file_name_old = faultId+"_"+submitImageNum;
        faultId = faultId+"_"+submitImageNum;

        File file = null;
        Uri uri = null;
        // 处理剪裁的图片
        String renamedPath = ImageTools.renameFile(path, faultId);
        if(!TextUtils.isEmpty(renamedPath)){
            file = new File(renamedPath);
            uri = Uri.fromFile(file);
            String userPath = (uri==null) ? "" : uri.getPath();
            long freeSpace = file.getFreeSpace();
            LogUtil.logInfo(LogUtil.callerTag(),
                    "--剪裁后的--上传图片大小--lng="+freeSpace+"-->path="+userPath
            );
        }

        // 将要保存在server端的图片名称
        String submitFileName = file_name_old+".jpg";
        // 若原路径带后缀，则采用原来的后缀
        if(!TextUtils.isEmpty(path)&&path.contains(".")){
            int pos = path.lastIndexOf(".");
            int len = path.length();
            String postfix = path.substring(pos, len);
            submitFileName = file_name_old+postfix;
        }

        // Same folder format as in submitImageRecord, built from the order's station id.
        String fileLocation = "D"+stationId+"/"+"d2"+stationId+"/";
        fileLocation = String.valueOf(fileLocation);

        LogUtil.logInfo(LogUtil.callerTag(),
                "--剪裁后的--上传图片--url="+url+
                        "-->imagePath="+path+"-->fileName="+submitFileName
                        +"-->file_name="+renamedPath+"-->file_id="+path+"-->file_id_newFileName="+faultId
                        +"-->file_location="+fileLocation
        );

        // The new name is appended to the order's comma-joined list: "a.jpg" or "a.jpg," becomes
        // "a.jpg,F_2.jpg", and an empty list becomes just the new name; workOrder.image itself is
        // not changed here.
        String mSubmitFileName = (workOrder==null) ? "" : workOrder.image;
        if(!TextUtils.isEmpty(mSubmitFileName)){
            if(mSubmitFileName.endsWith(",")){
                mSubmitFileName = mSubmitFileName+submitFileName;
            }else{
                mSubmitFileName += "," +submitFileName;
            }
        }else{
            mSubmitFileName = submitFileName;
        }
        LogUtil.logInfo(LogUtil.callerTag(),
                "--最终提交服务器的图片--mSubmitFileName="+mSubmitFileName+"-->fileName="+submitFileName
        );

        final String userName = UserInfo.getInstance().getUserName();
        final String passWord = UserInfo.getInstance().getPassword();
        // 上传图片文件对象
        PostRequest<String> request = OkGo.<String>post(url)
                .isMultipart(true)
                .tag(this)
                .headers("Connection", "close")  // 设置一次性请求
                .params("file_name", String.valueOf(submitFileName))
                .params("file_id", String.valueOf(faultId))
                .params("uname", String.valueOf(userName))
                .params("pwd", String.valueOf(passWord))
                .params("file_location", String.valueOf(fileLocation))
                .params("file", file);

        Observable<Response<String>> observable = request.converter(new StringConvert()).adapt(new ObservableResponse<String>());

        final String finalSubFileName = submitFileName;
        // As in submitImageRecord, the loading consumer runs on the subscribing thread, and
        // ImageUploadObserver receives the new file name and the joined list.
        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new FaultDetailLoadingConsumer2(FaultWODetailActivity.this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImageUploadObserver(FaultWODetailActivity.this, context, finalSubFileName, mSubmitFileName));
    }

    /**
     * 通过拍照获取原始图片后进行裁剪调整大小
     */
    public void cropCameraImage(Uri uri)
    {
        // 拍照裁减图片
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The grant flags are added only on API 24 and above, while the same uri is used on every
        // version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 适配Android 7.0
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");  // 调用Activity的URI
        intent.putExtra("crop", "true"); // 添加需要裁剪的范式
        // aspectX：宽高的比例,aspectX：宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 700);
        intent.putExtra("outputY", 700);
        intent.putExtra("return-data", false);
        // The input Uri is also the output, so the crop overwrites the captured image in place.
        intent.putExtra("output", uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // Request code 7 routes the result to the camera-crop branch of onActivityResult.
        startActivityForResult(intent, 7);
    }

    /**
     * 判断触摸点是否位于当前焦点输入框之外
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Only a focused EditText counts; any other focused view, or none, returns false, so the
        // keyboard is left alone.
        if (v!= null && (v instanceof EditText))
        {
            int[] l = {0, 0};
            // Window coordinates are compared with the event's getX and getY, which at activity
            // dispatch are relative to the window as well.
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside; for a box
            // with left 10 and width 100, x 10 is outside and x 50 is inside.
            return !((event.getX() > left && event.getX() < right && event.getY() > top
                    && event.getY() < bottom));
        }
        return false;
    }

    // Static accessors for the callback classes that hold only this activity.
    public static WorkOrderBean getWorkOrder(FaultWODetailActivity a) { return a.workOrder; }
    /**
     * Replacing the order changes what uploadImage later uses for numbering, folder and name list,
     * but the title and adapters built in initViews are not rebuilt.
     */
    public static void setWorkOrder(FaultWODetailActivity a, WorkOrderBean bean) { a.workOrder = bean; }
    public static int getOrderType(FaultWODetailActivity a) { return a.orderType; }
    public static WorkOrderAdapter4 getOrderAdapter(FaultWODetailActivity a) { return a.orderAdapter; }
    public static WorkOrderAdapter3 getPhotoAdapter(FaultWODetailActivity a) { return a.photoAdapter; }
    public static int getDisplayMode(FaultWODetailActivity a) { return a.displayMode; }
    public static void setDisplayMode(FaultWODetailActivity a, int mode) { a.displayMode = mode; }
    public static AlertDialogBuilder getImageGridView(FaultWODetailActivity a) { return a.imageGridView; }
    public static void setImageGridView(FaultWODetailActivity a, AlertDialogBuilder dialog) { a.imageGridView = dialog; }
    public static int getPendingCount(FaultWODetailActivity a) { return a.pendingCount; }
    public static PhotoView getPhotoView(FaultWODetailActivity a) { return a.photoView; }
    public static EditText getInputBox(FaultWODetailActivity a) { return a.inputBox; }
    public static void setInputBox(FaultWODetailActivity a, EditText box) { a.inputBox = box; }
    public static ItemCallback2 getPermissionHandler(FaultWODetailActivity a) { return a.permissionHandler; }
    /**
     * Each call wrapper forwards unchanged to the instance method of the same name.
     */
    public static void callShowProgress(FaultWODetailActivity a) { a.showProgress(); }
    public static void callDismissProgress(FaultWODetailActivity a) { a.dismissProgress(); }
    public static boolean callDismissIfFinishing(FaultWODetailActivity a) { return a.dismissIfFinishing(); }
    public static void callLoadDetail(FaultWODetailActivity a) { a.loadDetail(); }
    public static void callShowMoreMenu(FaultWODetailActivity a) { a.showMoreMenu(); }
    public static void callShowOrderDialog(FaultWODetailActivity a, WorkOrderBean bean) { a.showOrderDialog(bean); }
    public static void callConfirmDelete(FaultWODetailActivity a, Context context, WorkOrderBean bean) { a.showDeleteConfirm(context, bean); }
    public static void callRequestPermissions(FaultWODetailActivity a, int type) { a.requestPermissions(type); }
    public static void callShowPermissionDialog(FaultWODetailActivity a, Permission permission, int type) { a.showPermissionDialog(permission, type); }
    public static void callUploadImageTask(FaultWODetailActivity a, int operationType, int attrId, String path, String requestFileName, int executeTime, WorkOrderBean bean) {
        a.uploadImageTask(operationType, attrId, path, requestFileName, executeTime, bean);
    }
}
