package com.mivavik.dentistpg.data.db.model.questions;

import java.io.Serializable;

/** One row of the local database's Bullet data. */
public class Bullet implements Serializable {
    public final String text;

    public Bullet(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
