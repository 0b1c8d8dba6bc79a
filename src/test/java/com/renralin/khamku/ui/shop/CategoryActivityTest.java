/*
 * Robolectric tests drive the category page and the home-screen links to it the way a person
 * would, then check the product list, the sort order, paging, the grid span and the intents that
 * start the next screens. Each test either starts CategoryActivity with a CATEGORY_ID and CATEGORY
 * extra or builds MainActivity and follows the intent that Device records as started. The listed
 * helper reads product names from the page's productModel, and sortBy chains three steps: a tap on
 * the sort label, a click on one row of the sort dialog, and a wait for the reloaded first page.
 * Expected names and counts are those of the catalogue that StoreServer serves.
 */
package com.renralin.khamku.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renralin.khamku.Device;
import com.renralin.khamku.R;
import com.renralin.khamku.ui.cart.in_app.CartActivity;
import com.renralin.khamku.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import store.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    @Before
    public void boot() throws Exception {
        Device.boot();
    }

    /** The product names the page lists, in order. */
    private static List<String> listed(CategoryActivity page) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        // The loop runs to the adapter's count, not productModel's size, so only rows the adapter
        // reports are read, and the same index into productModel is assumed to name the same row.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(page.productModel.get(i).getName());
        }
        return names;
    }

    private static void sortBy(CategoryActivity page, int row, String first) {
        // The sort label is looked up across the whole window. assertTrue fails the test when no
        // shown view carries that exact text or none up its chain takes the click.
        assertTrue(tap(page.getWindow().getDecorView(), page.getString(R.string.sort)));
        // The sort sheet is the newest dialog, and row is the id of one of its options.
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
        // The size check alone would already pass on the unsorted page, which also holds 16 items.
        // Requiring the expected first name makes the wait last until the re-sorted reload
        // arrives.
        assertTrue(Device.waitUntil(() -> listed(page).size() == 16 && listed(page).get(0).equals(first)));
    }

    /** Taps the text (or the image it describes) where a person sees it: the row or button that takes the tap. */
    public static boolean tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches substrings without regard to case. Matching content
        // descriptions too lets an image button labelled only by its description be found.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View view : found) {
            // This narrows each candidate to an exact match. A TextView is compared by its text
            // and any other view by its content description, so "Sort" does not match "Sort by".
            boolean same = view instanceof TextView ? text.contentEquals(((TextView) view).getText()) : text.contentEquals(view.getContentDescription());
            // isShown rejects views that are hidden themselves or sit under a hidden parent. The
            // first visible exact match wins.
            if (same && view.isShown()) {
                // This climbs from the matched label to the nearest ancestor with a click
                // listener, such as the row holding it. It stops when the parent is no longer a
                // View, at the window's root.
                while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                // performClick reports true only if some listener ran, so a label with no
                // clickable ancestor yields false.
                return view.performClick();
            }
        }
        return false;
    }

    @Test
    public void sortSheetReordersAndPagingAndPullToRefreshKeepTheSort() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                .putExtra("CATEGORY_ID", 20).putExtra("CATEGORY", "Clothing");
        CategoryActivity page = Device.start(intent);
        // The first page holds 16 products before any sort.
        assertTrue(Device.waitUntil(() -> listed(page).size() == 16));
        assertEquals(Arrays.asList("Cotton Tee", "Crew Socks 3-Pack", "Classic Hoodie"), listed(page).subList(0, 3));

        sortBy(page, R.id.layOrderByPrice, "Crew Socks 3-Pack");
        assertEquals("Cotton Tee", listed(page).get(1));
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Scrolling to the last of the 16 rows makes the page fetch its next page, which adds two:
        // 16 + 2 = 18.
        list.smoothScrollToPosition(15);
        assertTrue(Device.waitUntil(() -> listed(page).size() == 18));
        // The second page goes on in price order: the two dearest, none shown twice.
        assertEquals(Arrays.asList("Wool Coat", "Linen Suit"), listed(page).subList(16, 18));
        // Back at the top, pulling to refresh reloads the first page, still in price order.
        list.scrollToPosition(0);
        // Gives the scroll back to the top 200 ms to settle before the pull starts.
        Device.pass(200);
        Device.pullDown(page.findViewById(R.id.swipeRefreshLayout));
        assertTrue(Device.waitUntil(() -> listed(page).size() == 16));
        assertEquals(Arrays.asList("Crew Socks 3-Pack", "Cotton Tee"), listed(page).subList(0, 2));

        // Rows, then the grid again.
        StaggeredGridLayoutManager layout = (StaggeredGridLayoutManager) list.getLayoutManager();
        assertTrue(tap(page.getWindow().getDecorView(), page.getString(R.string.list)));
        assertEquals(1, layout.getSpanCount());
        assertTrue(tap(page.getWindow().getDecorView(), page.getString(R.string.grid)));
        assertEquals(2, layout.getSpanCount());

        // Each sort expects a first name different from the one before it (Crew Socks, then Cargo
        // Shorts, Classic Hoodie, Cargo Shorts, Classic Hoodie, Cotton Tee). Because of that,
        // every wait in sortBy can only end once its own reload has landed.
        sortBy(page, R.id.layOrderByTitle, "Cargo Shorts");
        sortBy(page, R.id.layOrderByDate, "Classic Hoodie");
        sortBy(page, R.id.layOrderBySlug, "Cargo Shorts");
        sortBy(page, R.id.layOrderByRating, "Classic Hoodie");
        assertEquals(Arrays.asList("Cotton Tee", "Linen Shirt"), listed(page).subList(1, 3));
        sortBy(page, R.id.layOrderByPopularity, "Cotton Tee");
    }

    @Test
    public void bannersAndTheCategoryStripOpenCategoryPagesAndTheirSubCategories() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView banners = home.findViewById(R.id.recyclerViewSlider);
        // The wait covers both the four banners and the "Bags" label in the category strip, since
        // both load separately.
        assertTrue(Device.waitUntil(() -> banners.getAdapter().getItemCount() == 4
                && Device.texts(home.getWindow().getDecorView()).contains("Bags")));
        // Banner 0 leads to the Clothing category, id 20. Its intent is kept and started for real
        // further down.
        banners.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent clothing = Device.nextStarted();
        assertEquals(20, clothing.getIntExtra("CATEGORY_ID", 0));
        // findViewHolderForAdapterPosition only returns a holder for a laid-out position, so
        // banner 2 is scrolled in and given time first.
        banners.scrollToPosition(2);
        Device.pass(100);
        banners.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("Books", Device.nextStarted().getStringExtra("CATEGORY"));
        assertTrue(tap(home.findViewById(R.id.recyclerViewCategory), "Bags"));
        Intent bags = Device.nextStarted();
        assertEquals(17, bags.getIntExtra("CATEGORY_ID", 0));

        // Only now is the recorded Bags intent started as an activity, giving a page with one
        // product whose heading reads the CATEGORY extra.
        CategoryActivity bagsPage = Device.start(bags);
        assertTrue(Device.waitUntil(() -> listed(bagsPage).equals(Arrays.asList("Canvas Tote"))));
        assertEquals("Bags", ((TextView) bagsPage.findViewById(R.id.txtCategory)).getText().toString());

        CategoryActivity clothingPage = Device.start(clothing);
        assertTrue(Device.waitUntil(() -> listed(clothingPage).size() == 16
                && Device.texts(clothingPage.findViewById(R.id.recyclerViewSubCategory)).contains("Hoodies")));
        // Scrolled to its end, the strip asks once for the rest of the subcategories, then no more.
        RecyclerView strip = clothingPage.findViewById(R.id.recyclerViewSubCategory);
        strip.scrollToPosition(15);
        // Reaching the strip's end loads one more subcategory: 16 shown before, 17 after.
        assertTrue(Device.waitUntil(() -> clothingPage.categoryModel.size() == 17));
        strip.scrollToPosition(16);
        Device.pass(200);
        // StoreServer.activity() is read before the back-and-forth scrolling and again after. An
        // unchanged count shows the strip made no further request.
        int asked = StoreServer.activity();
        for (int i = 0; i < 4; i++) {
            // Alternating -40 and +40 pixels leaves the strip where it began while crossing its
            // end again four times.
            strip.scrollBy(i % 2 == 0 ? -40 : 40, 0);
            Device.pass(100);
        }
        assertEquals(asked, StoreServer.activity());
        assertEquals("Trousers", clothingPage.categoryModel.get(16).getName());
        // Scrolling back to the start lays out the Hoodies chip again before tap looks for it.
        strip.scrollToPosition(0);
        Device.pass(200);
        assertTrue(tap(clothingPage.findViewById(R.id.recyclerViewSubCategory), "Hoodies"));
        CategoryActivity hoodies = Device.start(Device.nextStarted());
        assertTrue(Device.waitUntil(() -> listed(hoodies).equals(Arrays.asList("Classic Hoodie", "Zip Hoodie"))));
        // The Hoodies page hides its own subcategory strip.
        assertEquals(View.GONE, hoodies.findViewById(R.id.recyclerViewSubCategory).getVisibility());
    }

    @Test
    public void trendingPageListsThePopularProductsAndOpensSearchAndCart() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The best-sale block on the home screen opens CategoryActivity as the trending page,
        // which lists 10 products.
        home.findViewById(R.id.layBestSale).performClick();
        CategoryActivity trending = Device.start(Device.nextStarted());
        assertTrue(Device.waitUntil(() -> listed(trending).size() == 10));
        assertEquals(Arrays.asList("Cotton Tee", "Crew Socks 3-Pack", "Lip Balm", "Khamku Style Guide"), listed(trending).subList(0, 4));
        assertEquals(trending.getString(R.string.trending_products), ((TextView) trending.findViewById(R.id.txtCategory)).getText().toString());

        assertTrue(tap(trending.getWindow().getDecorView(), trending.getString(R.string.search)));
        assertEquals(SearchActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
        assertTrue(tap(trending.getWindow().getDecorView(), trending.getString(R.string.cart)));
        assertEquals(CartActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aStoreErrorOffersTheRetryView() throws Exception {
        // Device reports true once the page has shown its retry view while the store fails its
        // requests.
        assertTrue(Device.offersRetryWhileTheStoreIsDown(new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                .putExtra("CATEGORY_ID", 20).putExtra("CATEGORY", "Clothing")));
    }
}
