/*
 * Lets the user view and edit the billing address kept for their account in the WooCommerce store.
 * On open it reads the user id from the shared preference store and, when online, loads the
 * billing record into nine fields. Offline, it shows a retry layout whose link repeats the load.
 * Text watchers re-run valid(), which enables the save button only when seven required fields hold
 * text. Saving sends the fields as a Billing object and, once the store answers with an id, copies
 * them into billing_* preferences.
 */
package com.renralin.khamku.ui.account;

import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.common.AccountPicker;
import com.renralin.khamku.R;
import com.renralin.khamku.classes.CheckInternetConnection;
import com.renralin.khamku.data.ApiWoocommerce;
import com.renralin.khamku.pojo.Billing;
import com.renralin.khamku.pojo.BillingArray;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillingAddressActivity extends AppCompatActivity {

    EditText editClientFirstName, editClientLastName, editStreetNumberName, editCity, editPostalCode, editCountry, editStreetNumberName2, editPhone, editEmail;
    Button btnEdit;
    ProgressDialog progressDialog;
    CheckInternetConnection checkInternetConnection;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Last result of the connectivity check; refreshed before each save and each retry.
     */
    boolean connecting;
    /**
     * layPro (loading), layCheck (retry) and layProfile (form) are toggled so that one of them is
     * shown at a time.
     */
    RelativeLayout layPro;
    LinearLayout layCheck;
    NestedScrollView layProfile;
    TextView txtCheck;
    /**
     * True until the account picker is cancelled once; after that, taps on the email field open
     * nothing and the address is typed directly.
     */
    boolean useAccountPicker = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_address);
        sharedPreferences = getSharedPreferences("SHARED_PREF_DATA_SAVE", MODE_PRIVATE);
        editor = sharedPreferences.edit();
        checkInternetConnection = new CheckInternetConnection(getApplicationContext());
        // This first check decides, at the end of onCreate, between loading the record and showing
        // the retry layout.
        connecting = checkInternetConnection.isConnectingToInternet();

        editClientFirstName = findViewById(R.id.editClientFirstName);
        editClientLastName = findViewById(R.id.editClientLastName);
        editStreetNumberName = findViewById(R.id.editStreetNumberName);
        editStreetNumberName2 = findViewById(R.id.editStreetNumberName2);
        editCity = findViewById(R.id.editCity);
        editPostalCode = findViewById(R.id.editPostalCode);
        editCountry = findViewById(R.id.editCountry);
        editPhone = findViewById(R.id.editPhone);
        editEmail = findViewById(R.id.editEmail);
        layPro = findViewById(R.id.layPro);
        layCheck = findViewById(R.id.layCheck);
        layProfile = findViewById(R.id.layProfile);
        txtCheck = findViewById(R.id.txtCheck);
        editEmail.setOnClickListener(view -> {
            if (useAccountPicker) {
                Intent googlePicker = AccountPicker.newChooseAccountIntent(null, null,
                        new String[]{"com.google", "com.outlook.Z7.eas", "com.google.android.legacyimap"}, true, null, null, null, null);

                // Request code 123 is the one onActivityResult matches to fill the email field.
                startActivityForResult(googlePicker, 123);
            }
        });

        // editStreetNumberName2 gets no watcher, so valid() reruns only when one of these eight
        // fields changes.
        editTextChange(editClientFirstName);
        editTextChange(editClientLastName);
        editTextChange(editStreetNumberName);
        editTextChange(editCity);
        editTextChange(editPostalCode);
        editTextChange(editPhone);
        editTextChange(editCountry);
        editTextChange(editEmail);

        // Not cancellable, so every branch of the save flow below must dismiss it itself.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.response));
        progressDialog.setTitle(getString(R.string.in_progress));
        progressDialog.setCancelable(false);

        // edit
        btnEdit = findViewById(R.id.btnEdit);
        btnEdit.setOnClickListener(v -> {
            // Shown before the connectivity check; the offline branch, each response branch, the
            // catch and onFailure all dismiss it.
            progressDialog.show();
            connecting = checkInternetConnection.isConnectingToInternet();
            if (!connecting) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
            } else {

                Billing billing = new Billing();
                BillingArray billingArray = new BillingArray();

                billingArray.setEmail(editEmail.getText().toString().trim());
                billingArray.setFirst_name(editClientFirstName.getText().toString().trim());
                billingArray.setLast_name(editClientLastName.getText().toString().trim());
                billingArray.setAddress_1(editStreetNumberName.getText().toString().trim());
                billingArray.setAddress_2(editStreetNumberName2.getText().toString().trim());
                billingArray.setCity(editCity.getText().toString().trim());
                billingArray.setCountry(editCountry.getText().toString().trim());
                billingArray.setPhone(editPhone.getText().toString().trim());
                billingArray.setPostcode(editPostalCode.getText().toString().trim());
                billing.setBilling(billingArray);

                // Falls back to 0 when no id has been saved.
                int id = sharedPreferences.getInt("id", 0);

                ApiWoocommerce.getInstance().updateBillingAddress(id, billing).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        try {
                            // A refused edit carries the store's message in the error body.
                            String body = response.isSuccessful() ? response.body() : response.errorBody().string();
                            JSONObject jsonObject = new JSONObject(body);
                            // These are substring checks on the raw text, not key lookups, and
                            // message is tested first, so a body containing both words is treated
                            // as a refusal.
                            if (body.contains("message")) {
                                progressDialog.dismiss();
                                String message = jsonObject.getString("message");
                                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                            } else if (body.contains("id")) {
                                progressDialog.dismiss();
                                // Values are reread from the fields when the response arrives, so
                                // text edited while the request was pending is what gets saved
                                // locally.
                                editor.putString("billing_email", editEmail.getText().toString().trim());
                                editor.putString("billing_first_name", editClientFirstName.getText().toString().trim());
                                editor.putString("billing_last_name", editClientLastName.getText().toString().trim());
                                editor.putString("billing_city", editCity.getText().toString().trim());
                                editor.putString("billing_country", editCountry.getText().toString().trim());
                                editor.putString("billing_postcode", editPostalCode.getText().toString().trim());
                                editor.putString("billing_phone", editPhone.getText().toString().trim());
                                editor.putString("billing_address_1", editStreetNumberName.getText().toString().trim());
                                editor.putString("billing_address_2", editStreetNumberName2.getText().toString().trim());
                                // apply() writes the preferences asynchronously.
                                editor.apply();
                                Toast.makeText(getApplicationContext(), getString(R.string.updated), Toast.LENGTH_LONG).show();
                            } else {
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), getString(R.string.try_again), Toast.LENGTH_LONG).show();
                            }

                        } catch (Exception e) {
                            // Reached when the error body is missing, the body is not a JSON
                            // object, or the success body is null.
                            progressDialog.dismiss();
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), getString(R.string.try_again), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Network errors and timeouts land here rather than in onResponse.
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), getString(R.string.low_connection), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
        // Retry link: when online it swaps the retry layout for the loading view and reloads;
        // offline, the retry layout stays up.
        txtCheck.setOnClickListener(view -> {
            connecting = checkInternetConnection.isConnectingToInternet();
            if (connecting) {
                layCheck.setVisibility(View.GONE);
                layPro.setVisibility(View.VISIBLE);
                getBillingInfo();
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }
        });
        if (!connecting) {
            layPro.setVisibility(View.GONE);
            layCheck.setVisibility(View.VISIBLE);
        } else {
            getBillingInfo();
        }
    }

    /**
     * Attaches a watcher whose onTextChanged restores the field's tint when it holds text and then
     * re-checks every required field through valid().
     */
    private void editTextChange(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text sets the tint; clearing a field leaves the tint as it was.
                if (!s.toString().isEmpty()) {
                    editText.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.color));
                }
                // Runs on each keystroke and also on programmatic setText, so filling the form
                // from a loaded record updates the button too.
                valid();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Fetches the record for the stored id; the response must be a JSON object with a billing
     * object holding all nine string keys, or getString throws JSONException.
     */
    private void getBillingInfo() {
        int id = sharedPreferences.getInt("id", 0);
        ApiWoocommerce.getInstance().getBillingInfo(id).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // The form is shown before parsing; a malformed response hides it again below.
                    layPro.setVisibility(View.GONE);
                    layProfile.setVisibility(View.VISIBLE);
                    JSONObject jsonObject = new JSONObject(response.body());
                    JSONObject object = jsonObject.getJSONObject("billing");
                    String billing_first_name = object.getString("first_name");
                    String billing_last_name = object.getString("last_name");
                    String billing_address_1 = object.getString("address_1");
                    String billing_address_2 = object.getString("address_2");
                    String billing_city = object.getString("city");
                    String billing_postcode = object.getString("postcode");
                    String billing_country = object.getString("country");
                    String billing_email = object.getString("email");
                    String billing_phone = object.getString("phone");


                    // Each setText fires the watchers, so a complete loaded record leaves the save
                    // button enabled without any typing.
                    editClientFirstName.setText(billing_first_name);
                    editClientLastName.setText(billing_last_name);
                    editEmail.setText(billing_email);
                    editCity.setText(billing_city);
                    editStreetNumberName.setText(billing_address_1);
                    editStreetNumberName2.setText(billing_address_2);
                    editPostalCode.setText(billing_postcode);
                    editCountry.setText(billing_country);
                    editPhone.setText(billing_phone);

                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                    // An error status (no body) or a malformed record: the retry layout is offered.
                    layProfile.setVisibility(View.GONE);
                    layCheck.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Hides both the loading view and the form so only the retry layout shows.
                layPro.setVisibility(View.GONE);
                layCheck.setVisibility(View.VISIBLE);
                layProfile.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), getString(R.string.low_connection), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked account's name fills the email field; results for other request codes are
        // ignored here.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            editEmail.setText(accountName);
        } else if (requestCode == 123 && resultCode == RESULT_CANCELED) {
            // Cancelling clears the field and turns the picker off for the rest of this screen.
            editEmail.setText(null);
            useAccountPicker = false;

            // Lets the field take focus so the keyboard can open for typing.
            editEmail.setFocusableInTouchMode(true);
            editEmail.setFocusable(true);
        }
    }

    // validation
    private void valid() {
        if (!(editPhone.getText().toString().trim().isEmpty()) && !(editStreetNumberName.getText().toString().trim().isEmpty())
                && !(editPostalCode.getText().toString().trim().isEmpty()) && !(editClientFirstName.getText().toString().trim().isEmpty())
                && !(editClientLastName.getText().toString().trim().isEmpty()) && !(editCountry.getText().toString().trim().isEmpty())
                && !(editEmail.getText().toString().trim().isEmpty())) {
            btnEdit.setEnabled(true);
            btnEdit.setBackground(ContextCompat.getDrawable(this, R.drawable.round_button_enabled));
            btnEdit.setTextColor(ContextCompat.getColor(this, R.color.fixWhite));
        } else {
            btnEdit.setEnabled(false);
            btnEdit.setBackground(ContextCompat.getDrawable(this, R.drawable.round_button_disable));
            btnEdit.setTextColor(ContextCompat.getColor(this, R.color.black));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void layBack(View view) {
        // Goes back as the system Back would.
        onBackPressed();
    }
}
