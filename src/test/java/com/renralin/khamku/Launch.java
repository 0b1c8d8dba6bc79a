package com.renralin.khamku;

import android.app.Activity;

import com.renralin.khamku.ui.SplashActivity;
import com.renralin.khamku.ui.main.MainActivity;
import com.renralin.khamku.ui.slider.SliderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from SplashActivity against the store stand-in, with Robolectric as its host, follows each
 * screen it opens and prints what each shows, until the home screen (paging through the welcome pages
 * as a first-time user does). Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        Device.boot();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (true) {
            Device.pass(2000);
            System.out.println("== " + screen.getClass().getSimpleName() + " ==");
            for (String text : Device.texts(screen.getWindow().getDecorView())) {
                System.out.println("   " + text.replace('\n', ' '));
            }
            if (screen instanceof MainActivity) {
                break;
            }
            if (screen instanceof SliderActivity) {
                // A first-time user pages through the welcome pages.
                while (!screen.isFinishing()) {
                    screen.findViewById(R.id.btnNext).performClick();
                }
            }
            screen = Device.start(Device.nextStarted());
        }
    }
}
