/*
 * Creates the customer with one call. The answer is the new customer object itself, so it goes
 * straight to LoginActivity.startSession without a token step. The register button stays disabled
 * while the call runs and is re-enabled on every outcome except a successful session start.
 */
package com.renralin.khamku.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renralin.khamku.R;
import com.renralin.khamku.data.ApiWoocommerceSimple;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers a new customer in the store with e-mail and password, then signs them in as LoginActivity does.
 */
public class RegisterActivity extends AppCompatActivity {

    EditText editEmail, editPassword;
    Button btnRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        editEmail = findViewById(R.id.editEmail);
        editPassword = findViewById(R.id.editPassword);
        btnRegister = findViewById(R.id.btnRegister);
    }

    public void register(View view) {
        String email = editEmail.getText().toString().trim();
        String password = editPassword.getText().toString().trim();
        // Uses the same trimmed, non-empty check as sign-in; nothing is sent if it fails.
        if (email.isEmpty() || password.isEmpty()) {
            Toast.makeText(getApplicationContext(), getString(R.string.fill_blank), Toast.LENGTH_SHORT).show();
            return;
        }
        btnRegister.setEnabled(false);
        ApiWoocommerceSimple.getInstance().register(email, password).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    try {
                        // The body is parsed as one JSON object, not as an array as in the login
                        // lookup. The return skips re-enabling the button, because startSession
                        // finishes the screen.
                        LoginActivity.startSession(RegisterActivity.this, new JSONObject(response.body()));
                        return;
                    } catch (JSONException | NullPointerException e) {
                        Toast.makeText(getApplicationContext(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A refused request shows the store's own message through the shared helper,
                    // then falls through to re-enable the button.
                    LoginActivity.showError(RegisterActivity.this, response.errorBody());
                }
                btnRegister.setEnabled(true);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(getApplicationContext(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show();
                btnRegister.setEnabled(true);
            }
        });
    }

    public void layBack(View view) {
        onBackPressed();
    }
}
