/*
 * Holds one banner entry: the id and name of the category it is tied to, and a guid string. All
 * three are fixed by the constructor and read through getters.
 */
package com.renralin.khamku.pojo;

public class LaoneBannerModel {

    private int category_id;
    private String category;
    private String guid;

    public LaoneBannerModel(int category_id, String category, String guid) {
        this.category_id = category_id;
        this.category = category;
        this.guid = guid;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getCategory() {
        return category;
    }

    public String getGuid() {
        return guid;
    }
}
