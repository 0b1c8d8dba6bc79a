/*
 * Tests the in-app cart screen and provides view helpers that the checkout test reuses.
 * saveTwoLines seeds the cart through ListManagement. find walks the view tree depth first for a
 * shown TextView with exactly the given text, and click climbs from that view to the nearest
 * clickable ancestor. shown reads all texts with form feeds turned into spaces, and row returns a
 * bound RecyclerView item. One test changes quantities, deletes a line, checks both the screen and
 * the saved cart, and then follows Checkout; the other covers an empty cart.
 */
package com.renralin.khamku.ui.cart.in_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renralin.khamku.Device;
import com.renralin.khamku.R;
import com.renralin.khamku.classes.ListManagement;
import com.renralin.khamku.pojo.CartModel;
import com.renralin.khamku.ui.checkout.in_app.CheckoutNativeActivity;
import com.renralin.khamku.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

    /**
     * Base address on the local test server that the seeded lines' pictures load from.
     */
    public static final String IMAGES = "http://127.0.0.1:8089/wp-content/uploads/";

    @Before
    public void boot() throws Exception {
        Device.boot();
    }

    /** Two saved lines: two Cotton Tees, and one Classic Hoodie in S, Red. */
    public static void saveTwoLines() {
        // Every total asserted later starts from these two lines: 30,000 for the tees plus 29,000
        // for the hoodie makes 59,000.
        new ListManagement(RuntimeEnvironment.getApplication()).saveDataCart(Arrays.asList(
                new CartModel(1, 102, 0, "", 2, "KH-102", 30000, 30000, "Cotton Tee", IMAGES + "orange.png"),
                new CartModel(2, 101, 151, "S, Red", 1, "KH-101-S-RED", 29000, 35000, "Classic Hoodie", IMAGES + "red.png")));
    }

    /** Clicks the text a person taps: the view that shows it, or the nearest clickable one around it. */
    public static void click(View root, String text) {
        View view = find(root, text);
        // If the text is not on screen, find returns null and this loop throws
        // NullPointerException, which fails the test at the click.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    public static View find(View view, String text) {
        // isShown needs the view and every ancestor to be visible, so texts on hidden panes (such
        // as a step layout set to GONE) never match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        // The instanceof check sits in the loop condition, so a leaf view runs zero iterations and
        // falls through to null. The first match in child order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts on screen, with the form feeds the app puts between words read as spaces. */
    public static List<String> shown(View root) {
        List<String> texts = new ArrayList<>();
        for (String text : Device.texts(root)) {
            texts.add(text.replace('\f', ' '));
        }
        return texts;
    }

    public static View row(RecyclerView list, int position) {
        // Only rows that are laid out have a view holder. An unbound position gives null here and
        // a NullPointerException on itemView.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void linesChangeWithPlusMinusAndDeleteAndCheckoutOpens() {
        saveTwoLines();
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView list = cart.findViewById(R.id.recyclerView);
        View screen = cart.getWindow().getDecorView();
        // This wait is not asserted; if the rows never bind, the text check below fails instead.
        Device.waitUntil(() -> list.getChildCount() == 2);
        List<String> texts = shown(screen);
        // 59,000 is the cart total (30,000 + 29,000); 35,000 is the hoodie's second price.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Cotton Tee", "KH-102 / 2 pcs", "30,000 Ks",
                "Classic Hoodie", "S, Red / 1 pcs", "29,000 Ks", "35,000 Ks", "59,000 Ks")));
        // Each line's picture comes from the store.
        for (int i = 0; i < 2; i++) {
            ImageView image = row(list, i).findViewById(R.id.imgProduct);
            View spinner = row(list, i).findViewById(R.id.progressBar);
            assertTrue(Device.waitUntil(() -> spinner.getVisibility() == View.GONE && image.getDrawable() != null));
        }

        // Plus on the tee makes 3 pcs at 15,000, which is 45,000; the total becomes 45,000 +
        // 29,000 = 74,000.
        row(list, 0).findViewById(R.id.imgAdd).performClick();
        Device.pass(100);
        assertTrue(shown(screen).toString(), shown(screen).containsAll(Arrays.asList("KH-102 / 3 pcs", "45,000 Ks", "74,000 Ks")));
        // Minus on the hoodie at 1 piece leaves it at 1, as the check below shows. Minus on the
        // tee then brings it back to 2 pcs, so the total returns to 59,000.
        row(list, 1).findViewById(R.id.imgMinus).performClick();
        Device.pass(100);
        row(list, 0).findViewById(R.id.imgMinus).performClick();
        Device.pass(100);
        assertTrue(shown(screen).toString(), shown(screen).containsAll(Arrays.asList("KH-102 / 2 pcs", "S, Red / 1 pcs", "59,000 Ks")));

        // Deleting the hoodie leaves only the tee line, at 30,000.
        row(list, 1).findViewById(R.id.imgDelete).performClick();
        Device.pass(100);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(shown(screen).toString(), shown(screen).contains("30,000 Ks"));
        // Reading the cart back from storage shows that the deletion and the quantity were saved,
        // not only displayed.
        List<CartModel> saved = new ListManagement(cart).loadDataCart();
        assertEquals(1, saved.size());
        assertEquals(2, saved.get(0).getQuantity());

        click(screen, "Checkout");
        Intent next = Device.nextStarted();
        assertEquals(CheckoutNativeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anEmptyCartShowsItsPaneAndCheckoutGoesHome() {
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.layNoData).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.swipeRefreshLayout).getVisibility());
        // Checkout on an empty cart toasts the empty-cart message and starts the home activity.
        cart.checkout(cart.findViewById(R.id.txtCheckOutPrice));
        assertEquals("Your cart is empty.", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
    }
}
