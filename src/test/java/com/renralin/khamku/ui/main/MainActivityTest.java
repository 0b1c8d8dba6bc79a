/*
 * Drives the home screen under Robolectric against a local store server. It checks that the four
 * home lists fill to their first-page sizes, that the product grid and category strip page in more
 * rows on scroll, and that the cart badge follows the saved cart. It also checks that the banner
 * timer stops and restarts with the lifecycle, and that the retry pane appears and clears as the
 * store stops and answers. Each test builds a fresh MainActivity and waits on filled or on view
 * state before asserting, since results arrive asynchronously. Tests that stop the store start it
 * again in a finally block, so the next test finds it running.
 */
package com.renralin.khamku.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renralin.khamku.Device;
import com.renralin.khamku.R;
import com.renralin.khamku.classes.ListManagement;
import com.renralin.khamku.pojo.CartModel;
import com.renralin.khamku.ui.shop.CategoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import store.StoreServer;

/** The home screen and its categories tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void boot() throws Exception {
        // Runs before every test, so each starts from Device's base state rather than what the
        // previous test left behind.
        Device.boot();
    }

    private static int count(MainActivity home, int list) {
        // Gives the item count of the adapter behind the RecyclerView with the given id. The list
        // must already have an adapter, or getAdapter returns null and this throws.
        return ((RecyclerView) home.findViewById(list)).getAdapter().getItemCount();
    }

    private static boolean filled(MainActivity home) {
        // True only once every home list holds its first load: 4 in the slider, 16 categories, 10
        // in recyclerViewProductFirst and 16 in the grid. Tests poll it because these counts are
        // reached asynchronously.
        return count(home, R.id.recyclerViewSlider) == 4 && count(home, R.id.recyclerViewCategory) == 16
                && count(home, R.id.recyclerViewProductFirst) == 10 && count(home, R.id.recyclerViewProduct) == 16;
    }

    private static void saveCart(int items) {
        List<CartModel> cart = new ArrayList<>();
        // Items are numbered from 1, so saveCart(2) writes two lines with SKUs KH-1 and KH-2, and
        // the badge is expected to show that count of lines.
        for (int i = 1; i <= items; i++) {
            cart.add(new CartModel(i, 100 + i, 0, "", 1, "KH-" + i, 1000, 1000, "Item " + i, ""));
        }
        // Saved through ListManagement, so a home screen created or resumed afterwards finds these
        // lines.
        new ListManagement(RuntimeEnvironment.getApplication()).saveDataCart(cart);
    }

    @Test
    public void homeFillsFromTheStorePagesTheGridOnScrollAndCountsTheCart() throws Exception {
        // The cart is saved before the activity is built, so the first badge update already sees
        // two lines.
        saveCart(2);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        assertTrue(Device.waitUntil(() -> filled(home)));
        List<String> texts = Device.texts(home.getWindow().getDecorView());
        assertTrue(texts.containsAll(List.of("Accessories", "Bags", "Cotton Tee", "Classic Hoodie")));
        // The badge is checked only after 1100 ms of device time, which gives its update time to
        // land.
        Device.pass(1100);
        assertEquals("2", ((TextView) home.findViewById(R.id.txtCartCount)).getText().toString());

        RecyclerView grid = home.findViewById(R.id.recyclerViewProduct);
        grid.smoothScrollToPosition(15);
        // Scrolling to the last of 16 grid rows asks for page two, growing the grid to 32.
        // Reaching row 31 asks again, and the store's remaining 2 products bring it to 34, the
        // last at index 33.
        assertTrue(Device.waitUntil(() -> grid.getAdapter().getItemCount() == 32));
        grid.smoothScrollToPosition(31);
        assertTrue(Device.waitUntil(() -> grid.getAdapter().getItemCount() == 34));
        assertEquals("Field Watch", home.productModel.get(33).getName());

        // Back from another screen where the cart grew, the badge follows.
        saveCart(3);
        // Walks the lifecycle as if another screen had been on top, so the return path must
        // re-read the cart, now saved with three lines.
        controller.pause().stop().restart().start().resume();
        Device.pass(1100);
        assertEquals("3", ((TextView) home.findViewById(R.id.txtCartCount)).getText().toString());
    }

    @Test
    public void bannerStripMovesOnByItselfScrollingOnTheMainThread() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // timerTask is waited for because the test hands it to its own thread below.
        assertTrue(Device.waitUntil(() -> filled(home) && home.timerTask != null));
        // The test ticks the banner timer's task itself, on a thread of its own as java.util.Timer does.
        home.timer.cancel();
        Device.pass(1000);
        // Position of the banner fully in view before the tick, compared with the one after it.
        int shown = home.linearLayoutManagerBanner.findFirstCompletelyVisibleItemPosition();
        Thread tick = new Thread(home.timerTask);
        tick.start();
        tick.join();
        // Right after the tick's thread ends, the strip is not yet scrolling, so the task hands
        // the scroll to the main thread rather than scrolling from its own thread. Only after
        // Device.pass lets the main thread run does the shown banner change.
        assertFalse(home.linearLayoutManagerBanner.isSmoothScrolling());
        Device.pass(1000);
        assertNotEquals(shown, home.linearLayoutManagerBanner.findFirstCompletelyVisibleItemPosition());
    }

    @Test
    public void bannerTimerRestsWhileTheScreenIsAwayAndRunsAgainOnItsReturn() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        assertTrue(Device.waitUntil(() -> filled(home) && home.timerTask != null));
        controller.pause().stop();
        // Stopping must drop the timer, and coming back must create a new one.
        assertNull(home.timer);
        controller.restart().start().resume();
        assertNotNull(home.timer);
    }

    @Test
    public void categoryStripAsksForItsNextPageOnceAndNoMoreAtItsEnd() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Device.waitUntil(() -> filled(home)));
        RecyclerView strip = home.findViewById(R.id.recyclerViewCategory);
        // Makes three trips to the strip's end and back. The first trip brings page two, growing
        // 16 categories to 18. The later trips reach the end again but must not ask for a third
        // page.
        for (int trip = 0; trip < 3; trip++) {
            strip.smoothScrollToPosition(strip.getAdapter().getItemCount() - 1);
            Device.pass(1500);
            strip.scrollToPosition(0);
            Device.pass(100);
        }
        assertEquals(18, count(home, R.id.recyclerViewCategory));
        // pageCategoryHorizontal staying at 2 shows that the end of the list was recorded and no
        // further request raised the page.
        assertEquals(2, home.pageCategoryHorizontal);
    }

    @Test
    public void retryAfterTheGridsNextPageFailedShowsEachProductOnce() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Device.waitUntil(() -> filled(home)));
        // With the store stopped, scrolling the grid to its last row makes the next-page request
        // fail and the retry pane appear.
        StoreServer.stop();
        try {
            ((RecyclerView) home.findViewById(R.id.recyclerViewProduct)).smoothScrollToPosition(15);
            assertTrue(Device.waitUntil(() -> home.findViewById(R.id.layCheck).getVisibility() == View.VISIBLE));
        } finally {
            StoreServer.start();
        }
        // Retry runs with the store back. The counts staying at 10 and 16 show that the retry does
        // not append the first page a second time.
        home.findViewById(R.id.txtCheck).performClick();
        Device.pass(1000);
        assertEquals(10, count(home, R.id.recyclerViewProductFirst));
        assertEquals(16, count(home, R.id.recyclerViewProduct));
    }

    @Test
    public void retryPaneShowsWhileTheStoreIsUnreachableAndReloadsOnceItAnswers() throws Exception {
        MainActivity home;
        StoreServer.stop();
        try {
            home = Robolectric.buildActivity(MainActivity.class).setup().get();
            View retry = home.findViewById(R.id.layCheck);
            assertTrue(Device.waitUntil(() -> retry.getVisibility() == View.VISIBLE));
            // A retry while the store is still down must leave the pane showing.
            home.findViewById(R.id.txtCheck).performClick();
            Device.pass(1000);
            assertEquals(View.VISIBLE, retry.getVisibility());
        } finally {
            StoreServer.start();
        }
        // Once the store answers, retry must fill every list, hide the pane and show the slider
        // again.
        home.findViewById(R.id.txtCheck).performClick();
        assertTrue(Device.waitUntil(() -> filled(home)));
        assertEquals(View.GONE, home.findViewById(R.id.layCheck).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.recyclerViewSlider).getVisibility());
        assertTrue(Device.texts(home.getWindow().getDecorView()).contains("Cotton Tee"));
    }

    @Test
    public void categoriesTabListsCountsPagesOnScrollAndOpensACategory() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches to the categories tab, whose vertical list pages the same way: 16 rows, then 18
        // after scrolling to row 15.
        home.findViewById(R.id.layCategory).performClick();
        RecyclerView list = home.findViewById(R.id.recyclerViewCategoryVertical);
        assertTrue(Device.waitUntil(() -> list.getAdapter().getItemCount() == 16));
        Device.pass(100);
        List<String> texts = Device.texts(home.findViewById(R.id.layCategoryPage));
        // Each count row is expected as one text: the count, a \f character, then the products
        // string.
        String products = "\f" + home.getString(R.string.products);
        assertTrue(texts.containsAll(List.of("Accessories", "1" + products, "Bags")));
        list.smoothScrollToPosition(15);
        assertTrue(Device.waitUntil(() -> list.getAdapter().getItemCount() == 18));
        list.scrollToPosition(17);
        Device.pass(100);
        assertTrue(Device.texts(list).containsAll(List.of("Watches", "Toys")));

        list.scrollToPosition(4);
        Device.pass(100);
        assertTrue(Device.texts(list).containsAll(List.of("Clothing", "18" + products)));
        // Row 4 is Clothing. Clicking it must start CategoryActivity with its name under CATEGORY
        // and its id 20 under CATEGORY_ID.
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent clothing = Device.nextStarted();
        assertEquals(CategoryActivity.class.getName(), clothing.getComponent().getClassName());
        assertEquals("Clothing", clothing.getStringExtra("CATEGORY"));
        assertEquals(20, clothing.getIntExtra("CATEGORY_ID", 0));
    }
}
