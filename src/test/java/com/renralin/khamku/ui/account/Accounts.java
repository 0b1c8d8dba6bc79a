package com.renralin.khamku.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.renralin.khamku.Device;
import com.renralin.khamku.R;
import com.renralin.khamku.data.ApiWoocommerceSimple;
import com.renralin.khamku.ui.main.MainActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The account steps the account tests share: a fresh customer in the store, and signing in through the menu. */
public final class Accounts {

    private Accounts() {
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SHARED_PREF_DATA_SAVE", Context.MODE_PRIVATE);
    }

    /** A customer the store has not seen, registered in it; returns the store's record. */
    public static JSONObject newCustomer(String name, String password) throws Exception {
        String email = name + "." + System.nanoTime() + "@example.com";
        return new JSONObject(ApiWoocommerceSimple.getInstance().register(email, password).execute().body());
    }

    /** Opens the given menu row of a fresh home screen and returns the screen it starts. */
    public static <T extends android.app.Activity> T openFromMenu(int row) throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (Device.nextStarted() != null) ;
        home.findViewById(row).performClick();
        return Device.start(Device.nextStarted());
    }

    public static void type(android.app.Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    public static String text(android.app.Activity screen, int field) {
        return ((EditText) screen.findViewById(field)).getText().toString();
    }

    /** Signs in from the menu's Log in row as a person does, until the app opens the home screen. */
    public static void signIn(String email, String password) throws Exception {
        LoginActivity login = openFromMenu(R.id.layLogin);
        type(login, R.id.editEmail, email);
        type(login, R.id.editPassword, password);
        login.findViewById(R.id.btnLogin).performClick();
        assertTrue(Device.waitUntil(() -> prefs().getBoolean("SESSION", false) && login.isFinishing()));
        Intent next = Device.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
