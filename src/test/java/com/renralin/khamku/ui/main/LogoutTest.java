/*
 * Checks logging out from the home menu. It clears the session and billing preferences, ends the
 * Facebook and Google sign-ins, and starts a guest home. It also makes the next app start show the
 * welcome pages again. The loop runs every step for the store's existing customer and then for a
 * newly registered one, so the second pass also runs after an earlier logout.
 */
package com.renralin.khamku.ui.main;

import static com.renralin.khamku.ui.account.Accounts.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.app.Activity;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.renralin.khamku.Device;
import com.renralin.khamku.R;
import com.renralin.khamku.ui.SplashActivity;
import com.renralin.khamku.ui.account.Accounts;
import com.renralin.khamku.ui.slider.SliderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    public void boot() throws Exception {
        Device.boot();
    }

    @Test
    public void logOutEndsTheSessionEverywhereAndTheNextStartShowsTheWelcomePages() throws Exception {
        String other = Accounts.newCustomer("khin", "khin-pass").getString("email");
        for (String[] customer : new String[][]{{"aye@example.com", "khamku-pass"}, {other, "khin-pass"}}) {
            Accounts.signIn(customer[0], customer[1]);
            // The device also holds a Facebook and a Google sign-in.
            AccessToken.setCurrentAccessToken(new AccessToken("fb-token", FacebookSdk.getApplicationId(), "10" + customer[0].length(),
                    null, null, null, null, null, null, null));
            // What Play services' sign-in screen keeps of a Google sign-in.
            zbn.zbc(RuntimeEnvironment.getApplication()).zbe(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN,
                    GoogleSignInAccount.fromAccount(new Account(customer[0], "com.google")));
            // Checks that a Google sign-in is present first, so the null asserted after logout
            // shows that logout cleared it.
            assertNotNull(GoogleSignIn.getLastSignedInAccount(RuntimeEnvironment.getApplication()));

            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            home.findViewById(R.id.layLogout).performClick();

            // Each default is the opposite of the expected value (SESSION true, id -1), so a key
            // that logout removed instead of resetting fails here.
            assertFalse(prefs().getBoolean("SESSION", true));
            assertEquals(0, prefs().getInt("id", -1));
            assertTrue(prefs().getBoolean("IS_FIRST_TIME_LAUNCH", false));
            // The key is the assertion message, so a failure names the key that survived.
            for (String key : prefs().getAll().keySet()) {
                assertFalse(key, key.startsWith("billing_") || key.equals("username") || key.equals("user_email"));
            }
            assertNull(AccessToken.getCurrentAccessToken());
            assertNull(GoogleSignIn.getLastSignedInAccount(RuntimeEnvironment.getApplication()));
            // Launches the intent that logout started, to inspect the guest home.
            Activity guestHome = Device.start(Device.nextStarted());
            assertEquals(MainActivity.class, guestHome.getClass());
            assertEquals(View.VISIBLE, guestHome.findViewById(R.id.layLogin).getVisibility());
            assertEquals(View.VISIBLE, guestHome.findViewById(R.id.layRegister).getVisibility());
            for (int row : new int[]{R.id.layOrder, R.id.layDownloads, R.id.layBillingAddress, R.id.layShippingAddress, R.id.layLogout}) {
                assertEquals(View.GONE, guestHome.findViewById(row).getVisibility());
            }

            // The next start goes through the welcome pages again; skipping them opens the home screen.
            while (Device.nextStarted() != null) ;
            Robolectric.buildActivity(SplashActivity.class).setup();
            // Advancing the clock 1,600 ms lets the splash's delayed step run and start the next
            // screen.
            Device.pass(1600);
            Activity slider = Device.start(Device.nextStarted());
            assertEquals(SliderActivity.class, slider.getClass());
            assertTrue(Device.texts(slider.getWindow().getDecorView()).contains("Welcome to Khamku"));
            slider.findViewById(R.id.btnSkip).performClick();
            assertEquals(MainActivity.class.getName(), Device.nextStarted().getComponent().getClassName());
        }
    }
}
