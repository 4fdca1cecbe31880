/*
 * Holds one saved push entry: an id, a title, a content and a list of PopType. Nothing in the
 * class sets these four fields, and the getters only read them. Each PopType holds a value of any
 * type plus a list of longs that setLongValues replaces. @Keep keeps the classes and members from
 * being removed or renamed when the code is shrunk.
 */
package com.weldario.play.notification;

import androidx.annotation.Keep;

import java.util.List;

/**
 * One push entry that the game saved.
 */
@Keep
public class PushData {

    @qrdcb.zr.qih.mbfct.rl("id")
    private int id;

    @qrdcb.zr.qih.mbfct.rl("title")
    private String title;

    @qrdcb.zr.qih.mbfct.rl("content")
    private String content;

    @qrdcb.zr.qih.mbfct.rl("popTypes")
    private List<PopType> popTypes;

    /**
     * PushNotificationHandler joins this id with the list's ts to decide whether the entry was
     * already shown.
     */
    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<PopType> getPopTypes() {
        return popTypes;
    }

    @Keep
    public static class PopType {

        @qrdcb.zr.qih.mbfct.rl("value")
        private Object value;

        @qrdcb.zr.qih.mbfct.rl("longValues")
        private List<Long> longValues;

        public Object getValue() {
            return value;
        }

        public void setLongValues(List<Long> longValues) {
            this.longValues = longValues;
        }
    }
}
