// Stand-in for the grantor library's permission helper (obfuscated name). There is no system
// permission screen here: requests are answered at once from the current grant state.
package com.github.dfqin.grantor;

import android.content.Context;
import android.content.pm.PackageManager;

public class qdlegwn {

    // True when every permission is already granted.
    public static boolean bfmgjzoq(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // Answers at once; showTip and tip are ignored.
    public static void clxt(Context context, PermissionListener listener, String[] permissions,
            boolean showTip, Object tip) {
        if (bfmgjzoq(context, permissions)) {
            listener.permissionGranted(permissions);
        } else {
            listener.permissionDenied(permissions);
        }
    }
}
