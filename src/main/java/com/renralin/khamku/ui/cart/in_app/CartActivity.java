/*
 * Shows the cart stored by ListManagement as a single-column list with its total price, and routes
 * the checkout action. onCreate loads the saved list once into cartModel, and setCart wraps that
 * same list in a new adapter; swipe-to-refresh reruns setCart on the in-memory list without
 * reloading from storage. setCheckOutPrice takes no arguments, saving cartModel as it currently
 * stands and recomputing the total from it.
 */
package com.renralin.khamku.ui.cart.in_app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renralin.khamku.ConfigApplication;
import com.renralin.khamku.R;
import com.renralin.khamku.adapter.RecyclerViewAdapterCart;
import com.renralin.khamku.classes.CheckInternetConnection;
import com.renralin.khamku.classes.ListManagement;
import com.renralin.khamku.pojo.CartModel;
import com.renralin.khamku.ui.checkout.in_app.CheckoutNativeActivity;
import com.renralin.khamku.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class CartActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    TextView txtCheckOutPrice;
    GridLayoutManager gridLayoutManagerCart;
    SwipeRefreshLayout swipeRefreshLayout;
    ProgressDialog progressDialog;
    RelativeLayout layPro;
    LinearLayout layNoData;
    boolean connecting;
    ListManagement listManagement;
    /**
     * Replaced in onCreate by the list loaded from ListManagement before setCart first runs.
     */
    List<CartModel> cartModel = new ArrayList<>();
    RecyclerViewAdapterCart recyclerViewAdapterCart;
    CheckInternetConnection checkInternetConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);

        listManagement = new ListManagement(getApplicationContext());
        checkInternetConnection = new CheckInternetConnection(getApplicationContext());
        connecting = checkInternetConnection.isConnectingToInternet();

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.response));
        progressDialog.setMessage(getString(R.string.in_progress));
        progressDialog.setCancelable(true);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        txtCheckOutPrice = findViewById(R.id.txtCheckOutPrice);
        layPro = findViewById(R.id.layPro);
        layNoData = findViewById(R.id.layNoData);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        gridLayoutManagerCart = new GridLayoutManager(getApplicationContext(),1);
        recyclerView.setLayoutManager(gridLayoutManagerCart);

        // Refresh rebuilds the adapter over cartModel as it is now; it does not call loadDataCart
        // again.
        swipeRefreshLayout.setOnRefreshListener(this::setCart);

        cartModel = listManagement.loadDataCart();
        setCart();
    }

    private void setCart() {
        recyclerViewAdapterCart = new RecyclerViewAdapterCart(cartModel,this);
        recyclerView.setAdapter(recyclerViewAdapterCart);
        swipeRefreshLayout.setRefreshing(false);

        // For an empty cart the no-data panel replaces the list and the total label is left
        // untouched.
        if (cartModel.size() == 0) {
            layPro.setVisibility(View.GONE);
            layNoData.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }else {
            layPro.setVisibility(View.GONE);
            layNoData.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);

            // The formatted total and the currency string are joined by a form-feed character.
            txtCheckOutPrice.setText(new ConfigApplication().format(calcCheckOutPrice())+ "\f" +getString(R.string.currency));
        }
    }

    /**
     * Adds getSale_price of every entry with no quantity factor: entries priced 10.5 and 4.5 give
     * 15.0, and an empty list gives 0.
     */
    private double calcCheckOutPrice()
    {
       double checkOutPrice = 0;
        for (int i = 0; i < cartModel.size(); i++) {
            checkOutPrice+=cartModel.get(i).getSale_price();
        }
        return checkOutPrice;
    }

    public void checkout(View view)
    {
        // An empty cart opens MainActivity with a message instead of the checkout screen.
        if (cartModel.size() == 0) {
            Toast.makeText(getApplicationContext(),getString(R.string.cart_empty_subtitle), Toast.LENGTH_SHORT).show();
            Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(mainIntent);
        }else{
            Intent intent = new Intent(getApplicationContext(), CheckoutNativeActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Saves the list before updating the label; it does not switch to the no-data panel if the
     * list has become empty, so an empty cart shows a total of 0 until setCart runs.
     */
    public void setCheckOutPrice() {
        listManagement.saveDataCart(cartModel);
        txtCheckOutPrice.setText(new ConfigApplication().format(calcCheckOutPrice()) + "\f" +getString(R.string.currency));
    }

    public void layBack(View view){
        onBackPressed();
    }

}
