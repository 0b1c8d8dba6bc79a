/*
 * Tests the two-step native checkout against the local store server. boot seeds a signed-in
 * session with the billing keys that checkout prefills. open waits until zones and shipping
 * methods have loaded. The helpers apply a coupon, walk through to the payment dialog, and find
 * the placed order by its billing email. Tests cover step one's prefill and validation, each
 * coupon's message and total, cash on delivery, and a Razorpay payment answered through the
 * activity's listener methods. Unless a test reseeds the cart, totals build on
 * CartActivityTest.saveTwoLines: 59,000 of goods plus the selected zone's shipping.
 */
package com.renralin.khamku.ui.checkout.in_app;

import static com.renralin.khamku.ui.cart.in_app.CartActivityTest.click;
import static com.renralin.khamku.ui.cart.in_app.CartActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.razorpay.Checkout;
import com.razorpay.CheckoutActivity;
import com.renralin.khamku.Device;
import com.renralin.khamku.R;
import com.renralin.khamku.classes.ListManagement;
import com.renralin.khamku.data.ApiWoocommerce;
import com.renralin.khamku.pojo.CartModel;
import com.renralin.khamku.ui.cart.in_app.CartActivityTest;
import com.renralin.khamku.ui.main.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import store.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class CheckoutNativeActivityTest {

    /**
     * The app's preference file, read back after Continue to see what the screen saved.
     */
    SharedPreferences preferences;

    @Before
    public void boot() throws Exception {
        Device.boot();
        // The file name must match the one the app writes, or the screen would see no session.
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences("SHARED_PREF_DATA_SAVE", Context.MODE_PRIVATE);
        // Signed in as the store's customer, with the billing keys the sign-in saves.
        preferences.edit().putBoolean("SESSION", true).putInt("id", 2).putString("username", "ayemya").putString("user_email", "aye@example.com")
                .putString("billing_email", "aye@example.com").putString("billing_phone", "+95 9 450 123 456")
                .putString("billing_first_name", "Aye").putString("billing_last_name", "Mya").putString("billing_address_1", "12 Bogyoke Road")
                .putString("billing_city", "Yangon").putString("billing_postcode", "11182").apply();
    }

    static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        // A spinner with no adapter yet gives an empty list. String.valueOf takes each item's
        // toString, so the assertions compare display names.
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            items.add(String.valueOf(spinner.getAdapter().getItem(i)));
        }
        return items;
    }

    /** The checkout screen over the saved cart, once the store's zones and methods have come in. */
    static CheckoutNativeActivity open() {
        CheckoutNativeActivity checkout = Robolectric.buildActivity(CheckoutNativeActivity.class).setup().get();
        Spinner methods = checkout.findViewById(R.id.spinnerZoneMethods);
        // The method spinner reaches position 0 only once methods arrive, which makes it the
        // readiness signal. Asserting the wait fails open() on a timeout.
        assertTrue(Device.waitUntil(() -> methods.getSelectedItemPosition() == 0));
        return checkout;
    }

    static boolean marked(View field) {
        // An error is detected by which drawable resource built the field's background; a field
        // that keeps its normal background returns false.
        return shadowOf(field.getBackground()).getCreatedFromResId() == R.drawable.round_edit_text_error;
    }

    @Test
    public void stepOneStartsFromTheSavedAddressTakesTheStoresChoicesAndChecksTheFields() {
        CartActivityTest.saveTwoLines();
        CheckoutNativeActivity checkout = open();
        View screen = checkout.getWindow().getDecorView();
        EditText email = checkout.findViewById(R.id.editEmail), firstName = checkout.findViewById(R.id.editFirstName);
        assertEquals("aye@example.com", email.getText().toString());
        assertEquals("Aye", firstName.getText().toString());
        assertEquals("12 Bogyoke Road", ((EditText) checkout.findViewById(R.id.editStreetNumberName)).getText().toString());

        assertEquals(Arrays.asList("Myanmar", "Thailand", "Singapore"), items(checkout.findViewById(R.id.spinnerCountry)));
        Spinner zones = checkout.findViewById(R.id.spinnerZone), methods = checkout.findViewById(R.id.spinnerZoneMethods);
        assertEquals(3, zones.getCount());
        assertEquals("Yangon", ((com.renralin.khamku.pojo.ListZone) zones.getSelectedItem()).getName());
        // 59,000 in the cart: Yangon's free shipping (from 100,000) is not offered.
        assertEquals(Arrays.asList("Flat rate", "Local pickup"), items(methods));
        // 59,000 of goods plus Yangon's 3,000 flat rate gives 62,000.
        assertTrue(shown(screen).toString(), shown(screen).contains("Ks62,000"));
        // Zone index 2 offers only a flat rate and raises the total to 65,000, which is 6,000 of
        // shipping.
        zones.setSelection(2);
        assertTrue(Device.waitUntil(() -> items(methods).equals(Arrays.asList("Flat rate")) && shown(screen).contains("Ks65,000")));

        // An empty name and an email without "@" together: Continue must refuse, toast, mark the
        // name, and keep step one visible.
        firstName.setText("");
        email.setText("aye.example.com");
        click(screen, "Continue");
        assertEquals("Please fill in all required fields.", ShadowToast.getTextOfLatestToast());
        assertTrue(marked(firstName));
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.layCheckout_1).getVisibility());
        firstName.setText("Aye");
        ShadowToast.reset();
        // With the name restored, the malformed email alone still blocks Continue.
        click(screen, "Continue");
        assertEquals("Please fill in all required fields.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.layCheckout_1).getVisibility());

        email.setText("mya@example.com");
        click(screen, "Continue");
        assertEquals(View.GONE, checkout.findViewById(R.id.layCheckout_1).getVisibility());
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.layCheckout_2).getVisibility());
        RecyclerView summary = checkout.findViewById(R.id.recyclerView);
        assertTrue(Device.waitUntil(() -> summary.getChildCount() == 2));
        // The summary shows the tee's unit price, 30,000 / 2 = 15,000, with "x 2".
        assertTrue(shown(screen).toString(), shown(screen).containsAll(Arrays.asList("(2 items)", "Cotton Tee", "15,000 Ks", "x 2", "Classic Hoodie", "29,000 Ks", "x 1")));
        // Passing step one writes the edited billing fields back into the preferences.
        assertEquals("mya@example.com", preferences.getString("billing_email", ""));
        assertEquals("Aye", preferences.getString("billing_first_name", ""));
        assertEquals("Yangon", preferences.getString("billing_city", ""));

        // Back from step two returns to step one instead of finishing the activity.
        checkout.findViewById(R.id.layBack).performClick();
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.layCheckout_1).getVisibility());
        assertEquals(View.GONE, checkout.findViewById(R.id.layCheckout_2).getVisibility());
        assertFalse(checkout.isFinishing());
    }

    /** Applies the code as a person does and returns the message and the total it leaves. */
    static String apply(CheckoutNativeActivity checkout, String code) {
        ((EditText) checkout.findViewById(R.id.editCoupon)).setText(code);
        TextView message = checkout.findViewById(R.id.txtMessage);
        // Clearing the message first makes the wait end only on the new answer. If a code produces
        // no message, the wait times out and the returned string has an empty message part.
        message.setText("");
        click(checkout.getWindow().getDecorView(), "Apply");
        Device.waitUntil(() -> message.getText().length() > 0);
        // One joined string lets each assertion check the message and the total at once. Form
        // feeds are read as spaces, as in shown().
        return message.getText().toString().replace('\f', ' ') + " | " + ((TextView) checkout.findViewById(R.id.txtCheckOutPrice)).getText();
    }

    @Test
    public void eachCouponGivesItsMessageAndTotal() {
        CartActivityTest.saveTwoLines();
        CheckoutNativeActivity checkout = open();
        // 59,000 of goods and Yangon's flat rate of 3,000.
        assertEquals("Please enter a coupon code. | Ks62,000", apply(checkout, " "));
        assertEquals("This coupon does not exist. | Ks62,000", apply(checkout, "nosuch"));
        // Maintenance mode makes the store's requests fail. The finally block turns it off even if
        // the assertion fails, so the later coupons reach the store.
        StoreServer.maintenance(true);
        try {
            assertEquals("Try again | Ks62,000", apply(checkout, "welcome"));
        } finally {
            StoreServer.maintenance(false);
        }
        assertEquals("This coupon's usage limit has been reached. | Ks62,000", apply(checkout, "usedup"));
        // 62,000 minus the 5,000 discount gives 57,000.
        assertEquals("Coupon code applied successfully.\n5,000 off orders from 30,000. | Ks57,000", apply(checkout, "welcome"));
        // 15% off 59,000, and no shipping to pay.
        assertEquals("Coupon code applied successfully.\n15% off and free shipping. | Ks50,150", apply(checkout, "save15"));
        // 2,000 off each of the first two of the three items.
        assertEquals("Coupon code applied successfully.\n2,000 off each item, up to two items. | Ks58,000", apply(checkout, "tee2000"));

        // The cart is replaced with a single tee at 15,000, and a fresh screen is opened over it.
        new ListManagement(checkout).saveDataCart(new ArrayList<>(Arrays.asList(
                new CartModel(1, 102, 0, "", 1, "KH-102", 15000, 15000, "Cotton Tee", CartActivityTest.IMAGES + "orange.png"))));
        CheckoutNativeActivity small = open();
        // 15,000 of goods plus the 3,000 flat rate gives 18,000. Both coupons refuse because their
        // minimum spend is higher than 15,000.
        assertEquals("The minimum spend for this coupon is Ks30000.0 | Ks18,000", apply(small, "welcome"));
        assertEquals("The minimum spend for this coupon is Ks50000.0 | Ks18,000", apply(small, "save15"));
        // A refused coupon leaves shipping to pay: Mandalay's flat rate is added.
        ((Spinner) small.findViewById(R.id.spinnerZone)).setSelection(2);
        TextView total = small.findViewById(R.id.txtCheckOutPrice);
        // 15,000 plus 6,000 of shipping gives 21,000.
        assertTrue(Device.waitUntil(() -> total.getText().toString().equals("Ks21,000")));
        // Two items at the most: one is enough.
        assertEquals("Coupon code applied successfully.\n2,000 off each item, up to two items. | Ks19,000", apply(small, "tee2000"));
    }

    /** Through step 1 with the given email and coupon, to the payment dialog. */
    static Dialog toPayment(CheckoutNativeActivity checkout, String email, String coupon) {
        ((EditText) checkout.findViewById(R.id.editEmail)).setText(email);
        // The coupon result is not checked here. The first Continue leaves step one, and the
        // second opens the payment dialog from step two.
        apply(checkout, coupon);
        click(checkout.getWindow().getDecorView(), "Continue");
        click(checkout.getWindow().getDecorView(), "Continue");
        return ShadowDialog.getLatestDialog();
    }

    /** The store's order for this billing email (each test uses a fresh one). */
    static JSONObject storeOrder(String email) throws Exception {
        // Scans the store's order list for the billing email and returns null when none matches.
        // The Razorpay test relies on that null to show that a failed payment placed no order.
        JSONArray orders = new JSONArray(ApiWoocommerce.getInstance().getOrder(2, 1).execute().body());
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getJSONObject("billing").getString("email").equals(email)) {
                return orders.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void cashOnDeliveryPlacesTheOrderEmptiesTheCartAndGoesHome() throws Exception {
        CartActivityTest.saveTwoLines();
        CheckoutNativeActivity checkout = open();
        // nanoTime makes the email unique, so storeOrder finds only this run's order.
        String email = "cod" + System.nanoTime() + "@example.com";
        Dialog payment = toPayment(checkout, email, "welcome");
        assertTrue(payment.isShowing());
        click(payment.getWindow().getDecorView(), "Cash on delivery");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to place this order?", shadowOf(confirm).getMessage().toString());
        // Only the positive button of the confirmation places the order.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The progress dialog shows while the store answers, then the congratulations.
        assertTrue(Device.waitUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && Device.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Thank you!")));
        Dialog congratulations = ShadowDialog.getLatestDialog();
        assertTrue(Device.texts(congratulations.getWindow().getDecorView()).containsAll(Arrays.asList("Thank you!", "Your order has been placed.")));
        assertEquals(0, new ListManagement(checkout).loadDataCart().size());
        // One started intent is consumed and ignored here, so the one read after Back to home is
        // that button's own.
        Device.nextStarted();
        click(congratulations.getWindow().getDecorView(), "Back to home");
        assertEquals(MainActivity.class.getName(), Device.nextStarted().getComponent().getClassName());

        JSONObject order = storeOrder(email);
        // The order belongs to customer 2 from boot's preferences, and its shipping address is the
        // saved billing address.
        assertEquals(2, order.getInt("customer_id"));
        assertEquals("cod", order.getString("payment_method"));
        assertEquals("Aye", order.getJSONObject("shipping").getString("first_name"));
        assertEquals("12 Bogyoke Road", order.getJSONObject("shipping").getString("address_1"));
        JSONArray items = order.getJSONArray("line_items");
        assertEquals(2, items.length());
        assertEquals(102, items.getJSONObject(0).getInt("product_id"));
        assertEquals(2, items.getJSONObject(0).getInt("quantity"));
        // A variant's line name joins the product name and its attribute text.
        assertEquals("Classic Hoodie - S, Red", items.getJSONObject(1).getString("name"));
        assertEquals("Flat rate", order.getJSONArray("shipping_lines").getJSONObject(0).getString("method_title"));
        assertEquals("3000.00", order.getString("shipping_total"));
        assertEquals("welcome", order.getJSONArray("coupon_lines").getJSONObject(0).getString("code"));
        // What the screen asked for: 59,000 less 5,000, and 3,000 of shipping.
        assertEquals("57000.00", order.getString("total"));
    }

    @Test
    public void razorpayOpensItsCheckoutAndItsAnswerPlacesThePaidOrderOrShowsTheFailure() throws Exception {
        CartActivityTest.saveTwoLines();
        CheckoutNativeActivity checkout = open();
        String email = "rzp" + System.nanoTime() + "@example.com";
        Dialog payment = toPayment(checkout, email, "save15");
        click(payment.getWindow().getDecorView(), "Razorpay");
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled for.
        assertTrue(Device.waitUntil(() -> (started[0] = Device.nextStarted()) != null));
        assertEquals(CheckoutActivity.class.getName(), started[0].getComponent().getClassName());
        // The total to pay, in paise: 15% off 59,000, shipping free.
        assertEquals(5015000, new JSONObject(started[0].getStringExtra("OPTIONS")).getInt("amount"));

        // Razorpay's checkout answers through the activity's PaymentResultListener, as the SDK does: a failed
        // attempt, then (the SDK's checkout offers retries, and its debug build's checks run once in a JVM) a paid one.
        checkout.onPaymentError(Checkout.PAYMENT_CANCELED, "Payment cancelled by user");
        // The toast joins the error code and its description; PAYMENT_CANCELED prints as 0.
        assertEquals("Payment failed: 0 Payment cancelled by user", ShadowToast.getTextOfLatestToast());
        assertEquals(null, storeOrder(email));
        // The payment id passed on success becomes the order's transaction id.
        checkout.onPaymentSuccess("pay_Khamku0001");
        assertTrue(Device.waitUntil(() -> Device.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Thank you!")));
        assertEquals(0, new ListManagement(checkout).loadDataCart().size());
        JSONObject order = storeOrder(email);
        // A paid order is set to processing and gets a paid date.
        assertEquals("processing", order.getString("status"));
        assertEquals("pay_Khamku0001", order.getString("transaction_id"));
        assertFalse(order.isNull("date_paid"));
        assertEquals("save15", order.getJSONArray("coupon_lines").getJSONObject(0).getString("code"));
        // What was paid.
        assertEquals("50150.00", order.getString("total"));
    }
}
