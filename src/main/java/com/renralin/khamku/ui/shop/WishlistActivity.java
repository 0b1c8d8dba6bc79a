/*
 * Reads the wishlist once, when the screen is created, and shows it in a single-column grid. The
 * same loaded list decides whether the empty pane is visible. Changes made after that appear only
 * when the screen is created again.
 */
package com.renralin.khamku.ui.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renralin.khamku.R;
import com.renralin.khamku.adapter.RecyclerViewAdapterWishlist;
import com.renralin.khamku.classes.ListManagement;
import com.renralin.khamku.pojo.WishlistModel;

import java.util.List;

/**
 * The saved wishlist, or the no-data pane when it is empty.
 */
public class WishlistActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    LinearLayout layNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishlist);
        recyclerView = findViewById(R.id.recyclerView);
        layNoData = findViewById(R.id.layNoData);
        // A span count of 1 makes the grid a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));

        List<WishlistModel> wishlistModel = new ListManagement(getApplicationContext()).loadDataWishlist();
        recyclerView.setAdapter(new RecyclerViewAdapterWishlist(wishlistModel, this));
        // This is checked only here, against the list as it was loaded.
        layNoData.setVisibility(wishlistModel.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void layBack(View view) {
        onBackPressed();
    }
}
