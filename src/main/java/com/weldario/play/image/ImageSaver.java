/*
 * Saves an image from a URL for an Activity, asking for permissions first when they are missing.
 * checkPermissionAndSave is the entry point: it requests permissions or hands the URL to
 * saveImage, which delegates to ImageStorage and reacts through its callback. The Activity is held
 * weakly, so each use re-checks it and skips work once it is gone.
 */
package com.weldario.play.image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.github.dfqin.grantor.PermissionListener;
import com.gowin.club.R;
import com.weldario.play.login.PermissionHelper;
import media.image.download.ImageStorage;
import com.util.MainThreadPoster;

import java.io.File;
import java.lang.ref.WeakReference;

public class ImageSaver {

    private WeakReference<Activity> activityRef;

    public ImageSaver(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    private void saveImage(String url) {
        ImageStorage.getInstance().save(url, "ogame", new ImageStorage.Callback() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(File file) {
                // A null file gets the same retry toast as onError.
                if (file == null) {
                    showToast(R.string.save_error_retry_pls);
                } else {
                    try {
                        if (activityRef != null && activityRef.get() != null) {
                            // This asks the media scanner to index the saved file. Any exception
                            // is swallowed, so the success toast still shows.
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                            activityRef.get().sendBroadcast(intent);
                        }
                    } catch (Exception ignored) {
                    }
                    showToast(R.string.image_save_success);
                }
            }

            @Override
            public void onError() {
                showToast(R.string.save_error_retry_pls);
            }
        });
    }

    private void showToast(int resID) {
        // The toast is posted to the main thread whatever thread the callback runs on.
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                if (activityRef != null && activityRef.get() != null) {
                    Toast.makeText(activityRef.get(), resID, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void checkPermissionAndSave(String url) {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        if (!PermissionHelper.checkPermissions(activityRef.get(), PermissionHelper.PERMISSIONS)) {
            //没有权限，去请求
            PermissionHelper.requestPermissions(activityRef.get(), PermissionHelper.PERMISSIONS, new PermissionListener() {
                // On grant the method re-enters itself, which re-checks the Activity and
                // permissions before saving.
                @Override
                public void permissionGranted(String[] permissions) {
                    //等用户权限授予了，再次进入当前方法保存图片
                    checkPermissionAndSave(url);
                }

                @Override
                public void permissionDenied(String[] permissions) {
                    showToast(R.string.save_image_permission_tips);
                }
            });
        } else {
            saveImage(url);
        }
    }
}
