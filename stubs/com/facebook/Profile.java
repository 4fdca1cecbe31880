// Stand-in for the Facebook SDK's Profile (a plain stand-in for the sign-in service).
// Here it only records which user is signed in.
package com.facebook;

public class Profile {

    private static volatile Profile currentProfile;

    private final String id;

    public Profile(String id) {
        this.id = id;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        // Kept only in memory; the Facebook SDK also caches the profile on the device.
        currentProfile = profile;
    }
}
