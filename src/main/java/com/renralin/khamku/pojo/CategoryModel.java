/*
 * Holds one product category as given to the constructor: id, name, parent id, display text,
 * image, menu order and a count. Only id, name, image and count have getters, and none of the
 * fields has a setter.
 */
package com.renralin.khamku.pojo;

public class CategoryModel {

    private int id;
    private String name;
    private int parent;
    private String display;
    private String image;
    private int menu_order;
    private int count;

    public CategoryModel(int id, String name, int parent, String display, String image, int menu_order, int count) {
        this.id = id;
        this.name = name;
        this.parent = parent;
        this.display = display;
        this.image = image;
        this.menu_order = menu_order;
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getCount() {
        return count;
    }
}
