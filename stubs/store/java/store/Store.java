// Stand-in for the Khamku store's WordPress/WooCommerce server: the catalogue of stubs/store/catalogue.json and the
// answers computed from it. What the app writes (orders, reviews, comments, customers, addresses) stays in memory.
package store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import store.StoreServer.Failure;
import store.StoreServer.Reply;
import store.StoreServer.Request;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Pattern;

final class Store {
    private static final String WEB = StoreServer.BASE;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final List<String> BILLING = Arrays.asList("first_name", "last_name", "company", "address_1", "address_2", "city", "state", "postcode", "country", "email", "phone");
    private static final List<String> SHIPPING = Arrays.asList("first_name", "last_name", "company", "address_1", "address_2", "city", "state", "postcode", "country", "phone");
    private static final List<String> STATUSES = Arrays.asList("pending", "processing", "on-hold", "completed", "cancelled", "refunded", "failed", "trash");
    /** Order statuses that count as paid: they grant downloads and make reviews "verified". */
    private static final List<String> PAID = Arrays.asList("processing", "completed");
    private static final Map<String, String> METHOD_TITLES = new HashMap<>();
    private static final Map<String, String> SETTING_LABELS = new HashMap<>();
    private static final String JWT_SECRET = "khamku-store-stand-in";

    static {
        METHOD_TITLES.put("flat_rate", "Flat rate");
        METHOD_TITLES.put("free_shipping", "Free shipping");
        METHOD_TITLES.put("local_pickup", "Local pickup");
        SETTING_LABELS.put("cost", "Cost");
        SETTING_LABELS.put("tax_status", "Tax status");
        SETTING_LABELS.put("requires", "Free shipping requires...");
        SETTING_LABELS.put("min_amount", "Minimum order amount");
    }

    private final JsonObject site;
    private final Map<String, JsonObject> media = new HashMap<>();
    private final List<JsonObject> categories, products, reviews, posts, comments, banners, coupons, zones, customers;
    private final List<JsonObject> orders = new ArrayList<>();
    private int nextItemId = 1;

    Store(Path file) throws IOException {
        JsonObject root = new JsonParser().parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
        site = root.getAsJsonObject("site");
        for (JsonObject m : list(root, "media")) media.put(str(m, "name"), m);
        categories = list(root, "categories");
        products = list(root, "products");
        reviews = list(root, "reviews");
        posts = list(root, "posts");
        comments = list(root, "comments");
        banners = list(root, "banners");
        coupons = list(root, "coupons");
        zones = list(root, "zones");
        customers = list(root, "customers");
        for (JsonObject order : list(root, "orders")) orders.add(buildOrder(order, false));
    }

    // ================================================================ WooCommerce: products

