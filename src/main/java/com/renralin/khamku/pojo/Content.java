package com.renralin.khamku.pojo;

import com.google.gson.annotations.SerializedName;

public class Content {

    // WordPress takes a posted comment's text from content.raw
    @SerializedName("raw")
    private String rendered;

    public Content(String rendered) {
        this.rendered = rendered;
    }

    public String getRendered() {
        return rendered;
    }
}
