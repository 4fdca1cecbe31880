/*
 * One popup request, with fields fixed at construction for PopupObservable's observers to read.
 */
package com.util.event;

public class PopupMessage {
    public final String title;
    public final String content;
    public final String action;
    public final int type;

    public PopupMessage(String title, String content, String action, int type) {
        this.title = title;
        this.content = content;
        this.action = action;
        this.type = type;
    }
}
