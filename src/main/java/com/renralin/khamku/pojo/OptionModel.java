/*
 * Holds one attribute option: its position, name and option value. Position and name stay fixed,
 * while the option value can be replaced through its setter.
 */
package com.renralin.khamku.pojo;

public class OptionModel {

    private int position;
    private String name;
    private String option;

    public OptionModel(int position, String name, String option) {
        this.position = position;
        this.name = name;
        this.option = option;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }
}
