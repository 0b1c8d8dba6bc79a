/*
 * Starts WebSiteActivity under Robolectric and checks three things: its WebView was asked to load
 * Config.WEB, the title text is shown, and the back view finishes the screen.
 */
package com.renralin.khamku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.renralin.khamku.classes.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebSiteActivityTest {

    @Test
    public void theWebsiteScreenLoadsTheSiteAndBackClosesIt() throws Exception {
        WebSiteActivity site = Device.start(new Intent(RuntimeEnvironment.getApplication(), WebSiteActivity.class));
        WebView webView = site.findViewById(R.id.webView);
        assertEquals(Config.WEB, shadowOf(webView).getLastLoadedUrl());
        // Device.texts collects only visible texts, so this also proves that the title is on
        // screen.
        assertTrue(Device.texts(site.getWindow().getDecorView()).contains("Our website"));

        site.findViewById(R.id.layBack).performClick();
        assertTrue(site.isFinishing());
    }
}
