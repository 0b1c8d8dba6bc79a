/*
 * Persists the cart, wishlist and an offline product list as Gson JSON strings in one private
 * SharedPreferences file, and offers lookups over those lists. Each save serializes a whole list
 * under its own key, and each load turns that key back into a mutable list, or an empty list when
 * nothing was stored. The lookup helpers scan lists the caller passes in, and the option helpers
 * also overwrite entries in them. getProductVariationsModel matches the caller's selected options
 * against each variation's attributes, and an attribute that a variation leaves out matches any
 * value.
 */
package com.renralin.khamku.classes;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renralin.khamku.pojo.CartModel;
import com.renralin.khamku.pojo.OptionModel;
import com.renralin.khamku.pojo.ProductModel;
import com.renralin.khamku.pojo.ProductVariationsModel;
import com.renralin.khamku.pojo.VariationAttributes;
import com.renralin.khamku.pojo.WishlistModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ListManagement {

    SharedPreferences sharedPreferences;
    /**
     * One editor, opened in the constructor, is reused by every save. Each save puts its key and
     * then calls apply, which updates the in-memory preferences at once and writes to disk in the
     * background, so a load right after a save already sees the new list.
     */
    SharedPreferences.Editor editor;

    Context context;
    Gson gson;

    public ListManagement(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("SHARED_PREF_DATA_SAVE", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        gson = new Gson();
    }

    /**
     * Stores the whole list, replacing any earlier cart under LIST_CART.
     */
    public void saveDataCart(List<CartModel> listCartModel) {
        String jsonLocal = gson.toJson(listCartModel);
        editor.putString("LIST_CART", jsonLocal);
        editor.apply();
    }

    public void saveDataProductOffline(List<ProductModel> listProductModel) {
        String jsonLocal = gson.toJson(listProductModel);
        editor.putString("LIST_PRODUCT_OFFLINE", jsonLocal);
        editor.apply();
    }

    public List<CartModel> loadDataCart() {
        String json = sharedPreferences.getString("LIST_CART", null);
        // The TypeToken keeps the element type that erasure would drop, so Gson builds CartModel
        // objects rather than generic maps.
        Type type = new TypeToken<ArrayList<CartModel>>() {
        }.getType();
        List<CartModel> listCartModel = gson.fromJson(json, type);

        // When LIST_CART was never written, getString returns null and Gson returns null for it,
        // so callers get an empty list instead.
        if (listCartModel == null) {
            listCartModel = new ArrayList<>();
        }

        return listCartModel;
    }

    public List<ProductModel> loadDataProductOffline() {
        String json = sharedPreferences.getString("LIST_PRODUCT_OFFLINE", null);
        Type type = new TypeToken<ArrayList<ProductModel>>() {
        }.getType();
        List<ProductModel> listProductModel = gson.fromJson(json, type);

        if (listProductModel == null) {
            listProductModel = new ArrayList<>();
        }

        return listProductModel;
    }

    public boolean isExistInCart(List<CartModel> models, int productId, int variationId) {
        boolean match = false;
        // Scans every entry without stopping early and is true when any entry has both the product
        // id and the variation id.
        for (int i = 0; i < models.size(); i++) {
            if (productId == models.get(i).getProduct_id()) {
                if (variationId == models.get(i).getVariation_id()){
                    match = true;
                }
            }
        }

        return match;
    }

    public int getPositionInCart(List<CartModel> models, int productId, int variationId) {
        int position = -1;
        // There is no break, so with duplicate pairs the last matching index wins: matches at 1
        // and 4 give 4. A result of -1 means none.
        for (int i = 0; i < models.size(); i++) {
            if (productId == models.get(i).getProduct_id()) {
                if (variationId == models.get(i).getVariation_id()){
                    position = i;
                }
            }
        }

        return position;
    }

    public void saveDataWishlist(List<WishlistModel> listWishlistModel) {
        String jsonLocal = gson.toJson(listWishlistModel);
        editor.putString("LIST_WISHLIST", jsonLocal);
        editor.apply();
    }

    public List<WishlistModel> loadDataWishlist() {
        String json = sharedPreferences.getString("LIST_WISHLIST", null);
        Type type = new TypeToken<ArrayList<WishlistModel>>() {
        }.getType();
        List<WishlistModel> listWishlistModel = gson.fromJson(json, type);

        if (listWishlistModel == null) {
            listWishlistModel = new ArrayList<>();
        }

        return listWishlistModel;
    }

    public int getPositionInWishlist(List<WishlistModel> list, int productId) {
        int position = -1;
        // Matches on product id alone; as with the cart lookup, the last match wins and -1 means
        // absent.
        for (int i = 0; i < list.size(); i++) {
            if (productId == (list.get(i).getProduct_id())) {
                position = i;
            }
        }

        return position;
    }

    public boolean isExistInOptionSearch(List<OptionModel> list, String name, String value) {
        Boolean match = false;
        // Names compare ignoring case, and each matching entry gets its option overwritten with
        // value. The caller's list therefore changes even though only a boolean comes back;
        // isExistInOption below does the same.
        for (int i = 0; i < list.size(); i++) {
            if (name.equalsIgnoreCase(list.get(i).getName())) {
                list.get(i).setOption(value);
                match = true;
            }
        }

        return match;
    }

    public boolean isExistInOption(List<OptionModel> list, String name, String value) {
        Boolean match = false;
        for (int i = 0; i < list.size(); i++) {
            if (name.equalsIgnoreCase(list.get(i).getName())) {
                list.get(i).setOption(value);
                match = true;
            }
        }

        return match;
    }

    public ProductVariationsModel getProductVariationsModel(List<ProductVariationsModel> listVariation, List<OptionModel> listOptionSelected) {
        // Sorts the caller's own list in place by name, descending, before any matching.
        listOptionSelected.sort(Comparator.comparing(OptionModel::getName).reversed());
        for (int i = 0; i < listVariation.size(); i++) {
            for (int j = 0; j < listOptionSelected.size(); j++) {
                String option = getVariationOption(listVariation.get(i), listOptionSelected.get(j).getName());
                // Attribute names match ignoring case, but option values must be exactly equal,
                // and a null option means the variation takes any value. For example, with Size=M
                // and Color=Red selected, a variation with Color=Blue and Size=M fails at Color. A
                // variation with only Color=Red passes Size as null and Color as equal, so it is
                // returned.
                if (option == null || option.equals(listOptionSelected.get(j).getOption())) {
                    // all selected options matched this variation
                    if (j == listOptionSelected.size() - 1) {
                        return listVariation.get(i);
                    }
                } else {
                    // Pushes j past the end so the inner loop stops and the next variation is
                    // tried; with an empty selection the loop never runs and null is returned.
                    j = listOptionSelected.size();
                }
            }
        }
        return null;
    }

    /** The option the variation sets for the named attribute, or null when it leaves it out and takes any. */
    private String getVariationOption(ProductVariationsModel variation, String name) {
        // The first attribute whose name matches, ignoring case, decides the result.
        for (VariationAttributes attribute : variation.getAttributes()) {
            if (name.equalsIgnoreCase(attribute.getName())) {
                return attribute.getOption();
            }
        }
        return null;
    }
}
