/*
 * Lists the choices of one product option as tappable rows and records the picked choice in the
 * OptionModel list that ProductActivity owns. The constructor takes that list from the context
 * only when the context is a ProductActivity, and the click handler casts the context back to call
 * setState, so the adapter is built to run inside that activity. A tap adds the choice if
 * ListManagement finds no entry with the same name and option, then marks that row as selected and
 * rebinds every row so only it shows the check mark.
 */
package com.renralin.khamku.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renralin.khamku.R;
import com.renralin.khamku.classes.ListManagement;
import com.renralin.khamku.pojo.OptionModel;
import com.renralin.khamku.ui.shop.ProductActivity;

import java.util.List;

public class RecyclerViewAdapterOption extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<OptionModel> optionModel;
    Context context;
    int previousPosition = 0;
    /**
     * Index of the row shown as chosen, which takes effect only once selected is true.
     */
    int selectedPosition = 0;
    boolean selected = false;
    ListManagement listManagement;
    /**
     * The same list object as ProductActivity.localOption, so entries added here are seen by the
     * activity without copying.
     */
    List<OptionModel> localOption;

    public RecyclerViewAdapterOption(List<OptionModel> optionModel, Context context) {
        this.optionModel = optionModel;
        this.context = context;
        listManagement = new ListManagement(context);

        if (context instanceof ProductActivity) {
            ProductActivity productActivity = (ProductActivity) context;
            localOption = productActivity.localOption;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_option, parent, false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        MenuItemViewHolder menuItemHolder = (MenuItemViewHolder) holder;

        menuItemHolder.txtOption.setText(optionModel.get(position).getOption());

        menuItemHolder.layOption.setOnClickListener(v -> {

            // The duplicate check keys on name plus option value, so tapping the same choice twice
            // leaves a single entry.
            if (!listManagement.isExistInOption(localOption, optionModel.get(position).getName(), optionModel.get(position).getOption())) {
                localOption.add(new OptionModel(optionModel.get(position).getPosition(), optionModel.get(position).getName(), optionModel.get(position).getOption()));
            }

            ProductActivity productActivity = (ProductActivity) context;
            // setState is called on every tap, even when the choice was already in the list.
            productActivity.setState();

            selected = true;
            selectedPosition = position;
            // notifyDataSetChanged rebinds all rows, which is how the previously chosen row loses
            // its check mark.
            notifyDataSetChanged();
        });

        // Until the first tap, rows keep the look their layout defines. After that, exactly one
        // row, selectedPosition, shows the check mark and darker background.
        if (selected) {
            if (selectedPosition == position) {
                menuItemHolder.imgSelected.setVisibility(View.VISIBLE);
                menuItemHolder.layOption.setBackground(ContextCompat.getDrawable(context, R.drawable.round_light_gray));
            } else {
                menuItemHolder.imgSelected.setVisibility(View.GONE);
                menuItemHolder.layOption.setBackground(ContextCompat.getDrawable(context, R.drawable.round_white_smoke));
            }
        }

        previousPosition = position;
    }

    @Override
    public int getItemCount() {
        return optionModel != null ? optionModel.size() : 0;
    }

    protected class MenuItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layOption;
        TextView txtOption;
        ImageView imgSelected;

        public MenuItemViewHolder(View view) {
            super(view);

            layOption = view.findViewById(R.id.layOption);
            txtOption = view.findViewById(R.id.txtOption);
            imgSelected = view.findViewById(R.id.imgSelected);
        }
    }
}
