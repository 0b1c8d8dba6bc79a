/*
 * Robolectric tests of product search. A query typed on the home screen opens SearchActivity with
 * that query under the "SEARCH" extra, a new query replaces the results, a blank one only shows a
 * toast, and a query with no match shows the empty view; a second test pages through results and
 * pulls to refresh. found reads, from the activity's listItemSearch, the names of the items the
 * adapter currently shows. type sets a field's text and fires the keyboard's search action, as a
 * user pressing search would.
 */
package com.renralin.khamku.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.renralin.khamku.Device;
import com.renralin.khamku.R;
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
public class SearchActivityTest {

    @Before
    public void boot() throws Exception {
        Device.boot();
    }

    private static List<String> found(SearchActivity search) {
        List<String> names = new ArrayList<>();
        // Counting by the adapter rather than by listItemSearch's size keeps the names to the rows
        // actually shown.
        int shown = ((RecyclerView) search.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
        for (int i = 0; i < shown; i++) {
            names.add(search.listItemSearch.get(i).getName());
        }
        return names;
    }

    private static void type(EditText field, String query) {
        field.setText(query);
        // onEditorAction with IME_ACTION_SEARCH reaches the field's editor-action listener, the
        // same path as the keyboard's search key.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void homeSearchOpensTheResultsANewQueryListsItsOwnAndAnEmptyOneSearchesNothing() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.pass(500);
        // Called once first, so that anything already started is cleared and the null check below
        // sees only what the blank query started.
        Device.nextStarted();
        type(home.findViewById(R.id.editSearch), "   ");
        assertEquals(home.getString(R.string.fill_blank), ShadowToast.getTextOfLatestToast());
        assertNull(Device.nextStarted());

        type(home.findViewById(R.id.editSearch), "shirt");
        Intent intent = Device.nextStarted();
        assertEquals("shirt", intent.getStringExtra("SEARCH"));
        SearchActivity search = Device.start(intent);
        assertTrue(Device.waitUntil(() -> found(search).equals(Arrays.asList("Linen Shirt", "Polo Shirt"))));
        assertTrue(Device.texts(search.findViewById(R.id.recyclerView)).contains("Linen Shirt"));

        EditText field = search.findViewById(R.id.editSearch);
        type(field, "hoodie");
        assertTrue(Device.waitUntil(() -> found(search).equals(Arrays.asList("Classic Hoodie", "Zip Hoodie"))));

        // The home screen already showed the same fill_blank toast, so without this reset the next
        // assertion could pass on that older toast.
        ShadowToast.reset();
        type(field, "");
        assertEquals(search.getString(R.string.fill_blank), ShadowToast.getTextOfLatestToast());
        Device.pass(500);
        // A blank query leaves the previous results in place and hides the progress view.
        assertEquals(Arrays.asList("Classic Hoodie", "Zip Hoodie"), found(search));
        assertEquals(View.GONE, search.findViewById(R.id.layPro).getVisibility());

        type(field, "umbrella");
        assertTrue(Device.waitUntil(() -> search.findViewById(R.id.layNoData).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, search.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void pullToRefreshAfterTheNextPageStartsAgainFromTheFirst() throws Exception {
        SearchActivity search = Device.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("SEARCH", "e"));
        assertTrue(Device.waitUntil(() -> found(search).size() == 16));
        RecyclerView list = search.findViewById(R.id.recyclerView);
        list.smoothScrollToPosition(15);
        // 28 is the first page of 16 plus a second page of 12 for the query "e".
        assertTrue(Device.waitUntil(() -> found(search).size() == 28));
        list.scrollToPosition(0);
        Device.pass(200);
        Device.pullDown(search.findViewById(R.id.swipeRefreshLayout));
        assertTrue(Device.waitUntil(() -> found(search).size() == 16));
    }

    @Test
    public void aStoreErrorOffersTheRetryView() throws Exception {
        assertTrue(Device.offersRetryWhileTheStoreIsDown(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("SEARCH", "tee")));
    }
}
