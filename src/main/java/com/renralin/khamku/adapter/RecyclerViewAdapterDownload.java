/*
 * Shows each download entry from a list as a row with its product name, order number and key, and
 * expiry with remaining downloads. The adapter reads the list by position on every bind and never
 * changes it, and getItemCount reports zero when the list is null. Tapping the download icon hands
 * the entry's file address to whichever app handles ACTION_VIEW for that URI, while tapping the
 * row opens ProductActivity for the entry's product.
 */
package com.renralin.khamku.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renralin.khamku.R;
import com.renralin.khamku.pojo.DownloadModel;
import com.renralin.khamku.ui.shop.ProductActivity;

import java.util.List;

public class RecyclerViewAdapterDownload extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference and not copied, so rows show whatever the caller's list holds when they
     * are bound.
     */
    private final List<DownloadModel> downloadModel;
    Context context;
    int previousPosition = 0;

    public RecyclerViewAdapterDownload(List<DownloadModel> downloadModel, Context context) {
        this.downloadModel = downloadModel;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates row_download, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_download, parent, false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;

        menuItemHolder.imgDownload.setOnClickListener(v -> {
            // Uri.parse takes the file string as given, and the system picks the app that opens it
            // from the intent's action and URI.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadModel.get(position).getFile()));
            context.startActivity(intent);
        });

        menuItemHolder.layDownload.setOnClickListener(v -> {
            Intent intent = new Intent(context, ProductActivity.class);
            // ProductActivity gets the product id under the "id" extra key.
            intent.putExtra("id", downloadModel.get(position).getProduct_id());
            context.startActivity(intent);
        });

        menuItemHolder.txtProductName.setText(downloadModel.get(position).getProduct_name());
        // Builds text such as "#1234", then the order key, with the parts joined by \f characters.
        menuItemHolder.txtOrder.setText("#" + downloadModel.get(position).getOrder_id() + "\f/\f" + downloadModel.get(position).getOrder_key());
        // Access expiry comes first, then the number of downloads left, joined the same way.
        menuItemHolder.txtDetail.setText(downloadModel.get(position).getAccess_expires() + "\f-\f" + downloadModel.get(position).getDownloads_remaining());

        previousPosition = position;
    }

    @Override
    public int getItemCount() {
        return downloadModel != null ? downloadModel.size() : 0;
    }

    protected static class MenuItemViewHolder extends RecyclerView.ViewHolder {

        ImageView imgDownload;
        LinearLayout layDownload;
        TextView txtProductName, txtOrder, txtDetail;

        public MenuItemViewHolder(View view) {
            super(view);

            imgDownload = view.findViewById(R.id.imgDownload);
            txtProductName = view.findViewById(R.id.txtProductName);
            txtOrder = view.findViewById(R.id.txtOrder);
            txtDetail = view.findViewById(R.id.txtDetail);
            layDownload = view.findViewById(R.id.layDownload);
        }
    }
}
