/*
 * Drives the shipping-address screen against the store's API under Robolectric. Each test signs
 * in, then opens the screen from the account menu. The first test checks the fields against the
 * store's shipping record, then saves two edits and rereads them. The second checks when the save
 * button is enabled. The third covers a customer id the store rejects. FIELDS and KEYS are
 * parallel arrays: index i pairs an edit view with the JSON key holding the same value.
 */
package com.renralin.khamku.ui.account;

import static com.renralin.khamku.ui.account.Accounts.text;
import static com.renralin.khamku.ui.account.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.renralin.khamku.Device;
import com.renralin.khamku.R;
import com.renralin.khamku.data.ApiWoocommerce;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShippingAddressActivityTest {

    static final int[] FIELDS = {R.id.editClientFirstName, R.id.editClientLastName, R.id.editStreetNumberName, R.id.editStreetNumberName2,
            R.id.editCity, R.id.editPostalCode, R.id.editCountry};
    /**
     * There is one key per entry of FIELDS, in the same order. Inserting into one array without
     * the other shifts every later pair, so the loops would compare, for example, a city against a
     * postcode.
     */
    static final String[] KEYS = {"first_name", "last_name", "address_1", "address_2", "city", "postcode", "country"};

    @Before
    public void boot() throws Exception {
        Device.boot();
    }

    /**
     * Runs the same API call the app uses, synchronously, and returns the nested "shipping"
     * object. A missing body or key throws, which fails the test.
     */
    static JSONObject storesShipping(int id) throws Exception {
        return new JSONObject(ApiWoocommerce.getInstance().getBillingInfo(id).execute().body()).getJSONObject("shipping");
    }

    /** Opens the shipping address from the menu, once the store's answer is on the screen. */
    static ShippingAddressActivity open() throws Exception {
        ShippingAddressActivity screen = Accounts.openFromMenu(R.id.layShippingAddress);
        // A visible profile layout signals that the store's answer has been applied. Asserting the
        // wait makes a timeout fail here rather than at a later field comparison.
        assertTrue(Device.waitUntil(() -> screen.findViewById(R.id.layProfile).getVisibility() == View.VISIBLE));
        return screen;
    }

    @Test
    public void theStoresShippingAddressIsShownAndAnEditIsStoredAndShownNextTime() throws Exception {
        Accounts.signIn("aye@example.com", "khamku-pass");
        ShippingAddressActivity screen = open();
        // Customer 2 is the account signed in above.
        JSONObject stored = storesShipping(2);
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(stored.getString(KEYS[i]), text(screen, FIELDS[i]));
        }
        // Guards against both sides being empty, which would let the loop pass even though nothing
        // was loaded.
        assertFalse(text(screen, R.id.editStreetNumberName).isEmpty());
        // Wiping the saved preferences ends the first session before the new customer signs in.
        Accounts.prefs().edit().clear().apply();

        JSONObject customer = Accounts.newCustomer("ma", "ma-pass");
        Accounts.signIn(customer.getString("email"), "ma-pass");
        screen = open();
        // The first address leaves the second street line empty; the second fills it and changes
        // the names, street, city and postcode. A value left over from the first save would
        // therefore fail the second comparison.
        String[][] addresses = {{"Ma", "Hnin", "9 Anawrahta Rd", "", "Yangon", "11131", "MM"},
                {"Ma Ma", "Hnin", "22 Merchant St", "Room 4", "Bago", "08011", "MM"}};
        for (String[] address : addresses) {
            for (int i = 0; i < FIELDS.length; i++) {
                type(screen, FIELDS[i], address[i]);
            }
            // Without this reset, the first pass's toast would satisfy the second pass's wait at
            // once.
            ShadowToast.reset();
            screen.findViewById(R.id.btnEdit).performClick();
            assertTrue(Device.waitUntil(() -> "Updated successfully".equals(ShadowToast.getTextOfLatestToast())));

            stored = storesShipping(customer.getInt("id"));
            // Reopening loads from the store again, so matching fields show the edit was stored,
            // not just left in the views.
            screen = open();
            for (int i = 0; i < FIELDS.length; i++) {
                assertEquals(address[i], stored.getString(KEYS[i]));
                assertEquals(address[i], text(screen, FIELDS[i]));
            }
        }
    }

    @Test
    public void emptyRequiredFieldsAreRefused() throws Exception {
        JSONObject customer = Accounts.newCustomer("yin", "yin-pass");
        Accounts.signIn(customer.getString("email"), "yin-pass");
        ShippingAddressActivity screen = open();
        View save = screen.findViewById(R.id.btnEdit);
        // A new customer starts with empty fields, so save starts disabled.
        assertFalse(save.isEnabled());
        String[] address = {"Yin", "Mon", "5 Kabar Aye Rd", "", "", "11061", ""};
        for (int i = 0; i < FIELDS.length; i++) {
            type(screen, FIELDS[i], address[i]);
        }
        // The second street line, the city and the country may stay empty; names, street and postcode are required.
        assertTrue(save.isEnabled());
        for (int i = 0; i < FIELDS.length; i++) {
            if (!address[i].isEmpty()) {
                // A lone space must disable save just as an empty field does. Each required field
                // is blanked on its own and then restored, so the button's state depends only on
                // that field.
                type(screen, FIELDS[i], " ");
                assertFalse(KEYS[i], save.isEnabled());
                type(screen, FIELDS[i], address[i]);
                assertTrue(save.isEnabled());
            }
        }
    }

    @Test
    public void anAccountTheStoreDoesNotKnowGetsTheStoresWordsOrTheRetryPanel() throws Exception {
        Accounts.signIn("aye@example.com", "khamku-pass");
        ShippingAddressActivity screen = open();
        ShadowToast.reset();
        // Replacing the saved id with one the store lacks makes the save request fail. The toast
        // must carry the store's own error text.
        Accounts.prefs().edit().putInt("id", 9999).apply();
        screen.findViewById(R.id.btnEdit).performClick();
        assertTrue(Device.waitUntil(() -> "Invalid resource ID.".equals(ShadowToast.getTextOfLatestToast())));

        // Opening the screen again with the unknown id shows the retry panel instead of the
        // profile.
        ShippingAddressActivity unknown = Accounts.openFromMenu(R.id.layShippingAddress);
        assertTrue(Device.waitUntil(() -> unknown.findViewById(R.id.layCheck).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, unknown.findViewById(R.id.layProfile).getVisibility());
    }
}
