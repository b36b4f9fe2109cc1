/*
 * Shows the signed-in user's profile and lets the user edit it. The views are filled from the
 * locally cached user. Each editable field opens either DataModificationActivity or a dialog, and
 * the avatar can be replaced with a cropped photo. Nickname, telephone, email and signature edits
 * leave with a type number from 1 to 4, and onResume reads the result back from static AppState
 * fields. The avatar path goes from album pick or camera shot, through a square crop, to a save
 * confirmation and a multipart upload, chained by the request codes 4 to 7 in onActivityResult.
 * Logout, password change and attribute uploads run as RxJava chains on the io scheduler, and
 * their observers reach back into this activity through the static accessors at the end.
 */
package com.nortavo.eva.ui.user;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.ItemEventListener;
import app.config.AppConstants;
import app.config.AppState;
import app.config.UserInfo;
import app.data.cache.UserDataManager;
import app.service.support.CancelCallback;
import app.service.support.ClickCallback;
import app.service.support.PasswordCallback;
import app.device.rx.DialogFactoryImpl;
import app.common.text.ListenerRegistry;
import app.action.xa.CallbackRegistry;
import app.ui.callbacks.AppDetailCallback;
import app.ui.callbacks.AvatarLongClickListener;
import app.ui.callbacks.AvatarUploadObserver;
import app.ui.callbacks.BirthDatePickerListener;
import app.ui.callbacks.CameraDialogCallback;
import app.ui.callbacks.DialogDismissListener;
import app.ui.callbacks.FirstOptionClickListener;
import app.ui.callbacks.ImagePickDialogCallback;
import app.ui.callbacks.LogoutCleaner;
import app.ui.callbacks.LogoutErrorMapper;
import app.ui.callbacks.LogoutObserver;
import app.ui.callbacks.LogoutResultObserver;
import app.ui.callbacks.PasswordChangeSubscriber;
import app.ui.callbacks.PasswordUpdateObserver;
import app.ui.callbacks.PermissionCheckListener;
import app.ui.callbacks.ProfileRefreshTask;
import app.ui.callbacks.SecondOptionClickListener;
import app.ui.callbacks.SessionCleanupSubscribe;
import app.ui.callbacks.SessionLogoutCallback;
import app.ui.callbacks.UploadAvatarObserver;
import app.ui.callbacks.UserInfoErrorMapper;
import app.ui.callbacks.UserInfoErrorMapper2;
import app.ui.callbacks.UserInfoFallbackMapper;
import app.ui.callbacks.UserInfoHideProgressTask;
import app.ui.callbacks.UserInfoLoadingConsumer;
import app.ui.callbacks.UserInfoPicDialogListener;
import app.ui.callbacks.UserInfoUploader;
import app.util.BitmapCompressor;
import app.util.DateUtils;
import app.util.ImageTools;
import app.util.LogUtil;
import app.util.MediaFiles;
import app.util.PreferenceUtil;
import app.util.SystemTools;
import app.util.ValueFormatter;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.PushMessageBean;
import com.nortavo.eva.entity.UserBean;
import com.nortavo.eva.ui.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import mivania.libdialog.dialog.EProgressDialog;
import mivania.libdialog.dialog.MoreDialog;
import mivania.libdialog.widget.photoview.Info;
import mivania.libdialog.widget.photoview.PhotoView;

