/*
 * Shows one work order passed in the launching intent, lets the user act on it and on its
 * inspection items, and attaches photos and comments to them. initData reads the order and its
 * type, initViews builds the title, the pull-to-refresh list and the header rows, and loadData
 * then fetches data on an IO thread and hands it to helper callback classes on the main thread.
 * Those helpers hold this activity and read or replace the shared fields workOrderBean, groupList,
 * adapter and orderType through the static accessors at the end. The photo flow runs through
 * onActivityResult: pick or capture, crop with request 5 or 7, then uploadImage posts the file.
 */
package com.nortavo.eva.ui.workorder.myworkorder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ItemActionListener;
import app.adapter.ItemEventListener;
import app.workorder.adapter.WorkOrderAdapter2;
import app.chart.InspectStateUtils;
import app.config.AppConstants;
import app.config.UserInfo;
import app.dialogs.builder.AlertDialogBuilder;
import app.service.support.ClickCallback;
import app.service.support.DialogFactory;
import app.service.support.ItemCallback2;
import app.device.rx.DialogFactoryImpl;
import app.action.xa.CallbackRegistry;
import app.workorder.callback.AppDetailCallbackListener;
import app.workorder.callback.WorkOrderDispatchListener;
import app.workorder.callback.ChildBeanCallback;
import app.workorder.callback.ChildListLoader;
import app.workorder.callback.ChildPrintSubscriber;
import app.workorder.callback.ErrorResultMapper;
import app.workorder.callback.FaultProgressConsumer;
import app.workorder.callback.GroupChildCallback;
import app.workorder.callback.WorkOrderPhotoClickListener;
import app.workorder.callback.PermissionResultListener;
import app.workorder.callback.PrintRequestSubscriber;
import app.workorder.callback.ThrowableToResultJsonMapper;
import app.workorder.callback.WorkOrderDetailCallback;
import app.workorder.callback.WorkOrderDetailClickListener;
import app.workorder.callback.WorkOrderDetailConsumer;
import app.workorder.callback.WorkOrderDetailRefreshHandler;
import app.workorder.callback.WorkOrderDetailResultCallback;
import app.workorder.callback.WorkOrderDetailResultCallback2;
import app.workorder.callback.WorkOrderDetailSource;
import app.workorder.callback.WorkOrderErrorFallback;
import app.workorder.callback.WorkOrderErrorMapper3;
import app.workorder.callback.WorkOrderHideViewRunnable;
import app.workorder.callback.WorkOrderImageUploadObserver;
import app.workorder.callback.WorkOrderItemClickListener;
import app.workorder.callback.WorkOrderMoreDialogListener;
import app.workorder.callback.WorkOrderProgressConsumer;
import app.workorder.callback.WorkOrderStatusPopupCallback;
import app.workorder.callback.WorkOrderUploadObserver;
import app.util.BitmapCompressor;
import app.util.ImageTools;
import app.util.LogUtil;
import app.util.MediaFiles;
import app.util.ValueFormatter;
import com.google.gson.Gson;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.commonwrapper.vlayout.FixedVirtualLayoutManager;
import com.nortavo.eva.entity.pointtable.ChildBean;
import com.nortavo.eva.entity.pointtable.ImageFileBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.BaseActivity;
import com.nortavo.eva.widget.BadgeView;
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
import java.util.List;

import mivania.libdialog.R;
import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.dialog.MoreDialog;
import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;
import mivania.libdialog.widget.photoview.Info;
import mivania.libdialog.widget.photoview.PhotoView;

/**
 * 工单详情
 */

