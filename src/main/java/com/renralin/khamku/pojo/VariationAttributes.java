/*
 * One attribute of a variation as id, name and chosen option; the id is stored but has no getter.
 */
package com.renralin.khamku.pojo;

public class VariationAttributes {

    private int id;
    private String name;
    private String option;

    public VariationAttributes(int id, String name, String option) {
        this.id = id;
        this.name = name;
        this.option = option;
    }

    public String getName() {
        return name;
    }

    public String getOption() {
        return option;
    }
}
