/*
 * Holds one blog post: id, link, date, a rendered string, the rendered content and an image, all
 * set once by the constructor. The date is kept as plain text, and the link has no getter.
 */
package com.renralin.khamku.pojo;

public class PostModel {

    private int id;
    private String link;
    private String date;
    private String rendered;
    private String content_rendered;
    private String image;

    public PostModel(int id, String link, String date, String rendered, String content_rendered, String image) {
        this.id = id;
        this.link = link;
        this.date = date;
        this.rendered = rendered;
        this.content_rendered = content_rendered;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getRendered() {
        return rendered;
    }

    public String getContent_rendered() {
        return content_rendered;
    }

    public String getImage() {
        return image;
    }
}
