/*
 * Downloads files by id, each on its own thread, and reports each download's state to the one
 * callback set on the service, through a handler on the main thread. A client binds to get a
 * DownloadBinder. Its startDownload records where the file goes in infos and marks the id in
 * running. The worker thread streams the response body into a ".part" file, checks its running
 * flag before every write, and renames the file when the loop ends. cancelDownload sets the flag
 * to false, so the worker stops at its next read; the id leaves running when the worker ends.
 */
package com.eltevio.xiaonei.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.eltevio.api.ApiClient;
import com.eltevio.dgc.MainApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.ResponseBody;
import selnotia.zhuanlingqian.R;

/**
 * Downloads attached files by their id into a folder, one thread each, and reports to one
 * callback: the percentage while running, -1 paused (cancelled, can continue), -3 failed, -4 done.
 */
public class DownloadFileService extends Service {

    public interface DownloadCallback {
        void onDownloadProgress(String fileId, int progress);
    }

    /** Where a file goes: its name inside a folder. */
    public static class DownloadInfo {
        final String name;
        final String dir;

        public DownloadInfo(String name, String dir) {
            this.name = name;
            this.dir = dir;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Keyed by file id and kept after a download ends, so the one-argument startDownload can run
     * it again with the same name and folder.
     */
    private final Map<String, DownloadInfo> infos = new ConcurrentHashMap<>();
    private final Map<String, Boolean> running = new ConcurrentHashMap<>();
    private DownloadCallback callback;

    public class DownloadBinder extends Binder {
        private DownloadFileService service = DownloadFileService.this;

        public DownloadFileService getService() {
            return service;
        }

        /** Continues a download begun before. */
        public void startDownload(String fileId) {
            DownloadInfo info = infos.get(fileId);
            if (info != null) {
                startDownload(fileId, info);
            }
        }

        public void startDownload(String fileId, DownloadInfo info) {
            infos.put(fileId, info);
            // put returns null only when the id has no entry, so a second start while a worker
            // runs just sets the flag back to true and starts no second thread.
            if (running.put(fileId, true) == null) {
                new Thread(() -> download(fileId, info)).start();
            }
        }

        public void cancelDownload(String fileId) {
            running.put(fileId, false);
        }

        /**
         * After this, getService on this binder returns null.
         */
        public void unbind() {
            service = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    private void download(String fileId, DownloadInfo info) {
        // Stays -3 unless the loop is cancelled (-1), or it ends and the rename works (-4); so a
        // failed rename is reported as a failure.
        int state = -3;
        File dir = new File(info.dir);
        File part = new File(dir, info.name + ".part");
        try {
            dir.mkdirs();
            String url = MainApplication.getAppContext().getString(R.string.comm_down_file_url, fileId);
            ResponseBody body = ApiClient.getApiService().downloadFile(url).toBlocking().single();
            // contentLength is -1 when the size is unknown; the floor of 1 keeps the division
            // below defined, though the share then jumps straight to 99.
            long total = Math.max(1, body.contentLength());
            long done = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (!running.get(fileId)) {
                        state = -1;
                        break;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    // Example: 4096 of 10000 bytes gives 40. The cap of 99 means 100 is never
                    // sent, so -4 is the only signal that a download finished.
                    report(fileId, (int) Math.min(99, done * 100 / total));
                }
            }
            // A cancelled run leaves its ".part" file in place; the next run opens it again with
            // FileOutputStream, which truncates it, and downloads from the start.
            if (state != -1 && part.renameTo(new File(dir, info.name))) {
                state = -4;
            }
        } catch (Exception e) {
            state = -3;
        }
        // Removed before the final report is posted, so a start made from inside the callback
        // spawns a fresh worker.
        running.remove(fileId);
        report(fileId, state);
    }

    private void report(String fileId, int progress) {
        // Posted to the main looper, so callbacks run on the UI thread in the order posted; the
        // callback field is read when each one runs, not when it is posted.
        main.post(() -> {
            if (callback != null) {
                callback.onDownloadProgress(fileId, progress);
            }
        });
    }
}
