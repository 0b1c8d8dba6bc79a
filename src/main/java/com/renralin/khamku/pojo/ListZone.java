/*
 * Holds a zone's id and name. toString returns the name alone, so anything that prints the object
 * shows just the name.
 */
package com.renralin.khamku.pojo;

public class ListZone {

    private int id;
    private String name;

    public ListZone(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
