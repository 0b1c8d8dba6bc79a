/*
 * Robolectric tests drive ReviewActivity against the store that ApiWoocommerce talks to. They
 * check the review list's paging and pull-to-refresh, the review sheet's empty-field, success and
 * rejection paths, and the retry view after an offline start. The helpers build on each other:
 * start builds and sets up the activity, open also waits for the first reviews, and openSheet taps
 * the floating button and returns the latest dialog. fill types into that dialog and taps send,
 * and send also waits for the sheet to close and for the thank-you toast. storeReview asks the
 * store directly, so each posted review is checked on the server and not only on screen.
 */
package com.renralin.khamku.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.renralin.khamku.Device;
import com.renralin.khamku.R;
import com.renralin.khamku.data.ApiWoocommerce;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReviewActivityTest {

    @Before
    public void boot() throws Exception {
        Device.boot();
    }

    @Test
    public void reviewsComePageByPageAndANewReviewIsPostedAndListed() throws Exception {
        // 16 reviews on the first page, the rest (18 in the catalogue) once the list is scrolled to its end.
        int total = Integer.parseInt(ApiWoocommerce.getInstance().getReview(102, 1).execute().headers().get("X-WP-Total"));
        ReviewActivity tee = open(102);
        RecyclerView list = tee.findViewById(R.id.recyclerView);
        assertEquals(16, list.getAdapter().getItemCount());
        list.smoothScrollToPosition(15);
        // The list loads at most two pages of 16 here, so the count to wait for is min(total, 32);
        // with the catalogue's 18 reviews that is 18. The total is read from the store's
        // X-WP-Total header rather than fixed, so reviews already posted to product 102 in the
        // same store still give the right target.
        assertTrue(Device.waitUntil(() -> list.getAdapter().getItemCount() == Math.min(total, 32)));
        // Pulled down at the top, the list starts again from its first page.
        list.scrollToPosition(0);
        // A short pause lets the jump to the top settle before the pull-down gesture starts.
        Device.pass(200);
        Device.pullDown(tee.findViewById(R.id.swipeRefreshLayout));
        assertTrue(Device.waitUntil(() -> list.getAdapter().getItemCount() == 16));

        Dialog sheet = openSheet(tee);
        sheet.findViewById(R.id.btnSend).performClick();
        assertEquals("Please fill in all required fields.", ShadowToast.getTextOfLatestToast());
        // After the refused send the sheet must still be open, so the user can complete it rather
        // than start again.
        assertTrue(sheet.isShowing());

        // A fresh email on each run lets storeReview pick out this exact review, since it matches
        // on reviewer_email alone.
        String email = "reviewer" + System.nanoTime() + "@example.com";
        send(sheet, "Min Min", email, 4, "Kept its shape after ten washes.");
        // Asking the store directly checks what was saved, whatever the screen shows.
        JSONObject posted = storeReview(102, email);
        assertEquals("Min Min", posted.getString("reviewer"));
        assertEquals(4, posted.getInt("rating"));
        // The list starts again from the first page, where the newest review is.
        assertEquals(16, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        Device.pass(300);
        // Scrolling back to the top lays out the newest review's row, so its text is among those
        // Device.texts reads from the list.
        assertTrue(Device.texts(list).contains("Kept its shape after ten washes."));

        // A product with two reviews: the new one comes first.
        ReviewActivity hoodie = open(101);
        RecyclerView hoodieList = hoodie.findViewById(R.id.recyclerView);
        // Product 101's reviews all fit on the first page, so posting one must raise the count by
        // exactly one.
        int before = hoodieList.getAdapter().getItemCount();
        String other = "reviewer" + System.nanoTime() + "@example.com";
        send(openSheet(hoodie), "Ko Ko", other, 5, "Warm enough for the hills.");
        assertEquals(5, storeReview(101, other).getInt("rating"));
        assertEquals(before + 1, hoodieList.getAdapter().getItemCount());
        // The first text of the first row is the reviewer's name, so this asserts that the new
        // review sits at the top.
        assertEquals("Ko Ko", Device.texts(hoodieList.getChildAt(0)).get(0));
    }

    @Test
    public void retryAfterAnOfflineStartListsTheReviews() {
        Device.online(false);
        // This uses start rather than open: offline, no review arrives, so open's wait for a first
        // item would fail.
        ReviewActivity screen = start(101);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layCheck).getVisibility());
        Device.online(true);
        screen.findViewById(R.id.txtCheck).performClick();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The adapter may still be unset until the retried load finishes, hence the null check
        // before counting.
        assertTrue(Device.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2));
        assertEquals(View.GONE, screen.findViewById(R.id.layPro).getVisibility());
    }

    @Test
    public void aReviewTheStoreRejectsKeepsTheSheetAndAsksToTryAgain() {
        // The product has gone from the store since its page was opened.
        ReviewActivity gone = start(999);
        Device.pass(300);
        Dialog sheet = openSheet(gone);
        fill(sheet, "Min Min", "min@example.com", 4, "Kept its shape.");
        // This uses fill, not send, because send waits for the sheet to close; here the sheet must
        // stay open, and the pause gives the failed reply time to show its toast.
        Device.pass(500);
        assertEquals(gone.getString(R.string.try_again), ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
    }

    private static ReviewActivity start(int product) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class).putExtra("id", product);
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first load has been started when it returns.
        return Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
    }

    private static ReviewActivity open(int product) {
        ReviewActivity screen = start(product);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // A count above zero means the first page has come back; the extra 200 ms lets the list
        // lay it out.
        assertTrue(Device.waitUntil(() -> list.getAdapter().getItemCount() > 0));
        Device.pass(200);
        return screen;
    }

    private static Dialog openSheet(ReviewActivity screen) {
        screen.findViewById(R.id.extFloatingActionButton).performClick();
        Device.pass(200);
        // The sheet is a dialog, so it is found as Robolectric's most recently shown dialog rather
        // than among the activity's views.
        return ShadowDialog.getLatestDialog();
    }

    /** Fills the sheet's fields and taps send. */
    private static void fill(Dialog sheet, String name, String email, int stars, String text) {
        ((EditText) sheet.findViewById(R.id.editUserName)).setText(name);
        ((EditText) sheet.findViewById(R.id.editEmail)).setText(email);
        ((RatingBar) sheet.findViewById(R.id.ratingBarReview)).setRating(stars);
        ((EditText) sheet.findViewById(R.id.editReview)).setText(text);
        sheet.findViewById(R.id.btnSend).performClick();
    }

    private static void send(Dialog sheet, String name, String email, int stars, String text) {
        fill(sheet, name, email, stars, text);
        // waitUntil's result is asserted, so a sheet that never closes fails the test here.
        assertTrue(Device.waitUntil(() -> !sheet.isShowing()));
        Device.pass(500);
        assertEquals("Thank you for your interest!", ShadowToast.getTextOfLatestToast());
    }

    /** The review the store now holds for the product under this email. */
    private static JSONObject storeReview(int product, String email) throws Exception {
        // Only the page that getReview returns for page 1 is searched, so the new review must be
        // among the product's newest; the store lists reviews newest first.
        JSONArray reviews = new JSONArray(ApiWoocommerce.getInstance().getReview(product, 1).execute().body());
        for (int i = 0; i < reviews.length(); i++) {
            if (reviews.getJSONObject(i).getString("reviewer_email").equals(email)) return reviews.getJSONObject(i);
        }
        throw new AssertionError("the store holds no review from " + email);
    }

    @Test
    public void aStoreErrorOffersTheRetryView() throws Exception {
        assertTrue(Device.offersRetryWhileTheStoreIsDown(new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class).putExtra("id", 102)));
    }
}
