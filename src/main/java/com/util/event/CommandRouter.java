package com.util.event;

import java.util.LinkedList;
import java.util.Observable;

/**
 * Queues gamecity:// commands; flush hands each one, in order, to the observers as a String.
 */
public class CommandRouter extends Observable {
    private final LinkedList<String> queue = new LinkedList<>();

    public synchronized void dispatch(String url) {
        queue.add(url);
    }

    public void flush() {
        String url;
        // Observers are notified outside the lock, so an observer may dispatch more commands; this
        // same loop delivers them.
        while ((url = poll()) != null) {
            // Set each time: notifyObservers clears the flag, and later commands would otherwise
            // be skipped.
            setChanged();
            notifyObservers(url);
        }
    }

    private synchronized String poll() {
        return queue.poll();
    }
}
