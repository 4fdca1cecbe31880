/*
 * Hands each PopupMessage to all observers at once, without queueing.
 */
package com.util.event;

import java.util.Observable;

public class PopupObservable extends Observable {
    public void show(PopupMessage message) {
        setChanged();
        notifyObservers(message);
    }
}
