/*
 * Holds one method of a zone as id, title and a numeric value. toString gives the title alone, so
 * a printed list of these shows only the titles.
 */
package com.renralin.khamku.pojo;

public class ListZoneMethods {

    private int id;
    private String title;
    private double value;

    public ListZoneMethods(int id, String title, double value) {
        this.id = id;
        this.title = title;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getValue() {
        return value;
    }

    @Override
    public String toString() {
        return title;
    }
}
