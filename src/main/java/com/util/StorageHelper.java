package com.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's folder on external storage, outside the app's own data, so what is kept there
 * survives a reinstall.
 */
public class StorageHelper {
    private static StorageHelper instance;
    private Context context;

    private StorageHelper(Context context) {
        // The application context, so the kept instance holds no activity.
        this.context = context.getApplicationContext();
    }

    public static StorageHelper getInstance(Context context) {
        if (instance == null) instance = new StorageHelper(context);
        return instance;
    }

    public void init() {
        // Creates only the root; getStoragePath makes subfolders when asked for them.
        FileHelper.createDirIfMissing(getRootDir(context));
    }

    /**
     * A folder under the app's folder, created when missing; the path ends with a separator.
     */
    public static String getStoragePath(Context context, String folder) {
        File dir = new File(getRootDir(context), folder);
        FileHelper.createDirIfMissing(dir);
        // The trailing separator lets callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }

    private static File getRootDir(Context context) {
        // Named by the package, under the external storage root.
        return new File(Environment.getExternalStorageDirectory(), context.getPackageName());
    }
}
