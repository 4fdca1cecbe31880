/*
 * Hands each JsEvent to all observers at once, with no queue.
 */
package com.util.event;

import java.util.Observable;

public class JsEventRouter extends Observable {
    public void dispatch(JsEvent event) {
        setChanged();
        notifyObservers(event);
    }
}
