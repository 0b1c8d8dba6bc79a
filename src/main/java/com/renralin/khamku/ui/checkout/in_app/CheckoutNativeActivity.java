/*
 * Runs a two-page checkout: the first page collects billing details and a country, shipping zone
 * and shipping method, and the second offers cash on delivery or a Razorpay payment. Both payment
 * paths end in sendOrder, which posts the order through ApiWoocommerce. Countries, zones and zone
 * methods arrive by asynchronous calls that fill lists before their spinner adapters are attached,
 * and picking a zone fetches that zone's methods. The fields discount, shipping_fee, free_shipping
 * and totalToPay are shared state that applyCoupon and the method spinner rewrite, and the
 * displayed total, the Razorpay amount and the logged purchase all read from them. checkoutPage
 * records which page is shown, and checkout and onBackPressed move between the two pages.
 */
package com.renralin.khamku.ui.checkout.in_app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.razorpay.Checkout;
import com.razorpay.Order;
import com.razorpay.PaymentResultListener;
import com.razorpay.RazorpayClient;
import com.renralin.khamku.ConfigApplication;
import com.renralin.khamku.R;
import com.renralin.khamku.adapter.RecyclerViewAdapterOrderSummary;
import com.renralin.khamku.classes.CheckInternetConnection;
import com.renralin.khamku.classes.ListManagement;
import com.renralin.khamku.data.ApiWoocommerce;
import com.renralin.khamku.pojo.BillingArray;
import com.renralin.khamku.pojo.CartModel;
import com.renralin.khamku.pojo.CheckoutModel;
import com.renralin.khamku.pojo.CouponLine;
import com.renralin.khamku.pojo.LineItem;
import com.renralin.khamku.pojo.ListZone;
import com.renralin.khamku.pojo.ListZoneMethods;
import com.renralin.khamku.pojo.ShippingArray;
import com.renralin.khamku.pojo.ShippingLine;
import com.renralin.khamku.ui.main.MainActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Also receives Razorpay results through PaymentResultListener: a successful payment places the
 * order as paid, while a failed one only shows a toast.
 */
public class CheckoutNativeActivity extends AppCompatActivity implements PaymentResultListener {
    EditText editEmail, editPhone, editFirstName, editLastName, editStreetNumberName, editCity, editPostalCode, editCoupon;
    Spinner spinnerCountry, spinnerZone, spinnerZoneMethods;
    RecyclerView recyclerView;
    RelativeLayout layCoupon;
    RecyclerViewAdapterOrderSummary recyclerViewAdapterOrderSummary;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    TextView txtResume, txtCheckOutPrice, txtNumberItems, txtMessage, txtTitlePage;
    NestedScrollView layCheckout_1, layCheckout_2;
    GridLayoutManager gridLayoutManagerOrderSummary;
    ImageView imgCheck1, imgCheck2, imgCheck3;
    List<CartModel> cartModel;
    List<EditText> editTexts;
    List<ListZone> listZone;
    List<ListZoneMethods> listZoneMethods;
    List<String> listCountry, listCountryCode;
    ListManagement listManagement;
    CheckInternetConnection checkInternetConnection;
    ProgressDialog progressDialog;
    ArrayAdapter<ListZone> arrayAdapterZone;
    ArrayAdapter<ListZoneMethods> arrayAdapterZoneMethods;
    ArrayAdapter<String> arrayAdapterCountry;

    AppEventsLogger logger;
    Bundle paramsCheckout;

    /**
     * free_shipping comes from an applied coupon and makes the headline total leave out
     * shipping_fee; isCouponApplied decides whether sendOrder adds a coupon line.
     */
    boolean connecting, isCouponApplied = false, free_shipping = false;
    String firstName, lastName, phone, email, country, streetNumberName, city, region, postalCode;
    Pattern pattern;
    /**
     * discount is the coupon reduction and shipping_fee is the price of the selected method, both
     * in currency units. Both start at 0, so the first total shown equals the cart subtotal.
     * totalToPay is the figure handed to Razorpay.
     */
    double discount = 0, shipping_fee = 0, totalToPay;
    /**
     * 0 while the details page (layCheckout_1) is shown, 1 while the payment page (layCheckout_2)
     * is shown.
     */
    int checkoutPage = 0;

