/*
 * Finds the view-binding classes by listing the package's class files on disk. It then calls each
 * class's static inflate(LayoutInflater, ViewGroup, boolean) through reflection, using an activity
 * themed like the app. Failures are collected rather than stopping at the first one, and a single
 * fail() at the end reports them all with their count.
 */
package com.renralin.khamku.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.renralin.khamku.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;

/**
 * Every view-binding class inflates its layout: each id it binds is in the layout with a view of
 * the type it declares, and the layout's root has the declared type. A missing view makes bind()
 * throw "Missing required view with ID"; a view of another type throws ClassCastException.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingInflationTest {

    /**
     * Also serves as the directory path searched, with the dots turned into slashes.
     */
    private static final String PACKAGE = "com.renralin.khamku.databinding";

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        List<Class<?>> bindings = bindingClasses();
        // Guards against a vacuous pass when no class files are found, for example when every
        // match is skipped as a non-file URL.
        assertFalse("no binding classes found in " + PACKAGE, bindings.isEmpty());

        // An AppCompatActivity with the app theme inflates as the screens do (Material widgets,
        // android:onClick).
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the activity before setup, so it is in place when the activity's
        // views are created.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        // The parent lets inflate read each root's layout parameters; attachToRoot false below
        // keeps the views out of it, so one parent serves every layout.
        ViewGroup parent = new FrameLayout(activity);

        List<String> failures = new ArrayList<>();
        for (Class<?> binding : bindings) {
            try {
                Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                ViewBinding result = (ViewBinding) inflate.invoke(null, inflater, parent, false);
                // inflate must return an instance of the binding's own class.
                assertEquals(binding, result.getClass());
                assertNotNull(binding.getSimpleName() + " has no root view", result.getRoot());
            } catch (InvocationTargetException e) {
                // Reflection wraps what inflate throws, so the cause holds the real error, such as
                // a missing required view or a ClassCastException.
                failures.add(binding.getSimpleName() + ": " + e.getCause());
            } catch (Exception | AssertionError e) {
                failures.add(binding.getSimpleName() + ": " + e);
            }
        }
        if (!failures.isEmpty()) {
            fail(failures.size() + " of " + bindings.size() + " bindings failed:\n" + String.join("\n", failures));
        }
    }

    /** The ViewBinding classes of the package, read from the class path's directories. */
    private List<Class<?>> bindingClasses() throws Exception {
        ClassLoader loader = getClass().getClassLoader();
        TreeSet<String> names = new TreeSet<>();
        // Only file URLs are read below; any other kind, such as a jar entry, is skipped.
        Enumeration<URL> urls = ClassLoader.getSystemClassLoader().getResources(PACKAGE.replace('.', '/'));
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if (!"file".equals(url.getProtocol())) {
                continue;
            }
            // listFiles gives null when the path is not a readable directory.
            File[] files = new File(url.toURI()).listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                String name = file.getName();
                // Names with $ are nested or anonymous classes and are left out; the TreeSet sorts
                // the names and drops duplicates found in several directories.
                if (name.endsWith(".class") && !name.contains("$")) {
                    names.add(PACKAGE + "." + name.substring(0, name.length() - ".class".length()));
                }
            }
        }
        List<Class<?>> bindings = new ArrayList<>();
        for (String name : names) {
            // Passing false loads the class without running its static initialiser.
            Class<?> type = Class.forName(name, false, loader);
            // Keeps only concrete ViewBinding classes, so any other class in the package is
            // ignored.
            if (ViewBinding.class.isAssignableFrom(type) && !Modifier.isAbstract(type.getModifiers())) {
                bindings.add(type);
            }
        }
        return bindings;
    }
}
