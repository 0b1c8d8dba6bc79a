/*
 * Tests the billing address screen, opened from the menu, against the test store. The signed-in
 * customer's address loads from the store into the nine fields. An edit is sent to the store and
 * also kept in preferences under billing_ keys. Required-field rules disable the save button, the
 * store refuses malformed emails, and a customer id the store does not know gets the retry layout.
 * FIELDS and KEYS run in parallel with the email last, so loops to FIELDS.length - 1 type every
 * field but the email, which comes from the account picker.
 */
package com.renralin.khamku.ui.account;

import static com.renralin.khamku.ui.account.Accounts.prefs;
import static com.renralin.khamku.ui.account.Accounts.text;
import static com.renralin.khamku.ui.account.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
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
public class BillingAddressActivityTest {

    /**
     * Index i pairs a screen field with the store's key at the same index in KEYS, so both arrays
     * must keep the same order and length.
     */
    static final int[] FIELDS = {R.id.editClientFirstName, R.id.editClientLastName, R.id.editStreetNumberName, R.id.editStreetNumberName2,
            R.id.editCity, R.id.editPostalCode, R.id.editCountry, R.id.editPhone, R.id.editEmail};
    static final String[] KEYS = {"first_name", "last_name", "address_1", "address_2", "city", "postcode", "country", "phone", "email"};

    @Before
    public void boot() throws Exception {
        Device.boot();
    }

    /**
     * Reads the billing address straight from the store, bypassing the screen, as the value the
     * screen is compared with.
     */
    static JSONObject storesBilling(int id) throws Exception {
        return new JSONObject(ApiWoocommerce.getInstance().getBillingInfo(id).execute().body()).getJSONObject("billing");
    }

    /** Opens the billing address from the menu, once the store's address is on the screen. */
    static BillingAddressActivity open(String email) throws Exception {
        BillingAddressActivity screen = Accounts.openFromMenu(R.id.layBillingAddress);
        // The address reaches the screen after a store call, so the email field showing the
        // expected address marks that loading finished.
        assertTrue(Device.waitUntil(() -> text(screen, R.id.editEmail).equals(email)));
        return screen;
    }

