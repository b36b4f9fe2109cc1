/*
 * Helpers for files on external storage: asking the media scanner to index a file, getting the
 * user and user-order picture files in the "mivania" folder, and finding the SD card mount point
 * from /proc/mounts. The picture file helpers take their root from findSdcardPath. They can
 * therefore point at a different volume than ImageTools, which uses the primary external storage
 * directory.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class MediaFiles {

	public static void scanMediaFile(Context context, String file) {
		if (TextUtils.isEmpty(file)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(new File(file));
		intent.setData(uri);
		context.sendBroadcast(intent);
	}

	public static File getUserPicFile() {
		try {
			String path = findSdcardPath() + "/mivania/" + "userPic.jpg";
			File file_path = new File(path);
			// createNewFile makes an empty file only if the mivania folder already exists.
			// Otherwise it throws, the message is logged and null is returned.
			if(!file_path.exists()) {
				file_path.createNewFile();
			}
			return file_path;
		} catch (Exception e) {
			LogUtil.logInfo(LogUtil.callerTag(), "==tracer==" + e.getMessage());
		}
		return null;
	}

	public static File getUserOrderPicFile() {
		try {
			String path = findSdcardPath() + "/mivania/" + "userOrderPic.jpg";
			File file_path = new File(path);
			if(!file_path.exists()) {
				file_path.createNewFile();
			}
			return file_path;
		} catch (Exception e) {
			LogUtil.logInfo(LogUtil.callerTag(), "==tracer==" + e.getMessage());
		}
		return null;
	}


	/**
	 * 读取系统的挂载文件，查找外部的sdcard存储
	 */
	public static String findSdcardPath() {
		String path_test = Environment.getExternalStorageDirectory().getPath();
		Runtime runtime = Runtime.getRuntime();
		Process process = null;
		BufferedReader reader = null;
		try {
			process = runtime.exec("cat /proc/mounts");
			BufferedInputStream ins = new BufferedInputStream(process.getInputStream());
			reader = new BufferedReader(new InputStreamReader(ins));
			String line;
			while ((line = reader.readLine()) != null) {
				// A mount line lists the device, mount point, type and options separated by
				// spaces. The .android_secure entry sits inside the SD card mount, so stripping
				// that suffix from field 1 leaves the card root, as "/mnt/sdcard/.android_secure"
				// gives "/mnt/sdcard".
				if (line.contains("sdcard") && line.contains(".android_secure")) {
					String[] strArray = line.split(" ");
					if (strArray != null && strArray.length >= 5) {
						String result = strArray[1].replace("/.android_secure", "");
						return result;
					}
				}
				if (process.waitFor() != 0 && process.exitValue() == 1) {
					LogUtil.logError(LogUtil.callerTag(), "======示例作者blog的拍照剪裁方案============");
				}
			}
			reader.close();
			ins.close();
		} catch (Exception e) {
			// Any failure, including the exec itself, falls back to the primary external storage
			// path.
			return Environment.getExternalStorageDirectory().getPath();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ignored) {
				}
			}
			if (process != null) {
				process.destroy();
			}
		}
		return path_test;
	}
}