public class WorkOrderDetailActivity extends BaseActivity implements android.view.View.OnClickListener, ItemEventListener
        , ItemCallback2, ClickCallback {
    /**
     * The order being shown, read from the "WorkOrderBean" intent extra and possibly replaced by
     * callbacks through setWorkOrder. Its mSelectedChildBean is the item that comment uploads,
     * photo file ids and status refreshes in onItemEvent and uploadImage apply to.
     */
    public WorkOrderBean workOrderBean = null;
    /**
     * Created in initViews; before that it is null, which is why showProgress and dismissProgress
     * check it.
     */
    public EProgressDialog progressDialog = null;
    public SwipeMenuRecyclerView recyclerView = null;
    public PtrFrameLayout refreshLayout = null;
    /**
     * Handed by reference to WorkOrderAdapter2 in initViews, so data meant for the list has to go
     * into this same instance before refreshList or expandGroup can show it.
     */
    public List<WorkOrderBean.GroupBean> groupList = new ArrayList<>();
    public WorkOrderAdapter2 adapter = null;
    public int selectedGroupIndex = 0;
    /**
     * Keeps the audit dialog built for action 3 in handleOrderAction so its negative button can be
     * hidden and callbacks can reach it through getTipDialog.
     */
    public AlertDialogBuilder tipDialog = null;
    public int pendingAction = 0;
    /**
     * Full-screen zoomable image, kept GONE after setup; a tap on it animates it back and then
     * runs WorkOrderHideViewRunnable.
     */
    public PhotoView photoView = null;
    /**
     * Intent extra "OrderType", 0 when absent. It picks the title wording, which header rows are
     * relabelled, the badge text and the confirmation flow in handleOrderAction; values such as 1,
     * 100 to 104 and 1002 are tested, and handleOrderAction also checks for 100 and above.
     */
    public int orderType = 0;

    @Override
    public int getLayoutId() {
        // The layout id comes from the R class imported from the dialog library, not from this
        // package.
        return R.layout.activity_work_order_detail;
    }

    /**
     * These listeners are built in field initializers, which run during construction before
     * initData; getActivity only returns this, so each already holds the activity. itemCallback is
     * given to the adapter and resultCallback receives the confirm dialogs of handleOrderAction.
     */
    public ItemActionListener itemCallback = new WorkOrderItemClickListener(getActivity());
    public ItemCallback2 resultCallback = new WorkOrderDetailCallback(getActivity());
    public ItemCallback2 dialogCallback = new ChildBeanCallback(getActivity());

    @Override
    public void initData() {
        // Both extras are read before initViews because the title and header rows depend on
        // workOrderBean and orderType; a missing order leaves workOrderBean null.
        Intent intent = getIntent();
        workOrderBean = (WorkOrderBean) intent.getSerializableExtra("WorkOrderBean");
        orderType = intent.getIntExtra("OrderType", 0);
        initViews();
    }

    public final void initViews() {
        // Strings, resources and the views built here use the application context, while listeners
        // and dialogs that need the activity get getActivity().
        final Context context = EApplication.getInstance().getApplicationContext();
        RelativeLayout rlBack = findViewById(R.id.header_left_view);
        rlBack.setVisibility(View.VISIBLE);
        rlBack.setOnClickListener(getActivity());//返回

        TextView tv_title = findViewById(R.id.text_name);
        // The title starts as the base work order text and a status word is prefixed. Example:
        // orderType 100 with orderStatus 1 gives pending + base; orderType 5 with orderStatus 1
        // gives not started + base. A status no case handles leaves the base text.
        String template = context.getString(R.string.inspection_work_order);
        tv_title.setText(template);
        int orderStatus = 0;
        if (workOrderBean != null) {
            orderStatus = workOrderBean.orderStatus;
        }

        // Types 1 and 100 to 104 use the dispatch wording, where status 0 is "to be sent" and both
        // 1 and 2 read "pending"; every other type uses not started / ongoing and has no label for
        // status 0.
        switch (orderType) {
            case 1:
            case 100:
            case 101:
            case 102:
            case 103:
            case 104: {
                switch (orderStatus) {
                    case 0:
                        template = context.getString(R.string.to_be_sent) + template;
                        break;
                    case 1:
                    case 2:
                        template = context.getString(R.string.pending) + template;
                        break;
                    case 3:
                        template = context.getString(R.string.in_review) + template;
                        break;
                    case 4:
                        template = context.getString(R.string.completed) + template;
                        break;
                }
            }
            break;
            default:
                switch (orderStatus) {
                    case 1: {
                        template = context.getString(R.string.not_started) + template;
                    }
                    break;
                    case 2: {
                        template = context.getString(R.string.ongoing) + template;
                    }
                    break;
                    case 3: {
                        template = context.getString(R.string.in_review) + template;
                    }
                    break;
                    case 4: {
                        template = context.getString(R.string.completed) + template;
                    }
                    break;
                }
                break;
        }//end of switch

        tv_title.setText(template);
        // New layout params pin the title to the parent's left edge, vertically centred, replacing
        // whatever placement the layout gave it.
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rllp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rllp.addRule(RelativeLayout.CENTER_VERTICAL);
        tv_title.setLayoutParams(rllp);

        // Registers this activity as both backup handlers in the static CallbackRegistry so item
        // events raised outside this class arrive in onItemEvent; onDestroy clears them only while
        // they still point here.
        final ItemEventListener clickCallback = getActivity();
        CallbackRegistry.setMeterBackupHandler(clickCallback);
        CallbackRegistry.lightBackupHandler = clickCallback;

        // The dialog is opened at once and stays up until dismissProgress runs; loadData opens it
        // again, which is harmless for an already showing dialog.
        progressDialog = new EProgressDialog(getActivity(), "", false, false);
        showProgress();

        // enable() turns on the view's zoom handling; the view stays hidden until something shows
        // a picture in it.
        photoView = findViewById(R.id.photo_view);
        photoView.enable();
        photoView.setOnClickListener(getActivity());//点击回退
        photoView.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recycler_view);
        // With change animations off, adapter.refreshList() redraws changed rows in place without
        // the default cross-fade; the cast relies on the RecyclerView still using its
        // DefaultItemAnimator.
        final DefaultItemAnimator itemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        // The field and the local are set in one statement; the field is what completeRefresh uses
        // later. Resistance 2.7 makes the header move slower than the finger, refresh is armed
        // once the pull passes 1.6 times the header height, and with pull-to-refresh false it
        // fires on release; the header then stays visible until refreshComplete.
        final PtrFrameLayout refreshLayout = this.refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setResistance(2.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.6f);
        refreshLayout.setDurationToClose(200);//动画返回时间
        refreshLayout.setDurationToCloseHeader(500);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        // The 15 dp top padding is turned into pixels, for example 45 px at density 3. The class
        // and key give the header a fixed slot for its last-update time, onUIReset puts it in the
        // idle state before it is attached, and addPtrUIHandler lets it follow the pull.
        final PtrClassicDefaultHeader ptrHeader = new PtrClassicDefaultHeader(context);
        int paddingDP = 15;
        int top = PtrLocalDisplay.dp2px(paddingDP);
        ptrHeader.setPadding(0, top, 0, 0);
        ptrHeader.setLastUpdateTimeRelateObject(WorkOrderDetailActivity.class);//设置头部 刷新时间
        ptrHeader.setLastUpdateTimeKey("WorkOrderDetailActivity");//设置头部 刷新时间key
        ptrHeader.onUIReset(refreshLayout);
        refreshLayout.setHeaderView(ptrHeader);
        refreshLayout.addPtrUIHandler(ptrHeader);

        // A pull hands control to WorkOrderDetailRefreshHandler, which holds this activity.
        refreshLayout.setPtrHandler(new WorkOrderDetailRefreshHandler(getActivity()));

        final FixedVirtualLayoutManager layoutManager = new FixedVirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // 创建缓存
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // 设置缓存
        recyclerView.setRecycledViewPool(viewPool);
        // 设置缓存大小
        viewPool.setMaxRecycledViews(0, 10);

        // The x12 dimension becomes the bottom margin of each block laid out by the
        // LinearLayoutHelper; the dedicated view pool above keeps up to ten spare views of view
        // type 0.
        int dimen = (int) context.getResources().getDimension(R.dimen.x12);
        LinearLayoutHelper mlinearHelper = new LinearLayoutHelper();
        mlinearHelper.setMargin(0, 0, 0, dimen);

        // The adapter receives groupList itself and itemCallback for row events.
        adapter = new WorkOrderAdapter2(context, groupList, mlinearHelper, itemCallback);
        recyclerView.setAdapter(adapter);

        // The header is filled from the intent's order before loadData starts, so it shows data
        // while the list is still loading.
        bindOrderDetails(context, workOrderBean);
        loadData();
    }

    /**
     * Fetches the order's data off the main thread. WorkOrderDetailSource runs on an IO thread,
     * onErrorReturn turns an error into a value through WorkOrderErrorFallback so the stream ends
     * normally instead of in onError, and WorkOrderDetailConsumer handles the result on the main
     * thread. When showNetworkErrorIfOffline reports offline, the spinner is closed and nothing is
     * subscribed.
     */
    public final void loadData() {
        showProgress();
        final Context context = getApplicationContext();
        if (showNetworkErrorIfOffline()) {
            dismissProgress();
            return;
        }
        Observable.create(new WorkOrderDetailSource(getActivity(), context))
                .onErrorReturn(new WorkOrderErrorFallback(getActivity(), context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WorkOrderDetailConsumer(getActivity(), context));
    }

    /**
     * Closes the spinner and also ends a running pull-to-refresh, so one call finishes both a
     * programmatic load and a user's pull.
     */
    public final void dismissProgress() {
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
        completeRefresh();
    }

    /**
     * The null check covers calls made before initViews has set the field.
     */
    public final void completeRefresh() {
        if (null != refreshLayout) {
            refreshLayout.refreshComplete();// 刷新完成
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Only cleared when the registry still points at this instance, so a newer detail screen
        // that registered afterwards keeps its handlers; the meter handler is reset together with
        // it under the same check.
        if (CallbackRegistry.lightBackupHandler == this) {
            CallbackRegistry.setMeterBackupHandler((ItemEventListener) null);
            CallbackRegistry.lightBackupHandler = null;
        }
    }

    /**
     * Nothing is opened on a screen that is already closing; dismissIfFinishing is the matching
     * check for code that runs after a load.
     */
    public final void showProgress() {
        if (getActivity().isFinishing()) {
            return;
        }
        if (null != progressDialog) {
            progressDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // The header's left view closes the screen; a tap on the full-screen photo animates it
        // back using the info it reports and then runs WorkOrderHideViewRunnable.
        switch (v.getId()) {
            case R.id.header_left_view:
                finish();
                break;
            case R.id.photo_view:
                if (photoView != null) {
                    final Info info = photoView.getInfo();
                    Runnable ffff = new WorkOrderHideViewRunnable(getActivity());
                    photoView.animaTo(info, ffff);
                }
            default:
                break;
        }
    }

    /**
     * Returns true and closes the spinner when the activity is finishing, letting a caller stop
     * before it touches views.
     */
    public final boolean dismissIfFinishing() {
        if (getActivity().isFinishing()) {
            dismissProgress();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        final Context context = getApplicationContext();
        if (requestCode == 4 && data != null) {
            ImageTools.userOrderPicUri = ImageTools.saveUriImage(context, data.getData(), "userOrderPic");
            cropAlbumImage(ImageTools.userOrderPicUri);
        } else if (requestCode == 5 && resultCode == RESULT_OK) {
            // uri1 and uri2 are only compared in the log; the upload uses the file returned by
            // MediaFiles.getUserOrderPicFile.
            File userOrderPicFile = MediaFiles.getUserOrderPicFile();
            Uri uri1 = Uri.fromFile(userOrderPicFile);
            final Uri uri2 = ImageTools.userOrderPicUri;
            LogUtil.logInfo(LogUtil.callerTag(), "--剪裁后的URI对比-->uri1=" + uri1 + "-->uri2=" + uri2);
            if (userOrderPicFile != null) {
                String imagePath = userOrderPicFile.getAbsolutePath();
                String path = uri2.getPath();
                // The media scan makes the cropped file visible to media queries; the decoded
                // bitmap and the free-space figure (free bytes on that volume divided by 1024
                // twice, so megabytes) only feed the log, and the path is passed as both imagePath
                // and file_id_suffix.
                MediaFiles.scanMediaFile(context, imagePath);
                LogUtil.logInfo(LogUtil.callerTag(), "====相册剪裁后的路径为=====>albumImageUri=" + imagePath + "-->albumImageUri2=" + path);
                Bitmap albumBitmap = BitmapFactory.decodeFile(imagePath, null);
                LogUtil.logInfo(LogUtil.callerTag(), "====相册剪裁后的=====>albumBitmap=" + albumBitmap);
                long freeSpace = new File(imagePath).getFreeSpace() / 1024 / 1024;
                LogUtil.logInfo(LogUtil.callerTag(), "====相册剪裁后的=====>freeSpace=" + freeSpace + "-->data=" + data);
                uploadImage(1, imagePath, imagePath);
                //上传图片
            }
        } else if (requestCode == 6 && resultCode == RESULT_OK) {
            cropPhotoImage(ImageTools.userOrderPicUri);
        } else if (data != null && requestCode == 7 && data.getExtras() != null) {
            // Any exception while opening or decoding the stored uri is caught here and shown as
            // the read-picture error toast.
            try {
                final Uri uri = ImageTools.userOrderPicUri;
                String path = uri == null ? "" : uri.getPath();
                MediaFiles.scanMediaFile(context, path);
                LogUtil.logInfo(LogUtil.callerTag(), "====拍照剪裁后的=====>path=" + path + "-->uri=" + uri + "-->data=" + data);
                InputStream in = getContentResolver().openInputStream(uri);
                Bitmap uriBitmap;
                // The stream is closed in finally whether decoding succeeds or throws.
                try {
                    uriBitmap = BitmapFactory.decodeStream(in);
                } finally {
                    if (in != null) {
                        in.close();
                    }
                }
                // A null bitmap means the file could not be decoded; the method returns with a
                // toast, and this early return also skips the super.onActivityResult call at the
                // end.
                if (uriBitmap != null) {
                    BitmapCompressor.compress(uriBitmap, 1000f, 1000f, 1000);
                } else {
                    showToast(context.getString(R.string.read_picture_error), "");
                    return;
                }
                long freeSpace = new File(path).getFreeSpace() / 1024 / 1024;
                LogUtil.logInfo(LogUtil.callerTag(), "====拍照剪裁后的=====>freeSpace=" + freeSpace + "-->data=" + data);
                // Action 2 marks the camera path, action 1 the album path in request 5; the same
                // path is given as image path and suffix argument.
                uploadImage(2, path, path);
            } catch (Exception e) {
                e.printStackTrace();
                showToast(context.getString(R.string.read_picture_error), "");
            }
        }
        // Reached by every branch except the early return for an undecodable image in request 7.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts the system crop activity for a picked image and expects the result as request 5. The
     * output always goes to the user order picture file as a file uri, because return-data is
     * false and no bitmap comes back in the intent.
     */
    public void cropAlbumImage(Uri imageUri) {
        final Context context = getApplicationContext();
        File userOrderPicFile = MediaFiles.getUserOrderPicFile();
        Uri outputUri;
        Intent albumIntent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果大于7.0
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            albumIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // On Android 7.0 and later the uri passed in is replaced by a FileProvider content uri
            // for that same output file and read/write grants are added, so the cropper reads from
            // and writes to one file.
            imageUri = FileProvider.getUriForFile(context, "com.nortavo.eva.fileprovider", userOrderPicFile);
            //根据FileProvider类的getUriForFile方法生成Uri
            outputUri = Uri.fromFile(userOrderPicFile);
        } else {
            outputUri = Uri.fromFile(userOrderPicFile);
        }
        albumIntent.setDataAndType(imageUri, "image/*");
        LogUtil.logInfo(LogUtil.callerTag(), "--图片调试-->operationType=0-->imageUri=" + imageUri + "-->outputUri=" + outputUri);

        //剪裁
        albumIntent.putExtra("crop", "true");
        // The extras ask for a 1:1 crop of 700 x 700 px saved as JPEG, with scaling allowed so
        // small images are enlarged.
        albumIntent.putExtra("aspectX", 1);// 输出图片的比例
        albumIntent.putExtra("aspectY", 1);
        albumIntent.putExtra("outputX", 700);
        albumIntent.putExtra("outputY", 700);
        albumIntent.putExtra("return-data", false);//设置为不返回数据
        albumIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        albumIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        albumIntent.putExtra("noFaceDetection", true); // no face detection
        albumIntent.putExtra("scale", true);//黑边
        albumIntent.putExtra("scaleUpIfNeeded", true);// 去黑边

        startActivityForResult(albumIntent, 5);
    }

    @Override
    public <T> void onItemEvent(int layoutId, int viewId, T eventBean) {
        final Context context = getApplicationContext();
        switch (layoutId) {
            case 851: {
                if (eventBean == null) {
                    return;
                }
                if (!(eventBean instanceof String)) {
                    return;
                }
                final String filePath = (String) eventBean;
                WorkOrderBean workOrderBean1 = workOrderBean;
                if (workOrderBean1 != null) {
                    ChildBean selectedChildBean1 = workOrderBean1.mSelectedChildBean;
                    if (selectedChildBean1 != null) {
                        selectedChildBean1.comment = filePath;
                    }
                }
                workOrderBean1 = workOrderBean;
                ChildBean childBean = workOrderBean1 == null ? null : workOrderBean1.mSelectedChildBean;
                uploadChildComment(1, 7208, filePath, childBean);
            }
            break;
            case 1: {
                if (null == eventBean) {
                    return;
                }
                if (!(eventBean instanceof WorkOrderBean)) {
                    return;
                }
                final WorkOrderBean refreshBean = (WorkOrderBean) eventBean;//强制类型转换
                // Finds the group whose seq equals the selected child's group seq (-1 when nothing
                // is selected), then in it the child with the same timeId, compared with
                // ValueFormatter.isSame. Only the first matching group is searched. Example: a
                // selected child in the group with seq 3 at list position 2 gets status =
                // approveStatus, and position 2 is expanded.
                int grandTotal = groupList == null ? 0 : groupList.size();
                WorkOrderBean selectedBean = workOrderBean;
                ChildBean selectedChild = selectedBean == null ? null : selectedBean.mSelectedChildBean;
                WorkOrderBean.GroupBean selectedGroup = selectedChild == null ? null : selectedChild.groupBean;
                int index = 0;

                for (int i = 0; i < grandTotal; i++) {
                    WorkOrderBean.GroupBean groupBean = groupList.get(i);
                    if (groupBean == null) {
                        continue;
                    }
                    int sequence1 = groupBean.seq;
                    int sequence2 = -1;
                    if (selectedGroup != null) {
                        sequence2 = selectedGroup.seq;
                    }
                    if (sequence2 != sequence1) {
                        continue;
                    }
                    index = i;

                    List<ChildBean> childList = groupBean.child;
                    int childTotal = childList == null ? 0 : childList.size();
                    if (childTotal > 0) {
                        for (int j = 0; j < childTotal; j++) {
                            ChildBean childBean = childList.get(j);
                            if (childBean == null) {
                                continue;
                            }
                            String pointId = childBean.timeId;
                            String selectedId1 = "";
                            if (selectedChild != null) {
                                selectedId1 = selectedChild.timeId;
                            }
                            boolean equal = ValueFormatter.getInstance(context).isSame(pointId, selectedId1);
                            if (!equal) {
                                continue;
                            }
                            int approveStatus = refreshBean.approveStatus;
                            childBean.status = approveStatus;
                            break;
                        }
                    }
                    break;
                }//end of for

                // When no group matches, index stays 0 and the first group is expanded;
                // expandGroup after refreshList reopens the changed group once it is redrawn.
                if (adapter != null) {
                    adapter.refreshList();
                    adapter.expandGroup(index);
                }
            }
            break;
            case 100:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChosen(Context context, int taskType, Object object) {
        switch (taskType) {
            case -99: {
                if (object == null) {
                    showToast(context.getString(R.string.read_data_fail), "");
                    return;
                }
                if (!(object instanceof WorkOrderBean)) {
                    showToast(context.getString(R.string.read_data_fail), "");
                    return;
                }
                WorkOrderBean deleteBean = (WorkOrderBean) object;//强制类型转换
                deleteImageFile(deleteBean);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onClick2(Context context, int taskType) {
        switch (taskType) {
            case -99:
                LogUtil.logInfo(LogUtil.callerTag(), "onCheckPermissions----guanbi---");
                break;
            case 1011:
                SoulPermission.getInstance().goApplicationSettings(new AppDetailCallbackListener(getActivity()));
                break;
            case 111:
            case 112:
                requestPermissions(taskType);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the header rows from an order and relabels them per status; rows are reused for
     * different fields, so a row's view id does not tell what it shows. The values set first hold
     * for statuses 1 and 2 except where those branches overwrite them, statuses 3 and 4 rewrite
     * labels and values, and types 102, 103 and 104 add changes. Last, unless the status is 4 or
     * the type is 101, an action badge is attached to actions_layout.
     */
    public final void bindOrderDetails(final Context context, final WorkOrderBean orderBean) {
        TextView detailsPerson = findViewById(R.id.tv_order_name);
        TextView orderPlanTime = findViewById(R.id.start_time_view);
        TextView tv_status = findViewById(R.id.start_time_label_view);
        RelativeLayout rl_3 = findViewById(R.id.status_row);
        TextView orderPlanFinishTime = findViewById(R.id.admin_view);
        RelativeLayout rl_result = findViewById(R.id.start_time_row);
        TextView tv_status1 = findViewById(R.id.admin_label_view);
        TextView orderNumber = findViewById(R.id.id_view);
        TextView tv_number = findViewById(R.id.id_label_view);
        TextView orderProducePerson = findViewById(R.id.creator_view);
        TextView tv_produce_person = findViewById(R.id.creator_label_view);
        TextView orderPlanChecker = findViewById(R.id.poll_user_view);
        TextView tv_checker = findViewById(R.id.poll_user_label_view);
        TextView orderProjectName = findViewById(R.id.project_label_view);
        TextView tv_name = findViewById(R.id.project_title_view);
        LinearLayout approveLayout = findViewById(R.id.actions_layout);

        // Null or empty fields show as empty text, and most values are prefixed with " : " so they
        // read after their label.
        String name = orderBean.name;
        detailsPerson.setText("" + (TextUtils.isEmpty(name) ? "" : name));

        String startTime = orderBean.startTime;
        orderPlanTime.setText(" : " + (TextUtils.isEmpty(startTime) ? "" : startTime));
        String endTime = orderBean.endTime;
        orderPlanFinishTime.setText(" : " + (TextUtils.isEmpty(endTime) ? "" : endTime));

        // Actual start and end times and the prepared id, creator, approver, poll-user and project
        // texts are reused by the status branches below, which move them into other rows.
        String startTime1 = orderBean.actSTime;
        String endTime1 = orderBean.actETime;
        String userNum = orderBean.id;
        String userNumText = " : " + (TextUtils.isEmpty(userNum) ? "" : userNum);
        orderNumber.setText(userNumText);

        String producePerson = orderBean.adminName;
        String producePersonText = " : " + (TextUtils.isEmpty(producePerson) ? "" : producePerson);
        orderProducePerson.setText(producePersonText);

        String checker = orderBean.approver;
        String checkerText = " : " + (TextUtils.isEmpty(checker) ? "" : checker);

        String approvers = orderBean.pollUser;
        String approversText = " : " + (TextUtils.isEmpty(approvers) ? "" : approvers);
        orderPlanChecker.setText(approversText);
        String projectName = orderBean.projName;
        String projectNameText = " : " + (TextUtils.isEmpty(projectName) ? "" : projectName);
        orderProjectName.setText(projectNameText);
        RelativeLayout rl_completed = findViewById(R.id.assign_row);
        TextView completedTime = findViewById(R.id.assign_label_view);
        TextView completed = findViewById(R.id.assign_time_view);
        RelativeLayout rl_plan = findViewById(R.id.project_row);
        TextView tv_approve = findViewById(R.id.end_time_label_view);
        TextView tv_detail_completed = findViewById(R.id.end_time_view);

        int status = orderBean == null ? 0 : orderBean.orderStatus;
        switch (status) {
            // Status 1 hides assign_row, shows project_row and writes the approver into
            // end_time_label_view.
            case 1: {
                rl_completed.setVisibility(View.GONE);
                rl_plan.setVisibility(View.VISIBLE);

                tv_approve.setText(" : " + orderBean.approver);
            }
            break;
            // Status 2 hides assign_row and project_row and turns the admin row from planned end
            // time into actual start time; type 102 also hides status_row.
            case 2: {
                rl_completed.setVisibility(View.GONE);
                rl_plan.setVisibility(View.GONE);
                orderPlanFinishTime.setText(" : " + (TextUtils.isEmpty(startTime1) ? "" : startTime1));
                tv_status1.setText(context.getString(R.string.actual_start_time));
                if (orderType == 102) {
                    rl_3.setVisibility(View.GONE);
                }
            }
            break;
            // Status 3 moves " : " into the start and admin labels, so their values are written
            // without it, and keeps project_row hidden. Type 103 then puts the reviewer in the
            // poll-user row and shows project_row with the inspection personnel.
            case 3: {
                tv_status.setText(context.getString(R.string.actual_start_time) + " : ");
                orderPlanTime.setText(TextUtils.isEmpty(startTime1) ? "" : startTime1);
                tv_status1.setText(context.getString(R.string.actual_end_time) + " : ");
                orderPlanFinishTime.setText(TextUtils.isEmpty(endTime1) ? "" : endTime1);
                tv_number.setText(context.getString(R.string.work_order_number));
                orderNumber.setText(userNumText);
                tv_produce_person.setText(context.getString(R.string.responsible));
                orderProducePerson.setText(producePersonText);
                tv_checker.setText(context.getString(R.string.inspection_personnel));
                orderPlanChecker.setText(approversText);
                rl_plan.setVisibility(View.GONE);

                if (orderType == 103) {
                    tv_checker.setText(context.getString(R.string.reviewer));
                    orderPlanChecker.setText(checkerText);
                    rl_plan.setVisibility(View.VISIBLE);
                    tv_detail_completed.setText(context.getString(R.string.inspection_personnel));
                    tv_approve.setText(approversText);
                }
            }
            break;
            // Status 4 shifts each value: number into the start row, responsible into the admin
            // row, reviewer into the id row, inspectors into the creator row, actual start into
            // the poll-user row, actual end into project_row, and review comments with the
            // InspectStateUtils text into assign_time_view. Type 104 then puts station name,
            // review comments and actual start in those rows and folds actual end into
            // assign_time_view.
            case 4: {
                rl_plan.setVisibility(View.GONE);
                rl_completed.setVisibility(View.VISIBLE);
                String approveLabel = context.getString(R.string.review_comments) + " : ";
                completed.setText(approveLabel);
                completedTime.setVisibility(View.GONE);

                String approveText = InspectStateUtils.getInspectionStatus(context, orderBean.approveStatus);
                completed.setText(approveLabel + approveText);
                tv_status.setText(context.getString(R.string.work_order_number));
                orderPlanTime.setText(userNumText);
                tv_status1.setText(context.getString(R.string.responsible));
                orderPlanFinishTime.setText(producePersonText);
                tv_number.setText(context.getString(R.string.reviewer));
                orderNumber.setText(checkerText);
                tv_produce_person.setText(context.getString(R.string.inspection_personnel));
                orderProducePerson.setText(approversText);
                tv_checker.setText(context.getString(R.string.actual_start_time) + " : ");
                if (TextUtils.isEmpty(startTime1)) {
                    startTime1 = "";
                }
                orderPlanChecker.setText(startTime1);
                rl_plan.setVisibility(View.VISIBLE);
                tv_detail_completed.setText(context.getString(R.string.actual_end_time) + " : ");
                if (TextUtils.isEmpty(endTime1)) {
                    endTime1 = "";
                }
                tv_approve.setText(endTime1);

                if (orderType == 104) {
                    tv_checker.setText(context.getString(R.string.station_name_only));
                    orderPlanChecker.setText(projectNameText);
                    rl_plan.setVisibility(View.VISIBLE);
                    tv_detail_completed.setText(context.getString(R.string.review_comments) + " : ");
                    tv_approve.setText(TextUtils.isEmpty(approveText) ? "" : approveText);
                    rl_plan.setVisibility(View.VISIBLE);
                    tv_name.setText(context.getString(R.string.actual_start_time) + " : ");
                    orderProjectName.setText(TextUtils.isEmpty(startTime1) ? "" : startTime1);
                    completed.setText(context.getString(R.string.actual_end_time) + " : "
                            + (TextUtils.isEmpty(endTime1) ? "" : endTime1));
                }
            }
            break;
        }

        // Completed orders and type 101 get no action badge.
        if (status == 4) {
            return;
        }
        if (orderType == 101) {
            return;
        }

        // Badge text is finish by default and start for status 1, then the type overrides it: 100
        // gives dispatch, 102 start, 1002 finish. Spacing derives from x12 with integer division;
        // for example 36 px gives margins 36/12/36/12 and padding 36/18/36/18.
        int padding = (int) context.getResources().getDimension(R.dimen.x12);
        BadgeView bv = new BadgeView(context);
        bv.setBadgeGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        String bvText = context.getString(R.string.finish);
        if (status == 1) {
            bvText = context.getString(R.string.start);
        }
        switch (orderType) {
            case 100:
            case 101: {
                bvText = context.getString(R.string.dispatch);
            }
            break;
            case 102: {
                bvText = context.getString(R.string.start);
            }
            break;
            case 1002: {
                bvText = context.getString(R.string.finish);
            }
            break;
            default:
                break;
        }
        bv.setText(bvText);
        bv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        bv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        bv.setBackgroundResource(R.drawable.telecontrol_bg_selector);
        bv.setBadgeMargin(padding, padding / 3, padding, padding / 3);
        bv.setPadding(padding, padding / 2, padding, padding / 2);
        bv.setTargetView(approveLayout);
        // The listener captures the status and order as they are at bind time, so a changed order
        // needs a new bind before the badge acts on it.
        WorkOrderDetailClickListener actionListener = new WorkOrderDetailClickListener(getActivity(), context, status, orderBean);
        bv.setOnClickListener(actionListener);
    }

    /**
     * Asks before deleting the order's imageDel file; the dialog reports to onItemChosen with
     * taskType -99 and the order, which then calls deleteImageFile.
     */
    public final void confirmDeleteImage(Context context, WorkOrderBean orderBean) {
        String message = context.getString(R.string.confirm_delete) + "\"" + orderBean.imageDel + "\"?";
        DialogFactory factory = new DialogFactoryImpl();
        String title = context.getString(com.handmark.pulltorefresh.library.R.string.delete);
        factory.createAlertDialog(getActivity(), -99, true, true, "", "", true, title, message, orderBean, this);
    }

    /**
     * Two-item sheet (album, photograph) handled by WorkOrderPhotoClickListener. Setting y to the
     * screen height with full width and wrap-content height places the dialog along the bottom
     * edge.
     */
    public final void showImageMoreDialog(WorkOrderBean orderBean) {
        final Context context = getApplicationContext();
        WorkOrderPhotoClickListener listener = new WorkOrderPhotoClickListener(getActivity());
        String firstItem = context.getString(R.string.album);
        String secondItem = context.getString(R.string.photograph);
        Dialog dialog = new MoreDialog(getActivity(), R.style.photo_dialog_style, 2, listener, firstItem, secondItem);
        dialog.setContentView(R.layout.activity_fault_wodetail);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.more_dialog_animation);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = getWindowManager().getDefaultDisplay().getHeight();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.onWindowAttributesChanged(lp);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Handles order actions 0 to 4; any other value does nothing. Action 3, the audit, is allowed
     * only for the approver and opens a one-button confirm routed to WorkOrderDispatchListener.
     * Actions 1 and 2 need the current user to be the order's admin, actions 0 and 4 its approver,
     * compared with ValueFormatter.isSame. Then type 102 always gets the start confirm, action 0
     * on type 100 opens DispatchWorkOrderActivity, action 2 is refused while any item is
     * unfinished, and the rest get a confirm dialog reporting to resultCallback with actionType as
     * task type.
     */
    public final void handleOrderAction(Context context, int actionType, WorkOrderBean orderBean) {
        if (actionType != 0 && actionType != 1 && actionType != 2) {
            if (actionType == 3) {
                // Action 3 checks the approver of the activity's workOrderBean, while the other
                // actions check the orderBean argument.
                String currentApprover = workOrderBean == null ? "" : workOrderBean.approver;
                String userName = UserInfo.getInstance().getUserName();
                if (!ValueFormatter.getInstance(context).isSame(userName, currentApprover)) {
                    showToast(context.getString(R.string.no_permission), "");
                    return;
                }
                DialogFactory factory = new DialogFactoryImpl();
                String message = "\"" + context.getString(R.string.positive) + "\"" + context.getString(R.string.audit_complete) + ",  \""
                        + context.getString(R.string.negative) + "\"" + context.getString(R.string.close_the_window) + "!";
                String title = "\"" + orderBean.name + "\"" + context.getString(R.string.has_the_audit_been_completed) + "?";
                // For types 100 and above the title becomes the generic work order text and the
                // message drops the half about the negative button, which is hidden anyway.
                if (orderType >= 100) {
                    title = context.getString(R.string.inspection_work_order);
                    message = "\"" + context.getString(R.string.positive) + "\"" + context.getString(R.string.audit_complete) + "!";
                }
                tipDialog = factory.createAlertDialog(getActivity(), actionType, true, true, context.getString(R.string.dialog_confirm), "", true,
                        title, message, context.getString(R.string.not_inspected), 0, false, orderBean, new WorkOrderDispatchListener(getActivity()));
                // Hiding the negative button after creation leaves a single confirm button.
                TextView negativeView = tipDialog.negativeButton;
                if (negativeView != null) {
                    negativeView.setVisibility(View.GONE);
                }
                return;
            }
            if (actionType != 4) {
                return;
            }
        }
        String userName = UserInfo.getInstance().getUserName();
        String admin = orderBean.admin;
        String approver = orderBean.approver;
        boolean isAdmin = ValueFormatter.getInstance(context).isSame(userName, admin);
        boolean isApprover = ValueFormatter.getInstance(context).isSame(userName, approver);
        if (actionType != 1 && actionType != 2) {
            if (!isApprover) {
                showToast(context.getString(R.string.no_permission), "");
                return;
            }
        } else if (!isAdmin) {
            showToast(context.getString(R.string.no_permission), "");
            return;
        }
        if (orderType == 102) {
            String message = context.getString(R.string.start_processing_of_patrol_work_order);
            DialogFactory factory = new DialogFactoryImpl();
            String title = context.getString(R.string.tip);
            // Here orderType rather than actionType is the dialog task type, so resultCallback
            // receives 102.
            factory.createAlertDialog(getActivity(), orderType, true, true, context.getString(R.string.dialog_confirm), "", false,
                    title, message, orderBean, resultCallback);
            return;
        }
        if (actionType == 0 && orderType == 100) {
            // The dispatch screen gets the activity's workOrderBean and orderType; NEW_TASK is
            // needed when the passed context is not an activity, such as the application context
            // used elsewhere here.
            Intent intent = new Intent();
            intent.setClass(context, DispatchWorkOrderActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("WorkOrderBean", workOrderBean);
            intent.putExtra("OrderType", orderType);
            context.startActivity(intent);
            return;
        }
        if (actionType == 2) {
            // An empty groupList skips the check. Example: a group whose children have process
            // -100/status 0 and process 2/status 1 passes; adding a child with process 0 and
            // status 0 triggers the toast, as does a childless group with content.
            int groupTotal = groupList == null ? 0 : groupList.size();
            if (groupTotal > 0) {
                // any unfinished child item or pending group content blocks submission
                boolean unfinished = false;
                for (WorkOrderBean.GroupBean groupBean : groupList) {
                    if (groupBean == null) {
                        continue;
                    }
                    List<ChildBean> childList = groupBean.child;
                    if ((childList == null ? 0 : childList.size()) > 0) {
                        for (ChildBean childBean : childList) {
                            if (childBean == null) {
                                continue;
                            }
                            if (childBean.process != -100 && childBean.status == 0) {
                                unfinished = true;
                            }
                        }
                        continue;
                    }
                    if (!TextUtils.isEmpty(groupBean.content)) {
                        unfinished = true;
                    }
                }
                if (unfinished) {
                    showToast(context.getString(R.string.not_inspected_completed_all), "");
                    return;
                }
            }
        }
        // Action 2 picks the inspection-completed text for type 1002 and the fault-completed text
        // otherwise, since type 102 has returned above; every other action keeps the fault
        // start-processing text.
        String dispatchMessage = context.getString(R.string.start_processing_of_patrol_work_order);
        String message1002 = context.getString(R.string.inspection_work_order_processing_completed);
        String message = context.getString(R.string.start_processing_of_fault_work_order);
        String defaultMessage = context.getString(R.string.fault_work_order_processing_completed);
        if (actionType == 2) {
            message = orderType == 1002 ? message1002 : orderType == 102 ? dispatchMessage : defaultMessage;
        }
        DialogFactory factory = new DialogFactoryImpl();
        String title = context.getString(R.string.tip);
        factory.createAlertDialog(getActivity(), actionType, true, true, context.getString(R.string.dialog_confirm), "", false,
                title, message, orderBean, resultCallback);
    }

    /**
     * Loads the children of one group off the main thread. The same resultList instance is given
     * to ChildListLoader and GroupChildCallback, so the two share one list, and errors become
     * values through WorkOrderErrorMapper3. Unlike loadData, it does not check connectivity before
     * starting.
     */
    public final void loadGroupChildren(int requestType, WorkOrderBean.GroupBean groupBean, List<ChildBean> childList) {
        showProgress();
        final Context context = getApplicationContext();
        List<ChildBean> resultList = new ArrayList<>();
        Observable.create(new ChildListLoader(getActivity(), requestType, groupBean, resultList, childList, context))
                .onErrorReturn(new WorkOrderErrorMapper3(getActivity(), context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupChildCallback(getActivity(), context, resultList, groupBean));
    }

    /**
     * Four-option sheet (not inspected, normal, abnormal, processed); WorkOrderMoreDialogListener
     * gets the same four labels, and the window is placed full-width at the bottom as in
     * showImageMoreDialog.
     */
    public final void showMoreDialog() {
        final Context context = getApplicationContext();
        String prstr = context.getString(R.string.not_inspected);
        String dispatchhstr = context.getString(R.string.normal);
        String sencondstr = context.getString(R.string.abnormal);
        String funcstr = context.getString(R.string.processed);
        WorkOrderMoreDialogListener listener = new WorkOrderMoreDialogListener(getActivity(), context, prstr
                , dispatchhstr, sencondstr, funcstr);
        Dialog dialog = new MoreDialog(getActivity(), R.style.more_dialog_style, 4
                , listener, prstr, dispatchhstr, sencondstr, funcstr);
        dialog.setContentView(R.layout.activity_fault_wodetail);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.more_dialog_animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        int height = getWindowManager().getDefaultDisplay().getHeight();
        lp.y = height;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Runs PrintRequestSubscriber with the order, attrId, paths and request type on an IO thread,
     * maps errors to values with ErrorResultMapper and handles the result on the main thread with
     * WorkOrderDetailResultCallback, which also gets actionType. When offline, the spinner is
     * closed and nothing is subscribed.
     */
    public final void uploadAvatar(final int requestType, final int attrId, String imagePath, String filePath, int actionType, WorkOrderBean checkedBean) {
        LogUtil.logInfo(LogUtil.callerTag(), "--上传头像打印测试--->attrId=" + attrId);
        showProgress();
        final Context context = getApplicationContext();
        if (showNetworkErrorIfOffline()) {
            dismissProgress();
            return;
        }
        Observable.create(new PrintRequestSubscriber(getActivity(), checkedBean, attrId, imagePath, requestType, filePath, context))
                .onErrorReturn(new ErrorResultMapper(getActivity(), context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WorkOrderDetailResultCallback(getActivity(), context, attrId, checkedBean, filePath, actionType));
    }

    //上传备注
    public final void uploadChildComment(final int requestType, final int attrId, String comment, ChildBean childBean) {
        // The child's current comment is read before the request, with null or empty turned into
        // an empty string, and passed both to ChildPrintSubscriber and to
        // WorkOrderDetailResultCallback2 along with the new comment and requestType. Offline
        // aborts before subscribing, as in uploadAvatar.
        LogUtil.logInfo(LogUtil.callerTag(), "--上传头像打印测试--->attrId=" + childBean);
        showProgress();
        final Context context = getApplicationContext();
        if (showNetworkErrorIfOffline()) {
            dismissProgress();
            return;
        }
        String oldComment = childBean == null ? "" : childBean.comment;
        if (TextUtils.isEmpty(oldComment)) {
            oldComment = "";
        }

        Observable.create(new ChildPrintSubscriber(getActivity(), childBean, oldComment, requestType, context, comment, attrId))
                .onErrorReturn(new ThrowableToResultJsonMapper(getActivity(), context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WorkOrderDetailResultCallback2(getActivity(), context, requestType, oldComment, comment, childBean));
    }

    /**
     * Only action type 2 shows anything: a list popup of four statuses with ids 0 to 3. The
     * preselected id is the one whose label equals the anchor's current text, else -1; for
     * example, an anchor showing the abnormal-dispatched label gives defaultId 2. ListPopupWindow
     * receives the object, the anchor and popupItemClickCallback.
     */
    public final <T> void showStatusPopup(int actionType, TextView anchorView, T object) {
        final Context context = getApplicationContext();
        final String text = anchorView.getText().toString();
        if (actionType == 2) {
            List<PopupBean> popupList = new ArrayList<>();

            {
                // Each entry is built as uId, then dId = uId + 1 and sId = uId, then its label.
                int uId = 0;
                int dId = 1;
                int sId = 0;
                String uName = context.getString(R.string.not_inspected);
                PopupBean popupBean = new PopupBean(uId, dId, sId, uName);
                popupList.add(popupBean);
            }
            {
                int uId = 1;
                int dId = 2;
                int sId = 1;
                String uName = context.getString(R.string.abnormal_orders_need_to_be_dispatched);
                PopupBean popupBean = new PopupBean(uId, dId, sId, uName);
                popupList.add(popupBean);
            }
            {
                int uId = 2;
                int dId = 3;
                int sId = 2;
                String uName = context.getString(R.string.abnormal_dispatched);
                PopupBean popupBean = new PopupBean(uId, dId, sId, uName);
                popupList.add(popupBean);
            }
            {
                int uId = 3;
                int dId = 4;
                int sId = 3;
                String uName = context.getString(R.string.normal);
                PopupBean popupBean = new PopupBean(uId, dId, sId, uName);
                popupList.add(popupBean);
            }

            // -1 remains when the anchor text is empty or matches no label.
            int defaultId = -1;

            for (int i = 0, len = popupList.size(); i < len; i++) {
                PopupBean dtb = popupList.get(i);

                if (dtb == null) {
                    continue;
                }
                String uName = dtb.getuName();
                int uId = dtb.getuId();

                if (TextUtils.isEmpty(uName)) {
                    continue;
                }
                if (TextUtils.isEmpty(text)) {
                    continue;
                }
                boolean equal = uName.equals(text);//text表示默认显示的

                if (equal) {
                    defaultId = uId;
                    break;
                }
            }//end of for

            String cancelText = context.getString(R.string.fault_condition);
            ListPopupWindow.PopuWindowItemClickCallBack itemClickCallBack = popupItemClickCallback;
            ListPopupWindow listWindow = new ListPopupWindow(getActivity(), object, popupList
                    , defaultId, cancelText, anchorView, true, itemClickCallBack);

            // actions_layout only provides the window; BOTTOM gravity with zero offsets places the
            // popup at that window's bottom edge.
            View targetView = findViewById(R.id.actions_layout);
            int gravity = Gravity.BOTTOM;
            int offsetX = 0;
            int offsetY = 0;
            listWindow.showAtLocation(targetView, gravity, offsetX, offsetY);
        }
    }

    /**
     * Although declared after showStatusPopup, this field initializer runs during construction, so
     * the callback is set before any method can use it.
     */
    public ListPopupWindow.PopuWindowItemClickCallBack popupItemClickCallback = new WorkOrderStatusPopupCallback(getActivity());

    /**
     * Sends a type-2 multipart request to data.php naming one file. The folder comes from
     * stationId, and the id is the name without its last extension. Example: stationId S7 and
     * imageDel W103_2.jpg give file_location "DS7/d2S7/", file_name "W103_2.jpg" and file_id
     * "W103_2", serialized by Gson as a one-element JSON array. A name without a dot is used whole
     * as the id.
     */
    public final void deleteImageFile(WorkOrderBean image) {//删除空间图片
        final Context context = getApplicationContext();
        String commonBaseUrl0 = AppConstants.getBaseUrl();
        String url = commonBaseUrl0 + "/publicresource/fileManage/php/data.php";
        String filePath = image == null ? "" : image.imageDel;
        String order_id = image == null ? "" : image.id;
        String pointId = image == null ? "" : image.stationId;
        pointId = TextUtils.isEmpty(pointId) ? "" : pointId;
        String hostDir = "D" + pointId + "/d2" + pointId + "/";

        ImageFileBean printer = new ImageFileBean();
        printer.type = 2;
        ImageFileBean.ImageBean imageBean = new ImageFileBean.ImageBean();
        imageBean.file_location = hostDir;
        imageBean.file_name = filePath;

        boolean notEmpty = !TextUtils.isEmpty(filePath);
        boolean suffix = notEmpty && filePath.contains(".");
        String fileId = filePath;
        if (notEmpty && suffix) {
            int lastIndexOf = filePath.lastIndexOf(".");
            fileId = filePath.substring(0, lastIndexOf);
        }

        imageBean.file_id = fileId;
        List<ImageFileBean.ImageBean> thresholds = new ArrayList<>();
        thresholds.add(imageBean);
        Gson jsonSerializer = new Gson();
        String data = jsonSerializer.toJson(thresholds);

        UserInfo info = UserInfo.getInstance();
        String userName = info.getUserName();
        String password = info.getPassword();

        String message = "--打印JSON_json字符串-->string=" + data
                + "\n-->fileId=" + fileId
                + "\n-->data=" + data
                + "\n-->uname=" + userName;

        LogUtil.logInfo(LogUtil.callerTag(), message);
        // tag(getActivity()) lets OkGo cancel these requests by the activity tag.
        // WorkOrderProgressConsumer runs when the subscription starts, and the response string
        // arrives on the main thread at WorkOrderUploadObserver together with the deleted name.
        Observable<Response<String>> filterObservable = OkGo.<String>post(url)
                .isMultipart(true)//是否以多部分的方式上传
                .tag(getActivity())
                .headers("Connection", "close")
                .params("uname", String.valueOf(userName))
                .params("pwd", String.valueOf(password))
                .params("type", 2)
                .params("data", data)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new WorkOrderProgressConsumer(getActivity()))
                .observeOn(AndroidSchedulers.mainThread())
                ;


        filterObservable.subscribe(new WorkOrderUploadObserver(getActivity(), context, filePath));
    }

    /**
     * Uploads one photo for the order. The file id is order id + sequence + "_" + the first free
     * slot from 1 to 9. The sequence is the selected child's group seq, or a random 1 to 99 when
     * there is none. Example: id W10, seq 3 and images W103_1.jpg and W103_2.jpg leave slot 3,
     * giving W103_3. An empty image list gives slot 1, and with all nine taken the slot is empty,
     * giving W103_.
     */
    public final void uploadImage(final int actionType, String imagePath, String file_id_suffix) {
        final Context context = getApplicationContext();
        final String baseUrl = AppConstants.getBaseUrl();
        String url = baseUrl + "/publicresource/fileManage/php/upload_file.php";

        String pointId = workOrderBean == null ? "" : workOrderBean.stationId;
        pointId = TextUtils.isEmpty(pointId) ? "" : pointId;

        String file_id_prefix = workOrderBean == null ? "" : workOrderBean.id;
        file_id_prefix = TextUtils.isEmpty(file_id_prefix) ? "" : file_id_prefix;

        int seq = (int) (Math.random() * 99 + 1);
        ChildBean childBean = workOrderBean == null ? null : workOrderBean.mSelectedChildBean;
        if (childBean != null) {
            WorkOrderBean.GroupBean groupBean = childBean.groupBean;
            if (groupBean != null) {
                seq = groupBean.seq;
            }
        }
        String file_id = file_id_prefix + seq;

        List<String> imageList = workOrderBean == null ? null : workOrderBean.imageList;
        List<String> imageArray = imageList;
        List<String> willUseArray = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            willUseArray.add(i + "");//存到集合中
        }

        int arrayLength = imageArray == null ? 0 : imageArray.size();
        String prefixFileId = "";
        if (arrayLength < 1) {//首次上传，不用判断
            prefixFileId = "1";
        } else {
            for (int j = 0; j < arrayLength; j++) {
                String fileName = imageArray.get(j);

                boolean notEmpty1 = !TextUtils.isEmpty(fileName);
                boolean contains1 = notEmpty1 && fileName.contains("_");
                if (notEmpty1 && contains1) {
                    int lastIndexOf = fileName.lastIndexOf("_");
                    int endIndex = lastIndexOf + 2;
                    // Takes exactly one character after the last underscore, which covers the slot
                    // numbers 1 to 9; "W103_2.jpg" yields "2".
                    String substring = fileName.substring(lastIndexOf + 1, endIndex);

                    if (TextUtils.isEmpty(substring)) {
                        continue;
                    }
                    // remove(Object) drops the matching slot string once; characters that are not
                    // 1 to 9 match nothing and change nothing.
                    willUseArray.remove(substring);//服务器上已经有对应的文件
                }
            }//选取集合第一个元素
            int size = willUseArray.size();
            if (size > 0) {
                prefixFileId = willUseArray.get(0);
            }
        }
        file_id = file_id_prefix + seq + "_" + prefixFileId;

        // renameFile gives the path that is uploaded under the new id; getFreeSpace reports free
        // bytes on that file's volume and only feeds the log.
        String file_path2 = ImageTools.renameFile(imagePath, file_id);
        File UploadImageFile = null;
        if (!TextUtils.isEmpty(file_path2)) {
            UploadImageFile = new File(file_path2);
            Uri uri2 = Uri.fromFile(UploadImageFile);
            String path2 = uri2 == null ? "" : uri2.getPath();
            long space = UploadImageFile.getFreeSpace();
            LogUtil.logInfo(LogUtil.callerTag(), "--剪裁后的--上传图片大小--lng=" + space + "-->path=" + path2);
        }

        // The upload name keeps the text from the last dot of imagePath: "/x/crop.png" with
        // file_id W103_3 gives "W103_3.png"; a path with no dot gets ".jpg".
        String file_name_new = file_id + ".jpg";
        if (!TextUtils.isEmpty(imagePath) && imagePath.contains(".")) {
            int position = imagePath.lastIndexOf(".");
            String substring = imagePath.substring(position, imagePath.length());
            file_name_new = file_id + substring;
        }

        //上传空间文件拼接规则
        String file_location = "D" + pointId + "/d2" + pointId + "/";

        String file_name_message = "--剪裁后的--上传图片" +
                "--url=" + url +
                "-->imagePath=" + imagePath +
                "-->fileName=" + file_name_new +
                "-->file_name=" + file_path2 +
                "-->file_id=" + imagePath +
                "-->file_id_newFileName=" + file_id +
                "-->file_location=" + file_location;

        LogUtil.logInfo(LogUtil.callerTag(), file_name_message);

        // Appends the new name to the order's comma-separated image field: "a.jpg" and "a.jpg,"
        // both become "a.jpg,W103_3.jpg", and an empty field gives just the new name. This
        // combined value goes to WorkOrderImageUploadObserver; the request only sends the new
        // name.
        String originImage = workOrderBean == null ? "" : workOrderBean.image;
        String submitFileName;
        if (!TextUtils.isEmpty(originImage)) {
            if (originImage.endsWith(",")) {
                submitFileName = originImage + file_name_new;
            } else {
                submitFileName = originImage + "," + file_name_new;
            }
        } else {
            submitFileName = file_name_new;
        }

        String userName = UserInfo.getInstance().getUserName();
        String password = UserInfo.getInstance().getPassword();
        String Message = "--最终提交服务器的图片--mSubmitFileName=" + submitFileName
                + "-->fileName=" + file_name_new
                + "原本图片-->image=" + originImage
                + "-->newFileName=" + file_id
                + "-->file_location=" + file_location
                + "-->uname=" + userName;

        LogUtil.logInfo(LogUtil.callerTag(), Message);
        // The multipart request carries the new name and id, the credentials from UserInfo, the
        // folder D + stationId + /d2 + stationId + / and the renamed file; FaultProgressConsumer
        // runs on subscribe and the result is handled on the main thread.
        Observable<Response<String>> filterObservable = OkGo.<String>post(url)
                .isMultipart(true)//是否以多部分的方式上传
                .tag(getActivity())
                .headers("Connection", "close")
                .params("file_name", String.valueOf(file_name_new))
                .params("file_id", String.valueOf(file_id))
                .params("uname", String.valueOf(userName))
                .params("pwd", String.valueOf(password))
                .params("file_location", String.valueOf(file_location))
                .params("file", UploadImageFile)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new FaultProgressConsumer(getActivity()))
                .observeOn(AndroidSchedulers.mainThread())
                ;

        filterObservable.subscribe(new WorkOrderImageUploadObserver(getActivity(), context, submitFileName, file_name_new));
    }

    /**
     * Code 111 asks for storage read and write only; any other code also asks for the camera.
     * PermissionResultListener is given the same code.
     */
    public final void requestPermissions(final int actionType) {
        final Permissions sdPermissions = Permissions.build("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        final Permissions video = Permissions.build("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        final Permissions sPermissions = actionType == 111 ? sdPermissions : video;

        PermissionResultListener rel = new PermissionResultListener(getActivity(), actionType);
        SoulPermission.getInstance().checkAndRequestPermissions(sPermissions, rel);
    }

    /**
     * Explains a refused permission in a dialog whose buttons come back to onClick2 with
     * actionType as task type. For 1011 the positive text becomes open settings and the
     * description the camera-failure text, and onClick2 then opens the app settings page.
     */
    public final void showPermissionDenied(Permission permission, int actionType) {
        final Context context = getApplicationContext();
        String empty = context.getString(R.string.permission_camera_description);
        String permissionName = context.getString(R.string.allow);
        String permissionDescription = context.getString(R.string.refuse);

        if (actionType == 1011) {
            permissionName = context.getString(R.string.open_settings);
            empty = context.getString(R.string.camera_open_failed_description);
        }
        DialogFactory factory = new DialogFactoryImpl();
        String negative = context.getString(R.string.authorization);
        factory.createAlertDialog(getActivity(), actionType, true
                , true, permissionName, permissionDescription, true, negative, 0, empty, this);
    }

    /**
     * 开始剪裁图片 及EXT外部存储（适配7.0+）
     */
    public void cropPhotoImage(Uri uri) {
        // Crops in place: input and output are the same uri, so the image is overwritten by the
        // 700 x 700 crop and request 7 reads it back from ImageTools.userOrderPicUri. Unlike
        // cropAlbumImage, the uri is not turned into a FileProvider uri here; on 7.0 and later
        // only the grant flags are added.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果大于7.0
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        cropIntent.setDataAndType(uri, "image/*");

        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 1);// 输出图片的比例
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", 700);
        cropIntent.putExtra("outputY", 700);
        cropIntent.putExtra("return-data", false);//设置为不返回数据
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cropIntent.putExtra("noFaceDetection", true); // no face detection
        cropIntent.putExtra("scale", true);//黑边
        cropIntent.putExtra("scaleUpIfNeeded", true);// 去黑边

        startActivityForResult(cropIntent, 7);
    }

    /**
     * Returns this as the concrete type, so listeners, dialogs and field initializers get an
     * object that the helper classes can pass to the static accessors.
     */
    public final WorkOrderDetailActivity getActivity() {
        return this;
    }

    // Static accessors for the callback classes that hold only this activity.
    public static WorkOrderDetailActivity ensureActivity(WorkOrderDetailActivity a) { return a.getActivity(); }
    public static WorkOrderBean getWorkOrder(WorkOrderDetailActivity a) { return a.workOrderBean; }
    /**
     * Replacing the order does not refresh the header; runBindOrderDetails has to be called for
     * that.
     */
    public static void setWorkOrder(WorkOrderDetailActivity a, WorkOrderBean bean) { a.workOrderBean = bean; }
    public static WorkOrderAdapter2 getAdapter(WorkOrderDetailActivity a) { return a.adapter; }
    public static List<WorkOrderBean.GroupBean> getGroupList(WorkOrderDetailActivity a) { return a.groupList; }
    /**
     * Only the field changes: the adapter still holds the list it was given in initViews.
     */
    public static void setGroupList(WorkOrderDetailActivity a, List<WorkOrderBean.GroupBean> list) { a.groupList = list; }
    public static int getOrderType(WorkOrderDetailActivity a) { return a.orderType; }
    public static void setOrderType(WorkOrderDetailActivity a, int type) { a.orderType = type; }
    public static int getSelectedGroupIndex(WorkOrderDetailActivity a) { return a.selectedGroupIndex; }
    public static void setSelectedGroupIndex(WorkOrderDetailActivity a, int index) { a.selectedGroupIndex = index; }
    public static AlertDialogBuilder getTipDialog(WorkOrderDetailActivity a) { return a.tipDialog; }
    public static int getPendingAction(WorkOrderDetailActivity a) { return a.pendingAction; }
    public static PhotoView getPhotoView(WorkOrderDetailActivity a) { return a.photoView; }
    /**
     * These wrappers only forward to the instance methods and keep their preconditions, such as
     * initViews having created the dialog before showProgress can open it.
     */
    public static void runShowProgress(WorkOrderDetailActivity a) { a.showProgress(); }
    public static void runDismissProgress(WorkOrderDetailActivity a) { a.dismissProgress(); }
    public static boolean runDismissIfFinishing(WorkOrderDetailActivity a) { return a.dismissIfFinishing(); }
    public static void runLoadData(WorkOrderDetailActivity a) { a.loadData(); }
    public static void runBindOrderDetails(WorkOrderDetailActivity a, Context context, WorkOrderBean bean) { a.bindOrderDetails(context, bean); }
    public static void runHandleAction(WorkOrderDetailActivity a, Context context, int actionType, WorkOrderBean bean) { a.handleOrderAction(context, actionType, bean); }
    public static void runLoadGroupChildren(WorkOrderDetailActivity a, int requestType, WorkOrderBean.GroupBean group, List<ChildBean> list) { a.loadGroupChildren(requestType, group, list); }
    public static void runRequestPermissions(WorkOrderDetailActivity a, int actionType) { a.requestPermissions(actionType); }
    public static void runShowPermissionDenied(WorkOrderDetailActivity a, Permission permission, int actionType) { a.showPermissionDenied(permission, actionType); }
    public static void runShowActionDialog(WorkOrderDetailActivity a, WorkOrderBean bean) { a.showImageMoreDialog(bean); }
    public static void runShowDeleteConfirm(WorkOrderDetailActivity a, Context context, WorkOrderBean bean) { a.confirmDeleteImage(context, bean); }
    public static void runShowMoreDialog(WorkOrderDetailActivity a) { a.showMoreDialog(); }
    public static <T> void runShowStatusPopup(WorkOrderDetailActivity a, int actionType, TextView anchor, T object) { a.showStatusPopup(actionType, anchor, object); }
    public static void runUploadAvatar(WorkOrderDetailActivity a, int requestType, int attrId, String imagePath, String filePath, int actionType, WorkOrderBean bean) { a.uploadAvatar(requestType, attrId, imagePath, filePath, actionType, bean); }
    public static void runUploadChildComment(WorkOrderDetailActivity a, int requestType, int attrId, String comment, ChildBean child) { a.uploadChildComment(requestType, attrId, comment, child); }

}
