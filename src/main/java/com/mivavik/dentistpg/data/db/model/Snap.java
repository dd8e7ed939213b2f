package com.mivavik.dentistpg.data.db.model;

import java.util.List;

/** A home-screen row: a top-level category's title and its child categories. */
public class Snap {
    private final String title;
    private final List<MainCategory> categories;

    public Snap(String title, List<MainCategory> categories) {
        this.title = title;
        this.categories = categories;
    }

    public String getTitle() {
        return title;
    }

    public List<MainCategory> getCategories() {
        return categories;
    }
}
