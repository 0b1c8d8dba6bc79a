/*
 * Shows the about-us screen: it inflates its view binding and sets the about text from a string
 * resource. layBack goes back through the normal back handling.
 */
package com.renralin.khamku.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.renralin.khamku.R;
import com.renralin.khamku.databinding.ActivityAboutUsBinding;

public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutUsBinding binding = ActivityAboutUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.txtAboutUs.setText(R.string.about_us_text);
    }

    /**
     * Has the public void method taking a View that a layout onClick attribute needs.
     */
    public void layBack(View view) {
        onBackPressed();
    }
}
