/*
 * Keeps one shared, mutable pair of strings. INSTANCE and getInstance return the same object,
 * setPair overwrites both fields, clearPair resets both to null, and nothing synchronizes access.
 */
package com.util;

public class PairHolder {
    public String first;
    public String second;

    public static final PairHolder INSTANCE = new PairHolder();

    public static PairHolder getInstance() {
        return INSTANCE;
    }

    public void setPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public void clearPair() {
        this.first = null;
        this.second = null;
    }
}
