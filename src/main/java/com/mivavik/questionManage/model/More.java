package com.mivavik.questionManage.model;

import java.io.Serializable;

/** A More or Help slide: a category's name and description. */
public class More implements Serializable {
    public final String title, text;

    public More(String title, String text) {
        this.title = title;
        this.text = text;
    }

    @Override
    public String toString() {
        return title + "\n" + text;
    }
}
