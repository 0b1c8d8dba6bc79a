/*
 * Holds one blog comment: comment and post ids, author name, URL and email, status, type, a
 * Content body, avatar URL and creation date. The full constructor fills the fields that are read
 * back for display. The no-argument constructor plus the setters build a new comment from post,
 * author name, email, type and content.
 */
package com.renralin.khamku.pojo;

public class CommentModel {

    private int id;
    private int post;
    private String author_name;
    private String author_url;
    private String author_email;
    private String status;
    private String type;
    private Content content;
    private String commenter_avatar_url;
    private String date_created;

    /**
     * Every field starts at its default, zero or null, until the setters fill it.
     */
    public CommentModel() {
    }

    public CommentModel(int id, String author_name, String author_url, String status, String type, Content content, String commenter_avatar_url, String date_created) {
        this.id = id;
        this.author_name = author_name;
        this.author_url = author_url;
        this.status = status;
        this.type = type;
        this.content = content;
        this.commenter_avatar_url = commenter_avatar_url;
        this.date_created = date_created;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public void setPost(int post) {
        this.post = post;
    }

    public void setAuthor_email(String author_email) {
        this.author_email = author_email;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public String getCommenter_avatar_url() {
        return commenter_avatar_url;
    }

    public String getDate_created() {
        return date_created;
    }
}
