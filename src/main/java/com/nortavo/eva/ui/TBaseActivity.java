/*
 * Shared base activity with toast, soft-keyboard, navigation and image-loading helpers, several of
 * which exist under a second name that just forwards. Toasts and activity starts go through the
 * application instance rather than the activity. The image helpers use Universal Image Loader's
 * singleton, with head_default or a caller-supplied drawable for stub, empty-URI and failed loads,
 * and RGB_565 bitmaps. All but loadImage call init with ImageLoaderKit's default configuration
 * before displaying. clearImageCache empties the disk and memory caches only when the loader
 * reports it is initialised.
 */
package com.nortavo.eva.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.service.support.ServiceCallback;
import app.util.ImageLoaderKit;
import app.util.SystemTools;
import app.util.ValueFormatter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nortavo.eva.EApplication;
import com.nortavo.eva.R;
import com.nortavo.eva.widget.shapeimageview.CircularImageView;

public abstract class TBaseActivity extends FragmentActivity implements ServiceCallback {

    public void emptyHook() {
    }

    /**
     * The toast uses the application context; params is not used.
     */
    public void showToast(String str, String params) {
        Toast.makeText(EApplication.getInstance(), str, Toast.LENGTH_SHORT).show();
    }
    public void showHint(String str, String params) { showToast(str, params); }
    public void showMessage(String str, String params) { showToast(str, params); }
    public void showAlert(String str, String params) { showToast(str, params); }

    public void showInput(Context context, EditText edt) {
        //获取手机的虚拟键盘获取焦点
        ValueFormatter.getInstance(EApplication.getInstance()).showInput(context, edt);

    }
    // LatLngFocusListener opens the keyboard by this name.
    public void showMessage(Context context, EditText edt) { showInput(context, edt); }

    /**
     * Calls super.finish directly, so any finish override in a subclass is bypassed.
     */
    public void finishSelf() {
        super.finish();
    }

    public void hideInput(Context context, EditText edt) {
        ValueFormatter.getInstance(EApplication.getInstance()).hideInput(context, edt);
        //隐藏手机的虚拟键盘
    }
    public void hideKeyboard(Context context, EditText edt) { hideInput(context, edt); }

    /**
     * Despite the name, this only reinitialises the language setting through SystemTools.
     */
    public void clearLocalData(Context context) {
        SystemTools.getInstance(context).initLanguage(context);

    }

    /**
     * The intent is started from the application context, and Android requires
     * FLAG_ACTIVITY_NEW_TASK for starts from outside an activity. CLEAR_TOP removes any activities
     * above an existing instance of the target.
     */
    public void startTargetActivity(Class<?> targetClass) {
        Intent intent = new Intent();
        intent.setClass(TBaseActivity.this, targetClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        EApplication.getInstance().startActivity(intent);
    }

    public void openActivity(Class<?> targetClass) { startTargetActivity(targetClass); }

    /**
     * 加载图片(显示本地文件和网络)
     */
    public void loadImage(String imageUrl, ImageView imgView) {
        // A null view returns without loading; this method displays without initialising the
        // loader first.
        if (imgView == null) {
            return;
        }
        ImageLoader.getInstance()
                .displayImage(
                        imageUrl,
                        imgView,
                        (new DisplayImageOptions.Builder())
                                .showStubImage(R.drawable.head_default)
                                .showImageForEmptyUri(R.drawable.head_default)
                                .showImageOnFail(R.drawable.head_default)
                                .cacheInMemory(true).cacheOnDisc(true)
                                .bitmapConfig(Bitmap.Config.RGB_565).build());
    }

    public void showToastImage(String imageUrl, ImageView imgView) { loadImage(imageUrl, imgView); }

    /**
     * 加载圆形图片(显示本地文件和网络)
     */
    public void loadCircleImage(String imageUrl, CircularImageView imgView, ServiceCallback.ProgressListener mProgressListener) {
        if (imgView == null) {
            return;
        }
        ImageLoader mImageLoader = ImageLoader.getInstance();
        mImageLoader.init(ImageLoaderKit.getPublicDefaultConfig(EApplication.getInstance()));

        mImageLoader.displayImage(imageUrl,
                imgView,
                (new DisplayImageOptions.Builder())
                        .showStubImage(R.drawable.head_default)
                        .showImageForEmptyUri(R.drawable.head_default)
                        .showImageOnFail(R.drawable.head_default)
                        .cacheInMemory(true).cacheOnDisc(true)
                        .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY)
                        .displayer(new SimpleBitmapDisplayer())
                        .build());
    }


