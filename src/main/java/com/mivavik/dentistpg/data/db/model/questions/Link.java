package com.mivavik.dentistpg.data.db.model.questions;

import java.io.Serializable;

/** One row of the local database's Link data. */
public class Link implements Serializable {
    public final String title, link;

    public Link(String title, String link) {
        this.title = title;
        this.link = link;
    }

    @Override
    public String toString() {
        return title;
    }
}
