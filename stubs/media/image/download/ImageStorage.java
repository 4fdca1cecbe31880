// Replacement for an image download library: saves a url into Pictures/<folder>/ on a
// background thread and reports progress, success or failure through Callback.
package media.image.download;

import android.net.Uri;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Each save call starts its own thread, which creates the folder if needed, names the file from
 * the url, copies a 2xx response body into it and then calls onSuccess; a non-2xx status or an I/O
 * failure calls onError instead, and an I/O failure also deletes the partly written file.
 */
public class ImageStorage {

    public interface Callback {
        void onProgress(int progress);

        void onSuccess(File file);

        void onError();
    }

    private static ImageStorage instance;

    public static synchronized ImageStorage getInstance() {
        if (instance == null) {
            instance = new ImageStorage();
        }
        return instance;
    }

    // Callbacks are made on the download thread, not the main thread.
    public void save(String url, String folder, Callback callback) {
        new Thread(() -> download(url, folder, callback)).start();
    }

    private void download(String url, String folder, Callback callback) {
        File file = null;
        HttpURLConnection connection = null;
        try {
            File dir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), folder);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            file = new File(dir, fileName(url));

            connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                callback.onError();
                return;
            }
            long length = connection.getContentLengthLong();
            try (InputStream in = new BufferedInputStream(connection.getInputStream());
                    OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (length > 0) {
                        callback.onProgress((int) (done * 100 / length));
                    }
                }
            }
        } catch (IOException e) {
            if (file != null) {
                file.delete();
            }
            callback.onError();
            return;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        callback.onSuccess(file);
    }

    // Last path segment of the url (query dropped), or a timestamp name when there is none.
    private static String fileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || name.isEmpty()) {
            return System.currentTimeMillis() + ".jpg";
        }
        return name;
    }
}
