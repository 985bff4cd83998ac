/*
 * Pairs a code with a category label; the fields are public and start null, so they can be read
 * directly or through the accessors.
 */
package com.torriren.utill;

public class CategoryModel {

    public String Code, Category;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }
}