    /** Answers the account picker the email field opened, as the device does when the person picks an account. */
    static void pickAccount(Activity screen, int result, String account) {
        // Tapping the email field opens the picker for a result; the test answers it with
        // KEY_ACCOUNT_NAME as the chosen account, or with a cancel.
        screen.findViewById(R.id.editEmail).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, result, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account));
    }

    @Test
    public void theStoresBillingAddressIsShownAndAnEditIsStoredAndShownNextTime() throws Exception {
        Accounts.signIn("aye@example.com", "khamku-pass");
        BillingAddressActivity screen = open("aye@example.com");
        // Customer id 2 is aye, the store customer signed in above.
        JSONObject stored = storesBilling(2);
        for (int i = 0; i < FIELDS.length; i++) {
            assertEquals(stored.getString(KEYS[i]), text(screen, FIELDS[i]));
        }
        // Guards against the field comparison passing because both sides are empty.
        assertFalse(text(screen, R.id.editStreetNumberName).isEmpty());
        // Clearing the preferences signs aye out before the new customer signs in.
        prefs().edit().clear().apply();

        JSONObject customer = Accounts.newCustomer("su", "su-pass");
        Accounts.signIn(customer.getString("email"), "su-pass");
        // The first address leaves the second street line empty and the second fills it and
        // changes the other fields except the country, so each save replaces every value the
        // previous one stored.
        String[][] addresses = {{"Su", "Lwin", "3 Pansodan St", "", "Yangon", "11141", "MM", "+95 9 111 222", "su.lwin@gmail.com"},
                {"Su Su", "Lwin", "45 Mahabandoola Rd", "Floor 2", "Mandalay", "05021", "MM", "+95 9 333 444", "su.work@outlook.com"}};
        screen = open(customer.getString("email"));
        for (String[] address : addresses) {
            for (int i = 0; i < FIELDS.length - 1; i++) {
                type(screen, FIELDS[i], address[i]);
            }
            pickAccount(screen, Activity.RESULT_OK, address[8]);
            assertEquals(address[8], text(screen, R.id.editEmail));
            // Without the reset, the previous loop's success toast would satisfy the wait at once.
            ShadowToast.reset();
            screen.findViewById(R.id.btnEdit).performClick();
            assertTrue(Device.waitUntil(() -> "Updated successfully".equals(ShadowToast.getTextOfLatestToast())));

            stored = storesBilling(customer.getInt("id"));
            // The email changed, so the reopened screen is awaited under the new address.
            screen = open(address[8]);
            for (int i = 0; i < FIELDS.length; i++) {
                assertEquals(address[i], stored.getString(KEYS[i]));
                // The save also lands in preferences, so the screen and the store agree with the
                // local copy.
                assertEquals(address[i], prefs().getString("billing_" + KEYS[i], null));
                assertEquals(address[i], text(screen, FIELDS[i]));
            }
        }
    }

    @Test
    public void emptyRequiredFieldsAndAnEmailTheStoreRefusesAreNotSaved() throws Exception {
        JSONObject customer = Accounts.newCustomer("nu", "nu-pass");
        Accounts.signIn(customer.getString("email"), "nu-pass");
        BillingAddressActivity screen = open(customer.getString("email"));
        View save = screen.findViewById(R.id.btnEdit);
        // A new customer has an empty address, so save starts disabled.
        assertFalse(save.isEnabled());
        // The second street line and the city are left empty on purpose.
        String[] address = {"Nu", "Nu", "1 Strand Rd", "", "", "11141", "MM", "+95 9 555", customer.getString("email")};
        for (int i = 0; i < FIELDS.length - 1; i++) {
            type(screen, FIELDS[i], address[i]);
        }
        // The second street line and the city may stay empty; every other field is required.
        assertTrue(save.isEnabled());
        // Each filled field in turn is set to a single space, which must count as empty, then
        // restored, so every required field is checked on its own.
        for (int i = 0; i < FIELDS.length; i++) {
            if (!address[i].isEmpty()) {
                type(screen, FIELDS[i], " ");
                assertFalse(KEYS[i], save.isEnabled());
                type(screen, FIELDS[i], address[i]);
                assertTrue(save.isEnabled());
            }
        }
        // Cancelling the account picker empties the email, which is then typed in by hand.
        pickAccount(screen, Activity.RESULT_CANCELED, null);
        assertEquals("", text(screen, R.id.editEmail));
        // An empty email disables save.
        assertFalse(save.isEnabled());
        // Neither address is well formed, yet save is enabled for both, so it is the store that
        // refuses them with its billing message.
        for (String email : new String[]{"nu-at-example.com", "nu@example"}) {
            type(screen, R.id.editEmail, email);
            ShadowToast.reset();
            save.performClick();
            assertTrue(Device.waitUntil(() -> "Invalid parameter(s): billing".equals(ShadowToast.getTextOfLatestToast())));
        }
        // Nothing was saved: the store's street line is still empty and the kept billing email is
        // still the registration one.
        assertEquals("", storesBilling(customer.getInt("id")).getString("address_1"));
        assertEquals(customer.getString("email"), prefs().getString("billing_email", null));
    }

    @Test
    public void anAccountTheStoreDoesNotKnowGetsTheRetryLayout() throws Exception {
        Accounts.signIn("aye@example.com", "khamku-pass");
        // A customer id the store does not hold makes the address lookup fail, so the screen shows
        // the retry layout and hides the profile.
        Accounts.prefs().edit().putInt("id", 9999).apply();
        BillingAddressActivity screen = Accounts.openFromMenu(R.id.layBillingAddress);
        assertTrue(Device.waitUntil(() -> screen.findViewById(R.id.layCheck).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, screen.findViewById(R.id.layProfile).getVisibility());
    }
}
