/*
 * Sets up the Universal Image Loader singleton. The constructor stores the context and passes a
 * configuration to ImageLoader.init, building a default one when none is given. Static
 * defaultOptions are display options that cache in memory and on disk and decode to RGB_565.
 * getPublicDefaultConfig builds the same default configuration from a Context without an instance,
 * falling back to a thread-only configuration on any exception.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;

public class ImageLoaderKit {
	public static final String TAG = "g";
	public Context context;
	/**
	 * Built once at class initialization and shared by every caller.
	 */
	public static DisplayImageOptions defaultOptions = createDefaultOptions();

	public ImageLoaderKit(Context ctx, ImageLoaderConfiguration config) {
		this.context = ctx;
		// context must be set first, because buildDefaultConfiguration and the fallback
		// configuration both read it.
		initImageLoader(config);
	}

	@SuppressWarnings("deprecation")
	public final void initImageLoader(ImageLoaderConfiguration config) {
		try {
			// A null config falls back to buildDefaultConfiguration. An IOException from it logs an
			// error and inits with a minimal config keeping only the thread settings.
			if (config == null) {
				config = buildDefaultConfiguration();
			}
			ImageLoader.getInstance().init(config);
		} catch (IOException e) {
			LogUtil.logError(TAG, "init ImageLoaderKit error, e=" + e.getMessage());
			ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
					.threadPoolSize(3)
					.threadPriority(Thread.NORM_PRIORITY - 2)
					.build());
		}
		LogUtil.logInfo(TAG, "init ImageLoaderKit completed");
	}

	public final ImageLoaderConfiguration buildDefaultConfiguration() throws IOException {
		// One eighth of the maximum heap: a 256 MB limit gives a 32 MB memory cache, logged in
		// whole megabytes by dividing by 0x100000.
		int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, context.getPackageName() + "/cache/image/");
		LogUtil.logInfo(TAG, "ImageLoader memory cache size = " + memoryCacheSize / 0x100000 + "M");
		LogUtil.logInfo(TAG, "ImageLoader disk cache directory = " + cacheDir.getAbsolutePath());
		// The LruDiskCache constructor declares IOException, hence this method's throws clause
		// that initImageLoader catches; disk file names are MD5 hashes of image URIs, and
		// downloads use 5000 ms connect and 30000 ms read timeouts.
		return new ImageLoaderConfiguration.Builder(context)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(memoryCacheSize))
				.discCache(new LruDiskCache(cacheDir, new Md5FileNameGenerator(), 0))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(new BaseImageDownloader(context, 5000, 30000))
				.writeDebugLogs()
				.build();
	}

	public static final DisplayImageOptions createDefaultOptions() {
		// RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha channel.
		return new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	// 默认配置，构建失败时退回到最简配置
	public static ImageLoaderConfiguration getPublicDefaultConfig2(Context context) {
		int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, context.getPackageName() + "/cache/image/");
		try {
			LogUtil.logInfo(TAG, "getPublicDefaultConfig()--->ImageLoader memory cache size = " + memoryCacheSize / 0x100000 + "M");
			LogUtil.logInfo(TAG, "getPublicDefaultConfig()--->ImageLoader disk cache directory = " + cacheDir.getAbsolutePath());

			return new ImageLoaderConfiguration.Builder(context)
					.threadPoolSize(3)
					.threadPriority(Thread.NORM_PRIORITY - 2)
					.denyCacheImageMultipleSizesInMemory()
					.memoryCache(new LruMemoryCache(memoryCacheSize))
					.discCache(new LruDiskCache(cacheDir, new Md5FileNameGenerator(), 0))
					.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
					.imageDownloader(new BaseImageDownloader(context, 5000, 30000))
					.writeDebugLogs()
					.build();
		} catch (Exception e) {
			// Reached on any exception, including an IOException from LruDiskCache; the returned
			// configuration keeps only the pool size and thread priority.
			e.printStackTrace();
			return new ImageLoaderConfiguration.Builder(context)
					.threadPoolSize(3)
					.threadPriority(Thread.NORM_PRIORITY - 2)
					.build();
		}
	}

	public static ImageLoaderConfiguration getPublicDefaultConfig(Context context) { return getPublicDefaultConfig2(context); }
}
