/*
 * Opens the design editor screen with a LINK extra for a simple and for a variable product. For
 * each one it checks that the screen's WebView loaded exactly that URL, which Robolectric's
 * WebView shadow records. It then checks that the screen's back row and the system back dispatcher
 * each finish it.
 */
package com.renralin.khamku.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.renralin.khamku.Device;
import com.renralin.khamku.R;
import com.renralin.khamku.classes.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LumiseActivityTest {

    @Before
    public void boot() throws Exception {
        Device.boot();
    }

    @Test
    public void designerLoadsTheLinkedPageAndBackClosesIt() {
        // The links ProductActivity builds for a simple and for a variable product.
        String simple = Config.WEB + "/design-editor/?product_base=7&product_cms=102&quantity=1";
        // Differs from the simple link only in its product_base, which carries a variable: prefix.
        String variable = Config.WEB + "/design-editor/?product_base=variable:154&product_cms=101&quantity=1";

        LumiseActivity first = open(simple);
        assertEquals(simple, shadowOf((WebView) first.findViewById(R.id.webView)).getLastLoadedUrl());
        first.findViewById(R.id.layBack).performClick();
        assertTrue(first.isFinishing());

        LumiseActivity second = open(variable);
        assertEquals(variable, shadowOf((WebView) second.findViewById(R.id.webView)).getLastLoadedUrl());
        // The system back path, unlike the layBack row tapped for the first screen.
        second.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(second.isFinishing());
    }

    /**
     * setup takes the activity through create, start and resume, so the page has been loaded by
     * the time it returns.
     */
    private static LumiseActivity open(String link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LumiseActivity.class).putExtra("LINK", link);
        return Robolectric.buildActivity(LumiseActivity.class, intent).setup().get();
    }
}
