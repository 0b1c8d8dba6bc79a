/*
 * Covers sign-in from the menu for an existing customer and for one registered just before. Signed
 * out, each account row leads to the login screen. Signed in, the preferences hold the store's id,
 * username, email and billing fields, and a new home shows the account rows and hides log in and
 * register. The second test makes refused and blank attempts and checks the exact toast, that the
 * button can be used again, that nothing is saved and that no screen starts.
 */
package com.renralin.khamku.ui.account;

import static com.renralin.khamku.ui.account.Accounts.prefs;
import static com.renralin.khamku.ui.account.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.renralin.khamku.Device;
import com.renralin.khamku.R;
import com.renralin.khamku.data.ApiWoocommerce;
import com.renralin.khamku.ui.main.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void boot() throws Exception {
        Device.boot();
    }

    @Test
    public void theStoresCustomersSignInFromTheMenuAndSeeTheirAccountRows() throws Exception {
        JSONObject other = Accounts.newCustomer("thida", "thida-pass");
        // Each row holds email, password, expected store id and expected username.
        String[][] customers = {{"aye@example.com", "khamku-pass", "2", "ayemya"},
                {other.getString("email"), "thida-pass", other.getString("id"), other.getString("username")}};
        for (String[] customer : customers) {
            // Signed out, every row that needs an account leads to the login screen.
            for (int row : new int[]{R.id.layOrder, R.id.layDownloads, R.id.layBillingAddress, R.id.layShippingAddress, R.id.layLogout}) {
                assertEquals(LoginActivity.class, Accounts.openFromMenu(row).getClass());
            }
            Accounts.signIn(customer[0], customer[1]);

            // getInt falls back to 0, so a missing id fails against either customer's id.
            assertEquals(Integer.parseInt(customer[2]), prefs().getInt("id", 0));
            assertEquals(customer[3], prefs().getString("username", null));
            assertEquals(customer[0], prefs().getString("user_email", null));
            JSONObject billing = new JSONObject(ApiWoocommerce.getInstance().getBillingInfo(Integer.parseInt(customer[2])).execute().body())
                    .getJSONObject("billing");
            // A sample of billing keys, each compared with the store's own record.
            for (String key : new String[]{"first_name", "email", "phone", "city", "address_1"}) {
                assertEquals(billing.getString(key), prefs().getString("billing_" + key, null));
            }
            // Built after sign-in, so the home reads the new session when it is created.
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            for (int row : new int[]{R.id.layOrder, R.id.layDownloads, R.id.layBillingAddress, R.id.layShippingAddress, R.id.layLogout}) {
                assertEquals(View.VISIBLE, home.findViewById(row).getVisibility());
            }
            assertEquals(View.GONE, home.findViewById(R.id.layLogin).getVisibility());
            assertEquals(View.GONE, home.findViewById(R.id.layRegister).getVisibility());
            // Clearing the preferences signs out before the next customer's round.
            prefs().edit().clear().apply();
        }
    }

    @Test
    public void aRefusedOrBlankSignInShowsWhyAndSavesNothing() throws Exception {
        LoginActivity login = Accounts.openFromMenu(R.id.layLogin);
        // In order: a wrong password with an extra letter, an unknown email, an empty email and a
        // password of a single space, which counts as missing.
        String[][] refused = {{"aye@example.com", "khamku-passs", "The password you entered for the username ayemya is incorrect."},
                {"nobody@example.com", "khamku-pass", "Unknown email address. Check again or try your username."},
                {"", "khamku-pass", "Please fill in all required fields."},
                {"aye@example.com", " ", "Please fill in all required fields."}};
        for (String[] attempt : refused) {
            // Reset per attempt so the wait matches this attempt's toast, not the previous one.
            ShadowToast.reset();
            type(login, R.id.editEmail, attempt[0]);
            type(login, R.id.editPassword, attempt[1]);
            login.findViewById(R.id.btnLogin).performClick();
            assertTrue(Device.waitUntil(() -> attempt[2].equals(ShadowToast.getTextOfLatestToast())));
            // The button is enabled again after each refusal, so the person can retry.
            assertTrue(login.findViewById(R.id.btnLogin).isEnabled());
        }
        // Gives any late work time to run before checking that nothing was saved.
        Device.pass(300);
        assertTrue(prefs().getAll().isEmpty());
        // Null means the login screen started no other screen.
        assertEquals(null, Device.nextStarted());
    }
}
