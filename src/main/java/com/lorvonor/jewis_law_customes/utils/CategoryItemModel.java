package com.lorvonor.jewis_law_customes.utils;

import java.io.Serializable;

/**
 * One row of table products. Serializable, as the list screens pass lists of it in an Intent, and
 * kept to plain fields, as the bookmarks are stored as its Gson JSON.
 */
public class CategoryItemModel implements Serializable {

    /**
     * Gson stores these under their field names, so renaming one loses it from bookmarks already
     * saved.
     */
    private int categoryId;
    private String categoryTitle;
    private String categoryDesc;

    public CategoryItemModel(int categoryId, String categoryTitle, String categoryDesc) {
        this.categoryId = categoryId;
        this.categoryTitle = categoryTitle;
        this.categoryDesc = categoryDesc;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }
}
