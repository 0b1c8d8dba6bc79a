/*
 * Builds a new product review to send: product id, review text, reviewer name and email, and
 * rating, set through setters with no getters. The rating is held as text, unlike the int in
 * ReviewModel.
 */
package com.renralin.khamku.pojo;

public class Review {

    private int product_id;
    private String review;
    private String reviewer;
    private String reviewer_email;
    private String rating;

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public void setReviewer_email(String reviewer_email) {
        this.reviewer_email = reviewer_email;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
