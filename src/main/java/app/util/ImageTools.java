/*
 * createCaptureIntent, getImagePath and saveBitmap share the same folder and the same four picture
 * kinds. The Uri handed to the camera is also stored in the static field for its kind, so it can
 * be read after the capture ends. getImagePath builds a path for any name, but saveBitmap writes
 * only for the four known kinds. renameFile works on any path and does not touch the shared
 * fields.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.nortavo.eva.EApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds camera capture intents and saves pictures to one fixed file per picture kind under
 * "mivania" on external storage. A new picture of the same kind overwrites the previous file.
 */
public class ImageTools {
	/**
	 * Each field holds the camera output target for its picture kind. It stays null until the
	 * first createCaptureIntent call for that kind and is replaced on each later call.
	 */
	public static Uri stationPicUri = null;
	public static Uri userPicUri = null;
	public static Uri orderPicUri = null;
	public static Uri userOrderPicUri = null;


	public static Map<String, String> stringCache = new HashMap<String, String>();
	public static Map<String, File> fileCache = new HashMap<String, File>();

	/**
	 * Any picSelect other than the four kinds still gets a capture intent, but with no
	 * EXTRA_OUTPUT and no Uri field updated.
	 */
	public static Intent createCaptureIntent(String picSelect) {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		// The read and write grants let the camera app write into the FileProvider content Uri
		// used from API 24 on.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		File file = new File(getImagePath(picSelect));

		if (picSelect.equals("stationPic")) {
			stationPicUri = Uri.fromFile(file);
			if (Build.VERSION.SDK_INT >= 24) {
				stationPicUri = FileProvider.getUriForFile(EApplication.getInstance(), "com.nortavo.eva.fileprovider", file);
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, stationPicUri);
		} else if (picSelect.equals("userPic")) {
			userPicUri = Uri.fromFile(file);
			if (Build.VERSION.SDK_INT >= 24) {
				userPicUri = FileProvider.getUriForFile(EApplication.getInstance(), "com.nortavo.eva.fileprovider", file);
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, userPicUri);
		} else if (picSelect.equals("orderPic")) {
			orderPicUri = Uri.fromFile(file);
			if (Build.VERSION.SDK_INT >= 24) {
				orderPicUri = FileProvider.getUriForFile(EApplication.getInstance(), "com.nortavo.eva.fileprovider", file);
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, orderPicUri);
		}else if (picSelect.equals("userOrderPic")) {
			userOrderPicUri = Uri.fromFile(file);
			if (Build.VERSION.SDK_INT >= 24) {
				userOrderPicUri = FileProvider.getUriForFile(EApplication.getInstance(), "com.nortavo.eva.fileprovider", file);
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, userOrderPicUri);
		}
		return intent;
	}

	/**
	 * The directory is created as a side effect. For example, "userPic" gives <external
	 * storage>/mivania/userPic.jpg.
	 */
	public static String getImagePath(String picSelect) {
		String RootDir = Environment.getExternalStorageDirectory() + "/mivania";
		String fileName = "/" + picSelect + ".jpg";
		File file = new File(RootDir);
		// mkdirs also creates missing parent folders. Its result is ignored, so a failure only
		// shows up when the file is written.
		file.mkdirs();
		String filepath = RootDir + fileName;
		LogUtil.logInfo(LogUtil.callerTag(), "ImageTools--fileName = " + filepath);
		return filepath;
	}

	public static Uri saveUriImage(Context context, Uri imageUri, String name) {
		try {
			InputStream is = context.getContentResolver().openInputStream(imageUri);
			// Failing to open or close the stream is printed and yields null, the same result as
			// an unknown name in saveBitmap.
			Bitmap bm = BitmapFactory.decodeStream(is);
			is.close();
			return saveBitmap(bm, name);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		return null;
	}

	public static Uri saveBitmap(Bitmap orgBitmap, String name) {
		String root = Environment.getExternalStorageDirectory() + "/mivania";
		File file = new File(root);
		if (!file.exists()) {
			// Unlike getImagePath, which uses mkdirs, mkdir creates only the last folder level.
			file.mkdir();
		}
		File imageFile = null;
		if (name.equals("stationPic")) {
			imageFile = new File(file.getAbsolutePath() + "/" + "stationPic.jpg");
		} else if (name.equals("userPic")) {
			imageFile = new File(file.getAbsolutePath() + "/" + "userPic.jpg");
		} else if (name.equals("orderPic")) {
			imageFile = new File(file.getAbsolutePath() + "/" + "orderPic.jpg");
		}else if (name.equals("userOrderPic")) {
			imageFile = new File(file.getAbsolutePath() + "/" + "userOrderPic.jpg");
		}
		// Any name other than the four kinds gives no file and returns null before anything is
		// written.
		if (imageFile == null) {
			return null;
		}
		Bitmap newBitmap = null;
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(imageFile);
			// The bitmap goes through BitmapCompressor with arguments 1000f, 1000f and 1000 before
			// it is written. PNG is lossless, so the quality value 100 does not change the output.
			newBitmap = BitmapCompressor.compress(orgBitmap, 1000f, 1000f, 1000);
			newBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
			return Uri.fromFile(imageFile);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		} finally {
			// Closing here releases the stream even when compress or flush throws. A second close
			// after the one in the try block has no further effect on a FileOutputStream.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e3) {
					e3.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * 修改文件的名称
	 *
	 * @param filePth 源文件全路径
	 * @param newName 修改后文件名称，注意不带后缀名
	 */
	public static String renameFile(String filePth, String newName) {
		File file = new File(filePth);
		if (!file.exists()) {
			return null;
		}
		newName = newName.trim();
		if ("".equals(newName) || newName == null) {
			return null;
		}
		String newFilePath = null;
		if (file.isDirectory()) {// 文件夹
			// A folder keeps no extension, so /a/b/old with newName x becomes /a/b/x.
			newFilePath = filePth.substring(0, filePth.lastIndexOf("/"))
					+ "/" + newName;
		} else {// 文件
			// The extension is taken from the last "." in the file name, dot included.
			String oldName = filePth.substring(filePth.lastIndexOf("/") + 1);
			int dot = oldName.lastIndexOf(".");
			// For /a/b/photo.old.jpg and newName x the result is /a/b/x.jpg. A file name without a
			// dot gets no extension at all.
			newFilePath = filePth.substring(0, filePth.lastIndexOf("/"))
					+ "/" + newName + (dot >= 0 ? oldName.substring(dot) : "");
		}
		File nfile = new File(newFilePath);
		try {
			// The new path is returned only if the rename took place.
			if (!file.renameTo(nfile)) {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return newFilePath;
	}
}
