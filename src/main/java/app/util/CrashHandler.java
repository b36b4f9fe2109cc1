/*
 * Records an uncaught exception to a crash-log file and then terminates the app. init installs the
 * shared instance as the default uncaught-exception handler and keeps the one it replaces.
 * uncaughtException runs handleException, which fills deviceInfo through collectDeviceInfo. It
 * then writes that data and the stack traces through saveCrashLog, which echoes the file to logcat
 * via printLogFile when debug is on. After handling, the thread waits three seconds, calls
 * EApplication's exitApp and kills its own process. init must run before any crash, because
 * context, appName and buildTag are only set there.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.nortavo.eva.EApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Gates every Log call in this class, including the line-by-line echo in printLogFile; init
	 * overwrites it, and initDefault passes false.
	 */
	public boolean debug = true;
	/**
	 * Set in init from the handler installed before this one; it is used only when handleException
	 * returns false.
	 */
	public Thread.UncaughtExceptionHandler defaultHandler;// 系统默认的UncaughtException处理类
	public FileOutputStream outputStream;

	public static CrashHandler instance; // 单例模式
	public Context context; // 程序的Context对象
	/**
	 * Filled by collectDeviceInfo and never cleared, so a later crash overwrites the same keys;
	 * saveCrashLog writes its entries in HashMap order ahead of the stack trace.
	 */
	public Map<String, String> deviceInfo = new HashMap<String, String>();// 用来存储设备信息和异常信息
	public String appName;// app名称，用于日志目录名
	public String customInfo = "";// 自定义信息
	public String toastMessage = "";// toast提示
	public String buildTag;

	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void setCustomInfo(String info) {
		customInfo = info;
	}

	public void setToastMessage(String message) {
		toastMessage = message;
	}

	/**
	 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录错误日志
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns false only for a null throwable, so a real exception always
		// takes the exit path below; a null one goes to the previous handler, or also exits when
		// there was none.
		if (!handleException(ex) && defaultHandler != null) {
			// 如果用户没有处理则让系统默认的异常处理器来处理
			defaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				if (debug) {
					Log.e("CrashHandler", "error : ", e);
				}
			}
			// 退出程序
			EApplication.getInstance().exitApp();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}

	/**
	 * save error log
	 */
	public final String saveCrashLog(Throwable ex) {
		// Holds the bare file name, not the full path, and it is returned even when external
		// storage is not mounted and nothing is written; the method gives null only when writing
		// throws.
		String result = null;
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			sb.append(entry.getKey() + "=" + entry.getValue());
		}

		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		// After the top-level trace, each cause down the chain is printed again as its own full
		// trace.
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String res = writer.toString();
		sb.append(res);

		try {
			long now = System.currentTimeMillis();
			String time = DateUtils.currentDateTime().replace(':', '-');
			// The name is crash-<buildTag>-<yyyy-MM-dd HH-mm-ss>-<epoch millis>.txt; the
			// millisecond part keeps two crashes in the same second apart.
			String fileName = "crash-" + buildTag + "-" + time + "-" + now + ".txt";
			result = fileName;
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				String path = "/mnt/sdcard/acme/AcmeCrash/CrashHandle/" + appName + "/";
				File dir = new File(path);
				// The result of mkdirs is not checked; if the directory cannot be made, the
				// FileOutputStream constructor throws and the catch returns null.
				if (!dir.exists()) {
					dir.mkdirs();
				}
				outputStream = new FileOutputStream(path + fileName);
				outputStream.write(sb.toString().getBytes());

				// print file
				printLogFile(path + fileName);

				// Closing comes after printLogFile has reread the file; FileOutputStream does no
				// buffering, so the bytes written above are already in it.
				outputStream.close();
			}
		} catch (Exception e) {
			if (debug) {
				Log.e("CrashHandler", "an error occured while writing file...", e);
			}
			return null;
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	/**
	 * initialize
	 * 
	 * @param appName
	 *            app名称，用于日志目录名
	 * @param buildTag
	 *            该字串会显示在error log文件的文件名中
	 * @param debug
	 *            是否显示error log输出
	 */
	public void init(Context ctx, String appName, String buildTag, boolean debug) {
		this.context = ctx;
		this.appName = appName;
		this.buildTag = buildTag;
		// Must be read before setDefaultUncaughtExceptionHandler(this); in the other order
		// defaultHandler would be this object itself.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		this.debug = debug;
	}

	/**
	 * 在app入口调用时debug默认为false，只保存log文件
	 */
	public void initDefault(Context ctx, String appName, String buildTag) {
		this.init(ctx, appName, buildTag, false);
	}

	/**
	 * 收集设备信息并保存错误日志
	 * 
	 * @param ex
	 * @return true:如果处理了该异常信息;否则返回false.
	 */
	public final boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}

		collectDeviceInfo(context);

		// The returned file name is discarded; the exception counts as handled even when saving
		// returned null.
		saveCrashLog(ex);

		if (debug) {
			Log.e("CrashHandler", ex.toString());
		}

		return true;
	}

	public void collectDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null" : pi.versionName;
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			if (debug) {
				Log.e("CrashHandler", "an error occured when collect package info", e);
			}
		}
		// Reflects over every field Build declares, keyed by field name; setAccessible reaches
		// private ones, and each field has its own try, so one that throws (for example a null
		// value on toString) is logged and skipped while the rest are still recorded.
		Field[] fields = Build.class.getDeclaredFields();

		for (Field field : fields) {
			try {
				field.setAccessible(true);
				deviceInfo.put(field.getName(), field.get(null).toString());
				if (debug) {
					Log.d("CrashHandler", field.getName() + " : " + field.get(null));
				}
			} catch (Exception e) {
				if (debug) {
					Log.e("CrashHandler", "an error occured when collect crash info", e);
				}
			}
		}
	}

	/** 查看日志 */
	public final void printLogFile(String fileStr) {
		File log = new File(fileStr);
		if (!log.exists()) {
			Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show();
			return;
		}
		FileInputStream fileInputStream = null;
		BufferedReader br = null;
		try {
			fileInputStream = new FileInputStream(fileStr);
			br = new BufferedReader(new InputStreamReader(fileInputStream, "UTF-8"));
			String line;
			while (null != (line = br.readLine())) {
				if (debug)
					Log.i("info", line.toString());
			}
		} catch (FileNotFoundException e) {
			if (debug) {
				Log.e("CrashHandler", e.toString());
			}
		} catch (IOException e) {
			if (debug) {
				Log.e("CrashHandler", e.toString());
			}
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					if (debug) {
						Log.e("CrashHandler", e.toString());
					}
				}
			}
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (IOException e) {
					if (debug) {
						Log.e("CrashHandler", e.toString());
					}
				}
			}
		}
	}
}
