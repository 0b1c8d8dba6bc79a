/*
 * Shows the contact-us layout with no further setup. layBack, shaped like a layout click handler,
 * goes back as the back button does.
 */
package com.renralin.khamku.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.renralin.khamku.R;

public class ContactUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
    }

    public void layBack(View view) {
        onBackPressed();
    }
}
