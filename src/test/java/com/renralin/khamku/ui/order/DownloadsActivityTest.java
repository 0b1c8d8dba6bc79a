/*
 * Checks the signed-in customer's downloads screen against the local store, opening it from the
 * home menu. It covers the rows shown, the file link that a download button opens, and the product
 * that a row opens. It also checks the retry panel for a customer the store has no downloads for.
 * The before-method writes a session for customer 2 into the app's shared preferences, and the
 * second test changes only that id to change what the screen loads.
 */
package com.renralin.khamku.ui.order;

import static com.renralin.khamku.ui.cart.in_app.CartActivityTest.row;
import static com.renralin.khamku.ui.cart.in_app.CartActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renralin.khamku.Device;
import com.renralin.khamku.R;
import com.renralin.khamku.ui.shop.ProductActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DownloadsActivityTest {

    @Before
    public void signIn() throws Exception {
        Device.boot();
        // SESSION marks the user as signed in. id selects the customer whose downloads are asked
        // for, and user_email is expected inside the file link.
        RuntimeEnvironment.getApplication().getSharedPreferences("SHARED_PREF_DATA_SAVE", Context.MODE_PRIVATE).edit()
                .putBoolean("SESSION", true).putInt("id", 2).putString("username", "ayemya").putString("user_email", "aye@example.com").apply();
    }

    @Test
    public void downloadsListTheCustomersFilesWhichOpenTheirFileOrProduct() throws Exception {
        Activity downloads = OrderActivityTest.fromMenu(R.id.layDownloads);
        RecyclerView list = downloads.findViewById(R.id.recyclerView);
        // The store is expected to hold exactly three downloads for customer 2.
        assertTrue(Device.waitUntil(() -> list.getChildCount() == 3));
        assertTrue(shown(downloads.getWindow().getDecorView()).toString(), shown(downloads.getWindow().getDecorView()).containsAll(Arrays.asList(
                "Khamku Style Guide", "#405 / wc_order_b096ffc5b49d3", "never - unlimited", "Lo-fi Evenings", "#410 / wc_order_5e25a707411e3", "2024-05-25T20:10:00 - 5")));

        row(list, 0).findViewById(R.id.imgDownload).performClick();
        Intent file = Device.nextStarted();
        assertEquals(Intent.ACTION_VIEW, file.getAction());
        // Only the start of the link is fixed, so more parameters may follow the key. The @ of the
        // signed-in email must be percent-encoded as %40.
        assertTrue(file.getDataString(), file.getDataString().startsWith("http://127.0.0.1:8089/?download_file=122&order=wc_order_b096ffc5b49d3&email=aye%40example.com&key=sg-pdf"));
        // Clicking the row itself, not its download button, opens the product with id 123.
        row(list, 2).performClick();
        Intent product = Device.nextStarted();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(123, product.getIntExtra("id", 0));
    }

    @Test
    public void downloadsOfACustomerTheStoreNoLongerHasShowTheRetryPanel() {
        // Only the customer id changes, to 99, so the load fails and the retry panel must show.
        RuntimeEnvironment.getApplication().getSharedPreferences("SHARED_PREF_DATA_SAVE", Context.MODE_PRIVATE).edit().putInt("id", 99).apply();
        DownloadsActivity downloads = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        assertTrue(Device.waitUntil(() -> downloads.findViewById(R.id.layCheck).getVisibility() == View.VISIBLE));
    }
}
