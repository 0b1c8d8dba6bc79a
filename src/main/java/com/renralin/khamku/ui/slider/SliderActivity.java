/*
 * Gates the welcome pages on the IS_FIRST_TIME_LAUNCH flag. When the flag is false, the screen
 * goes straight home without inflating any layout. Otherwise a ViewPager inflates one page per
 * layout id, and Next moves forward until the last page. Skip, and Next on the last page, both go
 * through launchHomeScreen, which clears the flag, starts MainActivity and finishes.
 */
package com.renralin.khamku.ui.slider;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renralin.khamku.R;
import com.renralin.khamku.ui.main.MainActivity;

/**
 * The welcome pages, shown until they have been seen once (IS_FIRST_TIME_LAUNCH, which logout sets back
 * to true); then, and after the last page or skip, the home screen.
 */
public class SliderActivity extends AppCompatActivity {

    /**
     * The page count and order come only from this array, so adding a layout also moves the point
     * where Next leaves.
     */
    private final int[] layouts = {R.layout.page_slider_1, R.layout.page_slider_2, R.layout.page_slider_3, R.layout.page_slider_4};

    SharedPreferences sharedPreferences;
    ViewPager viewPager;
    Button btnSkip, btnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferences = getApplicationContext().getSharedPreferences("SHARED_PREF_DATA_SAVE", MODE_PRIVATE);
        // A missing flag defaults to true, so a fresh install shows the pages. The return comes
        // before setContentView, so the views and listeners are never set up on this path.
        if (!sharedPreferences.getBoolean("IS_FIRST_TIME_LAUNCH", true)) {
            launchHomeScreen();
            return;
        }
        setContentView(R.layout.activity_slider);
        viewPager = findViewById(R.id.viewPager);
        btnSkip = findViewById(R.id.btnSkip);
        btnNext = findViewById(R.id.btnNext);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return layouts.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so an identity check is
                // enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // attachToRoot is false because the page is added by hand on the next line;
                // destroyItem removes pages the pager no longer keeps.
                View page = LayoutInflater.from(SliderActivity.this).inflate(layouts[position], container, false);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });

        btnSkip.setOnClickListener(v -> launchHomeScreen());
        btnNext.setOnClickListener(v -> {
            // With four layouts, Next on items 0 to 2 moves one page on; on item 3 it leaves.
            if (viewPager.getCurrentItem() < layouts.length - 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            } else {
                launchHomeScreen();
            }
        });
    }

    private void launchHomeScreen() {
        // Written before leaving, so the pages are skipped on the next launch. On the path from
        // onCreate the flag is already false and is written again.
        sharedPreferences.edit().putBoolean("IS_FIRST_TIME_LAUNCH", false).apply();
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }
}
