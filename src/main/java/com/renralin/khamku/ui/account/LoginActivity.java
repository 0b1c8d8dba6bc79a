/*
 * Signs a customer in through two chained asynchronous calls. login sends the typed credentials to
 * the JWT route, and only a successful answer leads to getCustomer. getCustomer looks the customer
 * up by the e-mail that answer carries and hands the first match to startSession. startSession
 * stores the customer in shared preferences and replaces the task with MainActivity. The login
 * button is disabled for the whole chain and re-enabled on each failure path, so a second tap
 * cannot start a parallel sign-in; startSession and showError have package access, so
 * RegisterActivity reuses them.
 */
package com.renralin.khamku.ui.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renralin.khamku.R;
import com.renralin.khamku.data.ApiJwtAuth;
import com.renralin.khamku.data.ApiWoocommerce;
import com.renralin.khamku.pojo.Login;
import com.renralin.khamku.ui.main.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs the store's customer in with e-mail and password: the JWT token route checks the password, then the
 * customer found by that e-mail is kept as the session (SESSION, id, username, user_email and billing_*).
 */
public class LoginActivity extends AppCompatActivity {

    EditText editEmail, editPassword;
    Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        editEmail = findViewById(R.id.editEmail);
        editPassword = findViewById(R.id.editPassword);
        btnLogin = findViewById(R.id.btnLogin);
    }

    /**
     * Takes a View, as a click handler does. Both fields are trimmed, so input made only of spaces
     * counts as empty and no request is sent.
     */
    public void login(View view) {
        String email = editEmail.getText().toString().trim();
        String password = editPassword.getText().toString().trim();
        if (email.isEmpty() || password.isEmpty()) {
            Toast.makeText(getApplicationContext(), getString(R.string.fill_blank), Toast.LENGTH_SHORT).show();
            return;
        }
        // Re-enabled only on a failure path; on success the screen finishes instead, so the button
        // stays off.
        btnLogin.setEnabled(false);
        HashMap<Object, Object> credentials = new HashMap<>();
        // The e-mail travels under the key username.
        credentials.put("username", email);
        credentials.put("password", password);
        ApiJwtAuth.getInstance().login(credentials).enqueue(new Callback<Login>() {
            @Override
            public void onResponse(Call<Login> call, Response<Login> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The lookup uses the e-mail from the token answer rather than the typed text.
                    getCustomer(response.body().getUser_email());
                } else {
                    showError(LoginActivity.this, response.errorBody());
                    btnLogin.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<Login> call, Throwable t) {
                Toast.makeText(getApplicationContext(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show();
                btnLogin.setEnabled(true);
            }
        });
    }

    private void getCustomer(String email) {
        ApiWoocommerce.getInstance().loginByEmail(email).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // Only the first element of the returned array is used; an empty array makes
                    // getJSONObject(0) throw JSONException, which ends in the generic error toast.
                    startSession(LoginActivity.this, new JSONArray(response.body()).getJSONObject(0));
                } catch (JSONException | NullPointerException e) {
                    Toast.makeText(getApplicationContext(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show();
                    btnLogin.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(getApplicationContext(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show();
                btnLogin.setEnabled(true);
            }
        });
    }

    /** Keeps the store's customer as the session and opens the home screen. */
    static void startSession(AppCompatActivity activity, JSONObject customer) throws JSONException {
        // Each get call throws if its key is missing, before apply runs, so a partial session is
        // not committed. The billing fields use optString, so a missing one is stored as an empty
        // string.
        JSONObject billing = customer.getJSONObject("billing");
        SharedPreferences.Editor editor = activity.getSharedPreferences("SHARED_PREF_DATA_SAVE", MODE_PRIVATE).edit();
        editor.putBoolean("SESSION", true);
        editor.putInt("id", customer.getInt("id"));
        editor.putString("username", customer.getString("username"));
        editor.putString("user_email", customer.getString("email"));
        // Nine keys, stored as billing_first_name, billing_email and so on.
        for (String key : new String[]{"first_name", "last_name", "email", "phone", "country", "city", "postcode", "address_1", "address_2"}) {
            editor.putString("billing_" + key, billing.optString(key));
        }
        editor.apply();
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        // NEW_TASK with CLEAR_TASK drops every earlier screen from the back stack, so back from
        // home does not return to the form.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Shows the store's message of a refused request. */
    static void showError(Context context, ResponseBody errorBody) {
        String message;
        try {
            // The store's message may contain HTML markup, which fromHtml turns into plain text. A
            // null error body, an unreadable stream, a non-JSON body or a missing message all fall
            // back to the generic text.
            message = Html.fromHtml(new JSONObject(errorBody.string()).getString("message")).toString();
        } catch (IOException | JSONException | NullPointerException e) {
            message = context.getString(R.string.oops_something_went_wrong);
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public void layBack(View view) {
        onBackPressed();
    }
}
