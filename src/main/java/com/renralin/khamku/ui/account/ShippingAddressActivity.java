/*
 * Loads the signed-in customer's shipping address into a form and sends edits back through
 * ApiWoocommerce. The customer id is read from the "id" entry of the "SHARED_PREF_DATA_SAVE"
 * preferences and used by both the fetch in getInfo and the update sent from the save button. On
 * creation a connectivity check chooses between fetching the record at once and showing a retry
 * panel whose text repeats the check and the fetch. Text watchers on six of the seven fields call
 * valid, which enables the save button only while street, postal code, first name and last name
 * are non-blank.
 */
package com.renralin.khamku.ui.account;

import android.app.ProgressDialog;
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

import com.renralin.khamku.R;
import com.renralin.khamku.classes.CheckInternetConnection;
import com.renralin.khamku.data.ApiWoocommerce;
import com.renralin.khamku.pojo.Shipping;
import com.renralin.khamku.pojo.ShippingArray;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShippingAddressActivity extends AppCompatActivity {

    ProgressDialog progressDialog;
    /**
     * editStreetNumberName2 holds the second address line; it is the only field without a watcher,
     * so it is optional and never affects valid.
     */
    EditText editClientFirstName,editClientLastName,editStreetNumberName,editStreetNumberName2,editCity,editCountry,editPostalCode;
    Button btnEdit;

    RelativeLayout layPro;
    LinearLayout layCheck;
    NestedScrollView layProfile;
    TextView txtCheck;
    CheckInternetConnection checkInternetConnection;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * Result of the most recent connectivity check; onCreate reads it to pick fetch or retry
     * panel, and both click handlers refresh it before acting.
     */
    boolean connecting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address);

        // getInt("id", 0) below falls back to 0 when no id has been stored, and that 0 is then
        // sent as the customer id.
        sharedPreferences = getSharedPreferences("SHARED_PREF_DATA_SAVE",MODE_PRIVATE);
        editor = sharedPreferences.edit();
        checkInternetConnection = new CheckInternetConnection(getApplicationContext());
        connecting = checkInternetConnection.isConnectingToInternet();

        editClientFirstName = findViewById(R.id.editClientFirstName);
        editClientLastName = findViewById(R.id.editClientLastName);
        editStreetNumberName = findViewById(R.id.editStreetNumberName);
        editStreetNumberName2 = findViewById(R.id.editStreetNumberName2);
        editCity = findViewById(R.id.editCity);
        editCountry = findViewById(R.id.editCountry);
        editPostalCode = findViewById(R.id.editPostalCode);

        layPro = findViewById(R.id.layPro);
        layCheck = findViewById(R.id.layCheck);
        layProfile = findViewById(R.id.layProfile);
        txtCheck = findViewById(R.id.txtCheck);

        // Setting text from the fetched record also fires these watchers, so after getInfo fills
        // the form valid has already run; a stored address with an empty postcode leaves the
        // button disabled.
        editTextChange(editClientFirstName);
        editTextChange(editClientLastName);
        editTextChange(editStreetNumberName);
        editTextChange(editCity);
        editTextChange(editPostalCode);
        editTextChange(editCountry);

        // One dialog is built here and reused for every save; each path out of the request
        // dismisses it.
        progressDialog = new ProgressDialog(ShippingAddressActivity.this);
        progressDialog.setMessage(getString(R.string.response));
        progressDialog.setTitle(getString(R.string.in_progress));
        progressDialog.setCancelable(false);

        btnEdit = findViewById(R.id.btnEdit);
        btnEdit.setOnClickListener(v -> {

            // The dialog cannot be cancelled and the button is disabled before the request, so a
            // second tap cannot send a duplicate update while one is pending; the answer enables it again.
            progressDialog.show();
            btnEdit.setEnabled(false);

            // Rechecked at tap time because the value from onCreate may no longer hold.
            connecting = checkInternetConnection.isConnectingToInternet();
            // No request is made on this path, so the button and dialog are restored here rather
            // than in a callback.
            if (!connecting) {
                btnEdit.setEnabled(true);
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(),getString(R.string.no_internet_connection),Toast.LENGTH_LONG).show();
            }else {

                Shipping shipping = new Shipping();
                ShippingArray shippingArray = new ShippingArray();

                // Values are trimmed before sending, so " Main St " goes out as "Main St"; an
                // empty second address line goes out as an empty string.
                shippingArray.setFirst_name(editClientFirstName.getText().toString().trim());
                shippingArray.setLast_name(editClientLastName.getText().toString().trim());
                shippingArray.setAddress_1(editStreetNumberName.getText().toString().trim());
                shippingArray.setAddress_2(editStreetNumberName2.getText().toString().trim());
                shippingArray.setCity(editCity.getText().toString().trim());
                shippingArray.setCountry(editCountry.getText().toString().trim());
                shippingArray.setPostcode(editPostalCode.getText().toString().trim());

                shipping.setShipping(shippingArray);

                // The body is a Shipping wrapper around the address fields, sent for the same
                // stored customer id that getInfo reads.
                ApiWoocommerce.getInstance().updateShippingAddress(sharedPreferences.getInt("id", 0), shipping).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        btnEdit.setEnabled(true);
                        try {
                            // A refused edit carries the store's message in the error body.
                            String body = response.isSuccessful() ? response.body() : response.errorBody().string();
                            JSONObject jsonObject = new JSONObject(body);
                            // The branch is chosen by substring search on the raw text, with
                            // "message" tested before "id"; a body containing both words is
                            // treated as a refusal. If "message" appears only inside a value,
                            // getString throws and the catch shows try_again.
                            if (body.contains("message")){
                                progressDialog.dismiss();
                                String msg = jsonObject.getString("message");
                                Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_LONG).show();
                            }else{
                                if (body.contains("id")){
                                    progressDialog.dismiss();
                                    Toast.makeText(getApplicationContext(),getString(R.string.updated),Toast.LENGTH_LONG).show();
                                }else{
                                    progressDialog.dismiss();
                                    Toast.makeText(getApplicationContext(),getString(R.string.try_again),Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (JSONException | IOException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),getString(R.string.try_again),Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Called for network or conversion failures, where no response exists; the
                        // button and dialog are restored as on a response.
                        btnEdit.setEnabled(true);
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(),getString(R.string.low_connection),Toast.LENGTH_LONG).show();
                    }
                });
            }

        });

        // Without a connection the spinner is replaced by the retry panel and nothing is fetched
        // until txtCheck is tapped.
        if (!connecting) {
            layPro.setVisibility(View.GONE);
            layCheck.setVisibility(View.VISIBLE);
        }else{
            getInfo();
        }

        // On success the retry panel gives way to the spinner before refetching; with no
        // connection the panel stays and only a toast is shown.
        txtCheck.setOnClickListener(v -> {
            connecting = checkInternetConnection.isConnectingToInternet();
            if (connecting) {
                layCheck.setVisibility(View.GONE);
                layPro.setVisibility(View.VISIBLE);
                getInfo();
            } else {
                Toast.makeText(getApplicationContext(),getString(R.string.no_internet_connection),Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Reads the "shipping" object from the customer record returned by getBillingInfo. The spinner
     * is hidden before parsing. getString throws JSONException when any of the seven keys is
     * missing, and then no field is filled and the retry panel is offered.
     */
    private void getInfo() {
        ApiWoocommerce.getInstance().getBillingInfo(sharedPreferences.getInt("id", 0)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // The form is shown before parsing; if parsing fails the catch hides it again
                    // and shows the retry panel instead.
                    layPro.setVisibility(View.GONE);
                    layProfile.setVisibility(View.VISIBLE);

                    JSONObject jsonObject = new JSONObject(response.body());
                    JSONObject object = jsonObject.getJSONObject("shipping");

                    String firstName = object.getString("first_name");
                    String lastName = object.getString("last_name");
                    String address1 = object.getString("address_1");
                    String address2 = object.getString("address_2");
                    String city = object.getString("city");
                    String postcode = object.getString("postcode");
                    String country = object.getString("country");

                    // setText triggers the watchers added in onCreate, so non-empty fields get the
                    // filled tint here.
                    editClientFirstName.setText(firstName);
                    editClientLastName.setText(lastName);
                    editCity.setText(city);
                    editStreetNumberName.setText(address1);
                    editStreetNumberName2.setText(address2);
                    editPostalCode.setText(postcode);
                    editCountry.setText(country);

                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                    // An error status (no body) or a malformed record: the retry panel is offered.
                    layProfile.setVisibility(View.GONE);
                    layCheck.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(),getString(R.string.oops_something_went_wrong),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // All three panels are set explicitly, so a failed retry returns the screen to
                // just the retry panel.
                layPro.setVisibility(View.GONE);
                layCheck.setVisibility(View.VISIBLE);
                layProfile.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(),getString(R.string.low_connection),Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Attaches a watcher that recolors the field and reruns valid on every change.
     */
    private void editTextChange(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The tint changes only when the text becomes non-empty; clearing the field keeps
                // the filled tint.
                if (!s.toString().isEmpty()) {
                    editText.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(),R.color.color));
                }
                valid();
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    /**
     * City and country are watched but not required: with both blank and the four other fields
     * filled, the button is enabled.
     */
    private void valid(){
        if (editStreetNumberName.getText().toString().trim().isEmpty()
                || editPostalCode.getText().toString().trim().isEmpty()
                || editClientFirstName.getText().toString().trim().isEmpty()
                || editClientLastName.getText().toString().trim().isEmpty())
        {
            // Disabling here also blocks saves typed into an incomplete form, while the save
            // handler re-enables the button after each answer regardless of field contents.
            btnEdit.setEnabled(false);
            btnEdit.setBackground(ContextCompat.getDrawable(this,R.drawable.round_button_disable));
            btnEdit.setTextColor(ContextCompat.getColor(this,R.color.black));
        }
        else {
            btnEdit.setEnabled(true);
            btnEdit.setBackground(ContextCompat.getDrawable(this,R.drawable.round_button_enabled));
            btnEdit.setTextColor(ContextCompat.getColor(this,R.color.fixWhite));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Takes a View so it can serve as a click handler; it performs a normal back navigation.
     */
    public void layBack(View view){
        onBackPressed();
    }

}
