// Stand-in for the Adjust SDK's LogLevel (a plain stand-in for the ad-attribution service).
// Here the level is only stored; nothing is logged.
package com.adjust.sdk;

public enum LogLevel {
    /**
     * Only VERBOSE here; Adjust has more levels.
     */
    VERBOSE
}
