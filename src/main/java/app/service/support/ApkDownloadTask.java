/*
 * Downloads an APK over HTTP into a fixed external-storage file for UpdateDownloadService, keeping
 * progress in the service's status and progress fields through its static accessors. Each
 * whole-percent gain goes to the service handler as what=1 and to any about or login callback. End
 * of stream sends what=0 and sets the downloading flag that ends the loop. The service stops
 * itself after success or an I/O failure.
 */
package app.service.support;

import android.os.Environment;
import android.os.Message;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.service.UpdateDownloadService;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ApkDownloadTask implements Runnable {

    public final UpdateDownloadService service;

    public ApkDownloadTask(UpdateDownloadService service) {
        super();
        this.service = service;
    }

    @Override
    public void run() {

        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {

            // The URL text comes from the application's last message; text that is not a valid URL
            // lands in the MalformedURLException branch.
            URL url = new URL(EApplication.getInstance().getLastMessage());

            conn = (HttpURLConnection) url.openConnection();
            conn.connect();
            // 获取文件大小
            int length = conn.getContentLength();
            // 创建输入流
            is = conn.getInputStream();

            // Output goes under a directory on external storage, created with any missing parents.
            File file = new File(Environment.getExternalStorageDirectory(), "updateApkDemo");
            // 判断文件目录是否存在
            if (!file.exists()) {
                file.mkdirs();
            }
            //apk下载的路径
            File apkFile = new File(file, "3GQQ_AppUpdate.apk");
            // Opening without append truncates an earlier download at this path.
            fos = new FileOutputStream(apkFile);
            int count = 0;
            byte[] buffer = new byte[1024];
            do {
                int numread = is.read(buffer);
                count += numread;
                // 计算进度条的当前位置
                UpdateDownloadService.setStatus(this.service, (int) (count / (float) length * 100));
                Message message = UpdateDownloadService.getHandler(this.service).obtainMessage();
                message.what = 1;
                message.arg1 = UpdateDownloadService.getStatus(this.service);
                // 更新进度条
                if (UpdateDownloadService.getStatus(this.service) >= UpdateDownloadService.getProgress(this.service) + 1) {
                    UpdateDownloadService.getHandler(this.service).sendMessage(message);
                    UpdateDownloadService.setProgress(this.service, UpdateDownloadService.getStatus(this.service));
                    if(UpdateDownloadService.getAboutCallback(this.service)!=null) {
                        UpdateDownloadService.getAboutCallback(this.service).onProgress(0,UpdateDownloadService.getStatus(this.service));
                    }
                    if(UpdateDownloadService.getLoginCallback(this.service)!=null) {
                        UpdateDownloadService.getLoginCallback(this.service).onProgress(0,UpdateDownloadService.getStatus(this.service));
                    }
                }

                // 下载完成
                if (numread <= 0) {
                    // End of stream: what=0 tells the handler the download finished, the flag set
                    // next stops the loop, and break skips the write.
                    UpdateDownloadService.getHandler(this.service).sendEmptyMessage(0);
                    UpdateDownloadService.setDownloading(this.service, true);
                    break;
                }
                fos.write(buffer, 0, numread);
            } while (!UpdateDownloadService.isDownloading(this.service));
            fos.close();
            is.close();
            this.service.stopSelf();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            this.service.stopSelf();
        } catch (IOException e) {
            e.printStackTrace();
            this.service.stopSelf();
        } finally {
            // Runs on every path, so streams and the connection are released even when an
            // exception skips the closes above.
            closeQuietly(fos);
            closeQuietly(is);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Accepts null and prints a close failure instead of throwing, so cleanup moves on to the next
     * resource.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
