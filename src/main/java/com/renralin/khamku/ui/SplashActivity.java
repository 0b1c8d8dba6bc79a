/*
 * Shows the launch screen: it applies the saved dark/light choice and language from the shared
 * preference store, shows the build's version name, then after 1.5 seconds opens either the main
 * screen or the slider and finishes itself. Which screen opens depends on the saved SESSION flag.
 * Theme and locale are set before setContentView so the layout inflates with both. The pending
 * handler callback is dropped in onDestroy. printHashKey logs a Base64 SHA digest of each package
 * signature.
 */
package com.renralin.khamku.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.renralin.khamku.BuildConfig;
import com.renralin.khamku.R;
import com.renralin.khamku.ui.main.MainActivity;
import com.renralin.khamku.ui.slider.SliderActivity;

import java.security.MessageDigest;
import java.util.Locale;

public class SplashActivity extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    TextView txtVersionName;
    /**
     * Created on the main thread while the activity is built, so the delayed navigation below runs
     * on the UI thread; onDestroy clears its queue.
     */
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same preference store that BillingAddressActivity reads the user id and billing values
        // from.
        sharedPreferences = getApplicationContext().getSharedPreferences("SHARED_PREF_DATA_SAVE", Context.MODE_PRIVATE);

        // night mode
        if (sharedPreferences.getString("MODE_NIGHT", "DEFAULT").equalsIgnoreCase("DARK")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (sharedPreferences.getString("MODE_NIGHT", "DEFAULT").equalsIgnoreCase("LIGHT")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            // Any stored value other than DARK gives light mode, including LIGHT and the DEFAULT
            // fallback used when nothing is saved.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // set locale
        setLocale(sharedPreferences.getString("LANGUAGE", Locale.getDefault().getLanguage()));

        // Theme and locale are applied above, before inflation, so this layout picks up both; with
        // no saved LANGUAGE the device language is used.
        setContentView(R.layout.activity_splash);

        txtVersionName = findViewById(R.id.txtVersionName);
        txtVersionName.setText(BuildConfig.VERSION_NAME);

        // After 1500 ms, SESSION true opens MainActivity and false or missing opens
        // SliderActivity; finish() takes the splash off the back stack so Back never returns to
        // it.
        handler.postDelayed(() -> {

            boolean session = sharedPreferences.getBoolean("SESSION", false);
            if (session) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();

            } else {

                Intent intent = new Intent(getApplicationContext(), SliderActivity.class);
                startActivity(intent);
                finish();
            }
        }, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash closed before the delay opens nothing.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds a Locale from a language code such as "en" and writes it into this activity's
     * Resources configuration, so strings loaded afterwards resolve in that language.
     */
    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Configuration conf = getResources().getConfiguration();
        conf.setLocale(myLocale);
        getResources().updateConfiguration(conf, dm);
    }

    // get hash key
    private void printHashKey(Context context) {
        try {
            // GET_SIGNATURES yields the signing certificates; each is hashed separately with SHA
            // and logged as Base64, and any failure, such as an unknown algorithm, is only logged.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest sh = MessageDigest.getInstance("SHA");
                sh.update(signature.toByteArray());
                Log.i("TAG_CODECANYON", "printHashKey() Hash Key: " + new String(Base64.encode(sh.digest(),
                        Base64.DEFAULT)));
            }
        } catch (Exception e) {
            Log.e("TAG_CODECANYON", "printHashKey()", e);
        }
    }


}