    Checkout checkout;
    RazorpayClient razorpayClient;
    Order order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_native);

        // This single Checkout instance is reused by startPaymentByRazorpay, which opens it with
        // the order options; the launcher icon appears in its payment sheet.
        checkout = new Checkout();
        checkout.setKeyID("");
        checkout.setImage(R.mipmap.ic_launcher);

        cartModel = new ArrayList<>();
        logger = AppEventsLogger.newLogger(this);
        listManagement = new ListManagement(getApplicationContext());
        checkInternetConnection = new CheckInternetConnection(getApplicationContext());
        // Read once here; checkout reads it again before offering payment options, because
        // connectivity can change in between.
        connecting = checkInternetConnection.isConnectingToInternet();

        // The same preference file holds the billing fields that checkout saves and the customer
        // id that sendOrder reads.
        sharedPreferences = getSharedPreferences("SHARED_PREF_DATA_SAVE", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.response));
        progressDialog.setTitle(getString(R.string.in_progress));
        // Not cancelable, so the user cannot dismiss it while a coupon check or an order post is
        // pending; the callbacks in applyCoupon and sendOrder dismiss it.
        progressDialog.setCancelable(false);

        editCoupon = findViewById(R.id.editCoupon);
        txtMessage = findViewById(R.id.txtMessage);
        txtCheckOutPrice = findViewById(R.id.txtCheckOutPrice);
        txtResume = findViewById(R.id.txtResume);
        txtNumberItems = findViewById(R.id.txtNumberItems);
        txtTitlePage = findViewById(R.id.txtTitlePage);
        txtTitlePage.setText(getString(R.string.checkout));

        imgCheck1= findViewById(R.id.imgCheck1);
        imgCheck2= findViewById(R.id.imgCheck2);
        imgCheck3= findViewById(R.id.imgCheck3);

        layCheckout_1 = findViewById(R.id.layCheckout_1);
        layCheckout_2 = findViewById(R.id.layCheckout_2);

        spinnerCountry = findViewById(R.id.spinnerCountry);
        spinnerZone = findViewById(R.id.spinnerZone);
        spinnerZoneMethods = findViewById(R.id.spinnerZoneMethods);

        //Country Spinner
        listCountry = new ArrayList<>();
        // listCountry holds display names and listCountryCode holds the matching codes at the same
        // index, so one spinner position selects both.
        listCountryCode = new ArrayList<>();
        //Zone Spinner
        listZone= new ArrayList<>();
        //Zone Methods Spinner
        listZoneMethods = new ArrayList<>();

        // Drop-down rows are drawn in black and labelled straight from listCountry, the same list
        // the adapter is built on.
        arrayAdapterCountry = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, listCountry) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView textView = (TextView) view;
                textView.setTextColor(ContextCompat.getColor(CheckoutNativeActivity.this, R.color.black));
                textView.setText(listCountry.get(position));
                return view;
            }
        };
        arrayAdapterCountry.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Set On Item Selected Listener
        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The selected view can be null; the cast and text update then throw
            // NullPointerException, which is caught and only logged.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    TextView textView = (TextView) view;
                    textView.setTextColor(ContextCompat.getColor(CheckoutNativeActivity.this, R.color.black));
                    textView.setText(listCountry.get(position));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        arrayAdapterZone = new ArrayAdapter<ListZone>(getApplicationContext(), android.R.layout.simple_spinner_item, listZone) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView textView = (TextView) view;
                textView.setTextColor(ContextCompat.getColor(CheckoutNativeActivity.this, R.color.black));
                textView.setText(listZone.get(position).getName());
                return view;
            }
        };
        arrayAdapterZone.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Set On Item Selected Listener
        spinnerZone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    TextView textView = (TextView) view;
                    textView.setTextColor(ContextCompat.getColor(CheckoutNativeActivity.this, R.color.black));
                    textView.setText(listZone.get(position).getName());
                    // Each zone pick requests that zone's methods. Because the request sits in the
                    // same try block as the view update, a NullPointerException there also skips
                    // the request.
                    ApiWoocommerce.getInstance().getShippingZoneMethods(listZone.get(position).getId()).enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                            // The list is cleared inside the callback, so the methods spinner
                            // keeps the previous zone's entries until the new response arrives.
                            listZoneMethods.clear();
                            try {
                                JSONArray jsonArray = new JSONArray(response.body());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    JSONObject jsonObjectSetting = jsonObject.getJSONObject("settings");
                                    // A method without a min_amount setting keeps min_amount at 0
                                    // and so is listed for any cart.
                                    double min_amount = 0;
                                    if (jsonObjectSetting.has("min_amount")) {
                                        JSONObject jsonObjectMinAmount = jsonObjectSetting.getJSONObject("min_amount");
                                        min_amount = jsonObjectMinAmount.getDouble("value");
                                    }
                                    // Methods whose minimum exceeds the cart subtotal are left
                                    // out. For example, min_amount 50 with a subtotal of 40 drops
                                    // the method, while a subtotal of 50 keeps it.
                                    if (calcCheckOutPrice() >= min_amount) {
                                        // A method without a cost setting is listed at 0.
                                        if (jsonObjectSetting.has("cost")) {
                                            JSONObject jsonObjectCost = jsonObjectSetting.getJSONObject("cost");
                                            listZoneMethods.add(new ListZoneMethods(jsonObject.getInt("id"), jsonObject.getString("title"), jsonObjectCost.getDouble("value")));
                                        } else {
                                            listZoneMethods.add(new ListZoneMethods(jsonObject.getInt("id"), jsonObject.getString("title"), 0));
                                        }
                                    }
                                }
                                // Setting the adapter again makes the methods spinner redraw from
                                // the refilled list.
                                spinnerZoneMethods.setAdapter(arrayAdapterZoneMethods);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(retrofit2.Call<String> call, Throwable t) {
                        }
                    });
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // This adapter is built after the zone listener above, which uses it only inside a network
        // callback, and by then this assignment has run.
        arrayAdapterZoneMethods = new ArrayAdapter<ListZoneMethods>(getApplicationContext(), android.R.layout.simple_spinner_item, listZoneMethods) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView textView = (TextView) view;
                textView.setTextColor(ContextCompat.getColor(CheckoutNativeActivity.this, R.color.black));
                // Each drop-down row reads as title, currency sign and cost, joined with \f
                // characters.
                textView.setText(listZoneMethods.get(position).getTitle() + "\f\f" + getString(R.string.currency) + "\f\f" + listZoneMethods.get(position).getValue());
                return view;
            }
        };
        arrayAdapterZoneMethods.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Set On Item Selected Listener
        spinnerZoneMethods.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    TextView textView = (TextView) view;
                    textView.setTextColor(ContextCompat.getColor(CheckoutNativeActivity.this, R.color.black));
                    textView.setText(listZoneMethods.get(position).getTitle() + "\f\f" + getString(R.string.currency) + listZoneMethods.get(position).getValue());
                    // Each method pick replaces shipping_fee and recomputes the shown totals from
                    // the current discount.
                    shipping_fee = listZoneMethods.get(position).getValue();
                    // With a free-shipping coupon the headline total is the subtotal minus
                    // discount; otherwise shipping_fee is added. For example, subtotal 100,
                    // discount 10 and fee 5 show 95.
                    if (free_shipping) {
                        txtCheckOutPrice.setText(getString(R.string.currency) + new ConfigApplication().format((calcCheckOutPrice() - discount)));
                    } else {
                        txtCheckOutPrice.setText(getString(R.string.currency) + new ConfigApplication().format(((calcCheckOutPrice() - discount) + shipping_fee)));
                    }
                    totalToPay = (calcCheckOutPrice() - discount) + shipping_fee;
                    // txtResume shows the discounted subtotal and the method's fee as two separate
                    // amounts joined by a plus sign.
                    txtResume.setText(getString(R.string.currency) + new ConfigApplication().format((calcCheckOutPrice() - discount)) + "\f+\f" + getString(R.string.currency) + new ConfigApplication().format(listZoneMethods.get(position).getValue()));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //Get Country
        ApiWoocommerce.getInstance().getCountries().enqueue(new Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                try {
                    // The response is read as an object whose value array lists country codes and
                    // whose options object maps each code to its display name.
                    JSONObject jsonObject = new JSONObject(response.body());
                    JSONObject jsonObjectGeneral = jsonObject.getJSONObject("options");
                    JSONArray jsonArrayShipTo = jsonObject.getJSONArray("value");
                    for (int i = 0; i < jsonArrayShipTo.length(); i++) {
                        // Name and code are appended in the same iteration, which keeps the two
                        // lists index-aligned.
                        listCountry.add(jsonObjectGeneral.getString(jsonArrayShipTo.getString(i)));
                        listCountryCode.add(jsonArrayShipTo.getString(i));
                    }
                    // The adapter is attached only after the lists are filled.
                    spinnerCountry.setAdapter(arrayAdapterCountry);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
            }
        });
        //Get Zone
        ApiWoocommerce.getInstance().getShippingZones().enqueue(new Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                try {
                    JSONArray jsonArray = new JSONArray(response.body());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Each zone keeps its id, which the zone listener uses to request that
                        // zone's methods, and its name, which checkout stores as region.
                        listZone.add(new ListZone(jsonObject.getInt("id"), jsonObject.getString("name")));
                    }
                    spinnerZone.setAdapter(arrayAdapterZone);
                    // Selecting index 1 makes the second zone the default, which fires the zone
                    // listener and starts loading its shipping methods.
                    spinnerZone.setSelection(1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
            }
        });

        layCoupon = findViewById(R.id.layCoupon);

        editEmail = findViewById(R.id.editEmail);
        editPhone = findViewById(R.id.editPhone);
        editFirstName = findViewById(R.id.editFirstName);
        editLastName = findViewById(R.id.editLastName);
        editStreetNumberName = findViewById(R.id.editStreetNumberName);
        editCity = findViewById(R.id.editCity);
        editPostalCode = findViewById(R.id.editPostalCode);

        editTexts = new ArrayList<>();
        editTexts.add(editEmail);
        editTexts.add(editPhone);
        editTexts.add(editFirstName);
        editTexts.add(editLastName);
        editTexts.add(editStreetNumberName);
        editTexts.add(editCity);
        editTexts.add(editPostalCode);

        editEmail.setText(sharedPreferences.getString("billing_email", ""));
        editPhone.setText(sharedPreferences.getString("billing_phone", ""));
        editFirstName.setText(sharedPreferences.getString("billing_first_name", ""));
        editLastName.setText(sharedPreferences.getString("billing_last_name", ""));
        editStreetNumberName.setText(sharedPreferences.getString("billing_address_1", ""));
        editCity.setText(sharedPreferences.getString("billing_city", ""));
        editPostalCode.setText(sharedPreferences.getString("billing_postcode", ""));

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        gridLayoutManagerOrderSummary = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView.setLayoutManager(gridLayoutManagerOrderSummary);

        // Replaces the empty list created at the top; calcCheckOutPrice, the item count and the
        // order summary all read this loaded cart.
        cartModel = listManagement.loadDataCart();

        // discount and shipping_fee are still 0 here, so the total shown is the plain subtotal
        // until a coupon or a shipping method changes it.
        txtCheckOutPrice.setText(getString(R.string.currency) + new ConfigApplication().format(((calcCheckOutPrice() - discount) + shipping_fee)));
        totalToPay = (calcCheckOutPrice() - discount) + shipping_fee;
        txtResume.setText(getString(R.string.currency) + new ConfigApplication().format(calcCheckOutPrice() - discount));
        txtNumberItems.setText("(" + cartModel.size() + "\f" + getString(R.string.items) + ")");

        //Email
        pattern = Pattern.compile("^[a-zA-Z0-9_!#$%&'*+/=?`{|}~^.-]+@[a-zA-Z0-9.-]+$");

        setCart();
    }

    /**
     * Returns exactly eight digits: nextInt(99999999) yields 0 to 99999998, and %08d pads on the
     * left with zeros, so 4521 becomes 00004521.
     */
    public static String getRandomNumberString() {
        String formatted;
        // It will generate 8 digit random Number.
        Random random = new Random();
        int number = random.nextInt(99999999);
        // this will convert any number sequence into 8 character.
        formatted = String.format("%08d", number);
        return formatted;
    }

    /**
     * Binds the order summary list to the cart; it must run after cartModel is loaded in onCreate.
     */
    private void setCart() {
        recyclerViewAdapterOrderSummary = new RecyclerViewAdapterOrderSummary(cartModel, this);
        recyclerView.setAdapter(recyclerViewAdapterOrderSummary);
    }

    /**
     * Adds up getSale_price for every cart line. applyCoupon divides that value by quantity to get
     * a unit price, so each entry is treated as a line total. An empty cart gives 0.
     */
    private double calcCheckOutPrice() {
        double sum = 0;
        for (int i = 0; i < cartModel.size(); i++) {
            sum = sum + cartModel.get(i).getSale_price();
        }
        return sum;
    }

    /**
     * Checks the entered code through ApiWoocommerce. When the coupon's rules pass, it sets
     * discount, free_shipping and isCouponApplied and redraws the total. txtMessage is made
     * visible first so the outcomes below can report into it.
     */
    public void applyCoupon(View view) {
        txtMessage.setVisibility(View.VISIBLE);
        if (editCoupon.getText().toString().trim().isEmpty()) {
            txtMessage.setTextColor(ContextCompat.getColor(this, R.color.red));
            txtMessage.setText(getString(R.string.please_enter_a_coupon_code));
        } else {
            progressDialog.show();
            ApiWoocommerce.getInstance().checkCoupons(editCoupon.getText().toString().trim()).enqueue(new Callback<String>() {
                @Override
                public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                    progressDialog.dismiss();
                    // A response without a body is routed to onFailure so it gets the same
                    // try-again message.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                    } else if (response.body().trim().equalsIgnoreCase("[]")) {
                        txtMessage.setTextColor(ContextCompat.getColor(CheckoutNativeActivity.this, R.color.red));
                        txtMessage.setText(getString(R.string.coupon_does_not_exist));
                    } else {
                        try {
                            JSONArray jsonArray = new JSONArray(response.body());
                            // Only the first matching coupon is used.
                            JSONObject jsonObject = jsonArray.optJSONObject(0);
                            // org.json's getDouble accepts numbers or numeric strings. A missing
                            // key throws JSONException, which is only logged, so nothing is
                            // applied.
                            double minimum_amount = jsonObject.getDouble("minimum_amount");
                            double maximum_amount = jsonObject.getDouble("maximum_amount");
                            String discount_type = jsonObject.getString("discount_type");
                            String description = jsonObject.getString("description");
                            int usage_count = jsonObject.getInt("usage_count");
                            int limit_usage_to_x_items = jsonObject.optInt("limit_usage_to_x_items");
                            int usage_limit = 0;
                            // org.json returns the text null for a JSON null, so a coupon without
                            // a usage limit keeps usage_limit at 0.
                            boolean usage_limit_null = jsonObject.getString("usage_limit").equalsIgnoreCase("NULL");
                            if (!usage_limit_null) {
                                usage_limit = jsonObject.getInt("usage_limit");
                            }

                            //When the coupon has reached usage limit
                            if (usage_count == usage_limit && usage_limit != 0) {
                                txtMessage.setTextColor(ContextCompat.getColor(CheckoutNativeActivity.this, R.color.red));
                                txtMessage.setText(getString(R.string.coupon_usage_limit_has_been_reached));
                            } else if (minimum_amount > calcCheckOutPrice() && minimum_amount != 0) {
                                txtMessage.setTextColor(ContextCompat.getColor(CheckoutNativeActivity.this, R.color.red));
                                txtMessage.setText(getString(R.string.the_minimum_spend_for_this_coupon_is) + "\f" + getString(R.string.currency) + minimum_amount);
                            } else if (maximum_amount < calcCheckOutPrice() && maximum_amount != 0) {
                                txtMessage.setTextColor(ContextCompat.getColor(CheckoutNativeActivity.this, R.color.red));
                                txtMessage.setText(getString(R.string.the_maximum_spend_for_this_coupon_is) + "\f" + getString(R.string.currency) + maximum_amount);
                            } else {
                                txtMessage.setTextColor(ContextCompat.getColor(CheckoutNativeActivity.this, R.color.green));
                                txtMessage.setText(getString(R.string.coupon_code_applied_successfully) + "\n" + description);
                                isCouponApplied = true;
                                // free_shipping is read before the discount is computed, so the
                                // totals below already know whether to include shipping_fee.
                                free_shipping = jsonObject.getBoolean("free_shipping");
                                // Product coupons take off the cart's first items, up to the coupon's limit (0: no limit).
                                int items = 0;
                                // The walk tracks items, the units the coupon covers, and
                                // itemsPrice, their value. With a limit of 4, a line of 3 units at
                                // 30 gives count 3 and adds 30. A next line of 2 units at 40 gives
                                // count min(2, 1) = 1 and adds 20, so items is 4 and itemsPrice is
                                // 50.
                                double itemsPrice = 0;
                                for (CartModel line : cartModel) {
                                    int count = limit_usage_to_x_items == 0 ? line.getQuantity() : Math.min(line.getQuantity(), limit_usage_to_x_items - items);
                                    items += count;
                                    itemsPrice += line.getSale_price() / line.getQuantity() * count;
                                }
                                // fixed_cart takes the flat amount off regardless of items. A
                                // coupon of any other type not matched below still sets
                                // isCouponApplied and free_shipping, but leaves discount and the
                                // total as they were.
                                if (discount_type.equalsIgnoreCase("fixed_cart")) {
                                    discount = jsonObject.getDouble("amount");
                                    if (free_shipping) {
                                        txtCheckOutPrice.setText(getString(R.string.currency) + new ConfigApplication().format((calcCheckOutPrice() - discount)));
                                        totalToPay = calcCheckOutPrice() - discount;
                                    } else {
                                        txtCheckOutPrice.setText(getString(R.string.currency) + new ConfigApplication().format(((calcCheckOutPrice() - discount) + shipping_fee)));
                                        totalToPay = (calcCheckOutPrice() - discount) + shipping_fee;
                                    }
                                } else if (discount_type.equalsIgnoreCase("fixed_product")) {
                                    // fixed_product takes the amount once per covered unit; with
                                    // amount 2 and items 4 from the walk above, discount is 8.
                                    discount = jsonObject.getDouble("amount") * items;
                                    if (free_shipping) {
                                        txtCheckOutPrice.setText(getString(R.string.currency) + new ConfigApplication().format((calcCheckOutPrice() - discount)));
                                        totalToPay = calcCheckOutPrice() - discount;
                                    } else {
                                        txtCheckOutPrice.setText(getString(R.string.currency) + new ConfigApplication().format(((calcCheckOutPrice() - discount) + shipping_fee)));
                                        totalToPay = (calcCheckOutPrice() - discount) + shipping_fee;
                                    }
                                } else if (discount_type.equalsIgnoreCase("percent")) {
                                    // percent applies only to the covered units; 10 percent of an
                                    // itemsPrice of 50 gives a discount of 5.
                                    discount = itemsPrice * jsonObject.getDouble("amount") / 100;
                                    if (free_shipping) {
                                        txtCheckOutPrice.setText(getString(R.string.currency) + new ConfigApplication().format((calcCheckOutPrice() - discount)));
                                        totalToPay = calcCheckOutPrice() - discount;
                                    } else {
                                        txtCheckOutPrice.setText(getString(R.string.currency) + new ConfigApplication().format(((calcCheckOutPrice() - discount) + shipping_fee)));
                                        totalToPay = (calcCheckOutPrice() - discount) + shipping_fee;
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<String> call, Throwable t) {
                    progressDialog.dismiss();
                    txtMessage.setTextColor(ContextCompat.getColor(CheckoutNativeActivity.this, R.color.red));
                    txtMessage.setText(getString(R.string.try_again));
                }
            });
        }
    }

    /**
     * Click handler for the back control; it routes through onBackPressed so the page logic
     * applies.
     */
    public void layBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // On the payment page, back returns to the details page and resets the step icons instead
        // of leaving the activity.
        if (checkoutPage == 1) {
            checkoutPage = 0;
            imgCheck1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check_on));
            imgCheck2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check_off));
            imgCheck3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check_off));
            layCheckout_1.setVisibility(View.VISIBLE);
            layCheckout_2.setVisibility(View.GONE);
        } else {
            // On the details page, back closes the activity.
            finish();
            super.onBackPressed();
        }
    }

    /**
     * Click handler shared by both pages. It rereads the form each time, then advances to the
     * payment page when checkoutPage is 0, or opens the payment choices when it is 1.
     */
    public void checkout(View view) {
        email = editEmail.getText().toString().trim();
        phone = editPhone.getText().toString().trim();
        lastName = editLastName.getText().toString().trim();
        firstName = editFirstName.getText().toString().trim();
        // country and region are updated only once their lists have loaded; until then they keep
        // their previous value, which is null at first.
        if (listCountry.size() != 0) {
            country = listCountryCode.get(spinnerCountry.getSelectedItemPosition());
        }
        streetNumberName = editStreetNumberName.getText().toString().trim();
        city = editCity.getText().toString().trim();
        postalCode = editPostalCode.getText().toString().trim();
        if (listZone.size() != 0) {
            region = listZone.get(spinnerZone.getSelectedItemPosition()).getName();
        }

        // Requires a matching email and non-empty first name, last name, city, phone and street;
        // the postal code is not checked.
        if (pattern.matcher(email).matches() && lastName.isEmpty() == false && firstName.isEmpty() == false && city.isEmpty() == false && phone.isEmpty() == false && streetNumberName.isEmpty() == false) {
            if (checkoutPage == 0) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // Hides the keyboard before switching pages.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                checkoutPage = 1;
                imgCheck1.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check_on));
                imgCheck2.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check_on));
                imgCheck3.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.check_off));
                layCheckout_1.setVisibility(View.GONE);
                layCheckout_2.setVisibility(View.VISIBLE);
                //Save
                editor.putString("billing_email", email);
                editor.putString("billing_phone", phone);
                editor.putString("billing_first_name", firstName);
                editor.putString("billing_last_name", lastName);
                editor.putString("billing_address_1", streetNumberName);
                editor.putString("billing_city", city);
                editor.putString("billing_postcode", postalCode);
                editor.apply();
            } else if (checkoutPage == 1){
                // Connectivity is checked again at the moment payment is offered.
                connecting = checkInternetConnection.isConnectingToInternet();
                if (!connecting) {
                    Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
                } else {
                    final Dialog dialog = new Dialog(this, R.style.Dialog);
                    dialog.setContentView(R.layout.dialog_payment_gateway);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                    // Cash on delivery asks for confirmation, then sends the order unpaid with an
                    // empty transaction id.
                    dialog.findViewById(R.id.layPOD).setOnClickListener(v->{
                        new AlertDialog.Builder(this)
                                .setTitle(getString(R.string.checkout))
                                .setMessage(getString(R.string.are_you_sure_place_order))
                                .setPositiveButton(getString(R.string.place_order), (dialogInterface, i) -> {
                                    sendOrder("cod", "Cash on delivery", false, "");

                                })
                                .setNegativeButton(getString(R.string.cancel), (dialogInterface, i) -> {
                                })
                                .setOnCancelListener(dialogInterface -> {
                                })
                                .show();
                    });
                    // The Razorpay option passes the current totalToPay as text; the order itself
                    // is sent only from onPaymentSuccess.
                    dialog.findViewById(R.id.layRazorpay).setOnClickListener(v -> startPaymentByRazorpay(String.valueOf(totalToPay)));

                    dialog.show();

                }
            }
        }else{
            // Invalid input marks the empty fields and shows a generic fill-in message.
            showError();
            Toast.makeText(getApplicationContext(), getString(R.string.fill_blank), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the order from the form values captured in checkout plus the shared coupon and
     * shipping state, then posts it. The caller chooses payment_method, set_paid and
     * transaction_id: cash on delivery passes false and an empty id, and Razorpay passes true and
     * the payment id.
     */
    private void sendOrder(String payment_method, String payment_method_title, boolean set_paid, String transaction_id) {
        progressDialog.show();
        CheckoutModel checkoutModel = new CheckoutModel();
        //Set
        BillingArray billingArray = new BillingArray();
        ShippingArray shippingArray = new ShippingArray();
        List<LineItem> lineItems = new ArrayList<>();
        List<ShippingLine> shippingLines = new ArrayList<>();
        List<CouponLine> couponLines = new ArrayList<>();
        //Checkout Model
        billingArray.setEmail(email);
        billingArray.setFirst_name(firstName);
        billingArray.setLast_name(lastName);
        billingArray.setAddress_1(streetNumberName);
        // region, the selected zone's name, fills the second address line of both billing and
        // shipping.
        billingArray.setAddress_2(region);
        billingArray.setCity(city);
        billingArray.setCountry(country);
        billingArray.setPhone(phone);
        billingArray.setPostcode(postalCode);

        shippingArray.setFirst_name(firstName);
        shippingArray.setLast_name(lastName);
        shippingArray.setAddress_1(streetNumberName);
        shippingArray.setAddress_2(region);
        shippingArray.setCity(city);
        shippingArray.setCountry(country);
        shippingArray.setPostcode(postalCode);

        // The customer id comes from preferences, and is 0 when none is stored.
        checkoutModel.setCustomer_id(sharedPreferences.getInt("id", 0));
        checkoutModel.setPayment_method(payment_method);
        checkoutModel.setPayment_method_title(payment_method_title);
        checkoutModel.setSet_paid(set_paid);
        checkoutModel.setTransaction_id(transaction_id);
        checkoutModel.setShipping(shippingArray);
        checkoutModel.setShipping(shippingArray);
        checkoutModel.setBilling(billingArray);
        // The order is created with status on-hold whichever payment method was used.
        checkoutModel.setStatus("on-hold");

        try {
            // A shipping line is added only when methods have loaded. Its total is sent as text: 0
            // under a free-shipping coupon, otherwise the selected method's cost.
            if (listZoneMethods.size() != 0) {
                shippingLines.add(new ShippingLine(listZoneMethods.get(spinnerZoneMethods.getSelectedItemPosition()).getId(), listZoneMethods.get(spinnerZoneMethods.getSelectedItemPosition()).getTitle(), (free_shipping ? 0 : listZoneMethods.get(spinnerZoneMethods.getSelectedItemPosition()).getValue()) + ""));
                checkoutModel.setShipping_lines(shippingLines);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        if (isCouponApplied) {
            // The coupon code is read again from the input at send time.
            couponLines.add(new CouponLine(editCoupon.getText().toString()));
            checkoutModel.setCoupon_lines(couponLines);
        }

        for (int i = 0; i < cartModel.size(); i++) {
            // Only product id, quantity and variation id are sent for each line; no price goes
            // with them.
            lineItems.add(new LineItem(cartModel.get(i).getProduct_id(), cartModel.get(i).getQuantity(), cartModel.get(i).getVariation_id()));
        }

        checkoutModel.setLineItems(lineItems);
        ApiWoocommerce.getInstance().checkOut(checkoutModel).enqueue(new Callback<String>() {
            @Override
            public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                if(response.body() != null){
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // The body is tested for the text message before id, so a response
                        // containing both is treated as an error and its message is shown.
                        if (response.body().contains("message")) {
                            progressDialog.dismiss();
                            String message = jsonObject.getString("message");
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        } else if (response.body().contains("id")) {
                            paramsCheckout = new Bundle();
                            paramsCheckout.putString("fb_content_id", email);
                            paramsCheckout.putString("fb_description", new Gson().toJson(cartModel));
                            paramsCheckout.putInt("fb_num_items", cartModel.size());
                            paramsCheckout.putInt("fb_payment_info_available", 0);
                            paramsCheckout.putString("fb_currency", "MMK");
                            // The purchase value is computed before the cart is cleared below.
                            // calcCheckOutPrice reads cartModel, so clearing first would log 0
                            // minus discount plus shipping.
                            logger.logPurchase(BigDecimal.valueOf((calcCheckOutPrice() - discount) + shipping_fee), Currency.getInstance("MMK"), paramsCheckout);

                            // The emptied cart is saved through ListManagement so the stored cart
                            // is empty after the order.
                            cartModel.clear();
                            listManagement.saveDataCart(cartModel);
                            progressDialog.dismiss();

                            final Dialog dialog = new Dialog(CheckoutNativeActivity.this, R.style.Dialog);
                            dialog.setContentView(R.layout.dialog_congrts);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            // The success dialog cannot be dismissed with back or by tapping
                            // outside it.
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();

                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(getApplicationContext(), getString(R.string.try_again), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException | AssertionError e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), getString(R.string.try_again), Toast.LENGTH_LONG).show();
                    }
                }else{
                    progressDialog.dismiss();
                    // A missing body takes the user from the payment page back to the details page
                    // before the toast.
                    onBackPressed();
                    Toast.makeText(getApplicationContext(), getString(R.string.try_again), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<String> call, Throwable t) {
                progressDialog.dismiss();
                onBackPressed();
                Toast.makeText(getApplicationContext(), getString(R.string.please_verify_the_information_has_been_entered), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Lists each cart line as name x quantity, each preceded by a newline, so two lines give
     * \nShirt x 2\nCap x 1. An empty cart gives an empty string.
     */
    private String prepareOrderDescription() {
        String des = "";
        for (int i = 0; i < cartModel.size(); i++) {
            des = des + "\n" + cartModel.get(i).getProduct_name() + " x " + cartModel.get(i).getQuantity();
        }
        return des;
    }

    /**
     * Opens the Razorpay sheet with the order total and prefilled contact details. Any exception
     * while building the options or opening the sheet is shown as a toast and logged.
     */
    public void startPaymentByRazorpay(String totalAmount) {
        try {
            JSONObject options = new JSONObject();

            options.put("name", editFirstName.getText().toString());
            options.put("description", prepareOrderDescription());
            options.put("theme.color", getColor(R.color.color));
            options.put("currency", "MMK");
            // The amount goes in hundredths of the currency unit, so a total of 1234.5 becomes
            // 123450.
            options.put("amount", Math.round(Float.parseFloat(totalAmount) * 100));
            options.put("prefill.email", editEmail.getText().toString());
            options.put("prefill.contact", editPhone.getText().toString());
            JSONObject retryObj = new JSONObject();
            retryObj.put("enabled", true);
            // The retry object enables retries with a max_count of 4.
            retryObj.put("max_count", 4);
            options.put("retry", retryObj);
            checkout.open(this, options);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error in starting Razorpay Checkout" + e.getMessage(), Toast.LENGTH_LONG).show();
            Log.e("TAG_CODECANYON", "Error in starting Razorpay Checkout", e);
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        try {
            sendOrder("bacs", "Direct Bank Transfer", true, razorpayPaymentID);
            Toast.makeText(this, "Payment Successful: " + razorpayPaymentID, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("TAG_CODECANYON", "Exception in onPaymentSuccess", e);
        }
    }

    @Override
    public void onPaymentError(int code, String response) {
        try {
            Toast.makeText(this, "Payment failed: " + code + " " + response, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("TAG_CODECANYON", "Exception in onPaymentError", e);
        }
    }

    /**
     * Starts MainActivity without flags and without calling finish, so this activity stays on the
     * back stack.
     */
    public void goToHome(View view) {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    /**
     * Gives each empty field in editTexts the error background; fields that are filled keep the
     * background they already had.
     */
    private void showError() {
        for (int i = 0; i < editTexts.size(); i++) {
            if (editTexts.get(i).getText().toString().trim().isEmpty()){
                editTexts.get(i).setBackground(ContextCompat.getDrawable(this, R.drawable.round_edit_text_error));
            }
        }
    }
}
