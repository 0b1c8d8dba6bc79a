/*
 * Exercises ListManagement with Robolectric's application context. The cart and the wishlist are
 * saved, read back and looked up by ids, and selected options are matched to a product variation.
 * The cart is read back through a second ListManagement instance, so the saved data must outlast
 * the first instance. The options test uses mutable lists because isExistInOption changes an entry
 * in place.
 */
package com.renralin.khamku.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renralin.khamku.pojo.CartModel;
import com.renralin.khamku.pojo.OptionModel;
import com.renralin.khamku.pojo.ProductVariationsModel;
import com.renralin.khamku.pojo.VariationAttributes;
import com.renralin.khamku.pojo.WishlistModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListManagementTest {

    private final ListManagement listManagement = new ListManagement(RuntimeEnvironment.getApplication());

    @Test
    public void cartIsSavedLoadedAndLookedUpByProductAndVariation() {
        // The cart has to start empty for the counts below to hold.
        assertTrue(listManagement.loadDataCart().isEmpty());
        listManagement.saveDataCart(Arrays.asList(
                new CartModel(1, 10, 0, "", 2, "SKU-10", 20, 24, "Tea", "tea.png"),
                new CartModel(2, 11, 111, "Size: L", 1, "SKU-11", 9.5, 9.5, "Shirt", "shirt.png")));

        List<CartModel> cart = new ListManagement(RuntimeEnvironment.getApplication()).loadDataCart();
        assertEquals(2, cart.size());
        assertEquals("Size: L", cart.get(1).getOption());
        // The third argument is a tolerance of 0, so 20 must come back exactly.
        assertEquals(20, cart.get(0).getSale_price(), 0);
        // Lookups match on both values: product 11 with 111 is found, 11 with 112 is not, and a
        // miss gives position -1.
        assertTrue(listManagement.isExistInCart(cart, 11, 111));
        assertFalse(listManagement.isExistInCart(cart, 11, 112));
        assertEquals(1, listManagement.getPositionInCart(cart, 11, 111));
        assertEquals(-1, listManagement.getPositionInCart(cart, 10, 5));
    }

    @Test
    public void wishlistIsSavedLoadedAndLookedUp() {
        listManagement.saveDataWishlist(Arrays.asList(
                new WishlistModel(1, 10, "Tea", "p/tea", "SKU-10", 10, 12, 3, "Drinks", "tea.png", "instock", true, "simple", "no"),
                new WishlistModel(2, 12, "Cup", "p/cup", "SKU-12", 4, 4, 0, "Home", "cup.png", "outofstock", false, "simple", "no")));

        List<WishlistModel> wishlist = listManagement.loadDataWishlist();
        assertEquals("Cup", wishlist.get(1).getName());
        // The lookup is by the second constructor value (12 for Cup), and the answer is the list
        // index 1, not the first value 2.
        assertEquals(1, listManagement.getPositionInWishlist(wishlist, 12));
        assertEquals(-1, listManagement.getPositionInWishlist(wishlist, 99));
    }

    @Test
    public void selectedOptionIsUpdatedByAttributeName() {
        List<OptionModel> selected = new ArrayList<>(Arrays.asList(new OptionModel(0, "Size", "S")));
        // Name matching ignores case: "size" finds the "Size" entry, which changes its option from
        // S to L and returns true. An attribute that is not in the list returns false.
        assertTrue(listManagement.isExistInOption(selected, "size", "L"));
        assertEquals("L", selected.get(0).getOption());
        assertFalse(listManagement.isExistInOption(selected, "Color", "Red"));
    }

    @Test
    public void variationIsMatchedFromTheSelectedOptions() {
        List<ProductVariationsModel> variations = Arrays.asList(
                variation(1, "S", "Red"), variation(2, "L", "Red"), variation(3, "L", "Blue"));

        List<OptionModel> selected = new ArrayList<>(Arrays.asList(
                new OptionModel(1, "Color", "Blue"), new OptionModel(0, "Size", "L")));
        // Size L with Color Blue fits only variation 3; variation 2 shares L but is Red.
        assertEquals(3, listManagement.getProductVariationsModel(variations, selected).getId());

        List<OptionModel> missing = new ArrayList<>(Arrays.asList(
                new OptionModel(1, "Color", "Blue"), new OptionModel(0, "Size", "S")));
        // No variation has S with Blue, so the lookup returns null rather than a partial match.
        assertNull(listManagement.getProductVariationsModel(variations, missing));

        // The store lists a variation's attributes in its own order, and leaves out one it takes any value of.
        List<ProductVariationsModel> store = Arrays.asList(
                new ProductVariationsModel(4, "V4", 14, 16, 14, "v.png", "instock", Arrays.asList(new VariationAttributes(2, "Color", "Blue"), new VariationAttributes(1, "Size", "M"))),
                new ProductVariationsModel(5, "V5", 15, 17, 15, "v.png", "instock", Arrays.asList(new VariationAttributes(1, "Size", "L"))));
        // Variation 4 lists Color before Size, yet it matches Blue and M.
        assertEquals(4, listManagement.getProductVariationsModel(store, new ArrayList<>(Arrays.asList(
                new OptionModel(1, "Color", "Blue"), new OptionModel(0, "Size", "M")))).getId());
        // Variation 5 has no Color attribute, so any colour, here Red, is accepted once Size L
        // matches.
        assertEquals(5, listManagement.getProductVariationsModel(store, new ArrayList<>(Arrays.asList(
                new OptionModel(1, "Color", "Red"), new OptionModel(0, "Size", "L")))).getId());
    }

    /**
     * Builds a variation with Size then Color attributes; the three numbers come from the id, so
     * id 3 gives 13, 15 and 13.
     */
    private static ProductVariationsModel variation(int id, String size, String color) {
        return new ProductVariationsModel(id, "V" + id, 10 + id, 12 + id, 10 + id, "v.png", "instock",
                Arrays.asList(new VariationAttributes(1, "Size", size), new VariationAttributes(2, "Color", color)));
    }
}
