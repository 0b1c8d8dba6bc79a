package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication, a sign-in service that no registry serves here: the app only signs
 * out of it, and with no Firebase session there is nothing to sign out of.
 */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public void signOut() {
    }
}
