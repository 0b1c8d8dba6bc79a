/*
 * Shows the bank information screen. It inflates its view binding, puts the bank text into the
 * view named txtAboutUs, and layBack steps back.
 */
package com.renralin.khamku.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.renralin.khamku.R;
import com.renralin.khamku.databinding.ActivityBankInformationBinding;

public class BankInformationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBankInformationBinding binding = ActivityBankInformationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The text comes from a string resource, so changing it needs no code change.
        binding.txtAboutUs.setText(R.string.bank_information_text);
    }

    public void layBack(View view) {
        onBackPressed();
    }
}
