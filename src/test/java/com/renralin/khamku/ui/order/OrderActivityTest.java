/*
 * Exercises the orders screens against the local store: the orders list with paging and
 * pull-to-refresh, an order's detail with its product lines, and posting a review from a line. It
 * also covers the retry panel whenever the store cannot answer. Setup signs in customer 2 through
 * shared preferences, and fromMenu opens a screen the way a user would, from a home menu row. Some
 * tests create or read data on the store with ApiWoocommerce calls executed on the test thread.
 * They then read the screens through Device.waitUntil, because the screens load asynchronously.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renralin.khamku.Device;
import com.renralin.khamku.R;
import com.renralin.khamku.data.ApiWoocommerce;
import com.renralin.khamku.pojo.BillingArray;
import com.renralin.khamku.pojo.CheckoutModel;
import com.renralin.khamku.pojo.LineItem;
import com.renralin.khamku.ui.main.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import store.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    @Before
    public void signIn() throws Exception {
        Device.boot();
        RuntimeEnvironment.getApplication().getSharedPreferences("SHARED_PREF_DATA_SAVE", Context.MODE_PRIVATE).edit()
                .putBoolean("SESSION", true).putInt("id", 2).putString("username", "ayemya").putString("user_email", "aye@example.com").apply();
    }

    /** The screen the signed-in menu's row opens. */
    static Activity fromMenu(int row) throws Exception {
        // Building the home may already start an activity, so that start is taken off the queue
        // first. The intent read after the click is then the one the row starts, and Device.start
        // launches it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.nextStarted();
        home.findViewById(row).performClick();
        return Device.start(Device.nextStarted());
    }

    @Test
    public void ordersListEveryPageOpenTheirItemsAndAReviewReachesTheStore() throws Exception {
        // A new order of two lines, as checkout posts it.
        CheckoutModel model = new CheckoutModel();
        model.setCustomer_id(2);
        model.setStatus("on-hold");
        model.setBilling(new BillingArray());
        model.setLineItems(Arrays.asList(new LineItem(126, 2, 0), new LineItem(101, 1, 152)));
        // The store's reply gives the new order's id. As the newest order, it is expected at the
        // top of the list.
        int id = new JSONObject(ApiWoocommerce.getInstance().checkOut(model).execute().body()).getInt("id");

        Activity orders = fromMenu(R.id.layOrder);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        View screen = orders.getWindow().getDecorView();
        assertTrue(Device.waitUntil(() -> list.getChildCount() > 0));
        // The total of 57,000 Ks is the two lines together: 22,000 for the mug line and 35,000 for
        // the hoodie line, as the detail screen shows.
        assertTrue(shown(screen).toString(), shown(screen).containsAll(Arrays.asList("#" + id, "On hold", "57,000 Ks")));
        int pageOne = list.getAdapter().getItemCount();
        // The first page holds 16 orders.
        assertEquals(16, pageOne);
        // Scrolled to the end, the next page follows, down to the first order.
        list.smoothScrollToPosition(pageOne - 1);
        Device.pass(2000);
        assertTrue(list.getAdapter().getItemCount() > 16);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Device.pass(200);
        // At the bottom of the loaded pages lies order #401, the oldest one.
        assertTrue(shown(screen).toString(), shown(screen).containsAll(Arrays.asList("#401", "Completed", "2024-01-08T10:12:00", "42,000 Ks")));

        list.scrollToPosition(0);
        Device.pass(200);
        row(list, 0).performClick();
        Activity detail = Device.start(Device.nextStarted());
        RecyclerView items = detail.findViewById(R.id.recyclerView);
        // The detail must list exactly the two lines posted above.
        assertTrue(Device.waitUntil(() -> items.getChildCount() == 2));
        assertTrue(shown(detail.getWindow().getDecorView()).containsAll(Arrays.asList("#" + id, "Ceramic Mug", "KH-126 / 2 pcs", "22,000 Ks",
                "Classic Hoodie - M, Red", "KH-101-M-RED / 1 pcs", "35,000 Ks")));
        for (int i = 0; i < 2; i++) {
            ImageView image = row(items, i).findViewById(R.id.imgProduct);
            // Each line's image must have loaded, and its progress bar must be hidden, before the
            // review starts.
            assertTrue(Device.waitUntil(() -> image.getDrawable() != null && ((View) image.getParent()).findViewById(R.id.progressBar).getVisibility() == View.GONE));
        }

        // nanoTime makes the words unique per run, so the store does not treat the first submit as
        // a duplicate of an earlier run's review.
        String text = "Mug review " + System.nanoTime();
        // The lines come in the order the store's product answers arrive.
        View mug = Device.texts(row(items, 0)).contains("Ceramic Mug") ? row(items, 0) : row(items, 1);
        mug.findViewById(R.id.btnAddReview).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) sheet.findViewById(R.id.ratingBarReview)).setRating(4);
        ((EditText) sheet.findViewById(R.id.editReview)).setText(text);
        sheet.findViewById(R.id.btnSend).performClick();
        assertTrue(Device.waitUntil(() -> !sheet.isShowing()));
        assertEquals("Thank you for your interest!", ShadowToast.getTextOfLatestToast());
        // Page 1 of product 126's reviews is read straight from the store. The new review is
        // expected first, stored wrapped in a paragraph tag with a trailing newline, under the
        // signed-in username and with rating 4.
        JSONArray reviews = new JSONArray(ApiWoocommerce.getInstance().getReview(126, 1).execute().body());
        JSONObject review = reviews.getJSONObject(0);
        assertEquals("<p>" + text + "</p>\n", review.getString("review"));
        assertEquals("ayemya", review.getString("reviewer"));
        assertEquals(4, review.getInt("rating"));

        // The same words again: the store refuses a duplicate, and the sheet stays for another try.
        mug.findViewById(R.id.btnAddReview).performClick();
        BottomSheetDialog again = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.editReview)).setText(text);
        again.findViewById(R.id.btnSend).performClick();
        // The refusal arrives asynchronously, so the test waits for the Try again toast. The sheet
        // must remain open for another try.
        assertTrue(Device.waitUntil(() -> "Try again".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertTrue(again.isShowing());
    }

    @Test
    public void ordersOpenedOfflineLoadOnRetryAndPullToRefreshStartsAgainFromPageOne() throws Exception {
        // The device is offline while the screen is created, so the first load fails. Back online,
        // the retry click must bring the first 16 orders.
        Device.online(false);
        Activity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        Device.online(true);
        orders.findViewById(R.id.txtCheck).performClick();
        assertTrue(Device.waitUntil(() -> list.getChildCount() > 0));
        assertEquals(16, list.getAdapter().getItemCount());
        list.smoothScrollToPosition(15);
        assertTrue(Device.waitUntil(() -> list.getAdapter().getItemCount() > 16));
        list.scrollToPosition(0);
        Device.pass(200);
        // Pull-to-refresh must drop the extra pages and start again with 16 rows.
        Device.pullDown(orders.findViewById(R.id.swipeRefreshLayout));
        assertTrue(Device.waitUntil(() -> list.getAdapter().getItemCount() == 16));
    }

    @Test
    public void anOrderOrItsProductsTheStoreCannotGiveShowTheRetryPanel() throws Exception {
        // The store has no order 9999, so the detail screen must fall back to the retry panel.
        OrderDetailActivity gone = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("id", 9999)).setup().get();
        assertTrue(Device.waitUntil(() -> gone.findViewById(R.id.layCheck).getVisibility() == View.VISIBLE));

        // The order comes; before the main thread takes it and asks for its products, the store goes into maintenance.
        int asked = StoreServer.activity();
        ActivityController<OrderDetailActivity> opened = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("id", 401)).create();
        while (StoreServer.activity() < asked + 2) {
            Thread.sleep(10);
        }
        StoreServer.maintenance(true);
        // The rest of the lifecycle runs only now, with the store in maintenance.
        OrderDetailActivity detail = opened.start().postCreate(null).resume().visible().get();
        try {
            assertTrue(Device.waitUntil(() -> detail.findViewById(R.id.layCheck).getVisibility() == View.VISIBLE));
        } finally {
            // Maintenance is switched off even if the wait fails, so later tests find the store
            // answering.
            StoreServer.maintenance(false);
        }
        // Retry with the store back must load both product lines of order 401.
        detail.findViewById(R.id.txtCheck).performClick();
        RecyclerView items = detail.findViewById(R.id.recyclerView);
        assertTrue(Device.waitUntil(() -> items.getChildCount() == 2));
    }

    @Test
    public void aStoreErrorOnTheOrdersOffersTheRetryView() throws Exception {
        // Starts the orders screen from this intent through Device's store-down check, which must
        // report true.
        assertTrue(Device.offersRetryWhileTheStoreIsDown(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)));
    }
}
