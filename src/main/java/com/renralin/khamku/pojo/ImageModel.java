/*
 * Holds one image as id, source address and name, all fixed by the constructor; the id has no
 * getter.
 */
package com.renralin.khamku.pojo;

public class ImageModel {

    private int id;
    private String src;
    private String name;

    public ImageModel(int id, String src, String name) {
        this.id = id;
        this.src = src;
        this.name = name;
    }

    public String getSrc() {
        return src;
    }

    public String getName() {
        return name;
    }
}
