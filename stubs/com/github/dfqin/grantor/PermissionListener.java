// Stand-in for the grantor library's permission callback.
package com.github.dfqin.grantor;

public interface PermissionListener {

    void permissionGranted(String[] permissions);

    void permissionDenied(String[] permissions);
}
