/*
 * Each screen is started through Device.start, and all texts in its view tree are gathered. The
 * test asserts that the exact title and the exact body appear, then taps the back row and expects
 * the screen to finish.
 */
package com.renralin.khamku.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.renralin.khamku.Device;
import com.renralin.khamku.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The menu's about us, contact us and bank information screens, started as the home's menu starts them. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Test
    public void eachMenuScreenOpensWithItsTextAndBackClosesIt() throws Exception {
        // The body is compared as one whole string, line breaks included, since contains matches
        // list entries exactly.
        open(AboutUsActivity.class, "About us", "Khamku is an online shop for clothes, electronics, home goods and more, delivered to your door.");
        open(ContactUsActivity.class, "Contact us", "Phone: 09000000000\nEmail: contact@mail.example\nFacebook: https://www.facebook.com/examplepage");
        open(BankInformationActivity.class, "Bank information", "For payment by direct bank transfer:\nBank: Example Bank\n"
                + "Account name: Khamku Store\nAccount number: 0000 0000 0000\nPlease use your order number as the payment reference.");
    }

    private static void open(Class<? extends Activity> screen, String title, String text) throws Exception {
        Activity activity = Device.start(new Intent(RuntimeEnvironment.getApplication(), screen));
        List<String> texts = Device.texts(activity.getWindow().getDecorView());
        // The assertion message is the full list of texts found, so a failure shows what the
        // screen did show.
        assertTrue(texts.toString(), texts.contains(title) && texts.contains(text));
        activity.findViewById(R.id.layBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