/**
 * One instance serves as the listener for clicks, the scroll view, ListenerRegistry progress
 * events, dialog callbacks and item events, so the dialogs and observers created here all report
 * back to the same activity state.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, CancelCallback,
        PullToRefreshScrollView.OnScrollChangeListener, PasswordCallback, ListenerRegistry.ProgressListener,
        ClickCallback, ItemEventListener {
    
    /**
     * finish() reads this flag to choose the result: 100 with the user ID under "picName", or 99
     * with no data.
     */
    public boolean modified = false;//头像是否已被修改
    
    public TextView commentView, userTypeView, idView, titleView;//用户评语  ，用户类型  ，用户ID，顶部昵称
    public TextView submitView, petNameView, birthdayView, telephoneView, emailView, signatureView, sexView;// 昵称 ，出生日期 ，电话 ，邮箱
    public ImageView avatarView;//头像图片
    /**
     * Loaded by populateUserInfo from UserDataManager and null when no cached user exists; the
     * readers in populateUserInfo, onCancel and uploadCroppedImage fall back to empty strings in
     * that case.
     */
    public UserBean currentUser;  //当前用户信息
    /**
     * Holds "0" or "1", derived from the user's sex in populateUserInfo; showGenderDialog reads it
     * to pick the visible check mark, and the static setGender lets outside listeners change it.
     */
    public String gender = "0"; //性别
    public RelativeLayout headerLayout;
    public RelativeLayout passwordLayout;
    
    /**
     * Created in initData; the show and dismiss helpers null-check it, so calls made before
     * initData do nothing.
     */
    public EProgressDialog progressDialog = null;
    /**
     * Full-size avatar preview that stays GONE until the small avatar is tapped, and is hidden
     * again when the preview itself is tapped.
     */
    public PhotoView photoView = null;
    
    public String birthDate = null;//用户生日
    /**
     * Year, month and day as strings with a 1-based month. populateUserInfo and the birthday click
     * fill it, and createBirthdayPicker reads it only when it has exactly three parts.
     */
    public String[] dateParts = null;//生日的年月日
    /**
     * onCancel sets this to 28 before the cropped avatar upload starts; 28 is also the attribute
     * ID that item event 2 sends through uploadHeadImage.
     */
    public int pendingCode;
    
    /**
     * onCancel fills this with the current user's ID, or an empty string when there is none, and
     * uses it as the base name of the uploaded avatar file.
     */
    public String userId = "";//上传头像返回时，记录id值
    
    @SuppressWarnings("unchecked")
    @Override
    public <T> void onProgress(int type, int execId, int total, T obj, int subType, String data) {
        // Returning once the activity is finishing keeps a late event from touching views or the
        // cached user.
        if (isFinishing()) {
            return;
        }
        switch (execId) {
            case 1009:
                PushMessageBean mBean = null;
                if (obj == null) {
                    return;
                }
                if (!(obj instanceof PushMessageBean)) {
                    return;
                } else {
                    mBean = (PushMessageBean) obj;
                }
                if (mBean == null) {
                    return;
                }
                // The note ID carries the new avatar file name and the station name carries the ID
                // of the user it belongs to; an event for any other user, or one with an empty
                // name, changes nothing.
                String iconName = mBean.getNoteId();
                String stationName = mBean.getStationName();
                if (TextUtils.isEmpty(iconName)) {
                    return;
                }
                if (null != currentUser && currentUser.getUserID().equals(stationName)) {
                    // The file-manage base from AppConstants is joined directly to the file name,
                    // with no separator added between them.
                    final String url = String.valueOf(AppConstants.getFileManageUrl() + iconName);
                    LogUtil.logDebug(LogUtil.callerTag(), "打印调式--推送返回图片名称22---->url=" + url);
                    if (null != currentUser) {
                        // Saving the new path in the cached user through UserDataManager lets a
                        // later populateUserInfo build the same avatar URL.
                        currentUser.setUserPath(iconName);
                        UserDataManager.getInstance(getApplicationContext()).saveUser(currentUser);
                    }
                    // Posting to the main looper makes ProfileRefreshTask run on the UI thread,
                    // whichever thread delivered the event.
                    new Handler(Looper.getMainLooper()).post(new ProfileRefreshTask(this, url));
                }
                break;
            default:
                break;
        }
    }
    
    @Override
    public void finish() {
        // Overriding finish makes every close that goes through finish(), including the title-bar
        // back button, report a result to the caller.
        Intent intent = new Intent();
        if (modified) {
            intent.putExtra("picName", currentUser.getUserID());
            setResult(100, intent);
        } else {
            setResult(99);
        }
        super.finish();
    }
    
    @Override
    public void initData() {
        final Context context = getApplicationContext();
        RelativeLayout backLayout = findViewById(R.id.user_info_titlebar_back_btn);// 左按键（返回）
        RelativeLayout rightLayout = findViewById(R.id.user_info_titlebar_right_layout);
        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(this);
        // INVISIBLE hides the right-hand title button but keeps its space in the layout, so the
        // title stays in place.
        rightLayout.setVisibility(View.INVISIBLE);// 右按键
        
        TextView titleTextView = findViewById(R.id.activity_title_textView);
        titleTextView.setText(EApplication.getInstance().getResources().getString(R.string.user_info_title_text));
        
        PullToRefreshScrollView pullToRefreshScrollView = findViewById(R.id.act_user_info_scrollview);
        // The pull-to-refresh header and footer are recolored and emptied, so they show no loading
        // indicators; the scroll view is used only for the scroll callback registered below.
        pullToRefreshScrollView.getHeaderLayout().setBackgroundColor(context.getResources().getColor(R.color.main_pager_bg_color_e8edea));
        pullToRefreshScrollView.getFooterLayout().setBackgroundColor(context.getResources().getColor(R.color.main_pager_bg_color_e8edea));
        pullToRefreshScrollView.getHeaderLayout().removeAllViews();
        pullToRefreshScrollView.getFooterLayout().removeAllViews();
        
        pullToRefreshScrollView.setOnScrollChangeListener(this);
        
        // The progress dialog shown here is dismissed at the end of populateUserInfo, or in the
        // catch below if filling the views throws.
        progressDialog = new EProgressDialog(this, "", false, true);
        showProgressDialog();
        
        avatarView = findViewById(R.id.user_info_profile_image);
        avatarView.setOnClickListener(this);
        avatarView.setOnLongClickListener(new AvatarLongClickListener(this));
        
        titleView = (TextView) findViewById(R.id.user_info_profile_nickname);
        idView = (TextView) findViewById(R.id.user_info_profile_id_number);
        userTypeView = (TextView) findViewById(R.id.user_info_profile_user_type);
        commentView = (TextView) findViewById(R.id.user_info_profile_comment);
        
        submitView = (TextView) findViewById(R.id.user_info_submit_btn);
        // In guest mode the submit button is dimmed to half alpha and gets no listener, and the
        // block further down skips the editable rows. Only the back button, avatar, header,
        // password row, preview and logout row stay clickable.
        if (!AppState.guestMode) {
            submitView.setEnabled(true);
            submitView.setAlpha(1f);
            submitView.setOnClickListener(this);
        } else {
            submitView.setOnClickListener(null);
            submitView.setEnabled(false);
            submitView.setAlpha(0.5f);
        }
        
        petNameView = (TextView) findViewById(R.id.user_info_pet_name_tv);
        sexView = (TextView) findViewById(R.id.user_info_gender_tv);
        birthdayView = (TextView) findViewById(R.id.user_info_birthday_tv);
        emailView = (TextView) findViewById(R.id.user_info_email_tv);
        telephoneView = (TextView) findViewById(R.id.user_info_telephone_num_tv);
        signatureView = (TextView) findViewById(R.id.user_info_signature_tv);
        
        headerLayout = findViewById(R.id.user_info_profile_imageview_layout);
        headerLayout.setOnClickListener(this);
        
        passwordLayout = findViewById(R.id.user_info_change_password_layout);
        passwordLayout.setOnClickListener(this);
        
        photoView = findViewById(R.id.user_info_show_photo_view);
        photoView.enable();
        photoView.setOnClickListener(this);
        photoView.setVisibility(View.GONE);
        
        if (!AppState.guestMode) {
            RelativeLayout petNameLayout = findViewById(R.id.user_info_pet_name_layout);
            petNameLayout.setOnClickListener(this);
            
            RelativeLayout sexLayout = findViewById(R.id.user_info_sex_layout);
            sexLayout.setOnClickListener(this);
            
            RelativeLayout telephoneLayout = findViewById(R.id.user_info_telephone_num_layout);
            telephoneLayout.setOnClickListener(this);
            
            RelativeLayout birthdayLayout = findViewById(R.id.user_info_birthday_layout);
            birthdayLayout.setOnClickListener(this);
            
            RelativeLayout emailLayout = findViewById(R.id.user_info_email_layout);
            emailLayout.setOnClickListener(this);
            
            RelativeLayout signatureLayput = findViewById(R.id.user_info_signature_layout);
            signatureLayput.setOnClickListener(this);
        }
        
        // The logout row is wired outside the guest check, so guests can log out too.
        RelativeLayout quitLayout = findViewById(R.id.quit_login_btn);
        quitLayout.setOnClickListener(this);
        
        // With these registrations in place, onProgress receives push events and the registries
        // hold this instance.
        ListenerRegistry.getInstance().setProgressListener(this);
        CallbackRegistry.registerCallback(this);
        
        // populateUserInfo runs last because it writes to every view field looked up above.
        try {
            populateUserInfo();
        } catch (Exception e) {
            dismissProgressDialog();
            e.printStackTrace();
        }
        
    }
    
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
    
    /**
     * Returns true after dismissing the dialog when the activity is finishing, so asynchronous
     * observers can stop before touching views; otherwise it returns false and changes nothing.
     */
    public final boolean dismissIfFinishing() {
        if (isFinishing()) {
            dismissProgressDialog();
            return true;
        }
        return false;
    }
    
    /**
     * Showing a dialog on a finishing activity's window can fail, so nothing is shown then.
     */
    public final void showProgressDialog() {
        if (isFinishing()) {
            return;
        }
        
        if (progressDialog != null) {
            progressDialog.show();
        }
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }
    
    @Override
    public void onClick(View view) {
        
        final Context context = getApplicationContext();
        String title = null;
        
        switch (view.getId()) {
            case R.id.user_info_titlebar_back_btn:
                finish();
                break;
            case R.id.user_info_profile_imageview_layout: // 修改头像
                showPhotoOptions();
                break;
            
            case R.id.user_info_profile_image: //大图预览列表 -imageView 的id
                
                // Tapping the small avatar only reveals the preview, because populateUserInfo has
                // already loaded the image into photoView.
                if (null != photoView) {
                    photoView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.user_info_show_photo_view://关闭大头像预览图片
                if (photoView != null) {
                    Info info = photoView.getInfo();
                    // The hide is handed to UserInfoHideProgressTask, which animaTo receives
                    // together with the preview's current Info.
                    photoView.animaTo(info, new UserInfoHideProgressTask(this));
                }
                break;
            case R.id.user_info_pet_name_layout://修改昵称
                title = petNameView.getText().toString();
                
                // Each editable text row opens DataModificationActivity with its current text and
                // a type number: 1 nickname, 2 telephone, 3 email, 4 signature. onResume switches
                // on the same numbers in AppState.changedType to update the matching view.
                Intent mIntent = new Intent();
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.setClass(context, DataModificationActivity.class);
                mIntent.putExtra("type", 1);
                mIntent.putExtra("title", context.getString(R.string.user_info_pet_name_title_text2));
                
                mIntent.putExtra("content", title);
                startActivity(mIntent);
                break;
            case R.id.user_info_sex_layout:// 修改性别
                showGenderDialog();
                break;
            
            case R.id.user_info_telephone_num_layout://修改电话号码
                title = telephoneView.getText().toString();
                
                Intent mIntent2 = new Intent();
                mIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent2.setClass(context, DataModificationActivity.class);
                mIntent2.putExtra("type", 2);
                mIntent2.putExtra("title", context.getString(R.string.user_info_telephone_number_title_text));
                mIntent2.putExtra("content", title);
                startActivity(mIntent2);
                
                break;
            
            case R.id.user_info_birthday_layout://修改生日
                title = birthdayView.getText().toString();
                
                // Text containing "0000-00" keeps any existing parts and falls back to January 1
                // of the current year only when there are none. Other text with "-" is split, so
                // "1990-05-12" gives {"1990","05","12"}. Text without "-" leaves dateParts
                // unchanged.
                if (!TextUtils.isEmpty(title)) {
                    if (title.contains("0000-00")) {
                        String year = DateUtils.currentYear();
                        if (dateParts == null) {
                            dateParts = new String[] { year, "01", "01" };
                        }
                    } else {
                        if (title.contains("-")) {
                            dateParts = title.trim().split("-");
                        }
                    }
                }
                
                createBirthdayPicker(birthdayView).show();
                
                break;
            case R.id.user_info_email_layout://修改邮箱
                title = emailView.getText().toString();
                
                Intent mIntent3 = new Intent();
                mIntent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent3.setClass(context, DataModificationActivity.class);
                mIntent3.putExtra("type", 3);
                mIntent3.putExtra("title", context.getString(R.string.user_info_email_title_text));
                mIntent3.putExtra("content", title);
                startActivity(mIntent3);
                
                break;
            case R.id.user_info_signature_layout://修改签名信息
                title = signatureView.getText().toString();
                
                Intent mIntent4 = new Intent();
                mIntent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent4.setClass(context, DataModificationActivity.class);
                mIntent4.putExtra("type", 4);
                mIntent4.putExtra("title", context.getString(R.string.user_info_signature_title_text));
                mIntent4.putExtra("content", title);
                startActivity(mIntent4);
                
                break;
            case R.id.user_info_change_password_layout://修改密码
                String userId = "";
                if (currentUser != null) {
                    userId = currentUser.getUserID();
                }
                if (!TextUtils.isEmpty(userId)) {
                    // This one fixed ID gets a toast instead of the password dialog; an empty ID
                    // skips the check and still opens the dialog.
                    if ("visitor_!!!_!".equals(userId)) {// 访客账号
                        showToast(context.getString(R.string.s_tip77), "");
                        return;
                    }
                }
                // The password saved in preferences, empty by default, is passed to the dialog.
                // This activity is its callback, and its PasswordCallback method is
                // onPasswordInput.
                String password = (String) PreferenceUtil.get(EApplication.getInstance(), "nortavo_userPassword", "", "");
                
                new DialogFactoryImpl().createSimpleChangePasswordDialog(this, password, true, true, false, context.getString(R.string.dialog_server_change_password_title), "", "", this);
                
                break;
            case R.id.quit_login_btn://退出登陆
                // The question is the s_tip21 text with a "?" appended, and SessionLogoutCallback
                // receives the user's answer.
                title = context.getString(R.string.s_tip21) + "?";
                
                new DialogFactoryImpl().createConfirmDialog(this, true, true, context.getString(R.string.main_left_menu_account_manager_item), "", true,
                        "", title, new SessionLogoutCallback(this));
                break;
            case R.id.user_info_submit_btn:
                break;
            default:
                break;
        }
        
    }
    
    @Override
    public void OnHandleScrollChangeListener(int y) {
        if (headerLayout == null) {
            return;
        }
        // The header has height 0 until it has been laid out, so no fade is computed before then.
        if (headerLayout.getHeight() > 0) {
            Rect outRect = new Rect();
            
            Window mWindow = getWindow();
            mWindow.getDecorView().getWindowVisibleDisplayFrame(outRect);
            
            int bottomHeight = mWindow.findViewById(R.id.user_info_profile_imageview_layout).getBottom();
            LogUtil.logDebug(LogUtil.callerTag(), "------onScrollChanged----->height=" + bottomHeight + "--->scrollY=" + y);
            
            // Fades the avatar and header from opaque to clear as the scroll nears the header's
            // bottom edge. With bottom 400 and y 100, change is 0.25 and change1 = (int)(0.75 ×
            // 255) = 191 is applied as the alpha; change2 = 63 is only logged. Once y reaches the
            // bottom no update runs, so the last alpha applied stays.
            if (y < bottomHeight) {
                float change = (y * 1.0f) / bottomHeight;
                
                int change1 = (int) ((1f - change) * 255);
                int change2 = (int) (change * 255);
                
                if (null != avatarView && null != avatarView.getDrawable()) {
                    avatarView.getDrawable().setAlpha(change1);
                }
                
                if (null != avatarView && null != avatarView.getBackground()) {
                    avatarView.getBackground().setAlpha(change1);
                }
                
                if (null != headerLayout && null != headerLayout.getBackground()) {
                    headerLayout.getBackground().setAlpha(change1);
                }
                LogUtil.logDebug(LogUtil.callerTag(), "------onScrollChanged----->change=" + change1 + "-->change2=" + change2);
            }
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-showing progress dialog from staying attached to the
        // destroyed window.
        dismissProgressDialog();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        
        final Context context = getApplicationContext();
        
        Uri uri = null;// 原图路径
        
        // The image results chain through four request codes: 4 (picked image) leads to crop 5,
        // and 6 (camera shot) leads to crop 7. Both crops end in showSaveConfirmDialog. Codes 4
        // and 7 need non-null data and do not check resultCode, while 5 and 6 need RESULT_OK.
        if (data != null && requestCode == 4) {// 打开相册
            uri = data.getData();
            
            // The picked URI goes through ImageTools.saveUriImage under the name "userPic", and
            // the returned URI is kept in the shared ImageTools.userPicUri, which the crop steps
            // read later.
            ImageTools.userPicUri = ImageTools.saveUriImage(context, uri, "userPic");
            startCameraCrop(ImageTools.userPicUri);
        } else if (requestCode == 5 && resultCode == RESULT_OK) {// 截取照片
            File file = MediaFiles.getUserPicFile();
            
            Uri outuri = Uri.fromFile(file);
            Uri uri2 = ImageTools.userPicUri;
            LogUtil.logInfo(LogUtil.callerTag(), "--剪裁后的URI对比-->uri1=" + outuri + "-->uri2=" + uri2);
            
            // The decoded bitmap and the free-space figure here only feed the logs;
            // uploadCroppedImage later builds its own File for the upload.
            if (null != file) {
                String media_albumImagePath = file.getAbsolutePath();
                String media_albumImageUri = uri2.getPath();
                MediaFiles.scanMediaFile(context, media_albumImagePath);
                LogUtil.logInfo(LogUtil.callerTag(), "====相册剪裁后的路径为=====>albumImageUri=" + media_albumImagePath + "-->albumImageUri2=" + media_albumImageUri);
                // 相册剪裁后的图片
                Bitmap media_albumBitmap = BitmapFactory.decodeFile(media_albumImagePath, null);
                
                LogUtil.logInfo(LogUtil.callerTag(), "====相册剪裁后的=====>albumBitmap=" + media_albumBitmap);
                
                File albumimage = new File(media_albumImagePath);
                long media_freeSpace = albumimage.getFreeSpace();
                
                // Free space in bytes divided twice by 1024 gives whole mebibytes, so
                // 5,368,709,120 bytes becomes 5120.
                long mMb = media_freeSpace / 1024 / 1024;
                
                LogUtil.logInfo(LogUtil.callerTag(), "====相册剪裁后的=====>freeSpace=" + mMb + "-->data=" + data);
                
                showSaveConfirmDialog();
            }
        } else if (requestCode == 6 && resultCode == RESULT_OK) {// 打开照相机
            
            // The camera shot is cropped in place, because startAlbumCrop uses
            // ImageTools.userPicUri as both input and output.
            startAlbumCrop(ImageTools.userPicUri);
            
        } else if (data != null && requestCode == 7) {// 拍照剪裁
            
            if (data.getExtras() != null) {
                Bitmap bm = null;
                String media_cameraImageUri = "";
                try {
                    Uri mUri = ImageTools.userPicUri;
                    
                    media_cameraImageUri = mUri == null ? "" : mUri.getPath();
                    MediaFiles.scanMediaFile(context, media_cameraImageUri);
                    
                    LogUtil.logInfo(LogUtil.callerTag(), "====拍照剪裁后的=====>path=" + media_cameraImageUri + "-->uri=" + mUri + "-->data=" + data);
                    
                    // The cropped image is read back through the content resolver from the URI the
                    // crop wrote to; the finally block closes the stream even when decoding
                    // throws.
                    InputStream in = getContentResolver().openInputStream(mUri);
                    try {
                        bm = BitmapFactory.decodeStream(in);
                    } finally {
                        if (in != null) {
                            in.close();
                        }
                    }
                    
                    // A null bitmap means the file could not be decoded. The toast is shown, and
                    // the return skips both the save dialog and super.onActivityResult.
                    if (bm == null) {
                        showToast(context.getString(R.string.camera_faild), "");
                        return;
                    }
                    
                    BitmapCompressor.compress(bm, 1000f, 1000f, 1000);
                    
                    File cameraimage = new File(media_cameraImageUri);
                    // 剩余的磁盘空间大小
                    long camera_freeSpace = cameraimage.getFreeSpace();
                    long cMb = camera_freeSpace / 1024 / 1024;
                    
                    LogUtil.logInfo(LogUtil.callerTag(), "====拍照剪裁后的=====>freeSpace=" + cMb + "-->data=" + data);
                    
                    showSaveConfirmDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(context.getString(R.string.camera_faild), "");
                }
            }
        }
        
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        // One changed field is applied per resume. Afterwards all six AppState values read here
        // are reset, so the same edit is not applied again on the next resume; a type outside 1 to
        // 4 still clears the flag.
        if (AppState.dataChanged) {
            switch (AppState.changedType) {
                case 1:
                    petNameView.setText(AppState.petName);
                    break;
                case 2:
                    telephoneView.setText(AppState.telephone);
                    break;
                case 3:
                    emailView.setText(AppState.email);
                    break;
                case 4:
                    signatureView.setText(AppState.signature);
                    break;
                default:
                    break;
            }
            
            AppState.changedType = 0;
            AppState.dataChanged = false;
            AppState.petName = null;
            AppState.telephone = null;
            AppState.email = null;
            AppState.signature = null;
        }
    }
    
    /**
     * Only String values are accepted. Events 1 to 4 map to attribute IDs 24, 28, 27 and 30,
     * always with ejsType 1202, and the string is sent as the file name.
     */
    @Override
    public <T> void onItemEvent(int what, int position, final T obj) {
        if (obj == null) {
            return;
        }
        if (!(obj instanceof String)) {
            return;
        }
        String resultName = (String) obj;
        
        // Any other value of what is dropped without showing the progress dialog.
        switch (what) {
            case 1:
                uploadHeadImage(1202, 24, "", resultName);
                break;
            case 2:
                uploadHeadImage(1202, 28, "", resultName);
                break;
            case 3:
                uploadHeadImage(1202, 27, "", resultName);
                break;
            case 4:
                uploadHeadImage(1202, 30, "", resultName);
                break;
            
            default:
                break;
        }
    }
    
    public final void populateUserInfo() {
        
        final Context context = getApplicationContext();
        
        //获取用户信息
        int time = 0;
        // The cached user is looked up by the current user name only when none is held yet, and a
        // null result is looked up once more. If both lookups fail, the views are filled with
        // empty defaults.
        if (currentUser == null) {
            time = 1;
            currentUser = UserDataManager.getInstance(context).findLastUser(UserInfo.getInstance().getUserName());
        }
        if (currentUser == null && time < 10) {
            currentUser = UserDataManager.getInstance(context).findLastUser(UserInfo.getInstance().getUserName());
        }
        
        String nickName = "";
        
        if (currentUser != null) {
            nickName = currentUser.getPetName();
        }
        // The ID line reads "ID:" alone when no user is found, and otherwise "ID:" followed by the
        // user ID.
        String idContent = "ID:";
        
        if (currentUser != null) {
            idContent = idContent + currentUser.getUserID();
        }
        // The top title shows a fixed string resource, not the user's nickname.
        titleView.setText(context.getString(R.string.oauth_guest_oauthname_text_data));
        petNameView.setText(nickName); // 昵称
        idView.setText(idContent); // id
        
        // 用户类型
        userTypeView.setText(SystemTools.getInstance(context).getStatusName(currentUser == null ? -1 : currentUser.getUserType()));
        // The comment view and the signature view are both filled from getComment.
        commentView.setText(currentUser == null ? "" : currentUser.getComment());
        
        signatureView.setText(currentUser == null ? "" : currentUser.getComment());
        
        // 个人资料
        
        // 性别
        int sex = (currentUser == null ? 0 : currentUser.getSex());
        // Sex 0 maps to "0" and every other value maps to "1", so sex 2 is stored as "1". The view
        // text comes from getSwitchState with the raw value.
        gender = sex == 0 ? "0" : "1";
        sexView.setText(SystemTools.getInstance(context).getSwitchState(sex));
        
        // 生日
        String date = DateUtils.currentYear();
        // dateParts starts as January 1 of the current year only when it is unset. It is replaced
        // by the stored birth date when that date contains "-" and not "0000-00", while the view
        // always shows the stored text as it is.
        if (dateParts == null) {
            dateParts = new String[] { date, "01", "01" };
        }
        
        birthDate = currentUser == null ? "" : currentUser.getBornData();
        
        if (!TextUtils.isEmpty(birthDate) && !birthDate.contains("0000-00")) {
            if (birthDate.contains("-")) {
                dateParts = birthDate.trim().split("-");
            }
        }
        
        birthdayView.setText(birthDate);
        // 邮箱
        emailView.setText(currentUser == null ? "" : currentUser.getEmail());
        
        // 电话号码
        telephoneView.setText(currentUser == null ? "" : currentUser.getTelephone());
        
        // 头像
        String baseImageUrl = AppConstants.getBaseUrl() + "/publicresource/fileManage/file/d16073107108698/";
        // The avatar URL is this fixed folder under the base URL followed by the user's stored
        // path; uploadCroppedImage sends the same folder as file_location.
        String userPath = currentUser == null ? "" : currentUser.getUserPath();
        
        String url = baseImageUrl + userPath;
        
        LogUtil.logDebug(LogUtil.callerTag(), "---UserInfo-image-url--->url=" + url);
        
        // The same URL feeds both the small avatar and the preview; the preview is then hidden, so
        // only a tap on the avatar reveals it.
        loadImageWithFade(url, avatarView, false);
        loadImageWithFade(url, photoView, false);
        photoView.setVisibility(View.GONE);
        
        // This dismiss closes the dialog that initData showed, once the views are filled.
        dismissProgressDialog();
    }
    
    /**
     * 显示照片选择对话框
     */
    public final void showPhotoOptions() {
        
        final Context context = getApplicationContext();
        
        // MoreDialog gets two labels, album and camera, and UserInfoPicDialogListener receives the
        // user's choice.
        Dialog mDialog = new MoreDialog(this, R.style.MyDialogStyle2, 2, new UserInfoPicDialogListener(this, context), context.getString(R.string.from_album),
                context.getString(R.string.took_photo));
        Window dialog_window = null;
        
        mDialog.setContentView(R.layout.dialog_bottom_layout_style);
        
        dialog_window = mDialog.getWindow();
        dialog_window.setWindowAnimations(R.style.MyDialogAnimation);
        
        WindowManager.LayoutParams lParams = dialog_window.getAttributes();
        lParams.x = 0;
        // The window is stretched to full width, wraps its height, and takes the display height in
        // pixels as its y offset; onWindowAttributesChanged applies these values before show.
        int bottomY = getWindowManager().getDefaultDisplay().getHeight();
        
        lParams.y = bottomY;
        lParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        
        mDialog.onWindowAttributesChanged(lParams);
        
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        
    }
    
    /**
     * 自定义性别选择对话框
     */
    public final void showGenderDialog() {
        final Context context = getApplicationContext();
        
        View view = View.inflate(context, R.layout.layout_dialog, null);
        TextView femaleTextView = view.findViewById(R.id.layout_dialog_female); // 女
        TextView maleTextView = view.findViewById(R.id.layout_dialog_male); // 男
        TextView cancelTextView = view.findViewById(R.id.layout_dialog_cancel);// 取消
        
        final ImageView femaleImageView = view.findViewById(R.id.layout_dialog_flag_female);// 修改选中状态
        final ImageView maleImageView = view.findViewById(R.id.layout_dialog_flag_male);
        
        // A gender of "1" shows the female mark, "0" shows the male mark, and an empty value
        // defaults to female; any other value leaves both marks as the layout defines them.
        if (!TextUtils.isEmpty(gender)) {
            if ("1".equals(gender)) {
                femaleImageView.setVisibility(View.VISIBLE);
                maleImageView.setVisibility(View.GONE);
            } else if ("0".equals(gender)) {
                femaleImageView.setVisibility(View.GONE);
                maleImageView.setVisibility(View.VISIBLE);
            }
        } else {
            femaleImageView.setVisibility(View.VISIBLE);
            maleImageView.setVisibility(View.GONE);
        }
        
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyDialogStyle).create();
        Display d = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // show() comes before setContentView because AlertDialog installs its own content when it
        // is first created, which would replace a view set earlier.
        dialog.show();
        dialog.setContentView(view);// 显示自定义布局
        dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        LinearLayout layout = view.findViewById(R.id.layout_dialog_linearlayout);
        // 设置布局的宽度为屏幕宽度的85%
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (d.getWidth() * .85), LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);
        femaleTextView.setOnClickListener(new FirstOptionClickListener(this, context, femaleImageView, maleImageView, dialog));
        maleTextView.setOnClickListener(new SecondOptionClickListener(this, context, femaleImageView, maleImageView, dialog));
        
        // 为button绑定事件监听器
        cancelTextView.setOnClickListener(new DialogDismissListener(this, dialog));
        
    }
    
    /**
     * 显示保存对话框
     */
    public final void showSaveConfirmDialog() {
        final Context context = getApplicationContext();
        
        // This activity is the dialog's callback, and its onCancel method is what starts the
        // cropped-avatar upload.
        new DialogFactoryImpl().createConfirmDialog(this, true, true, "", "", true, context.getString(R.string.user_info_picture_save), context.getString(R.string.save), this);
        
    }
    
    public final void logout() {
        showProgressDialog();
        final Context context = getApplicationContext();
        
        // LogoutCleaner runs on an io thread, and onErrorReturn turns an error into a normal item
        // from LogoutErrorMapper, so it reaches LogoutObserver as a value instead of onError. The
        // 1500 ms delay holds the result back before it is delivered on the main thread, and the
        // progress dialog shown above stays up meanwhile.
        Observable.create(new LogoutCleaner(this, context))
                .onErrorReturn(new LogoutErrorMapper(this))
                .delay(1500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LogoutObserver(this));
    }
    
    public final void clearSession() {
        final Context context = EApplication.getInstance().getApplicationContext();
        
        // This follows the same shape as logout but without a delay: the cleanup runs on io,
        // errors become an item from UserInfoFallbackMapper, and LogoutResultObserver gets the
        // result on the main thread.
        Observable.create(new SessionCleanupSubscribe(this, context))
                .onErrorReturn(new UserInfoFallbackMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LogoutResultObserver(this));
    }
    
    /**
     * 选中图片弹框点击回调
     *
     * @param context
     * @param index   对应的下标
     */
    @Override
    public void onClick2(Context context, int index) {
        final Context mContext = getApplicationContext();
        switch (index) {
            // -99 only logs. 1011 opens the app's system settings page, the same code that gives
            // showPermissionRationale its alternate texts.
            case -99:
                LogUtil.logInfo(LogUtil.callerTag(), "onCheckPermissions----guanbi---");
                break;
            case 1011: // 打开设置
                SoulPermission.getInstance().goApplicationSettings(new AppDetailCallback(this));
                break;
            case 111:
                // The stored flag defaults to false, and the null check guards the unboxing. Only
                // a stored true goes straight to the runtime request; otherwise an explanation
                // dialog opens and ImagePickDialogCallback handles its answer.
                Boolean state = (Boolean) PreferenceUtil.get(mContext, "com.nortavo.eva.permissions.storage", false, AppConstants.getServerSpKey());
                if (state != null && state) {
                    checkAndRequestPermissions(111);
                } else {
                    
                    DialogFactoryImpl mDialogFactoryImpl = new DialogFactoryImpl();
                    
                    String titles = mContext.getString(R.string.permission_authorize);  // 授权设置
                    String message = "";
                    
                    String positiveBtn = mContext.getString(R.string.storage_permission_will);
                    String negativeBtn = mContext.getString(R.string.storage_permission_desc3);
                    
                    mDialogFactoryImpl.createSimpleDialog(this, 111, true, false, titles, message, true, positiveBtn, negativeBtn, null, new ImagePickDialogCallback(this));
                }
                break;
            case 112:
                Boolean storage_state = (Boolean) PreferenceUtil.get(mContext, "com.nortavo.eva.permissions.storage", false, AppConstants.getServerSpKey());
                Boolean camera_state = (Boolean) PreferenceUtil.get(mContext, "com.nortavo.eva.permissions.camera", false, AppConstants.getServerSpKey());
                // The camera path needs both stored flags to be true; if either is false, the
                // storage-and-camera explanation dialog opens with CameraDialogCallback.
                if (storage_state != null && storage_state && camera_state != null && camera_state) {
                    checkAndRequestPermissions(112);
                } else {
                    
                    DialogFactoryImpl mDialogFactoryImpl = new DialogFactoryImpl();
                    
                    String titles = mContext.getString(R.string.permission_authorize);  // 授权设置
                    String message = "";
                    
                    String positiveBtn = mContext.getString(R.string.stg_cam_permission_will);
                    String negativeBtn = mContext.getString(R.string.stg_cam_permission_desc1);
                    
                    mDialogFactoryImpl.createSimpleDialog(this, 112, true, false, titles, message, true, positiveBtn, negativeBtn, null, new CameraDialogCallback(this));
                }
                break;
            
            default:
                break;
        }
    }
    
    /**
     * 上传头像等
     *
     * @param ejsType   上传类型
     * @param attr      属性id
     * @param desc      描述
     * @param file_name 文件名
     */
    public final void uploadHeadImage(int ejsType, int attr, final String desc, String file_name) {
        LogUtil.logInfo(LogUtil.callerTag(), "--上传头像打印测试--->attrId=" + attr);
        
        int attrId = attr;
        int ejsEj = ejsType;
        
        showProgressDialog();
        
        final Context context = getApplicationContext();
        // The dialog is shown first and closed again when showNetworkErrorIfOffline reports no
        // network, so nothing is sent while offline.
        if (showNetworkErrorIfOffline()) {
            dismissProgressDialog();
            return;
        }
        
        final String fileName = file_name;
        
        // UserInfoUploader performs the request on io, and UserInfoErrorMapper turns an error into
        // an item. UploadAvatarObserver receives attrId and fileName together with the result on
        // the main thread.
        Observable.create(new UserInfoUploader(this, attrId, desc, ejsEj, fileName, context))
                .onErrorReturn(new UserInfoErrorMapper(this, context))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadAvatarObserver(this, context, attrId, fileName));
    }
    
    /**
     * 确认保存头像，上传剪裁后的图片
     */
    @Override
    public void onCancel(Context context) {
        
        showProgressDialog();
        
        // Attribute ID 28 is recorded before the upload. The bucket "userPic" is the same name the
        // album path passed to saveUriImage.
        int attr = 28;
        pendingCode = attr;
        String bucket = "userPic";
        
        userId = currentUser == null ? "" : currentUser.getUserID();
        // The upload file is named after the user ID, so user 1234 gives "1234.jpg".
        uploadCroppedImage(1, bucket, userId);
    }
    
    /**
     * 修改密码
     */
    @Override
    public void onPasswordInput(Context context, int index, String newstPwd, EditText mEditTextVerify) {
        
        final Context mContext = getApplicationContext();
        
        // The keyboard is hidden before any check, so it closes whether or not the input is
        // accepted.
        if (mEditTextVerify != null) {
            hideInput(mContext, mEditTextVerify);
        }
        
        // An index of -1 returns with no message. The remaining checks run in order: empty,
        // shorter than 6 characters, isValidPassword, then network. The first failure shows its
        // toast and stops, so "abc12", with 5 characters, gets s_tip93.
        if (index == -1) {
            return;
        }
        if (TextUtils.isEmpty(newstPwd)) {
            showToast(new StringBuilder().append(mContext.getString(R.string.s_tip34)).append(" ").append(mContext.getString(R.string.reg_empty)).toString(), "");
            return;
        }
        
        if (newstPwd.length() < 6) {
            showToast(mContext.getString(R.string.s_tip93), "");
            return;
        }
        
        if (!ValueFormatter.getInstance(mContext).isValidPassword(newstPwd)) {
            showToast(mContext.getString(R.string.s_tip92), "");
            return;
        }
        
        if (showNetworkErrorIfOffline()) {
            dismissProgressDialog();
            return;// 没有网络
        }
        
        showProgressDialog();
        
        // Errors arrive as items from UserInfoErrorMapper2, and PasswordUpdateObserver receives
        // the new password alongside the result.
        Observable.create(new PasswordChangeSubscriber(this, newstPwd, mContext))
                .onErrorReturn(new UserInfoErrorMapper2(this, mContext))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PasswordUpdateObserver(this, mContext, newstPwd));
        
    }
    
    public final Dialog createBirthdayPicker(TextView tv) {
        Dialog dialog;
        
        DatePickerDialog.OnDateSetListener listener;
        
        listener = new BirthDatePickerListener(this, tv);
        
        // Without exactly three parts the picker opens on 25 March 2017. The month is reduced by 1
        // because DatePickerDialog counts months from 0, so "05" is passed as 4, which is May.
        // Each part must parse as an integer, or parseInt throws NumberFormatException.
        dialog = new DatePickerDialog(this, listener, Integer.parseInt(dateParts != null && dateParts.length == 3 ? dateParts[0] : "2017"),
                Integer.parseInt(dateParts != null && dateParts.length == 3 ? dateParts[1] : "03") - 1, Integer.parseInt(dateParts != null && dateParts.length == 3 ? dateParts[2] : "25"));
        
        return dialog;
    }
    
    /**
     * 裁剪图片
     *
     * @param uri
     */
    public void startCameraCrop(Uri uri) {
        final Context context = getApplicationContext();
        
        File tempFile = null;
        
        tempFile = MediaFiles.getUserPicFile();
        
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri intentUri = null;
        Uri outUri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intentUri = FileProvider.getUriForFile(context, "com.nortavo.eva.fileprovider", tempFile);
            outUri = Uri.fromFile(tempFile);
        } else {
            outUri = Uri.fromFile(tempFile);
            intentUri = uri;
        }
        
        intent.setDataAndType(intentUri, "image/*");
        LogUtil.logInfo(LogUtil.callerTag(), "--图片调试-->operationType=" + 0 + "-->imageUri=" + intentUri + "-->outputUri=" + outUri);
        intent.putExtra("crop", "true");
        
        // A 1:1 aspect with a 700×700 output gives a square avatar. With return-data set to false,
        // the crop writes to EXTRA_OUTPUT instead of returning a bitmap in the result intent.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1); // 宽高一样
        intent.putExtra("outputX", 700);
        intent.putExtra("outputY", 700);
        
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // 人脸识别
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(intent, 5);
    }
    
    /**
     * 裁剪图片
     *
     * @param uri
     */
    public void startAlbumCrop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Only the grant flags depend on the API level; the uri is used as given for both input
        // and output, so the crop overwrites the image it reads.
        if (Build.VERSION.SDK_INT >= 24) { // Android 7.0
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1); // 宽高一样
        intent.putExtra("outputX", 700);
        intent.putExtra("outputY", 700);
        
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // 人脸识别
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // Code 7 brings the result to onActivityResult, which decodes the image from
        // ImageTools.userPicUri.
        startActivityForResult(intent, 7);
    }
    
    /**
     * @param imageId     请求上传图片的下标
     * @param bucket      本地图片标识
     * @param newFileName 请求上传图片的新名称
     */
    public final void uploadCroppedImage(final int imageId, final String bucket, String newFileName) {
        
        final Context context = getApplicationContext();
        
        String imagePath, url, fileName;
        
        url = AppConstants.getBaseUrl() + "/publicresource/fileManage/php/upload_file.php";
        
        imagePath = ImageTools.getImagePath(bucket);
        
        File file = new File(imagePath);
        
        Uri mUri = Uri.fromFile(file);
        String uriPath = mUri == null ? "" : mUri.getPath();
        long freeSpace = file.getFreeSpace();
        
        LogUtil.logInfo(LogUtil.callerTag(), "--剪裁后的--上传图片大小--lng=" + freeSpace + "-->path=" + uriPath + "-->uri=" + mUri);
        
        // The name takes the bucket's extension when the bucket contains a dot, and ".jpg"
        // otherwise: bucket "userPic" with ID 1234 gives "1234.jpg", and bucket "a.png" gives
        // "1234.png".
        fileName = newFileName + ".jpg";
        if (!TextUtils.isEmpty(bucket) && bucket.contains(".")) {
            String suffix = bucket.substring(bucket.lastIndexOf("."), bucket.length());
            fileName = newFileName + suffix;
        }
        LogUtil.logInfo(LogUtil.callerTag(), "--剪裁后的--上传图片--url=" + url + "-->imagePath=" + bucket + "-->fileName=" + fileName + "-->file_id=" + ((null == this.currentUser) ? "" : currentUser.getUserID()) + "-->file_id_newFileName=" + newFileName + "-->file_location=" + "d16073107108698/");
        
        String userName = "";
        
        // Empty strings replace a missing user or parent ID, so String.valueOf never sends the
        // text "null" for these two fields.
        userName = this.currentUser == null ? "" : this.currentUser.getUserParentId();
        if (TextUtils.isEmpty(userName)) {
            userName = "";
        }
        String uname, pwd, fileId;
        uname = UserInfo.getInstance().getUserName();
        pwd = UserInfo.getInstance().getPassword();
        fileId = this.currentUser == null ? "" : this.currentUser.getUserID();
        if (TextUtils.isEmpty(fileId)) {
            fileId = "";
        }
        
        // Tagging the request with this activity lets OkGo cancel it by that tag, and "Connection:
        // close" asks the server not to keep the socket open. Because doOnSubscribe sits below
        // subscribeOn, UserInfoLoadingConsumer runs on the thread that calls subscribe.
        OkGo.<String>post(url)     // 请求方式和请求url
                .isMultipart(true)
                .tag(this)    // 请求的 tag, 主要用于取消对应的请求
                .headers("Connection", "close")
                .params("file_name", String.valueOf(fileName))
                .params("file_id", String.valueOf(fileId))
                .params("file_location", "d16073107108698/")
                .params("user_name", String.valueOf(userName))
                .params("uname", String.valueOf(uname))
                .params("pwd", String.valueOf(pwd))
                .params("file", file)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new UserInfoLoadingConsumer(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AvatarUploadObserver(this, context, newFileName));
        
    }
    
    public final void checkAndRequestPermissions(int requestCode) {
        
        final Context context = getApplicationContext();
        
        // 相册
        Permissions permissionsAlbum = Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        
        // 拍照，除了需要相机权限外，存储卡读写权限也是需要申请的
        Permissions permissionsCamera = Permissions.build(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        
        // Code 111 requests storage only, and any other code requests camera plus storage;
        // onClick2 passes 111 or 112.
        Permissions permissions = (requestCode == 111) ? permissionsAlbum : permissionsCamera;
        
        SoulPermission.getInstance()
                .checkAndRequestPermissions(permissions,
                        new PermissionCheckListener(this, requestCode, context));
    }
    
    public final void showPermissionRationale(final Permission permission, final int requestCode) {
        final Context context = getApplicationContext();
        
        String tips = context.getString(R.string.ok);
        String titles = context.getString(R.string.permission_access_permission);
        String message = context.getString(R.string.permission_lack_permission3);
        
        // Code 1011 swaps in the prompt title and its own confirm text. This activity is the
        // dialog's callback, and onClick2 handles 1011 by opening the app settings.
        if (requestCode == 1011) {
            titles = context.getString(R.string.permission_prompt1);
            tips = context.getString(R.string.permission_ok1);
        }
        
        DialogFactoryImpl mDialogFactoryImpl = new DialogFactoryImpl();
        
        mDialogFactoryImpl.createAlertDialog(this, requestCode, true, true, titles, message, true, context.getString(R.string.authorization),
                3, tips, this);
        
    }
    
    /**
     * Static accessors used by the callbacks in app.ui.callbacks.
     */
    public static UserBean getCurrentUser(UserInfoActivity a) { return a.currentUser; }
    /**
     * These static wrappers give the listener classes direct access to one instance's views and
     * state. They add no checks, so initData must already have set the fields they return.
     */
    public static ImageView getAvatarView(UserInfoActivity a) { return a.avatarView; }
    public static PhotoView getPhotoView(UserInfoActivity a) { return a.photoView; }
    public static TextView getPetNameView(UserInfoActivity a) { return a.petNameView; }
    public static TextView getSexView(UserInfoActivity a) { return a.sexView; }
    public static TextView getBirthdayView(UserInfoActivity a) { return a.birthdayView; }
    public static TextView getEmailView(UserInfoActivity a) { return a.emailView; }
    public static TextView getTelephoneView(UserInfoActivity a) { return a.telephoneView; }
    public static TextView getSignatureView(UserInfoActivity a) { return a.signatureView; }
    public static String getGender(UserInfoActivity a) { return a.gender; }
    /**
     * showGenderDialog reads this value the next time it opens; only "0" and "1" match its
     * branches.
     */
    public static void setGender(UserInfoActivity a, String gender) { a.gender = gender; }
    /**
     * Observers can call this first and stop when it returns true.
     */
    public static boolean invokeDismissIfFinishing(UserInfoActivity a) { return a.dismissIfFinishing(); }
    public static void invokeDismissProgressDialog(UserInfoActivity a) { a.dismissProgressDialog(); }
    public static void invokeShowProgressDialog(UserInfoActivity a) { a.showProgressDialog(); }
    public static void invokeShowPhotoOptions(UserInfoActivity a) { a.showPhotoOptions(); }
    /**
     * The request code is passed straight through; only 111 selects the storage-only permission
     * set.
     */
    public static void invokeCheckPermissions(UserInfoActivity a, int requestCode) { a.checkAndRequestPermissions(requestCode); }
    public static void invokeShowPermissionRationale(UserInfoActivity a, Permission p, int requestCode) { a.showPermissionRationale(p, requestCode); }
    /**
     * This is the same entry point as onItemEvent but without its String check, so any attribute
     * ID can be passed.
     */
    public static void invokeUploadHeadImage(UserInfoActivity a, int ejsType, int attr, String desc, String fileName) { a.uploadHeadImage(ejsType, attr, desc, fileName); }
    /** Logout: 1251 to the server, then the local cleanup that returns to the login screen. */
    // SessionLogoutCallback calls this once a logout is confirmed; its step there is the session cleanup.
    public static void invokeClearSession(UserInfoActivity a) { a.clearSession(); }
    // SessionLogoutCallback's last step: the logout, whose result comes 1500 ms later.
    public static void invokeLogout(UserInfoActivity a) { a.logout(); }
}
