/*
 * Holds one product attribute: its id, name, display position, visibility and variation flags, and
 * the list of options that belong to it. It is filled once through the constructor and has no
 * setters.
 */
package com.renralin.khamku.pojo;

import java.util.List;

public class AttributeModel {

    private int id;
    private String name;
    private int position;
    private boolean visible;
    private boolean variation;
    private List<OptionModel> listItemOption;

    public AttributeModel(int id, String name, int position, boolean visible, boolean variation, List<OptionModel> listItemOption) {
        this.id = id;
        this.name = name;
        this.position = position;
        this.visible = visible;
        this.variation = variation;
        this.listItemOption = listItemOption;
    }

    public String getName() {
        return name;
    }

    public List<OptionModel> getListItemOption() {
        return listItemOption;
    }
}
