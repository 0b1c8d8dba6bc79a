/*
 * The splash routes by the SESSION flag in the SHARED_PREF_DATA_SAVE preferences. Without the flag
 * it starts the welcome slider. With it, it starts the home, which then shows products from the
 * test store. Each test lets 1600 ms pass before reading the intent the splash started, then
 * starts that screen to check its content.
 */
package com.renralin.khamku.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.renralin.khamku.Device;
import com.renralin.khamku.ui.main.MainActivity;
import com.renralin.khamku.ui.slider.SliderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void boot() throws Exception {
        Device.boot();
    }

    @Test
    public void firstLaunchWithoutSessionShowsTheWelcomePages() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Time must pass before the splash starts its next screen, so the intent is read only
        // afterwards.
        Device.pass(1600);

        Intent next = Device.nextStarted();
        assertEquals(SliderActivity.class.getName(), next.getComponent().getClassName());
        Activity slider = Device.start(next);
        assertTrue(Device.texts(slider.getWindow().getDecorView()).contains("Welcome to Khamku"));
    }

    @Test
    public void signedInLaunchOpensTheHomeWithTheStoresProducts() throws Exception {
        // Written before the splash is built, so the flag is already there when the splash reads
        // it.
        RuntimeEnvironment.getApplication().getSharedPreferences("SHARED_PREF_DATA_SAVE", Context.MODE_PRIVATE)
                .edit().putBoolean("SESSION", true).apply();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Device.pass(1600);

        Intent next = Device.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        Activity home = Device.start(next);
        // Waited for rather than checked at once, since the products come from the store after the
        // home opens.
        assertTrue(Device.waitUntil(() -> Device.texts(home.getWindow().getDecorView()).contains("Cotton Tee")));
    }
}
