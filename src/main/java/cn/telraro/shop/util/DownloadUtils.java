/*
 * Wraps DownloadManager so that a single call queues a visible download and returns its id.
 */
package cn.telraro.shop.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads a new version of the app through Android's DownloadManager.
 */
public class DownloadUtils {

    private final Context mContext;

    public DownloadUtils(Context context) {
        mContext = context;
    }

    public long downloadAPK(String url, String name, String version) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The version string becomes the notification title, for example "2.0.1".
        request.setTitle(version);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // name is the file name inside the public Downloads folder; HybirdNativeTool's downloadApp
        // ends up saving as guoyi.apk.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        DownloadManager downloadManager =
                (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id identifies this download in later DownloadManager queries.
        return downloadManager.enqueue(request);
    }
}
