/*
 * Tests the home screen's menu tab and its popup menu. It covers which rows show for guests and
 * customers, the language and night-mode choices kept in SHARED_PREF_DATA_SAVE across starts,
 * sharing and rating, the contact rows, and the popup's wishlist, title and exit. Most tests go
 * through startAfterSplash. It clears AppCompat's live delegates, marks a session, and runs the
 * splash until it finishes. It then builds the home from the intent the splash started and
 * switches to the menu tab. The review test first installs a fake Play Store review service, so
 * the home's review request finds an answer.
 */
package com.renralin.khamku.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.renralin.khamku.Device;
import com.renralin.khamku.R;
import com.renralin.khamku.ui.SplashActivity;
import com.renralin.khamku.ui.shop.CategoryActivityTest;
import com.renralin.khamku.ui.shop.WishlistActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;

/** The menu tab of the home screen and the popup menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityMenuTest {

    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.renralin.khamku";
    /**
     * Interface descriptor the fake service checks requests against; its reply is sent under the
     * same name with "Callback" appended.
     */
    private static final String REVIEW_SERVICE = "com.google.android.play.core.inappreview.protocol.IInAppReviewService";

    @Before
    public void boot() throws Exception {
        Device.boot();
    }

    /**
     * A new start of the app is a new process: no screens of earlier tests live on in it for a switch of the
     * night mode to restart.
     */
    private static void freshStart() throws Exception {
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences saved() {
        return app().getSharedPreferences("SHARED_PREF_DATA_SAVE", Context.MODE_PRIVATE);
    }

    /** A signed-in start, from the splash (gone once it has finished) to the home's menu tab, as the app goes. */
    private static ActivityController<MainActivity> startAfterSplash() throws Exception {
        freshStart();
        // With SESSION set, the splash goes on to the home screen.
        saved().edit().putBoolean("SESSION", true).apply();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Advancing 1,600 ms lets the splash's delayed step run; the assertion then shows the
        // splash finished.
        Device.pass(1600);
        assertTrue(splash.get().isFinishing());
        // Destroying the finished splash keeps it from being restarted by a later night-mode
        // switch.
        splash.pause().stop().destroy();
        // Building the home from the splash's intent gives it whatever the splash passed on.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, Device.nextStarted()).setup();
        home.get().findViewById(R.id.layMenu).performClick();
        return home;
    }

    private static MainActivity menuAfterSplash() throws Exception {
        return startAfterSplash().get();
    }

    private static String lastToastAfterClick(MainActivity home, int row) {
        // After the reset, a click that shows no toast returns null.
        ShadowToast.reset();
        home.findViewById(row).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void accountRowsFollowTheSession() throws Exception {
        int[] account = {R.id.layOrder, R.id.layDownloads, R.id.layBillingAddress, R.id.layShippingAddress, R.id.layLogout};
        int[] guest = {R.id.layLogin, R.id.layRegister};
        // The visitor is built before SESSION is set and the customer after, so each screen shows
        // the state at its creation.
        MainActivity visitor = Robolectric.buildActivity(MainActivity.class).setup().get();
        saved().edit().putBoolean("SESSION", true).apply();
        MainActivity customer = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int row : account) {
            assertEquals(View.GONE, visitor.findViewById(row).getVisibility());
            assertEquals(View.VISIBLE, customer.findViewById(row).getVisibility());
        }
        for (int row : guest) {
            assertEquals(View.VISIBLE, visitor.findViewById(row).getVisibility());
            assertEquals(View.GONE, customer.findViewById(row).getVisibility());
        }
    }

    @Test
    public void frenchRestartsTheHomeInFrenchAndIsKeptForTheNextStart() throws Exception {
        MainActivity home = menuAfterSplash();
        home.findViewById(R.id.layLanguage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layFr).performClick();
        // Choosing French finishes the home and saves "fr"; the next started intent is the
        // restarted home.
        assertTrue(home.isFinishing());
        assertEquals("fr", saved().getString("LANGUAGE", null));
        MainActivity french = Device.start(Device.nextStarted());
        assertTrue(Device.texts(french.getWindow().getDecorView()).containsAll(List.of("Catégories", "Produits tendance")));

        // The next start of the app, on an English device.
        RuntimeEnvironment.setQualifiers("en");
        assertEquals("Categories", app().getString(R.string.categories));
        Robolectric.buildActivity(SplashActivity.class).setup();
        Device.pass(1600);
        MainActivity again = Device.start(Device.nextStarted());
        assertTrue(Device.texts(again.getWindow().getDecorView()).contains("Catégories"));
    }

    @Test
    public void nightModeSwitchesAndIsKeptForTheNextStart() throws Exception {
        freshStart();
        // The home as the splash leaves it on a first start: in the light.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.layMenu).performClick();
        home.get().findViewById(R.id.layTheme).performClick();
        // Gives the switch 200 ms to take effect before checking the mode and the saved value.
        Device.pass(200);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("DARK", saved().getString("MODE_NIGHT", null));
        home.pause().stop().destroy();
        // A home built after the old one is destroyed must come up in night mode.
        MainActivity shown = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Configuration.UI_MODE_NIGHT_YES, shown.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);

        // The next start of the app begins in the system's mode; the splash brings the dark one back.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        MainActivity dark = menuAfterSplash();
        assertEquals(Configuration.UI_MODE_NIGHT_YES, dark.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        dark.findViewById(R.id.layTheme).performClick();
        Device.pass(200);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // Switching again returns to light and saves LIGHT.
        assertEquals("LIGHT", saved().getString("MODE_NIGHT", null));
    }

    @Test
    public void inviteSharesTheStoreLinkAndRatingFallsBackToTheStorePage() throws Exception {
        MainActivity home = menuAfterSplash();
        home.findViewById(R.id.layInvite).performClick();
        Intent share = Device.nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with a line break followed by the store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + STORE_LINK));

        // No Play Store answers the review request here, so the app's own dialog asks.
        home.findViewById(R.id.layPlayStore).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Device.texts(dialog.getWindow().getDecorView()).contains(home.getString(R.string.rate_app_message)));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the positive button's work start the store page.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = Device.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(STORE_LINK), store.getData());
    }

    @Test
    public void reviewFlowOfThePlayStoreEndsInThanksNotInTheFallbackDialog() throws Exception {
        // The device's Play Store: its review service answers with the intent of its review dialog.
        PendingIntent reviewDialog = PendingIntent.getActivity(app(), 0, new Intent("com.android.vending.REVIEW"), PendingIntent.FLAG_IMMUTABLE);
        // A fake review service. It reads the request in the order it was written: interface
        // token, a string, a flag with an optional Bundle, then the callback binder. It answers
        // one-way on the callback with transaction code 2 and a Bundle holding the review dialog's
        // PendingIntent under "confirmation_intent".
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(REVIEW_SERVICE);
                data.readString();
                // A 0 flag means no Bundle follows. Otherwise the Bundle must be read past, so
                // that readStrongBinder lands on the callback.
                if (data.readInt() != 0) {
                    Bundle.CREATOR.createFromParcel(data);
                }
                IBinder callback = data.readStrongBinder();
                Bundle answer = new Bundle();
                answer.putParcelable("confirmation_intent", reviewDialog);
                Parcel out = Parcel.obtain();
                out.writeInterfaceToken(REVIEW_SERVICE + "Callback");
                // Writes 1 to flag that a Bundle follows, mirroring how the request was read.
                out.writeInt(1);
                answer.writeToParcel(out, 0);
                try {
                    // A one-way call has no reply, so null is passed as the reply parcel.
                    callback.transact(2, out, null, IBinder.FLAG_ONEWAY);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return true;
            }
        };
        // Binding to the Play Store's review action now connects to this binder.
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "com.google.android.finsky.inappreviewservice.InAppReviewService"), service);

        MainActivity home = menuAfterSplash();
        // The review info arrives after the home starts; clicking earlier would take the fallback
        // dialog.
        assertTrue(Device.waitUntil(() -> home.reviewInfo != null));
        home.findViewById(R.id.layPlayStore).performClick();
        Activity wrapper = Device.start(Device.nextStarted());
        // The wrapper activity launches the review dialog through the PendingIntent's
        // IntentSender.
        assertEquals(reviewDialog.getIntentSender(), shadowOf(wrapper).getLastIntentSenderRequest().intentSender);
        // The user leaves the Play Store's review dialog.
        shadowOf(wrapper).callOnActivityResult(0, Activity.RESULT_OK, null);
        assertTrue(Device.waitUntil(() -> home.getString(R.string.thank_you_for_your_interest).equals(ShadowToast.getTextOfLatestToast())));
        // No dialog at all, so the fallback rating dialog never appeared.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void contactRowsOpenTheirAppOrSayThatNoneIsThere() throws Exception {
        MainActivity home = menuAfterSplash();
        String none = home.getString(R.string.application_not_found);
        // With activity checking on, starting an intent that no activity matches throws, and the
        // app reports it with the not-found toast.
        shadowOf(app()).checkActivities(true);
        for (int row : new int[] {R.id.layPhone, R.id.layWhatsapp, R.id.layViber, R.id.layFacebook, R.id.layMessenger}) {
            assertEquals(none, lastToastAfterClick(home, row));
            assertNull(Device.nextStarted());
        }

        // A dialer, WhatsApp (not its business edition) and Messenger on the device.
        install("com.android.dialer", Intent.ACTION_DIAL, "tel", null);
        install("com.facebook.orca", Intent.ACTION_VIEW, "fb", null);
        install("com.whatsapp", Intent.ACTION_SEND, null, "text/plain");
        assertNull(lastToastAfterClick(home, R.id.layPhone));
        // The dialer receives the shop's number as a tel URI.
        assertEquals(Uri.parse("tel:09000000000"), Device.nextStarted().getData());
        assertNull(lastToastAfterClick(home, R.id.layWhatsapp));
        assertEquals("com.whatsapp", Device.nextStarted().getComponent().getPackageName());
        assertNull(lastToastAfterClick(home, R.id.layMessenger));
        assertEquals("fb", Device.nextStarted().getData().getScheme());
    }

    /** An app on the device with an activity (named as WhatsApp's) for the action and the scheme or type. */
    private static void install(String app, String action, String scheme, String type) throws Exception {
        // Every fake app's activity is named after its package with ".Conversation" appended.
        ComponentName activity = new ComponentName(app, app + ".Conversation");
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The filter matches on the scheme when one is given, and otherwise on the MIME type.
        if (scheme != null) {
            filter.addDataScheme(scheme);
        } else {
            filter.addDataType(type);
        }
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    @Test
    public void popupOpensTheWishlistTitleRefreshesAndExitCloses() throws Exception {
        MainActivity home = menuAfterSplash();
        // The overflow button is reached by its more-options text; tap returning true means it was
        // found.
        assertTrue(CategoryActivityTest.tap(home.getWindow().getDecorView(), home.getString(R.string.more_options)));
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.wishlist, 0);
        assertEquals(WishlistActivity.class.getName(), Device.nextStarted().getComponent().getClassName());

        // Tapping the app name in the title starts the home activity again.
        assertTrue(CategoryActivityTest.tap(home.getWindow().getDecorView(), home.getString(R.string.app_name)));
        assertEquals(MainActivity.class.getName(), Device.nextStarted().getComponent().getClassName());

        home.findViewById(R.id.layExit).performClick();
        // Exit finishes the home activity.
        assertTrue(home.isFinishing());
    }
}
