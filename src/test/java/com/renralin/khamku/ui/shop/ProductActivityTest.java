/*
 * Robolectric tests open the product page for items in the store and check what it shows: gallery,
 * rating, related products, stock state, the variation dialog, quantity controls, cart and Buy
 * now, the wishlist heart, the overflow menu and permalink links. The open helper builds
 * ProductActivity with an "id" extra, waits until layProduct is visible and lets 300 ms pass.
 * Tests then click views directly and read results from the screen, from the intents Device
 * records and from the cart and wishlist lists that ListManagement loads. find walks the view tree
 * for an exact trimmed text, and row and pick climb from that match to the view that takes the
 * click. assertLine checks a cart line field by field, where the sale price is the line total,
 * e.g. 2 × 15,000 = 30,000 for the tee.
 */
package com.renralin.khamku.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.renralin.khamku.Device;
import com.renralin.khamku.R;
import com.renralin.khamku.classes.Config;
import com.renralin.khamku.classes.ListManagement;
import com.renralin.khamku.data.ApiWoocommerce;
import com.renralin.khamku.pojo.CartModel;
import com.renralin.khamku.pojo.WishlistModel;
import com.renralin.khamku.ui.cart.in_app.CartActivity;
import com.renralin.khamku.ui.checkout.in_app.CheckoutNativeActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductActivityTest {

    /**
     * The application context, used to build intents and to load the stored cart and wishlist.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void boot() throws Exception {
        Device.boot();
    }

    @Test
    public void productPageShowsTheProductItsGalleryAndRelatedProducts() throws Exception {
        // Reviews other tests post change the rating: compare with what the store holds now.
        JSONObject stored = new JSONObject(ApiWoocommerce.getInstance().getProductDetail(102).execute().body());
        ProductActivity tee = open(102);
        assertEquals("Cotton Tee", text(tee, R.id.txtProductName));
        assertEquals("KH-102", text(tee, R.id.txtProductSku));
        assertEquals("Clothing", text(tee, R.id.txtCategoryName));
        // Only the leading amount is checked, so whatever follows it in the text is not pinned
        // down.
        assertTrue(text(tee, R.id.txtPrice).startsWith("15,000"));
        // Not on sale, so the struck-through regular price stays hidden. Product 124 further down
        // shows the opposite case.
        assertEquals(View.GONE, tee.findViewById(R.id.txtRegularPrice).getVisibility());
        assertEquals("In stock", text(tee, R.id.txtStateStock));
        // The count label prints the double as Java formats it, so an average of 4 appears as
        // "(4.0)".
        assertEquals("(" + stored.getDouble("average_rating") + ")", text(tee, R.id.txtRatingCount));
        assertEquals(stored.getDouble("average_rating"), ((RatingBar) tee.findViewById(R.id.ratingBar)).getRating(), 0.05);
        assertTrue(text(tee, R.id.txtReviewCount).endsWith("(" + stored.getInt("rating_count") + ")"));

        // A long description starts folded; a tap opens it and the next folds it again.
        TextView description = tee.findViewById(R.id.txtDescription);
        assertTrue(description.getText().toString().endsWith("View more"));
        description.performClick();
        assertTrue(description.getText().toString().endsWith("wash after wash."));
        description.performClick();
        assertTrue(description.getText().toString().endsWith("View more"));

        // Two images: two dots, the current one coloured; a tapped image opens the zoom dialog.
        ViewPager pager = tee.findViewById(R.id.view_pager);
        ViewGroup dots = tee.findViewById(R.id.layoutDots);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
        // R.color.color marks the dot of the image being shown. Every other dot has a different
        // colour.
        int current = tee.getColor(R.color.color);
        assertEquals(current, ((TextView) dots.getChildAt(0)).getCurrentTextColor());
        pager.setCurrentItem(1);
        // Gives the pager's page change time to recolour the dots before they are read.
        Device.pass(300);
        assertEquals(current, ((TextView) dots.getChildAt(1)).getCurrentTextColor());
        assertFalse(current == ((TextView) dots.getChildAt(0)).getCurrentTextColor());
        // Clicking the first image opens a dialog holding a PhotoView, and its back button closes
        // it.
        pager.getChildAt(0).performClick();
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing() && zoom.findViewById(R.id.imgView) instanceof PhotoView);
        zoom.findViewById(R.id.imgBack).performClick();
        assertFalse(zoom.isShowing());

        assertTrue(Device.texts(tee.findViewById(R.id.recyclerViewProductRelated)).contains("Classic Hoodie"));
        // The category name links to CategoryActivity with the same CATEGORY_ID and CATEGORY
        // extras the category tests use.
        tee.findViewById(R.id.txtCategoryName).performClick();
        Intent category = Device.nextStarted();
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(20, category.getIntExtra("CATEGORY_ID", 0));
        assertEquals("Clothing", category.getStringExtra("CATEGORY"));

        // On sale, and no product shares its category: no related products.
        ProductActivity shoes = open(124);
        assertTrue(text(shoes, R.id.txtPrice).startsWith("60,000"));
        assertTrue(text(shoes, R.id.txtRegularPrice).startsWith("75,000"));
        assertEquals(0, ((RecyclerView) shoes.findViewById(R.id.recyclerViewProductRelated)).getAdapter().getItemCount());
    }

    @Test
    public void outOfStockProductsCannotBeAdded() {
        // Counted stock at 0, and a product whose stock is not counted but marked out of stock.
        for (int id : new int[] {104, 108}) {
            // Both products show "Out of stock", disable Add to cart and hide the quantity row.
            ProductActivity page = open(id);
            assertEquals("Out of stock", text(page, R.id.txtStateStock));
            assertFalse(page.findViewById(R.id.btnAddToCart).isEnabled());
            assertEquals(View.GONE, page.findViewById(R.id.layQuantity).getVisibility());
        }
        // Not counted and in stock: it can be added.
        assertTrue(open(105).findViewById(R.id.btnAddToCart).isEnabled());
    }

    @Test
    public void variationDialogFindsTheChosenVariationAndAddsIt() throws Exception {
        ProductActivity hoodie = open(101);
        // A product with variations hides Buy now, and Add to cart opens the choice dialog
        // instead.
        assertEquals(View.GONE, hoodie.findViewById(R.id.btnBuyNow).getVisibility());
        hoodie.findViewById(R.id.btnAddToCart).performClick();
        Device.pass(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Device.texts(dialog.getWindow().getDecorView()).containsAll(List.of("Size", "S", "M", "L", "Color", "Red", "Blue")));
        TextView message = dialog.findViewById(R.id.txtMessage);
        View add = dialog.findViewById(R.id.btnAddToCartDialog);

        // S with Red matches a variation: its price, 29,000, shows in the message and the dialog
        // image switches to red.png.
        pick(dialog, "S");
        pick(dialog, "Red");
        assertTrue(message.getText().toString().contains("29,000"));
        assertEquals(View.VISIBLE, add.getVisibility());
        assertTrue(imageOf(dialog.findViewById(R.id.imgProductDialog)).endsWith("/red.png"));
        // S with Blue matches no variation, so the message says so and the add button is hidden.
        pick(dialog, "Blue");
        assertEquals("This combination is not available.", message.getText().toString());
        assertEquals(View.GONE, add.getVisibility());
        // L with Blue gets a different message from the missing-combination case, so the dialog
        // tells an unavailable variation apart from no match.
        pick(dialog, "L");
        assertEquals("This product is currently unavailable.", message.getText().toString());
        assertEquals(View.GONE, add.getVisibility());
        // M with Blue is variation 154 at 32,000 with blue.png, the line later found in the cart.
        pick(dialog, "M");
        assertTrue(message.getText().toString().contains("32,000"));
        assertTrue(imageOf(dialog.findViewById(R.id.imgProductDialog)).endsWith("/blue.png"));
        add.performClick();
        assertFalse(dialog.isShowing());

        ProductActivity polo = open(112);
        polo.findViewById(R.id.btnAddToCart).performClick();
        Device.pass(200);
        Dialog poloDialog = ShadowDialog.getLatestDialog();
        // The polo has a single choice, so picking M alone completes it as variation 156.
        pick(poloDialog, "M");
        poloDialog.findViewById(R.id.btnAddToCartDialog).performClick();

        List<CartModel> cart = new ListManagement(app).loadDataCart();
        assertEquals(2, cart.size());
        // The option string joins the chosen values with a comma, in the order the attributes are
        // listed: "M,Blue".
        assertLine(cart.get(0), 101, 154, "M,Blue", 1, 32000);
        assertLine(cart.get(1), 112, 156, "M", 1, 17000);
    }

    @Test
    public void quantityAddToCartAndBuyNow() throws Exception {
        ProductActivity suit = open(117);
        TextView quantity = suit.findViewById(R.id.editQuantity);
        // Three taps from 1 stop at 2, so the suit's quantity is capped at 2, and the price shows
        // 2 × 150,000 = 300,000.
        for (int i = 0; i < 3; i++) suit.findViewById(R.id.imgAdd).performClick();
        assertEquals("2", quantity.getText().toString());
        assertTrue(text(suit, R.id.txtPrice).startsWith("300,000"));
        // Minus stops at 1, never going lower.
        for (int i = 0; i < 3; i++) suit.findViewById(R.id.imgMinus).performClick();
        assertEquals("1", quantity.getText().toString());

        suit.findViewById(R.id.imgAdd).performClick();
        suit.findViewById(R.id.btnAddToCart).performClick();
        // The first snackbar slides in, shows its 2.75 s and slides out before the second add: Material keeps a
        // snackbar that waits behind another only by a weak reference, so a garbage collection could drop it.
        Device.pass(3500);
        suit.findViewById(R.id.imgMinus).performClick();
        // The suit is added first with quantity 2, then again with 1. The cart keeps a single line
        // of quantity 1, so adding the same product again replaces the line's quantity rather than
        // summing it.
        suit.findViewById(R.id.btnAddToCart).performClick();
        List<CartModel> cart = new ListManagement(app).loadDataCart();
        assertEquals(1, cart.size());
        assertLine(cart.get(0), 117, 0, "", 1, 150000);
        // The snackbar's action opens the cart screen.
        snackbarAction(suit).performClick();
        assertEquals(CartActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
        Device.pass(1000);
        assertEquals("1", text(suit, R.id.txtCartCount));

        ProductActivity tee = open(102);
        tee.findViewById(R.id.imgAdd).performClick();
        // Buy now with quantity 2 starts checkout and leaves only the tee line in the cart,
        // because the suit line added earlier is gone.
        tee.findViewById(R.id.btnBuyNow).performClick();
        assertEquals(CheckoutNativeActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
        cart = new ListManagement(app).loadDataCart();
        assertEquals(1, cart.size());
        assertLine(cart.get(0), 102, 0, "", 2, 30000);
    }

    @Test
    public void anEmptyQuantityCountsAsOne() {
        ProductActivity suit = open(117);
        TextView quantity = suit.findViewById(R.id.editQuantity);
        // Each control is tried with an empty quantity field: minus gives 1, plus gives 1 + 1 = 2,
        // and Add to cart and Buy now both store quantity 1.
        quantity.setText("");
        suit.findViewById(R.id.imgMinus).performClick();
        assertEquals("1", quantity.getText().toString());
        quantity.setText("");
        suit.findViewById(R.id.imgAdd).performClick();
        assertEquals("2", quantity.getText().toString());
        quantity.setText("");
        suit.findViewById(R.id.btnAddToCart).performClick();
        assertLine(new ListManagement(app).loadDataCart().get(0), 117, 0, "", 1, 150000);
        quantity.setText("");
        suit.findViewById(R.id.btnBuyNow).performClick();
        assertEquals(CheckoutNativeActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
        assertLine(new ListManagement(app).loadDataCart().get(0), 117, 0, "", 1, 150000);
    }

    @Test
    public void aProductTheStoreDoesNotHaveShowsTheRetryView() {
        // Id 999 is not in the store. The page is built directly instead of through open, which
        // would wait for a product layout that never shows.
        ProductActivity gone = Robolectric.buildActivity(ProductActivity.class, new Intent(app, ProductActivity.class).putExtra("id", 999)).setup().get();
        // After 500 ms the retry view layCheck is shown and the shimmer placeholder is hidden.
        Device.pass(500);
        assertEquals(View.VISIBLE, gone.findViewById(R.id.layCheck).getVisibility());
        assertEquals(View.GONE, gone.findViewById(R.id.shimmerFrameLayout).getVisibility());
    }

    @Test
    public void productRowAddButtonAddsSimpleProductsAndOpensVariableOnes() {
        ProductActivity tee = open(102);
        RecyclerView related = tee.findViewById(R.id.recyclerViewProductRelated);
        row(related, "Linen Shirt").findViewById(R.id.imgAdd).performClick();
        // Two quick taps on a simple product's add button still leave one line of quantity 1 at
        // 22,000.
        row(related, "Linen Shirt").findViewById(R.id.imgAdd).performClick();
        // Gives the cart badge time to update before it is read.
        Device.pass(1200);
        List<CartModel> cart = new ListManagement(app).loadDataCart();
        assertEquals(1, cart.size());
        assertLine(cart.get(0), 103, 0, "", 1, 22000);
        assertEquals("1", text(tee, R.id.txtCartCount));
        // Adding a simple product from a row starts no screen.
        assertNull(Device.nextStarted());

        // A product with variations cannot be added from its row, so the button opens its product
        // page (id 101) and the cart is unchanged.
        row(related, "Classic Hoodie").findViewById(R.id.imgAdd).performClick();
        Intent product = Device.nextStarted();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(101, product.getIntExtra("id", 0));
        assertEquals(1, new ListManagement(app).loadDataCart().size());
    }

    @Test
    public void heartAddsAndRemovesAndTheWishlistListsThem() throws Exception {
        WishlistActivity empty = Robolectric.buildActivity(WishlistActivity.class).setup().get();
        // With nothing saved, the wishlist shows its empty-state layout.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layNoData).getVisibility());

        ProductActivity shirt = open(103);
        shirt.findViewById(R.id.imgWishlist).performClick();
        // The heart's snackbar action opens the wishlist. That intent is kept and started after
        // the hearts below.
        snackbarAction(shirt).performClick();
        Intent wishlistScreen = Device.nextStarted();
        assertEquals(WishlistActivity.class.getName(), wishlistScreen.getComponent().getClassName());
        ProductActivity hoodie = open(101);
        // Three taps add, remove and add the hoodie again, leaving two entries in the order they
        // were saved: shirt, then hoodie.
        for (int i = 0; i < 3; i++) hoodie.findViewById(R.id.imgWishlist).performClick();
        List<WishlistModel> saved = new ListManagement(app).loadDataWishlist();
        assertEquals(2, saved.size());
        assertEquals(103, saved.get(0).getProduct_id());
        assertEquals(101, saved.get(1).getProduct_id());
        // A fourth tap removes the hoodie (one entry left), and a fifth saves it again, so the
        // wishlist opens with two rows.
        hoodie.findViewById(R.id.imgWishlist).performClick();
        assertEquals(1, new ListManagement(app).loadDataWishlist().size());
        hoodie.findViewById(R.id.imgWishlist).performClick();

        WishlistActivity wishlist = Device.start(wishlistScreen);
        RecyclerView rows = wishlist.findViewById(R.id.recyclerView);
        Device.pass(300);
        assertEquals(View.GONE, wishlist.findViewById(R.id.layNoData).getVisibility());
        assertEquals(2, rows.getAdapter().getItemCount());
        // Wishlist rows behave like related rows: a simple product is added to the cart, and the
        // hoodie's button opens its page.
        row(rows, "Linen Shirt").findViewById(R.id.imgAdd).performClick();
        List<CartModel> cart = new ListManagement(app).loadDataCart();
        assertEquals(1, cart.size());
        assertLine(cart.get(0), 103, 0, "", 1, 22000);
        row(rows, "Classic Hoodie").findViewById(R.id.imgAdd).performClick();
        assertEquals(101, Device.nextStarted().getIntExtra("id", 0));
        assertEquals(1, new ListManagement(app).loadDataCart().size());
    }

    @Test
    public void menuSharesDownloadsAfterPermissionAndOpensTheWishlist() {
        ProductActivity tee = open(102);
        // Share starts a chooser wrapping an ACTION_SEND whose text is the permalink plus the
        // product's slug.
        menu(tee, R.id.share);
        Intent chooser = Device.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Config.PRODUCT_PERMALINK + "cotton-tee/", share.getStringExtra(Intent.EXTRA_TEXT));

        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Without permission, download only asks for it and enqueues nothing.
        menu(tee, R.id.download);
        String[] asked = shadowOf(tee).getLastRequestedPermission().requestedPermissions;
        assertEquals(0, shadowOf(downloads).getRequestCount());
        // The person allows it, as the device's permission dialog reports.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // Robolectric shows no permission dialog, so the callback is called by hand with request
        // code 1 and one grant for each permission asked (two are passed).
        tee.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Once granted, each of the tee's two images is enqueued, as requests 0 and 1.
        assertEquals(2, shadowOf(downloads).getRequestCount());
        assertDownload(downloads, 0, "orange.png");
        assertDownload(downloads, 1, "red.png");
        // Discards the next recorded started intent, so the wishlist check below reads its own.
        Device.nextStarted();

        // Permission already held: the hoodie's two images are enqueued at once.
        ProductActivity hoodie = open(101);
        menu(hoodie, R.id.download);
        // With permission held, the hoodie's two images are enqueued at once, taking the request
        // count from 2 to 4. Request 3 is its second image.
        assertEquals(4, shadowOf(downloads).getRequestCount());
        assertDownload(downloads, 3, "blue.png");
        menu(hoodie, R.id.wishlist);
        assertEquals(WishlistActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
    }

    @Test
    public void productPermalinkOpensTheProductBySlug() throws Exception {
        // One slug has a trailing slash and one has none, so both link forms must open the
        // product.
        for (String slug : new String[] {"silk-blouse/", "classic-hoodie"}) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(Config.PRODUCT_PERMALINK + slug));
            // The view intent is resolved through the app's declared intent filters, so the test
            // fails unless some activity accepts the permalink. The resolved class is then set
            // explicitly for Device.start.
            ResolveInfo handler = app.getPackageManager().resolveActivity(view, 0);
            view.setClassName(handler.activityInfo.packageName, handler.activityInfo.name);
            ProductActivity page = Device.start(view);
            assertTrue(Device.waitUntil(() -> page.findViewById(R.id.layProduct).getVisibility() == View.VISIBLE));
            assertEquals(slug.startsWith("silk") ? "Silk Blouse" : "Classic Hoodie", text(page, R.id.txtProductName));
        }
    }

    private ProductActivity open(int id) {
        ProductActivity page = Robolectric.buildActivity(ProductActivity.class, new Intent(app, ProductActivity.class).putExtra("id", id)).setup().get();
        assertTrue(Device.waitUntil(() -> page.findViewById(R.id.layProduct).getVisibility() == View.VISIBLE));
        Device.pass(300);
        return page;
    }

    /**
     * The action of the snackbar the page shows, looked for as soon as it shows: while a screen animates, its
     * clock runs on ahead of the test's own steps, and a long snackbar is gone after 2.75 s.
     */
    private static View snackbarAction(Activity page) {
        View screen = page.getWindow().getDecorView();
        assertTrue(Device.waitUntil(() -> screen.findViewById(com.google.android.material.R.id.snackbar_action) != null));
        return screen.findViewById(com.google.android.material.R.id.snackbar_action);
    }

    private static String text(Activity activity, int id) {
        // Trimming removes leading and trailing whitespace from the text before any comparison.
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    /** The view showing exactly this text. */
    private static View find(View view, String text) {
        // Depth-first search in child order. Only a TextView whose trimmed text equals the given
        // text matches, and null comes back when none does.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The row of the list that shows this text. */
    private static View row(RecyclerView list, String text) {
        View view = find(list, text);
        while (view.getParent() != list) view = (View) view.getParent();
        return view;
    }

    private static void pick(Dialog dialog, String option) {
        ((View) find(dialog.getWindow().getDecorView(), option).getParent()).performClick();
        Device.pass(100);
    }

    /** What Glide was asked to show in the view. */
    private static String imageOf(ImageView view) throws Exception {
        // Glide keeps its request under this tag. Its private "model" field holds what was asked
        // to load, read by reflection and returned as a string, such as a URL ending in
        // "/red.png".
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return String.valueOf(model.get(request));
    }

    private static void menu(ProductActivity page, int item) {
        // more() opens the overflow popup. The chosen item's click listener is then called
        // directly, as Robolectric does not open the menu on screen.
        page.more(page.findViewById(R.id.txtProductName));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    private static void assertLine(CartModel line, int product, int variation, String option, int quantity, double total) {
        assertEquals(product, line.getProduct_id());
        assertEquals(variation, line.getVariation_id());
        assertEquals(option, line.getOption());
        assertEquals(quantity, line.getQuantity());
        // The line total is a double, so it is compared within 0.001.
        assertEquals(total, line.getSale_price(), 0.001);
    }

    private static void assertDownload(DownloadManager downloads, int id, String file) {
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        // Each download fetches the image from Config.WEB's uploads folder and saves it under a
        // path ending in "/Image/" plus the same file name.
        assertEquals(Config.WEB + "/wp-content/uploads/" + file, shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Image/" + file));
    }
}
