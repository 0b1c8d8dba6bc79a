package com.renralin.khamku;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.FacebookInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import store.StoreServer;

/**
 * The device's part, for the tests and the launcher: the store stand-in, the manifest's providers that
 * Robolectric does not create, time passing on the main thread while the store answers, and the screens
 * the app starts.
 */
public final class Device {

    private Device() {
    }

    /** Starts the store stand-in and Facebook's init provider, as the device would at the app's start. */
    public static void boot() throws Exception {
        StoreServer.start();
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.renralin.khamku.FacebookInitProvider");
        // A new process: no snackbar of an earlier test still holds Material's snackbar queue.
        Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
    }

    /**
     * Lets the main thread run, its clock move by the given time, while the store's answers come back; then, on
     * a slow machine, on until the store has answered all it was asked and stayed quiet a moment.
     */
    public static void pass(long millis) {
        for (long at = 0; at < millis; at += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
        for (int quiet = 0, tries = 0; quiet < 5 && tries < 500; tries++) {
            int activity = StoreServer.activity();
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
            quiet = activity % 2 == 0 && activity == StoreServer.activity() ? quiet + 1 : 0;
        }
    }

    /** Lets the main thread run until the condition holds, for thirty seconds at the most, so a busy machine has time. */
    public static boolean waitUntil(BooleanSupplier condition) {
        for (long end = System.nanoTime() + Duration.ofSeconds(30).toNanos(); System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            sleep();
        }
        return false;
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Starts the screen while the store is in its maintenance mode, answering every request with an error status,
     * and tells whether the screen offers its retry view.
     */
    public static boolean offersRetryWhileTheStoreIsDown(Intent intent) throws ClassNotFoundException {
        StoreServer.maintenance(true);
        try {
            Activity screen = start(intent);
            return waitUntil(() -> screen.findViewById(R.id.layCheck).getVisibility() == View.VISIBLE);
        } finally {
            StoreServer.maintenance(false);
        }
    }

    /**
     * A finger pulling the list down from its top. Robolectric draws no frames, so the end of the spinner's
     * animation (some 200 ms), on which the layout calls its listener, is the device's part here.
     */
    public static void pullDown(ViewGroup layout) throws Exception {
        long at = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 600; y += 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(at, at + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(at, at + 640, MotionEvent.ACTION_UP, 100, 600, 0));
        pass(300);
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (!(layout.getChildAt(i) instanceof RecyclerView)) {
                animationEnd.invoke(layout.getChildAt(i));
            }
        }
    }

    /** The network as the device reports it: connected, or none. */
    public static void online(boolean connected) {
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
        network.setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The texts a person sees on the screen, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
