package com.util;

import java.io.Closeable;
import java.io.IOException;

public class StreamCloser {
    /**
     * Does nothing for null; a failing close is printed, not thrown.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Lets finally blocks close a stream that may never have opened, without a try of
            // their own.
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
