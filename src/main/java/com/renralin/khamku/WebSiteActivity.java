/*
 * Shows the page at Config.WEB in the layout's web view with JavaScript on; setting a plain
 * WebViewClient keeps followed links inside that view instead of handing them to a browser.
 * layBack takes a view click and runs the back action.
 */
package com.renralin.khamku;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.renralin.khamku.classes.Config;
import com.renralin.khamku.databinding.ActivityCheckoutWebviewBinding;

/**
 * The shop's website in a web view.
 */
public class WebSiteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCheckoutWebviewBinding binding = ActivityCheckoutWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.txtTitlePage.setText(R.string.my_website);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(Config.WEB);
    }

    public void layBack(View view) {
        onBackPressed();
    }
}
