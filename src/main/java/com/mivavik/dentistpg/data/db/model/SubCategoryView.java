package com.mivavik.dentistpg.data.db.model;

import java.io.Serializable;

/** A child category as a list row: its id and name. */
public class SubCategoryView implements Serializable {
    public final String categoryId, categoryName;

    public SubCategoryView(String categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    @Override
    public String toString() {
        return categoryName;
    }
}
