/*
 * Tests the blog against the local store: the posts list with paging and pull-to-refresh, a post's
 * page with its comments paging in, and sharing an invite. It also covers the comment sheet for
 * guests and signed-in users, the retry view for a missing post, and ConfigApplication's time-ago
 * text. Paging is triggered by drag, which sends a slow touch gesture through the window's decor
 * view. openSheet reaches the comment sheet through the floating button. Screen checks read texts
 * through Device.texts after Device.pass gives the main thread time. Comments posted here are made
 * unique with nanoTime and read back from the store through ApiWordpress.
 */
package com.renralin.khamku.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renralin.khamku.ConfigApplication;
import com.renralin.khamku.Device;
import com.renralin.khamku.R;
import com.renralin.khamku.data.ApiWordpress;
import com.renralin.khamku.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The blog: the posts tab, a post with its comments and sharing, and adding comments. */
@RunWith(RobolectricTestRunner.class)
public class BlogTest {

    /**
     * The Robolectric application, used to build intents, read strings and edit shared
     * preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void boot() throws Exception {
        Device.boot();
    }

    @Test
    public void postsTabListsThePostsPageByPageAndPullToRefreshStartsOver() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains every start the home made while being built, so the next start read is the one
        // the click causes.
        while (Device.nextStarted() != null) {
            // the home's own starts, if any
        }
        // On the home screen, the laySearch row is the one that opens PostsActivity.
        home.findViewById(R.id.laySearch).performClick();
        PostsActivity posts = Device.start(Device.nextStarted());
        RecyclerView list = posts.findViewById(R.id.recyclerView);
        assertTrue(Device.waitUntil(() -> list.getAdapter().getItemCount() == 16));
        Device.pass(200);
        List<String> first = Device.texts(list.getChildAt(0));
        // The first post is dated two years back, so its age text is years_ago formatted with 2.
        assertTrue(first.toString(), first.containsAll(List.of("How to choose a tee", "Fit, fabric, neck.", app.getString(R.string.years_ago, 2L))));
        assertTrue(Device.texts(list.getChildAt(1)).containsAll(List.of("Style guide out now", "Our first e-book.")));
        assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.imgPost)).getDrawable());

        // Dragging up from y 400 to y 100 scrolls the list toward its end, which asks for page
        // two: 16 posts become 18.
        drag(posts, 400, 100);
        Device.pass(1000);
        assertEquals(18, list.getAdapter().getItemCount());
        list.scrollToPosition(17);
        Device.pass(200);
        assertTrue(Device.texts(posts.getWindow().getDecorView()).containsAll(List.of("Caring for cotton", "Welcome to khamku", "Our shop is open.")));

        list.scrollToPosition(0);
        Device.pass(200);
        Device.pullDown(posts.swipeRefreshLayout);
        Device.pass(1000);
        assertEquals(16, list.getAdapter().getItemCount());
        assertTrue(Device.waitUntil(() -> !posts.swipeRefreshLayout.isRefreshing()));
        // After the refresh, the first row's second text is again the newest post's title, so the
        // list was rebuilt from page one rather than appended to.
        assertEquals("How to choose a tee", Device.texts(list.getChildAt(0)).get(1));
    }

    @Test
    public void aPostRowOpensThePostWithItsCommentsPageByPageAndSharesTheInvite() throws Exception {
        PostsActivity posts = Device.start(new Intent(app, PostsActivity.class));
        RecyclerView list = posts.findViewById(R.id.recyclerView);
        assertTrue(Device.waitUntil(() -> list.getAdapter().getItemCount() == 16));
        Device.pass(200);

        list.getChildAt(0).performClick();
        PostActivity post = Device.start(Device.nextStarted());
        RecyclerView comments = post.findViewById(R.id.recyclerView);
        // The post body shows and its first 16 comments load. The later comment Great tips. stays
        // absent until the next page arrives.
        assertTrue(Device.waitUntil(() -> post.findViewById(R.id.layPost).getVisibility() == View.VISIBLE && comments.getAdapter().getItemCount() == 16));
        Device.pass(200);
        List<String> page = Device.texts(post.getWindow().getDecorView());
        assertTrue(page.toString(), page.containsAll(List.of("How to choose a tee", "Fit, fabric, neck.", app.getString(R.string.years_ago, 2L),
                "Start with the shoulder seam: it should sit on your shoulder bone.", "Ei Phyu", "Thank you!")));
        assertFalse(page.contains("Great tips."));
        assertNotNull(((ImageView) post.findViewById(R.id.imgPost)).getDrawable());

        // Scrolls the post's layout so the comments list starts at the top, where the following
        // drags can reach its end.
        post.findViewById(R.id.layPost).scrollTo(0, comments.getTop());
        Device.pass(200);
        List<Integer> inserted = new ArrayList<>();
        // Records every inserted range as a start, count pair.
        comments.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.addAll(List.of(start, count));
            }
        });
        drag(post, 400, 100);
        Device.pass(1000);
        assertEquals(18, comments.getAdapter().getItemCount());
        // Page two must arrive as one insertion of 2 rows at index 16, not as a reload of the
        // whole adapter.
        assertEquals(List.of(16, 2), inserted);
        drag(post, 400, 100);
        Device.pass(1000);
        page = Device.texts(post.getWindow().getDecorView());
        assertTrue(page.toString(), page.containsAll(List.of("Ko Zaw", "Great tips.", "Ma Hnin", "The shoulder rule works.")));

        ArrayList<View> share = new ArrayList<>();
        // The share control is found by a content description equal to the share string.
        post.getWindow().getDecorView().findViewsWithText(share, app.getString(R.string.share), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        share.get(0).performClick();
        Intent sent = Device.nextStarted();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The shared text must match exactly, including its \f characters and the line break
        // before the store link.
        assertEquals("Hi! I shop with the\fKhamku\fapp. Get it here:\nhttps://play.google.com/store/apps/details?id=com.renralin.khamku",
                sent.getStringExtra(Intent.EXTRA_TEXT));

        // Back on the posts list, the second row opens its own post, which must show that post's
        // body and comments.
        list.getChildAt(1).performClick();
        PostActivity second = Device.start(Device.nextStarted());
        assertTrue(Device.waitUntil(() -> Device.texts(second.getWindow().getDecorView()).containsAll(List.of("Style guide out now",
                "Download the Khamku style guide from the Books shelf.", "Naing", "Downloaded it, great.", "Page 12 is my favourite."))));
    }

    @Test
    public void theCommentSheetPostsCommentsToTheStoreAndRefusesAnEmptySheet() throws Exception {
        // nanoTime keeps both comments unique per run, so the store accepts them and they can be
        // found afterwards.
        String guest = "Guest comment " + System.nanoTime(), member = "Member comment " + System.nanoTime();
        PostActivity post = Device.start(new Intent(app, PostActivity.class).putExtra("id", 216));
        assertTrue(Device.waitUntil(() -> post.findViewById(R.id.layPost).getVisibility() == View.VISIBLE));

        Dialog sheet = openSheet(post);
        // An empty sheet is refused on the device with the fill_blank toast, and the sheet stays
        // open.
        sheet.findViewById(R.id.btnSend).performClick();
        assertEquals(app.getString(R.string.fill_blank), ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
        ((EditText) sheet.findViewById(R.id.editUserName)).setText("Thu Zar");
        ((EditText) sheet.findViewById(R.id.editEmail)).setText("thuzar@example.com");
        ((EditText) sheet.findViewById(R.id.editComment)).setText(guest);
        sheet.findViewById(R.id.btnSend).performClick();
        assertTrue(Device.waitUntil(() -> !sheet.isShowing()));
        assertEquals(app.getString(R.string.thank_you_for_your_interest), ShadowToast.getTextOfLatestToast());

        // With a username and email saved, the next sheet must prefill the email, so only the
        // comment is typed.
        app.getSharedPreferences("SHARED_PREF_DATA_SAVE", Context.MODE_PRIVATE).edit()
                .putString("username", "aye").putString("user_email", "aye@example.com").apply();
        Dialog memberSheet = openSheet(post);
        assertEquals("aye@example.com", ((EditText) memberSheet.findViewById(R.id.editEmail)).getText().toString());
        ((EditText) memberSheet.findViewById(R.id.editComment)).setText(member);
        memberSheet.findViewById(R.id.btnSend).performClick();
        assertTrue(Device.waitUntil(() -> !memberSheet.isShowing()));

        // Both comments are read back from page 1 of the post's comments on the store.
        String held = ApiWordpress.getInstance().getPostComment(216, 1).execute().body();
        assertTrue(held, held.contains(guest) && held.contains(member));
        // Opening the post again must list both new comments under their authors, with the
        // just_now age.
        PostActivity again = Device.start(new Intent(app, PostActivity.class).putExtra("id", 216));
        assertTrue(Device.waitUntil(() -> Device.texts(again.getWindow().getDecorView()).containsAll(List.of("Thu Zar", guest, "aye", member,
                app.getString(R.string.just_now), "Got the dress!"))));
    }

    @Test
    public void aPostTheStoreNoLongerHasOffersTheRetryViewAndRefusesItsComment() throws Exception {
        // Post 9999 is unknown to the store, so the retry view shows and layPro stays hidden.
        PostActivity post = Device.start(new Intent(app, PostActivity.class).putExtra("id", 9999));
        assertTrue(Device.waitUntil(() -> post.findViewById(R.id.layCheck).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, post.findViewById(R.id.layPro).getVisibility());

        Dialog sheet = openSheet(post);
        ((EditText) sheet.findViewById(R.id.editUserName)).setText("Thu Zar");
        ((EditText) sheet.findViewById(R.id.editEmail)).setText("thuzar@example.com");
        ((EditText) sheet.findViewById(R.id.editComment)).setText("Where did it go?");
        // Sending a comment to that post fails on the store, so the try_again toast shows and the
        // sheet stays open.
        sheet.findViewById(R.id.btnSend).performClick();
        assertTrue(Device.waitUntil(() -> app.getString(R.string.try_again).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(sheet.isShowing());
    }

    @Test
    public void aStoreErrorOnThePostsOffersTheRetryView() throws Exception {
        assertTrue(Device.offersRetryWhileTheStoreIsDown(new Intent(app, PostsActivity.class)));
    }

    @Test
    public void timeAgoTakesTheLargestWholeUnit() {
        ConfigApplication config = new ConfigApplication(app);
        long minute = 60_000, day = 24 * 60 * minute;
        // Each case sits at a unit boundary. 59,000 ms is under a minute, so it shows Just now.
        // One ms under an hour rounds down to 59 min. One ms under 30 days gives 29 d, so months
        // start at 30 days, and 300 days give 10 mo. 3 × 365 days give 3 yr.
        assertEquals("Just now", config.friendlyTimeDiff(59_000));
        assertEquals("1 min ago", config.friendlyTimeDiff(minute));
        assertEquals("59 min ago", config.friendlyTimeDiff(60 * minute - 1));
        assertEquals("2 h ago", config.friendlyTimeDiff(120 * minute));
        assertEquals("29 d ago", config.friendlyTimeDiff(30 * day - 1));
        assertEquals("10 mo ago", config.friendlyTimeDiff(300 * day));
        assertEquals("3 yr ago", config.friendlyTimeDiff(3 * 365 * day));
    }

    private static Dialog openSheet(PostActivity post) {
        // Opens the comment sheet from the floating button, gives it 100 ms of device time to
        // show, then returns the latest dialog.
        post.findViewById(R.id.extendedFloatingActionButton).performClick();
        Device.pass(100);
        return ShadowDialog.getLatestDialog();
    }

    /** A finger drawn slowly (no fling) from one height of the screen to another, as a person scrolls. */
    private static void drag(Activity activity, int fromY, int toY) {
        View screen = activity.getWindow().getDecorView();
        // Every event carries the down time as its gesture start, and the event times step on from
        // it.
        long down = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 10 ms apart, each a tenth of the way. From 400 to 100, move 5 lands at y
            // 250.
            screen.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 10f, 0));
        }
        // The finger lifts 300 ms after the last move, at the same height, so the release carries
        // no fling.
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 400, MotionEvent.ACTION_UP, 50, toY, 0));
    }
}