    /**
     * 加载网络图片
     */
    public void loadImageWithFade(String imageUrl, ImageView imgView,
                                  boolean isCached) {
        if (imgView == null) {
            return;
        }
        ImageLoader mImageLoader = ImageLoader.getInstance();
        mImageLoader.init(ImageLoaderKit.getPublicDefaultConfig(EApplication.getInstance()));
        // isCached switches both memory and disk caching together; both branches fade the image in
        // over 2000 ms.
        if (isCached) {
            mImageLoader.displayImage(
                    imageUrl,
                    imgView,
                    (new DisplayImageOptions.Builder())
                            .showStubImage(R.drawable.head_default)
                            .showImageForEmptyUri(R.drawable.head_default)
                            .showImageOnFail(R.drawable.head_default)
                            .cacheInMemory(true).cacheOnDisc(true)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .imageScaleType(ImageScaleType.EXACTLY)
                            .displayer(new FadeInBitmapDisplayer(2000)).build());
        } else {
            mImageLoader.displayImage(
                    imageUrl,
                    imgView,
                    (new DisplayImageOptions.Builder())
                            .showStubImage(R.drawable.head_default)
                            .showImageForEmptyUri(R.drawable.head_default)
                            .showImageOnFail(R.drawable.head_default)
                            .cacheInMemory(false).cacheOnDisc(false)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .imageScaleType(ImageScaleType.EXACTLY)
                            .displayer(new FadeInBitmapDisplayer(2000)).build());
        }
    }

    public void loadImageWithStub(String imageUrl, ImageView imgView,
                                  int defaultImgId, boolean isCached) {
        if (imgView == null) {
            return;
        }
        ImageLoader mImageLoader = ImageLoader.getInstance();
        mImageLoader.init(ImageLoaderKit.getPublicDefaultConfig(EApplication.getInstance()));
        // A non-positive ID such as 0 falls back to head_default for the stub, empty and failure
        // images.
        if (defaultImgId <= 0) {
            defaultImgId = R.drawable.head_default;
        }
        mImageLoader.displayImage(
                imageUrl,
                imgView,
                (new DisplayImageOptions.Builder())
                        .showStubImage(defaultImgId)
                        .showImageForEmptyUri(defaultImgId)
                        .showImageOnFail(defaultImgId)
                        .cacheInMemory(isCached).cacheOnDisc(isCached)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .displayer(new FadeInBitmapDisplayer(2000)).build());
    }

    public void loadImageWithListener(String imageUrl, ImageView imgView,
                                      int defaultImgId, boolean isCached,
                                      SimpleImageLoadingListener mImageLoaderListener) {
        if (imgView == null) {
            return;
        }
        ImageLoader mImageLoader = ImageLoader.getInstance();
        mImageLoader.init(ImageLoaderKit.getPublicDefaultConfig(EApplication.getInstance()));
        if (defaultImgId <= 0) {
            defaultImgId = R.drawable.head_default;
        }
        mImageLoader.displayImage(
                imageUrl,
                imgView,
                (new DisplayImageOptions.Builder())
                        .showStubImage(defaultImgId)
                        .showImageForEmptyUri(defaultImgId)
                        .showImageOnFail(defaultImgId)
                        .cacheInMemory(isCached).cacheOnDisc(isCached)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .displayer(new FadeInBitmapDisplayer(2000))
                        .build(), mImageLoaderListener);
    }

    /**
     * Caches are cleared only on an initialised loader; any exception is printed and swallowed, so
     * logout continues.
     */
    public void clearImageCache() {
        try {
            ImageLoader il = ImageLoader.getInstance();
            if (null != il && il.isInited()) {

                if (null != il.getDiskCache()) {
                    il.clearDiskCache();
                }
                if (null != il.getMemoryCache()) {
                    il.clearMemoryCache();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // UserFragment's logout calls this on its host, which clears the image cache, as UserInfoActivity's logout does.
    public void onLogout() { clearImageCache(); }
}
