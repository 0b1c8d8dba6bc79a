package com.renralin.khamku.plugin;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.renralin.khamku.databinding.ActivityCartWebViewBinding;

/**
 * The shop's Lumise product designer for one product, the page named by the "LINK" extra, in a web view.
 */
public class LumiseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCartWebViewBinding binding = ActivityCartWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(getIntent().getStringExtra("LINK"));
    }

    public void layBack(View view) {
        onBackPressed();
    }
}
