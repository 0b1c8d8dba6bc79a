/*
 * Registers two new emails through the menu's register screen and checks the result against the
 * store. The new customer exists, the preferences hold its id, username, email and billing email,
 * and the password signs in through JWT login. The second test tries an email the store already
 * has, in its stored form and in capitals. It expects the store's message, a button that can be
 * used again, nothing saved and no screen started.
 */
package com.renralin.khamku.ui.account;

import static com.renralin.khamku.ui.account.Accounts.prefs;
import static com.renralin.khamku.ui.account.Accounts.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renralin.khamku.Device;
import com.renralin.khamku.R;
import com.renralin.khamku.data.ApiJwtAuth;
import com.renralin.khamku.data.ApiWoocommerce;
import com.renralin.khamku.data.ApiWoocommerceSimple;
import com.renralin.khamku.ui.main.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void boot() throws Exception {
        Device.boot();
    }

    @Test
    public void newEmailsBecomeCustomersOfTheStoreAndAreSignedIn() throws Exception {
        for (String name : new String[]{"mya", "zaw"}) {
            // nanoTime makes each email new to the store, even across repeated runs.
            String email = name + "." + System.nanoTime() + "@example.com", password = name + "-pass";
            RegisterActivity register = Accounts.openFromMenu(R.id.layRegister);
            type(register, R.id.editEmail, email);
            type(register, R.id.editPassword, password);
            register.findViewById(R.id.btnRegister).performClick();
            assertTrue(Device.waitUntil(() -> prefs().getBoolean("SESSION", false) && register.isFinishing()));
            assertEquals(MainActivity.class.getName(), Device.nextStarted().getComponent().getClassName());

            // Looking the customer up by email returns an array; its first entry is the new
            // customer.
            JSONObject customer = new JSONArray(ApiWoocommerce.getInstance().loginByEmail(email).execute().body()).getJSONObject(0);
            // Above the id 2 of aye, a customer the store already holds.
            assertTrue(customer.getInt("id") >= 3);
            assertEquals(customer.getInt("id"), prefs().getInt("id", 0));
            assertEquals(customer.getString("username"), prefs().getString("username", null));
            assertEquals(email, prefs().getString("user_email", null));
            assertEquals(email, prefs().getString("billing_email", null));
            // The store keeps the password: the customer can sign in with it.
            HashMap<Object, Object> credentials = new HashMap<>();
            credentials.put("username", email);
            credentials.put("password", password);
            assertEquals(email, ApiJwtAuth.getInstance().login(credentials).execute().body().getUser_email());
            // Clearing the preferences signs out before the next registration.
            prefs().edit().clear().apply();
        }
        // The password and the store's secret go in the request's body and header, not in its address, which servers log.
        assertNull(ApiWoocommerceSimple.getInstance().register("kyaw@example.com", "kyaw-pass").request().url().query());
    }

    @Test
    public void anEmailTheStoreHasShowsItsMessageAndSavesNothing() throws Exception {
        // Registered straight through the store API, so this address is known to be taken.
        String taken = Accounts.newCustomer("hla", "hla-pass").getString("email");
        RegisterActivity register = Accounts.openFromMenu(R.id.layRegister);
        // The capitalised copy must also be refused, so the store has to treat it as the same
        // email.
        for (String email : new String[]{"aye@example.com", taken.toUpperCase()}) {
            ShadowToast.reset();
            type(register, R.id.editEmail, email);
            type(register, R.id.editPassword, "another-pass");
            register.findViewById(R.id.btnRegister).performClick();
            assertTrue(Device.waitUntil(() -> "An account is already registered with your email address. Please log in."
                    .equals(ShadowToast.getTextOfLatestToast())));
            assertTrue(register.findViewById(R.id.btnRegister).isEnabled());
        }
        // Both refusals left the preferences empty and started no screen.
        assertTrue(prefs().getAll().isEmpty());
        assertNull(Device.nextStarted());
    }
}
