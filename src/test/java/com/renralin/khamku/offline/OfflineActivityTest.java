/*
 * Drives the offline catalogue screen against the local test store. One test downloads the full
 * catalogue from the home menu, keeps it in storage, then stops the server and searches the kept
 * copy. Another starts with the store in maintenance and retries with the download icon. A third
 * overlaps downloads, and the last leaves the screen while one runs. Opening the screen starts a
 * download by itself, which is why several tests wait right after setup. The helpers read the
 * count from the screen's adapter and the count stored by ListManagement.
 */
package com.renralin.khamku.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.renralin.khamku.Device;
import com.renralin.khamku.R;
import com.renralin.khamku.classes.ListManagement;
import com.renralin.khamku.pojo.ProductModel;
import com.renralin.khamku.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import store.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class OfflineActivityTest {

    @Before
    public void boot() throws Exception {
        Device.boot();
    }

    /**
     * Number of products the screen lists, read from the recycler view's adapter rather than from
     * storage.
     */
    private static int shown(OfflineActivity screen) {
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    /**
     * A new ListManagement over the application reads what is stored, independent of any open
     * screen.
     */
    private static int kept() {
        return new ListManagement(RuntimeEnvironment.getApplication()).loadDataProductOffline().size();
    }

    /**
     * Fires the keyboard's search action on the field, as the search key does, then returns how
     * many products the screen then lists.
     */
    private static int search(OfflineActivity screen, String query) {
        EditText field = screen.findViewById(R.id.editSearch);
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return shown(screen);
    }

    @Test
    public void menuDownloadsTheWholeCatalogueKeepsItAndSearchesItWithoutTheStore() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The synchronization row sits in the menu, so the menu is opened first.
        home.findViewById(R.id.layMenu).performClick();
        home.findViewById(R.id.laySynchronization).performClick();
        // Starts the screen the home asked for, so the toast and download come from the real
        // launch path.
        OfflineActivity first = Device.start(Device.nextStarted());
        assertEquals(first.getString(R.string.wait_few_minutes_to_get_full_copy_of_product), ShadowToast.getTextOfLatestToast());
        // 34 is the whole catalogue of the test store; the dialog closing and the full count
        // together mean the download finished.
        assertTrue(Device.waitUntil(() -> !first.alertDialog.isShowing() && shown(first) == 34));
        List<String> kept = new ArrayList<>();
        for (ProductModel product : new ListManagement(RuntimeEnvironment.getApplication()).loadDataProductOffline()) {
            kept.add(product.getName());
        }
        assertEquals(34, kept.size());
        assertTrue(kept.containsAll(List.of("Classic Hoodie", "Field Watch")));
        assertFalse(kept.contains("Desk Lamp"));

        // Stopping the store proves everything below comes from the kept copy; the finally block
        // restarts it so later tests have a store.
        StoreServer.stop();
        try {
            OfflineActivity again = Robolectric.buildActivity(OfflineActivity.class).setup().get();
            Device.pass(300);
            assertFalse(again.alertDialog.isShowing());
            assertEquals(34, shown(again));
            assertEquals(View.VISIBLE, again.findViewById(R.id.swipeRefreshLayout).getVisibility());
            // Queries in capitals, a category word and a code all run against the kept copy; the
            // counts are those of the test catalogue.
            assertEquals(2, search(again, "HOODIE"));
            assertEquals(18, search(again, "clothing"));
            assertEquals(1, search(again, "KH-134"));
            assertEquals(0, search(again, "umbrella"));
            // Zero results shows the no-data layout.
            assertEquals(View.VISIBLE, again.findViewById(R.id.layNoData).getVisibility());
            // A blank query brings back the whole kept list.
            assertEquals(34, search(again, " "));
        } finally {
            StoreServer.start();
        }
    }

    @Test
    public void storeUnderMaintenanceSaysTryAgainAndTheDownloadIconFetchesOnceItIsBack() throws Exception {
        // Maintenance is switched off in finally, so a failing assertion still leaves a working
        // store for the rest of the test and for other tests.
        StoreServer.maintenance(true);
        OfflineActivity screen = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        try {
            Device.pass(500);
            assertEquals(screen.getString(R.string.try_again), ShadowToast.getTextOfLatestToast());
        } finally {
            StoreServer.maintenance(false);
        }
        // The store is back, so the download icon must now fetch the catalogue.
        screen.findViewById(R.id.imgDownload).performClick();
        assertTrue(Device.waitUntil(() -> !screen.alertDialog.isShowing() && shown(screen) == 34));
    }

    @Test
    public void downloadStartedAgainWhileOneRunsKeepsOneCopy() throws Exception {
        OfflineActivity screen = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        // Each pass closes the dialog and taps download, so up to three downloads overlap with the
        // one the screen started on opening.
        for (int tap = 0; tap < 2; tap++) {
            screen.alertDialog.cancel();
            screen.findViewById(R.id.imgDownload).performClick();
        }
        assertTrue(Device.waitUntil(() -> !screen.alertDialog.isShowing()));
        Device.pass(500);
        assertEquals(34, shown(screen));
        // Both the screen and storage hold 34, not a multiple, so overlapping downloads leave one
        // copy.
        assertEquals(34, kept());
    }

    @Test
    public void leavingWhileTheCatalogueDownloadsStopsIt() throws Exception {
        ActivityController<OfflineActivity> controller = Robolectric.buildActivity(OfflineActivity.class).setup();
        OfflineActivity screen = controller.get();
        // The download started on opening must finish before the second one begins.
        assertTrue(Device.waitUntil(() -> !screen.alertDialog.isShowing() && shown(screen) == 34));
        screen.findViewById(R.id.imgDownload).performClick();
        // Destroys the screen while the second download is still running.
        controller.pause().stop().destroy();
        Device.pass(1000);
        // No answer reaches the screen that has gone: its list stays as the new download emptied it.
        assertEquals(0, shown(screen));
        // The latest toast is still the download message, so no later answer from the download
        // made a toast.
        assertEquals(screen.getString(R.string.wait_few_minutes_to_get_full_copy_of_product), ShadowToast.getTextOfLatestToast());
    }
}
