/*
 * Holds one category row from the local database, with every column kept as a String, counts
 * included. Instances are built by DataProvider, listed by the home screen and passed between
 * screens as intent extras, which is why the class is Serializable.
 */
package com.mivavik.dentistpg.data.db.model;

import java.io.Serializable;

/** One row of the categories table. */
public class MainCategory implements Serializable {
    private final String categoryId, categoryName, parentCategoryId, description, totalQuestions,
            freeQuestions, imageFile, subCategoryExists, tableName;

    /**
     * The parameter order matches the column order of DataProvider's category query, which reads
     * columns 0 to 8 into these positions.
     */
    public MainCategory(String categoryId, String categoryName, String parentCategoryId, String description,
                        String totalQuestions, String freeQuestions, String imageFile,
                        String subCategoryExists, String tableName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.parentCategoryId = parentCategoryId;
        this.description = description;
        this.totalQuestions = totalQuestions;
        this.freeQuestions = freeQuestions;
        this.imageFile = imageFile;
        this.subCategoryExists = subCategoryExists;
        this.tableName = tableName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public String getDescription() {
        return description;
    }

    public String getTotalQuestions() {
        return totalQuestions;
    }

    /**
     * DataProvider.getQuestions treats "0" as no limit and any other value as the maximum number
     * of questions returned.
     */
    public String getFreeQuestions() {
        return freeQuestions;
    }

    public String getImageFile() {
        return imageFile;
    }

    public String getSubCategoryExists() {
        return subCategoryExists;
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * List rows built with ArrayAdapter show this text, so a category appears by its name.
     */
    @Override
    public String toString() {
        return categoryName;
    }
}
