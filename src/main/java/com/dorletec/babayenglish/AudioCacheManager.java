package com.dorletec.babayenglish;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Keeps downloaded story audio in the app's cache folder, one file per URL, named from the URL's
 * MD5. A download is written to a temporary file first and renamed only when complete, so a
 * partly written file never counts as cached.
 */
public class AudioCacheManager {

    public interface DownloadCallback {
        void onSuccess(String path);

        void onFailure(String error);
    }

    private final File cacheDir;

    public AudioCacheManager(Context context) {
        cacheDir = new File(context.getCacheDir(), "audio");
    }

    private File cacheFile(String url) {
        return new File(cacheDir, UIUtils.calculateMd5(url));
    }

    public boolean isAudioCached(String url) {
        File file = cacheFile(url);
        return file.isFile() && file.length() > 0;
    }

    /** The cached copy's path, or null when there is none. */
    public String getCachedAudioPath(String url) {
        return isAudioCached(url) ? cacheFile(url).getAbsolutePath() : null;
    }

    /** Downloads url into the cache on a worker thread; the callback runs on that thread. */
    public void downloadAudio(final String url, final DownloadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File target = cacheFile(url);
                File partial = new File(cacheDir, target.getName() + ".part");
                try {
                    if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
                        throw new IOException("cannot create " + cacheDir);
                    }
                    HttpURLConnection connection = HttpUtils.open(url);
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(partial)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        connection.disconnect();
                    }
                    if (!partial.renameTo(target)) {
                        throw new IOException("cannot rename " + partial);
                    }
                    callback.onSuccess(target.getAbsolutePath());
                } catch (IOException e) {
                    partial.delete();
                    callback.onFailure(e.toString());
                }
            }
        }).start();
    }
}
