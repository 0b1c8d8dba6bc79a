/*
 * Holds one review as read back: status, reviewer, avatar URL, email, an integer rating, text, a
 * verified flag and creation date, all set by the constructor. Status, email and the verified flag
 * have no getters.
 */
package com.renralin.khamku.pojo;

public class ReviewModel {

    private String status;
    private String reviewer;
    private String reviewer_avatar_url;
    private String reviewer_email;
    /**
     * An int here, while the outgoing Review keeps its rating as a string.
     */
    private int rating;
    private String review;
    private boolean verified;
    /**
     * The creation date is kept as text.
     */
    private String date_created;

    public ReviewModel(String status, String reviewer, String reviewer_avatar_url, String reviewer_email, int rating, String review, boolean verified, String date_created) {
        this.status = status;
        this.reviewer = reviewer;
        this.reviewer_avatar_url = reviewer_avatar_url;
        this.reviewer_email = reviewer_email;
        this.rating = rating;
        this.review = review;
        this.verified = verified;
        this.date_created = date_created;
    }

    public String getReviewer() {
        return reviewer;
    }

    public String getReviewer_avatar_url() {
        return reviewer_avatar_url;
    }

    public int getRating() {
        return rating;
    }

    public String getReview() {
        return review;
    }

    public String getDate_created() {
        return date_created;
    }
}