    Reply products(Request r) {
        String status = r.param("status"), search = r.param("search"), slug = r.param("slug"), include = r.param("include");
        int category = r.intParam("category", 0);
        List<Integer> ids = include == null || include.trim().isEmpty() ? null : ids("include", include);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : products) {
            if (status != null && !status.equals("any") && !status.equals(str(p, "status", "publish"))) continue;
            if (category != 0 && !has(p.getAsJsonArray("categories"), category)) continue;
            // Search looks only at the product's name, ignoring case; in WooCommerce the search
            // goes through WordPress's, which also matches the description and short description,
            // so a word found only there returns the product in WooCommerce but not here.
            if (search != null && !lower(str(p, "name")).contains(lower(search))) continue;
            if (slug != null && !slug.isEmpty() && !slug.equals(str(p, "slug"))) continue;
            if (ids != null && !ids.contains(num(p, "id"))) continue;
            found.add(p);
        }
        found.sort(productOrder(r.param("orderby"), r.param("order"), ids));
        return page(r, found, this::productJson, null);
    }

    Reply product(String id) {
        JsonObject p = find(products, id(id));
        if (p == null) throw new Failure(404, "woocommerce_rest_product_invalid_id", "Invalid ID.");
        return Reply.ok(productJson(p));
    }

    Reply variations(String productId, Request r) {
        JsonObject p = find(products, id(productId));
        List<JsonObject> found = p == null ? new ArrayList<>() : list(p, "variations");
        return page(r, found, v -> variationJson(p, v), null);
    }

    /** WooCommerce's catalogue orderings; popularity and rating always run from the top, whatever order says. */
    private Comparator<JsonObject> productOrder(String orderby, String order, List<Integer> include) {
        order = order == null ? "desc" : order;
        if (!order.equals("asc") && !order.equals("desc")) throw Failure.invalidParam("order", "order is not one of asc and desc.");
        boolean desc = order.equals("desc");
        Comparator<JsonObject> byId = Comparator.comparingInt(p -> num(p, "id"));
        Comparator<JsonObject> by;
        switch (orderby == null ? "date" : orderby) {
            case "date": by = Comparator.comparing((JsonObject p) -> str(p, "date")).thenComparing(byId); break;
            case "id": by = byId; break;
            case "title": by = Comparator.comparing((JsonObject p) -> str(p, "name"), String.CASE_INSENSITIVE_ORDER).thenComparing(byId); break;
            case "slug": by = Comparator.comparing((JsonObject p) -> str(p, "slug")); break;
            case "include": by = Comparator.comparingInt(p -> include == null ? 0 : include.indexOf(num(p, "id"))); break;
            case "price": return desc ? Comparator.comparingDouble((JsonObject p) -> price(p, true)).thenComparing(byId).reversed()
                                      : Comparator.comparingDouble((JsonObject p) -> price(p, false)).thenComparing(byId);
            case "popularity": return Comparator.comparingInt((JsonObject p) -> num(p, "total_sales")).thenComparing(byId).reversed();
            case "rating": return Comparator.comparingDouble((JsonObject p) -> rating(p)[1]).thenComparingDouble(p -> rating(p)[0]).thenComparing(byId).reversed();
            default: throw Failure.invalidParam("orderby", "orderby is not one of date, id, include, title, slug, price, popularity and rating.");
        }
        return desc ? by.reversed() : by;
    }

    private JsonObject productJson(JsonObject p) {
        boolean variable = "variable".equals(str(p, "type", "simple")), virtual = bool(p, "virtual");
        String price = variable ? cheapest(list(p, "variations")) : priceOf(p), date = str(p, "date");
        double[] rating = rating(p);
        JsonArray categoryRefs = new JsonArray(), images = new JsonArray(), attributes = new JsonArray(), variationIds = new JsonArray(), downloads = new JsonArray(), related = new JsonArray();
        for (JsonElement id : p.getAsJsonArray("categories")) categoryRefs.add(termRef(find(categories, id.getAsInt())));
        for (JsonElement name : p.getAsJsonArray("images")) images.add(image(name.getAsString()));
        List<JsonObject> attributeList = list(p, "attributes");
        for (int i = 0; i < attributeList.size(); i++) {
            JsonObject a = attributeList.get(i);
            attributes.add(obj("id", num(a, "id"), "name", str(a, "name"), "position", i, "visible", !a.has("visible") || bool(a, "visible"),
                    "variation", bool(a, "variation"), "options", a.get("options")));
        }
        for (JsonObject v : list(p, "variations")) variationIds.add(num(v, "id"));
        for (JsonObject d : list(p, "downloads")) downloads.add(obj("id", str(d, "id"), "name", str(d, "name"), "file", fileUrl(str(d, "file"))));
        for (JsonObject other : products) {
            // Related ids are the first five published products, in catalogue order, that share a
            // category, so the list is the same on every call; WooCommerce draws related products
            // from shared categories and tags and shuffles them, so its list can change between
            // calls.
            if (other != p && related.size() < 5 && "publish".equals(str(other, "status", "publish")) && shareCategory(p, other)) related.add(num(other, "id"));
        }
        // Several fields are fixed here rather than read from the product: featured is always
        // false, backorders always "no", and tags, upsells, cross-sells and default attributes
        // always empty. WooCommerce reports what each product is set to.
        return obj("id", num(p, "id"), "name", str(p, "name"), "slug", str(p, "slug"), "permalink", permalink(p),
                "date_created", date, "date_created_gmt", gmt(date), "date_modified", date, "date_modified_gmt", gmt(date),
                "type", str(p, "type", "simple"), "status", str(p, "status", "publish"), "featured", false, "catalog_visibility", "visible",
                "description", str(p, "description"), "short_description", str(p, "short_description"), "sku", str(p, "sku"),
                "price", price, "regular_price", variable ? "" : str(p, "regular_price"), "sale_price", variable ? "" : str(p, "sale_price"),
                "on_sale", onSale(p), "purchasable", !price.isEmpty(), "total_sales", num(p, "total_sales"), "virtual", virtual,
                "downloadable", bool(p, "downloadable"), "downloads", downloads, "download_limit", num(p, "download_limit", -1),
                "download_expiry", num(p, "download_expiry", -1), "tax_status", str(p, "tax_status", "taxable"), "tax_class", "",
                "manage_stock", managed(p), "stock_quantity", managed(p) ? num(p, "stock_quantity") : null, "stock_status", stockStatus(p),
                "backorders", "no", "backorders_allowed", false, "backordered", false, "sold_individually", false,
                "weight", str(p, "weight"), "dimensions", dimensions(p), "shipping_required", !virtual, "reviews_allowed", true,
                "average_rating", money(rating[1]), "rating_count", (int) rating[0], "related_ids", related,
                "upsell_ids", new JsonArray(), "cross_sell_ids", new JsonArray(), "parent_id", 0, "purchase_note", "",
                "categories", categoryRefs, "tags", new JsonArray(), "images", images, "attributes", attributes,
                "default_attributes", new JsonArray(), "variations", variationIds, "grouped_products", new JsonArray(),
                "menu_order", 0, "meta_data", new JsonArray());
    }

    private JsonObject variationJson(JsonObject p, JsonObject v) {
        JsonArray attributes = new JsonArray();
        for (Map.Entry<String, JsonElement> a : v.getAsJsonObject("attributes").entrySet()) {
            int id = 0;
            for (JsonObject pa : list(p, "attributes")) if (str(pa, "name").equals(a.getKey())) id = num(pa, "id");
            attributes.add(obj("id", id, "name", a.getKey(), "option", a.getValue().getAsString()));
        }
        String date = str(p, "date");
        return obj("id", num(v, "id"), "date_created", date, "date_created_gmt", gmt(date), "date_modified", date, "date_modified_gmt", gmt(date),
                "description", "", "permalink", permalink(p), "sku", str(v, "sku"), "price", priceOf(v),
                "regular_price", str(v, "regular_price"), "sale_price", str(v, "sale_price"), "on_sale", onSale(v), "status", "publish",
                "purchasable", !priceOf(v).isEmpty(), "virtual", false, "downloadable", false, "tax_status", str(p, "tax_status", "taxable"),
                "tax_class", "", "manage_stock", managed(v), "stock_quantity", managed(v) ? num(v, "stock_quantity") : null,
                "stock_status", stockStatus(v), "backorders", "no", "weight", "", "dimensions", dimensions(v), "shipping_class", "",
                "image", v.has("image") ? image(str(v, "image")) : null, "attributes", attributes,
                "menu_order", list(p, "variations").indexOf(v), "meta_data", new JsonArray());
    }

    private static String permalink(JsonObject p) {
        return WEB + "/product/" + str(p, "slug") + "/";
    }

    private static String priceOf(JsonObject item) {
        return str(item, "sale_price").isEmpty() ? str(item, "regular_price") : str(item, "sale_price");
    }

    private static String cheapest(List<JsonObject> variations) {
        String best = "";
        for (JsonObject v : variations) if (best.isEmpty() || toDouble(priceOf(v)) < toDouble(best)) best = priceOf(v);
        return best;
    }

    /** The lowest price of a product (or, for max, the highest), as WooCommerce's price sorting uses them. */
    private static double price(JsonObject p, boolean max) {
        if (!"variable".equals(str(p, "type"))) return toDouble(priceOf(p));
        double result = max ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY;
        for (JsonObject v : list(p, "variations")) result = max ? Math.max(result, toDouble(priceOf(v))) : Math.min(result, toDouble(priceOf(v)));
        return result;
    }

    private static boolean onSale(JsonObject item) {
        for (JsonObject v : list(item, "variations")) if (onSale(v)) return true;
        return !str(item, "sale_price").isEmpty();
    }

    private static boolean managed(JsonObject item) {
        return item.has("stock_quantity");
    }

    private static String stockStatus(JsonObject item) {
        if ("variable".equals(str(item, "type"))) {
            for (JsonObject v : list(item, "variations")) if ("instock".equals(stockStatus(v))) return "instock";
            return "outofstock";
        }
        if (managed(item)) return num(item, "stock_quantity") > 0 ? "instock" : "outofstock";
        return str(item, "stock_status", "instock");
    }

    private static JsonObject dimensions(JsonObject item) {
        JsonArray d = item.has("dimensions") ? item.getAsJsonArray("dimensions") : null;
        return obj("length", d == null ? "" : d.get(0).getAsString(), "width", d == null ? "" : d.get(1).getAsString(), "height", d == null ? "" : d.get(2).getAsString());
    }

    /** {count, average} of the product's approved reviews that carry a rating. */
    private double[] rating(JsonObject p) {
        double count = 0, sum = 0;
        for (JsonObject review : reviews) {
            if (num(review, "product_id") == num(p, "id") && "approved".equals(str(review, "status", "approved")) && num(review, "rating") > 0) {
                count++;
                sum += num(review, "rating");
            }
        }
        return new double[] {count, count == 0 ? 0 : sum / count};
    }

    private static boolean shareCategory(JsonObject a, JsonObject b) {
        for (JsonElement id : a.getAsJsonArray("categories")) if (has(b.getAsJsonArray("categories"), id.getAsInt())) return true;
        return false;
    }

    private JsonObject image(String name) {
        JsonObject m = media.get(name);
        if (m == null) throw new IllegalStateException("catalogue names an unknown image: " + name);
        String date = str(m, "date");
        return obj("id", num(m, "id"), "date_created", date, "date_created_gmt", gmt(date), "date_modified", date, "date_modified_gmt", gmt(date),
                "src", src(name), "name", name, "alt", "");
    }

    private static String src(String name) {
        return WEB + "/wp-content/uploads/" + name + ".png";
    }

    private static String fileUrl(String file) {
        return WEB + "/wp-content/uploads/woocommerce_uploads/" + file;
    }

    // ================================================================ WooCommerce: categories and reviews

    Reply categories(Request r) {
        String parent = r.param("parent");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : categories) if (parent == null || num(c, "parent") == r.intParam("parent", 0)) found.add(c);
        found.sort(Comparator.comparing((JsonObject c) -> str(c, "name"), String.CASE_INSENSITIVE_ORDER));
        return page(r, found, this::categoryJson, null);
    }

    private JsonObject categoryJson(JsonObject c) {
        int count = 0;
        for (JsonObject p : products) if ("publish".equals(str(p, "status", "publish")) && has(p.getAsJsonArray("categories"), num(c, "id"))) count++;
        return obj("id", num(c, "id"), "name", str(c, "name"), "slug", str(c, "slug"), "parent", num(c, "parent"), "description", str(c, "description"),
                "display", "default", "image", c.has("image") ? image(str(c, "image")) : null, "menu_order", num(c, "menu_order"), "count", count);
    }

    private static JsonObject termRef(JsonObject c) {
        return obj("id", num(c, "id"), "name", str(c, "name"), "slug", str(c, "slug"));
    }

    Reply reviews(Request r) {
        String product = r.param("product");
        List<Integer> ids = product == null || product.trim().isEmpty() ? null : ids("product", product);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject review : reviews) if (ids == null || ids.contains(num(review, "product_id"))) found.add(review);
        found.sort(newestFirst());
        return page(r, found, this::reviewJson, null);
    }

    Reply addReview(Request r) {
        JsonObject p = find(products, r.intParam("product_id", 0));
        if (p == null) throw new Failure(404, "woocommerce_rest_product_invalid_id", "Invalid product ID.");
        String text = orEmpty(r.param("review")).trim(), reviewer = orEmpty(r.param("reviewer")).trim(), email = orEmpty(r.param("reviewer_email")).trim();
        if (text.isEmpty()) throw new Failure(400, "woocommerce_rest_review_content_invalid", "Invalid review content.");
        if (reviewer.isEmpty() || email.isEmpty()) throw new Failure(400, "woocommerce_rest_review_author_data_required", "Creating a product review requires the reviewer's name and email.");
        double rating;
        try {
            rating = Double.parseDouble(orEmpty(r.param("rating")).isEmpty() ? "0" : r.param("rating"));
        } catch (NumberFormatException e) {
            throw Failure.invalidParam("rating", "rating is not of type integer.");
        }
        // WordPress takes "4.0" for an integer but not "3.5".
        if (rating != Math.floor(rating)) throw Failure.invalidParam("rating", "rating is not of type integer.");
        if (rating < 0 || rating > 5) throw Failure.invalidParam("rating", "rating must be between 0 (inclusive) and 5 (inclusive)");
        // WordPress's duplicate check: the same words on the same product from the same name or email.
        for (JsonObject old : reviews) if (num(old, "product_id") == num(p, "id") && str(old, "review").equals(escape(text)) && (str(old, "reviewer").equals(reviewer) || str(old, "reviewer_email").equals(email)))
            throw new Failure(409, "woocommerce_rest_comment_duplicate", "Duplicate comment detected; it looks as though you\u2019ve already said that!");
        JsonObject review = obj("id", nextCommentId(), "product_id", num(p, "id"), "reviewer", reviewer, "reviewer_email", email,
                "rating", (int) rating, "review", escape(text), "date", now(), "status", "approved");
        reviews.add(review);
        return Reply.created(reviewJson(review));
    }

    private JsonObject reviewJson(JsonObject review) {
        JsonObject p = find(products, num(review, "product_id"));
        String date = str(review, "date");
        return obj("id", num(review, "id"), "date_created", date, "date_created_gmt", gmt(date), "product_id", num(p, "id"),
                "product_name", str(p, "name"), "product_permalink", permalink(p), "status", str(review, "status", "approved"),
                "reviewer", str(review, "reviewer"), "reviewer_email", str(review, "reviewer_email"), "review", paragraph(str(review, "review")),
                "rating", num(review, "rating"), "verified", verified(str(review, "reviewer_email"), num(p, "id")), "reviewer_avatar_urls", avatars());
    }

    /** A review is "verified" when its email bought the product in a paid order. */
    private boolean verified(String email, int productId) {
        for (JsonObject order : orders) {
            if (!PAID.contains(str(order, "status")) || !email.equalsIgnoreCase(str(order.getAsJsonObject("billing"), "email"))) continue;
            for (JsonObject item : list(order, "line_items")) if (num(item, "product_id") == productId) return true;
        }
        return false;
    }

    // ================================================================ WooCommerce: customers

    Reply customers(Request r) {
        String email = r.param("email");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : customers) if (email == null || email.isEmpty() || email.equalsIgnoreCase(str(c, "email"))) found.add(c);
        found.sort(Comparator.comparing((JsonObject c) -> str(c, "first_name") + " " + str(c, "last_name")));
        return page(r, found, this::customerJson, null);
    }

    Reply customer(String id) {
        return Reply.ok(customerJson(customerOr404(id)));
    }

    /** Registration: WooCommerce's wc_create_new_customer rules and error codes. */
    Reply register(Request r) {
        String email = orEmpty(r.param("email")).trim(), password = orEmpty(r.param("password"));
        if (email.isEmpty()) throw new Failure(400, "rest_missing_callback_param", "Missing parameter(s): email");
        if (!EMAIL.matcher(email).matches()) throw new Failure(400, "registration-error-invalid-email", "Please provide a valid email address.");
        if (customerByLogin(email) != null) throw new Failure(400, "registration-error-email-exists", "An account is already registered with your email address. Please log in.");
        if (password.isEmpty()) throw new Failure(400, "registration-error-missing-password", "Please enter an account password.");
        // WooCommerce makes the username from the email's local part, numbered if taken.
        String base = email.substring(0, email.indexOf('@')).replaceAll("[^A-Za-z0-9._-]", ""), username = base;
        for (int n = 1; customerByLogin(username) != null; n++) username = base + n;
        int id = 1;
        for (JsonObject c : customers) id = Math.max(id, num(c, "id"));
        JsonObject customer = obj("id", id + 1, "email", email, "username", username, "password", password, "first_name", "", "last_name", "",
                "date", now(), "billing", obj("email", email), "shipping", new JsonObject());
        customers.add(customer);
        return Reply.created(customerJson(customer));
    }

    /** PUT customers/{id}: the billing and/or shipping fields given replace the stored ones. */
    Reply updateCustomer(String id, Request r) {
        JsonObject customer = customerOr404(id);
        checkEmail(r.body);
        for (String kind : new String[] {"billing", "shipping"}) {
            if (!r.body.has(kind) || !r.body.get(kind).isJsonObject()) continue;
            if (!customer.has(kind)) customer.add(kind, new JsonObject());
            for (Map.Entry<String, JsonElement> field : r.body.getAsJsonObject(kind).entrySet()) {
                if ((kind.equals("billing") ? BILLING : SHIPPING).contains(field.getKey()) && field.getValue().isJsonPrimitive()) {
                    customer.getAsJsonObject(kind).addProperty(field.getKey(), field.getValue().getAsString());
                }
            }
        }
        customer.addProperty("modified", now());
        return Reply.ok(customerJson(customer));
    }

    private static void checkEmail(JsonObject body) {
        JsonElement billing = body.get("billing");
        if (billing == null || !billing.isJsonObject()) return;
        String email = str(billing.getAsJsonObject(), "email");
        if (!email.isEmpty() && !EMAIL.matcher(email).matches()) throw Failure.invalidParam("billing", "billing[email] is not a valid email address.");
    }

    private JsonObject customerJson(JsonObject c) {
        String date = str(c, "date"), modified = str(c, "modified", date);
        boolean paying = false;
        for (JsonObject order : orders) paying |= num(order, "customer_id") == num(c, "id") && PAID.contains(str(order, "status"));
        return obj("id", num(c, "id"), "date_created", date, "date_created_gmt", gmt(date), "date_modified", modified, "date_modified_gmt", gmt(modified),
                "email", str(c, "email"), "first_name", str(c, "first_name"), "last_name", str(c, "last_name"), "role", "customer",
                "username", str(c, "username"), "billing", address(BILLING, c.getAsJsonObject("billing")), "shipping", address(SHIPPING, c.getAsJsonObject("shipping")),
                "is_paying_customer", paying, "avatar_url", avatars().get("96").getAsString(), "meta_data", new JsonArray());
    }

    private JsonObject customerOr404(String id) {
        JsonObject c = find(customers, id(id));
        if (c == null) throw new Failure(404, "woocommerce_rest_invalid_id", "Invalid resource ID.");
        return c;
    }

    /** A customer by username or email, as wp_authenticate finds users. */
    private JsonObject customerByLogin(String login) {
        for (JsonObject c : customers) if (login.equalsIgnoreCase(str(c, "email")) || login.equalsIgnoreCase(str(c, "username"))) return c;
        return null;
    }

    private static JsonObject address(List<String> fields, JsonObject given) {
        JsonObject address = new JsonObject();
        for (String field : fields) address.addProperty(field, given == null ? "" : str(given, field));
        return address;
    }

    /** The files of downloadable products in the customer's paid orders, with their limits. */
    Reply downloads(String customerId) {
        JsonObject customer = customerOr404(customerId);
        JsonArray out = new JsonArray();
        for (JsonObject order : orders) {
            if (num(order, "customer_id") != num(customer, "id") || !PAID.contains(str(order, "status"))) continue;
            for (JsonObject item : list(order, "line_items")) {
                JsonObject p = find(products, num(item, "product_id"));
                if (p == null || !bool(p, "downloadable")) continue;
                int limit = num(p, "download_limit", -1), expiry = num(p, "download_expiry", -1);
                String expires = expiry < 0 ? "never" : LocalDateTime.parse(str(order, "date_created")).plusDays(expiry).format(DATE);
                for (JsonObject file : list(p, "downloads")) {
                    String url = WEB + "/?download_file=" + num(p, "id") + "&order=" + str(order, "order_key")
                            + "&email=" + StoreServer.encode(str(order.getAsJsonObject("billing"), "email")) + "&key=" + str(file, "id");
                    out.add(obj("download_id", str(file, "id"), "download_url", url, "product_id", num(p, "id"), "product_name", str(p, "name"),
                            "download_name", str(file, "name"), "order_id", num(order, "id"), "order_key", str(order, "order_key"),
                            "downloads_remaining", limit < 0 ? "unlimited" : String.valueOf(limit), "access_expires", expires,
                            "access_expires_gmt", expiry < 0 ? "never" : gmt(expires), "file", obj("name", str(file, "name"), "file", fileUrl(str(file, "file")))));
                }
            }
        }
        return Reply.ok(out);
    }

    // ================================================================ WooCommerce: coupons, orders, settings, shipping

    Reply coupons(Request r) {
        String code = r.param("code");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : coupons) if (code == null || code.trim().equalsIgnoreCase(str(c, "code"))) found.add(c);
        found.sort(newestFirst());
        return page(r, found, Store::couponJson, null);
    }

    private static JsonObject couponJson(JsonObject c) {
        String date = str(c, "date");
        return obj("id", num(c, "id"), "code", str(c, "code"), "amount", money(toDouble(str(c, "amount"))), "date_created", date, "date_created_gmt", gmt(date),
                "date_modified", date, "date_modified_gmt", gmt(date), "discount_type", str(c, "discount_type"), "description", str(c, "description"),
                "date_expires", null, "date_expires_gmt", null, "usage_count", num(c, "usage_count"), "individual_use", false,
                "product_ids", new JsonArray(), "excluded_product_ids", new JsonArray(), "usage_limit", c.has("usage_limit") ? num(c, "usage_limit") : null,
                "usage_limit_per_user", null, "limit_usage_to_x_items", c.has("limit_usage_to_x_items") ? num(c, "limit_usage_to_x_items") : null,
                "free_shipping", bool(c, "free_shipping"), "product_categories", new JsonArray(), "excluded_product_categories", new JsonArray(),
                "exclude_sale_items", false, "minimum_amount", money(toDouble(str(c, "minimum_amount"))), "maximum_amount", money(toDouble(str(c, "maximum_amount"))),
                "email_restrictions", new JsonArray(), "used_by", new JsonArray(), "meta_data", new JsonArray());
    }

    Reply orders(Request r) {
        String customer = r.param("customer");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : orders) if (customer == null || customer.isEmpty() || num(order, "customer_id") == r.intParam("customer", 0)) found.add(order);
        found.sort(Comparator.comparing((JsonObject o) -> str(o, "date_created")).thenComparingInt(o -> num(o, "id")).reversed());
        return page(r, found, o -> o, null);
    }

    Reply order(String id) {
        JsonObject order = find(orders, id(id));
        if (order == null) throw new Failure(404, "woocommerce_rest_shop_order_invalid_id", "Invalid ID.");
        return Reply.ok(order);
    }

    Reply createOrder(Request r) {
        JsonObject order = buildOrder(r.body, true);
        orders.add(order);
        return Reply.created(order);
    }

    /**
     * An order as WooCommerce makes it from a REST body: prices from the catalogue (the variation's where one is
     * named), coupons applied to the line totals, shipping as posted, no tax. Live orders (POST) check their coupons,
     * count their use and take their stock; the catalogue's own orders only have their totals worked out.
     */
    private JsonObject buildOrder(JsonObject in, boolean live) {
        int customerId = num(in, "customer_id");
        JsonObject customer = find(customers, customerId);
        if (customerId != 0 && customer == null) throw new Failure(400, "woocommerce_rest_invalid_customer_id", "Customer ID is invalid.");
        String status = str(in, "status", "pending");
        if (!STATUSES.contains(status)) throw Failure.invalidParam("status", "status is not one of " + String.join(", ", STATUSES) + ".");
        if (live) checkEmail(in);

        JsonArray items = new JsonArray();
        List<double[]> amounts = new ArrayList<>(); // per line: {subtotal, total, quantity}
        boolean needsProcessing = false;
        for (JsonObject line : list(in, "line_items")) {
            JsonObject p = find(products, num(line, "product_id")), v = null;
            if (p == null) throw new Failure(400, "woocommerce_rest_invalid_product_id", "Product ID provided is not valid.");
            int variationId = num(line, "variation_id"), quantity = num(line, "quantity", 1);
            if (variationId != 0 && (v = find(list(p, "variations"), variationId)) == null) throw new Failure(400, "woocommerce_rest_invalid_product_id", "Variation ID provided is not valid.");
            if (quantity <= 0) throw new Failure(400, "woocommerce_rest_invalid_product_quantity", "Product quantity must be a positive float.");
            double price = v != null ? toDouble(priceOf(v)) : price(p, false);
            StringBuilder name = new StringBuilder(str(p, "name"));
            if (v != null) {
                name.append(" - ");
                for (Map.Entry<String, JsonElement> a : v.getAsJsonObject("attributes").entrySet()) name.append(a.getValue().getAsString()).append(", ");
                name.setLength(name.length() - 2);
            }
            String picture = v != null && v.has("image") ? str(v, "image") : p.getAsJsonArray("images").size() > 0 ? p.getAsJsonArray("images").get(0).getAsString() : null;
            needsProcessing |= !(bool(p, "virtual") && bool(p, "downloadable"));
            amounts.add(new double[] {price * quantity, price * quantity, quantity});
            items.add(obj("id", nextItemId++, "name", name.toString(), "product_id", num(p, "id"), "variation_id", variationId, "quantity", quantity,
                    "tax_class", "", "subtotal", money(price * quantity), "subtotal_tax", "0.00", "total", money(price * quantity), "total_tax", "0.00",
                    "taxes", new JsonArray(), "meta_data", new JsonArray(), "sku", v != null ? str(v, "sku") : str(p, "sku"), "price", price,
                    "image", obj("id", picture == null ? "" : num(media.get(picture), "id"), "src", picture == null ? "" : src(picture)),
                    "parent_name", v != null ? str(p, "name") : null));
        }

        double subtotal = 0;
        for (double[] a : amounts) subtotal += a[0];
        List<JsonObject> applied = new ArrayList<>();
        JsonArray couponLines = new JsonArray();
        double discountTotal = 0;
        for (JsonObject line : list(in, "coupon_lines")) {
            JsonObject coupon = null;
            for (JsonObject c : coupons) if (str(line, "code").trim().equalsIgnoreCase(str(c, "code"))) coupon = c;
            if (coupon == null) throw new Failure(400, "woocommerce_rest_invalid_coupon", "Coupon \"" + str(line, "code") + "\" does not exist!");
            if (live) checkCoupon(coupon, subtotal);
            double discount = discount(coupon, amounts);
            discountTotal += discount;
            applied.add(coupon);
            couponLines.add(obj("id", nextItemId++, "code", str(coupon, "code"), "discount", money(discount), "discount_tax", "0.00", "meta_data", new JsonArray()));
        }
        double itemsTotal = 0;
        for (int i = 0; i < amounts.size(); i++) {
            items.get(i).getAsJsonObject().addProperty("total", money(amounts.get(i)[1]));
            itemsTotal += amounts.get(i)[1];
        }

        JsonArray shippingLines = new JsonArray();
        double shippingTotal = 0;
        for (JsonObject line : list(in, "shipping_lines")) {
            double cost = toDouble(str(line, "total"));
            shippingTotal += cost;
            shippingLines.add(obj("id", nextItemId++, "method_title", str(line, "method_title"), "method_id", str(line, "method_id"),
                    "instance_id", str(line, "instance_id"), "total", money(cost), "total_tax", "0.00", "taxes", new JsonArray(), "meta_data", new JsonArray()));
        }

        int id = num(in, "id");
        if (live) for (JsonObject order : orders) id = Math.max(id, num(order, "id") + 1);
        String date = live ? now() : str(in, "date_created");
        if (live && bool(in, "set_paid")) status = needsProcessing ? "processing" : "completed";
        String paid = live ? (bool(in, "set_paid") ? date : null) : (PAID.contains(status) ? date : null);
        String completed = "completed".equals(status) ? date : null;
        // The catalogue's own orders carry the customer's addresses; a posted order has what was posted, as in WooCommerce.
        JsonObject billing = address(BILLING, in.has("billing") ? in.getAsJsonObject("billing") : live || customer == null ? null : customer.getAsJsonObject("billing"));
        JsonObject shipping = address(SHIPPING, in.has("shipping") ? in.getAsJsonObject("shipping") : live || customer == null ? null : customer.getAsJsonObject("shipping"));

        if (live) {
            for (JsonObject coupon : applied) coupon.addProperty("usage_count", num(coupon, "usage_count") + 1);
            if (Arrays.asList("processing", "on-hold", "completed").contains(status)) {
                for (JsonElement e : items) {
                    JsonObject item = e.getAsJsonObject(), p = find(products, num(item, "product_id"));
                    JsonObject stocked = num(item, "variation_id") != 0 ? find(list(p, "variations"), num(item, "variation_id")) : p;
                    if (managed(stocked)) stocked.addProperty("stock_quantity", num(stocked, "stock_quantity") - num(item, "quantity"));
                    p.addProperty("total_sales", num(p, "total_sales") + num(item, "quantity"));
                }
            }
        }
        return obj("id", id, "parent_id", 0, "status", status, "currency", str(site, "currency"), "version", "8.9.0", "prices_include_tax", false,
                "date_created", date, "date_created_gmt", gmt(date), "date_modified", date, "date_modified_gmt", gmt(date),
                "discount_total", money(discountTotal), "discount_tax", "0.00", "shipping_total", money(shippingTotal), "shipping_tax", "0.00",
                "cart_tax", "0.00", "total", money(itemsTotal + shippingTotal), "total_tax", "0.00", "customer_id", customerId,
                "order_key", "wc_order_" + UUID.nameUUIDFromBytes(("order-" + id).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").substring(0, 13),
                "billing", billing, "shipping", shipping, "payment_method", str(in, "payment_method"), "payment_method_title", str(in, "payment_method_title"),
                "transaction_id", str(in, "transaction_id"), "customer_ip_address", "", "customer_user_agent", "", "created_via", live ? "rest-api" : "checkout",
                "customer_note", str(in, "customer_note"), "date_completed", completed, "date_completed_gmt", completed == null ? null : gmt(completed),
                "date_paid", paid, "date_paid_gmt", paid == null ? null : gmt(paid), "cart_hash", "", "number", String.valueOf(id),
                "meta_data", new JsonArray(), "line_items", items, "tax_lines", new JsonArray(), "shipping_lines", shippingLines,
                "fee_lines", new JsonArray(), "coupon_lines", couponLines, "refunds", new JsonArray());
    }

    private static void checkCoupon(JsonObject coupon, double subtotal) {
        double min = toDouble(str(coupon, "minimum_amount")), max = toDouble(str(coupon, "maximum_amount"));
        // Only the usage limit and the minimum and maximum spend are checked here; WooCommerce
        // also refuses a coupon that has expired or whose product, category, email or per-user
        // limits the order breaks.
        String error = coupon.has("usage_limit") && num(coupon, "usage_count") >= num(coupon, "usage_limit") ? "Coupon usage limit has been reached."
                : min > 0 && subtotal < min ? "The minimum spend for this coupon is " + money(min) + "."
                : max > 0 && subtotal > max ? "The maximum spend for this coupon is " + money(max) + "." : null;
        if (error != null) throw new Failure(400, "woocommerce_rest_invalid_coupon", error);
    }

    /** Takes the coupon's discount off the line totals ({subtotal, total, quantity} each) and returns it. */
    private static double discount(JsonObject coupon, List<double[]> lines) {
        String type = str(coupon, "discount_type");
        double amount = toDouble(str(coupon, "amount")), remaining = 0, total = 0;
        int unitsLeft = coupon.has("limit_usage_to_x_items") ? num(coupon, "limit_usage_to_x_items") : Integer.MAX_VALUE;
        for (double[] line : lines) remaining += line[1];
        for (double[] line : lines) {
            double off;
            if (type.equals("fixed_cart")) {
                off = remaining == 0 ? 0 : Math.min(amount, remaining) * line[1] / remaining;
            } else {
                int units = (int) Math.min(line[2], unitsLeft);
                unitsLeft -= units;
                off = type.equals("percent") ? line[0] / line[2] * units * amount / 100 : amount * units;
            }
            off = Math.min(Math.round(off * 100) / 100.0, line[1]);
            line[1] -= off;
            total += off;
        }
        return total;
    }

    Reply setting(String group, String id) {
        // Only the general group's ship-to-specific-countries setting is served, and any other
        // group or setting gets a 404; WooCommerce serves all of its settings through this route.
        if (!group.equals("general")) throw new Failure(404, "rest_setting_setting_group_invalid", "Invalid setting group.");
        if (!id.equals("woocommerce_specific_ship_to_countries")) throw new Failure(404, "rest_setting_setting_invalid", "Invalid setting.");
        return Reply.ok(obj("id", id, "label", "Ship to specific countries", "description", "", "type", "multiselect", "default", "",
                "options", site.get("countries"), "tip", "", "value", site.get("ship_to_countries")));
    }

    Reply zones() {
        JsonArray out = new JsonArray();
        for (JsonObject zone : zones) out.add(obj("id", num(zone, "id"), "name", str(zone, "name"), "order", num(zone, "order")));
        return Reply.ok(out);
    }

    Reply zoneMethods(String zoneId) {
        JsonObject zone = find(zones, id(zoneId));
        if (zone == null) throw new Failure(404, "woocommerce_rest_shipping_zone_invalid", "Invalid resource ID.");
        JsonArray out = new JsonArray();
        List<JsonObject> methods = list(zone, "methods");
        for (int i = 0; i < methods.size(); i++) {
            JsonObject m = methods.get(i);
            String method = str(m, "method_id");
            JsonObject settings = obj("title", setting("title", "Method title", "text", str(m, "title"), METHOD_TITLES.get(method)));
            for (Map.Entry<String, JsonElement> s : m.getAsJsonObject("settings").entrySet()) {
                String type = s.getKey().equals("requires") || s.getKey().equals("tax_status") ? "select" : "text";
                settings.add(s.getKey(), setting(s.getKey(), SETTING_LABELS.getOrDefault(s.getKey(), s.getKey()), type, s.getValue().getAsString(), ""));
            }
            out.add(obj("id", num(m, "instance_id"), "instance_id", num(m, "instance_id"), "title", str(m, "title"), "order", i, "enabled", true,
                    "method_id", method, "method_title", METHOD_TITLES.get(method), "method_description", "", "settings", settings));
        }
        return Reply.ok(out);
    }

    private static JsonObject setting(String id, String label, String type, String value, String fallback) {
        return obj("id", id, "label", label, "description", "", "type", type, "value", value, "default", fallback, "tip", "", "placeholder", "");
    }

    // ================================================================ WordPress: posts, comments, banners

    Reply posts(Request r) {
        List<JsonObject> found = new ArrayList<>(posts);
        found.sort(newestFirst());
        boolean embed = r.query("_embed") != null;
        return page(r, found, p -> postJson(p, embed), "rest_post_invalid_page_number");
    }

    Reply post(String id, Request r) {
        JsonObject p = find(posts, id(id));
        if (p == null) throw new Failure(404, "rest_post_invalid_id", "Invalid post ID.");
        return Reply.ok(postJson(p, r.query("_embed") != null));
    }

    private JsonObject postJson(JsonObject p, boolean embed) {
        String date = str(p, "date"), picture = str(p, "media");
        JsonObject author = site.getAsJsonObject("author");
        // Every post reports the site's single author, category 1, no tags and not sticky;
        // WordPress gives each post its own author, terms and sticky flag.
        JsonObject post = obj("id", num(p, "id"), "date", date, "date_gmt", gmt(date), "guid", obj("rendered", WEB + "/?p=" + num(p, "id")),
                "modified", date, "modified_gmt", gmt(date), "slug", str(p, "slug"), "status", "publish", "type", "post", "link", postLink(p),
                "title", obj("rendered", str(p, "title")), "content", obj("rendered", paragraph(str(p, "content")), "protected", false),
                "excerpt", obj("rendered", paragraph(str(p, "excerpt")), "protected", false), "author", num(author, "id"),
                "featured_media", picture.isEmpty() ? 0 : num(media.get(picture), "id"), "comment_status", "open", "ping_status", "open",
                "sticky", false, "template", "", "format", "standard", "meta", new JsonArray(), "categories", arr(1), "tags", new JsonArray());
        if (embed) {
            JsonObject embedded = obj("author", arr(obj("id", num(author, "id"), "name", str(author, "name"), "url", "", "description", "",
                    "link", WEB + "/author/" + str(author, "slug") + "/", "slug", str(author, "slug"), "avatar_urls", avatars())));
            if (!picture.isEmpty()) embedded.add("wp:featuredmedia", arr(attachmentJson(picture)));
            post.add("_embedded", embedded);
        }
        return post;
    }

    private JsonObject attachmentJson(String name) {
        JsonObject m = media.get(name);
        String date = str(m, "date");
        // The alt text and caption are always empty, the type is always a PNG and
        // media_details.sizes is always empty; WordPress reports each upload's own alt text,
        // caption and mime type, and lists the resized copies it made.
        return obj("id", num(m, "id"), "date", date, "slug", name, "type", "attachment", "link", WEB + "/" + name + "/", "title", obj("rendered", name),
                "author", num(site.getAsJsonObject("author"), "id"), "caption", obj("rendered", ""), "alt_text", "", "media_type", "image",
                "mime_type", "image/png", "media_details", obj("file", name + ".png", "sizes", new JsonObject()),
                "source_url", src(name));
    }

    private static String postLink(JsonObject p) {
        return WEB + "/" + str(p, "slug") + "/";
    }

    Reply comments(Request r) {
        String post = r.param("post");
        List<Integer> ids = post == null || post.trim().isEmpty() ? null : ids("post", post);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : comments) if (ids == null || ids.contains(num(c, "post"))) found.add(c);
        found.sort(newestFirst());
        return page(r, found, this::commentJson, "rest_comment_invalid_page_number");
    }

    /**
     * A comment from anyone (the store allows guest comments), with content as a string or as {"raw"}, as WordPress
     * reads it. As in WordPress, only a moderator may set its status, and a guest must give a name and an email.
     */
    Reply addComment(Request r) {
        if (r.param("status") != null) throw new Failure(401, "rest_comment_invalid_status", "Sorry, you are not allowed to edit 'status' for comments.");
        JsonObject post = find(posts, r.intParam("post", 0));
        if (post == null) throw new Failure(403, "rest_comment_invalid_post_id", "Sorry, you are not allowed to create this comment without a post.");
        JsonElement content = r.body.get("content");
        String text = content == null ? orEmpty(r.query("content"))
                : content.isJsonObject() ? str(content.getAsJsonObject(), "raw") : content.getAsString();
        String name = orEmpty(r.param("author_name")).trim();
        if (text.trim().isEmpty()) throw new Failure(400, "rest_comment_content_invalid", "Invalid comment content.");
        if (name.isEmpty() || orEmpty(r.param("author_email")).trim().isEmpty()) throw new Failure(400, "rest_comment_author_data_required", "Creating a comment requires valid author name and email values.");
        JsonObject comment = obj("id", nextCommentId(), "post", num(post, "id"), "author_name", name, "author_email", orEmpty(r.param("author_email")),
                "author_url", orEmpty(r.param("author_url")), "content", escape(text.trim()), "date", now());
        comments.add(comment);
        return Reply.created(commentJson(comment));
    }

    private JsonObject commentJson(JsonObject c) {
        String date = str(c, "date");
        // Every comment comes back approved at once, with parent and author 0, and addComment
        // ignores any parent given; WordPress can hold a guest's comment for moderation under the
        // site's discussion settings and threads replies by their parent.
        return obj("id", num(c, "id"), "post", num(c, "post"), "parent", 0, "author", 0, "author_name", str(c, "author_name"),
                "author_url", str(c, "author_url"), "date", date, "date_gmt", gmt(date), "content", obj("rendered", paragraph(str(c, "content"))),
                "link", postLink(find(posts, num(c, "post"))) + "#comment-" + num(c, "id"), "status", "approved", "type", "comment",
                "author_avatar_urls", avatars(), "meta", new JsonArray());
    }

    /** The custom laonebanner route: each banner's image and, under "product", the categories it opens. */
    Reply banners() {
        JsonArray out = new JsonArray();
        for (JsonObject b : banners) {
            JsonArray opens = new JsonArray();
            for (JsonElement id : b.getAsJsonArray("categories")) opens.add(termRef(find(categories, id.getAsInt())));
            for (JsonElement term : opens) term.getAsJsonObject().addProperty("taxonomy", "product_cat");
            String picture = str(b, "image");
            out.add(obj("id", num(b, "id"), "title", obj("rendered", str(b, "title")),
                    "banner_image", obj("ID", num(media.get(picture), "id"), "post_title", picture, "post_mime_type", "image/png", "guid", src(picture)),
                    "product", opens));
        }
        return Reply.ok(out);
    }

    // ================================================================ JWT-auth

    Reply token(Request r) {
        String login = orEmpty(r.param("username")).trim(), password = orEmpty(r.param("password"));
        JsonObject c = customerByLogin(login);
        if (c == null && login.contains("@")) throw new Failure(403, "[jwt_auth] invalid_email", "Unknown email address. Check again or try your username.");
        if (c == null) throw new Failure(403, "[jwt_auth] invalid_username", "Unknown username. Check again or try your email address.");
        if (!password.equals(str(c, "password"))) throw new Failure(403, "[jwt_auth] incorrect_password", "The password you entered for the username " + str(c, "username") + " is incorrect.");
        long now = System.currentTimeMillis() / 1000;
        String claims = StoreServer.GSON.toJson(obj("iss", WEB, "iat", now, "nbf", now, "exp", now + 7 * 24 * 3600, "data", obj("user", obj("id", num(c, "id")))));
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String signed = base64.encodeToString("{\"typ\":\"JWT\",\"alg\":\"HS256\"}".getBytes(StandardCharsets.UTF_8)) + "." + base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8));
        String display = (str(c, "first_name") + " " + str(c, "last_name")).trim();
        return Reply.ok(obj("token", signed + "." + base64.encodeToString(StoreServer.hmac("HmacSHA256", JWT_SECRET, signed)), "user_email", str(c, "email"),
                "user_nicename", lower(str(c, "username")), "user_display_name", display.isEmpty() ? str(c, "username") : display));
    }

    // ================================================================ helpers

    /** One page of a list, with WordPress's X-WP-Total headers; WordPress's own routes refuse a page past the end. */
    private static Reply page(Request r, List<JsonObject> items, Function<JsonObject, JsonObject> render, String pastEndCode) {
        int perPage = r.intParam("per_page", 10), page = r.intParam("page", 1);
        if (perPage < 1 || perPage > 100) throw Failure.invalidParam("per_page", "per_page must be between 1 (inclusive) and 100 (inclusive)");
        if (page < 1) throw Failure.invalidParam("page", "page must be greater than or equal to 1");
        int pages = (items.size() + perPage - 1) / perPage;
        if (pastEndCode != null && page > pages && !items.isEmpty()) throw new Failure(400, pastEndCode, "The page number requested is larger than the number of pages available.");
        JsonArray out = new JsonArray();
        for (long i = (long) (page - 1) * perPage; i < Math.min(items.size(), (long) page * perPage); i++) out.add(render.apply(items.get((int) i)));
        Reply reply = Reply.ok(out);
        reply.headers.put("X-WP-Total", String.valueOf(items.size()));
        reply.headers.put("X-WP-TotalPages", String.valueOf(pages));
        return reply;
    }

    private static Comparator<JsonObject> newestFirst() {
        return Comparator.comparing((JsonObject o) -> str(o, "date")).thenComparingInt(o -> num(o, "id")).reversed();
    }

    /** Reviews and comments share WordPress's comment ids. */
    private int nextCommentId() {
        int id = 0;
        for (JsonObject c : comments) id = Math.max(id, num(c, "id"));
        for (JsonObject c : reviews) id = Math.max(id, num(c, "id"));
        return id + 1;
    }

    private static JsonObject avatars() {
        String url = src("renralin-placeholder");
        // Every avatar, whatever the email, is the same placeholder image at three sizes;
        // WordPress builds each avatar URL from the person's email through Gravatar.
        return obj("24", url + "?s=24", "48", url + "?s=48", "96", url + "?s=96");
    }

    private static String paragraph(String text) {
        return "<p>" + text + "</p>\n";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String now() {
        return LocalDateTime.now().format(DATE);
    }

    /** The site's clock is this machine's: stored dates are local, the _gmt ones UTC. */
    private static String gmt(String local) {
        return LocalDateTime.parse(local).atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC).format(DATE);
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static double toDouble(String number) {
        return number == null || number.trim().isEmpty() ? 0 : Double.parseDouble(number.trim());
    }

    private static String lower(String text) {
        return text.toLowerCase(Locale.ROOT);
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    private static int id(String digits) {
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static List<Integer> ids(String name, String list) {
        List<Integer> ids = new ArrayList<>();
        for (String part : list.split(",")) {
            if (part.trim().isEmpty()) continue;
            try {
                ids.add(Integer.parseInt(part.trim()));
            } catch (NumberFormatException e) {
                throw Failure.invalidParam(name, name + "[" + ids.size() + "] is not of type integer.");
            }
        }
        return ids;
    }

    private static boolean has(JsonArray ids, int id) {
        for (JsonElement e : ids) if (e.getAsInt() == id) return true;
        return false;
    }

    static JsonObject find(List<JsonObject> items, int id) {
        for (JsonObject item : items) if (num(item, "id") == id) return item;
        return null;
    }

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> items = new ArrayList<>();
        JsonElement array = o.get(key);
        if (array != null && array.isJsonArray()) for (JsonElement e : array.getAsJsonArray()) if (e.isJsonObject()) items.add(e.getAsJsonObject());
        return items;
    }

    static String str(JsonObject o, String key) {
        return str(o, key, "");
    }

    static String str(JsonObject o, String key, String fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? fallback : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        return num(o, key, 0);
    }

    static int num(JsonObject o, String key, int fallback) {
        String value = str(o, key, null);
        if (value == null || value.trim().isEmpty()) return fallback;
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw Failure.invalidParam(key, key + " is not of type integer.");
        }
    }

    static boolean bool(JsonObject o, String key) {
        return Boolean.parseBoolean(str(o, key, "false"));
    }

    /** A JSON object from name, value pairs (null values become JSON null). */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], json(pairs[i + 1]));
        return o;
    }

    static JsonArray arr(Object... values) {
        JsonArray a = new JsonArray();
        for (Object value : values) a.add(json(value));
        return a;
    }

    private static JsonElement json(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        return new JsonPrimitive(String.valueOf(value));
    }
}
