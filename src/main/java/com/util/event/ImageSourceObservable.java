package com.util.event;

import java.util.Observable;

/**
 * The game's choice of an image source: 0 the gallery, anything else the camera.
 */
public class ImageSourceObservable extends Observable {
    public void choose(int which) {
        // Without setChanged, notifyObservers skips every observer.
        setChanged();
        notifyObservers(which);
    }
}
