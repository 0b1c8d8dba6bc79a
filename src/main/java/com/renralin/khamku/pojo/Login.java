/*
 * Holds a login result: token, user email, nice name and display name. There are no setters and no
 * constructor that takes values, so within this class the fields start null.
 */
package com.renralin.khamku.pojo;

public class Login {

    private String token;
    private String user_email;
    private String user_nicename;
    private String user_display_name;

    public String getToken() {
        return token;
    }

    public String getUser_email() {
        return user_email;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getUser_display_name() {
        return user_display_name;
    }
}
