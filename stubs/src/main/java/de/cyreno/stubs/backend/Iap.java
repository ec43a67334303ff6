// Stand-in for the app's backend: in-app plans, products, upsell ads, purchase validation and active subscriptions.
// Nothing is paid unless a test registered the purchase token as the store (BackendStub.registerPurchase).
package de.cyreno.stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Iap {

    private static final class Purchase {
        String id, secret, plan, productType;
        long purchased, expires;
        final Set<String> owners = new HashSet<>();
    }

    private final BackendStub b;
    private final JsonNode data;
    private final Map<String, String> storeTokens = new HashMap<>();
    private final Map<String, Purchase> byToken = new HashMap<>();
    private final List<Purchase> purchases = new ArrayList<>();

    Iap(BackendStub b, JsonNode data) {
        this.b = b;
        this.data = data;
    }

    void registerStorePurchase(String sku, String token) {
        storeTokens.put(token, sku);
    }

    private static Set<String> owners(Req r) {
        Set<String> o = new HashSet<>();
        if (r.p("device_uuid") != null) o.add("d:" + r.p("device_uuid"));
        if (r.user() != null) o.add("u:" + r.user().id);
        return o;
    }

    private List<Purchase> active(Req r) {
        List<Purchase> out = new ArrayList<>();
        Set<String> me = owners(r);
        for (Purchase p : purchases) {
            if (p.expires > System.currentTimeMillis() && !Collections.disjoint(p.owners, me)) out.add(p);
        }
        return out;
    }

    Set<String> activePlans(Req r) {
        Set<String> plans = new HashSet<>();
        for (Purchase p : active(r)) plans.add(p.plan);
        return plans;
    }

    JsonNode plan(String id) {
        for (JsonNode p : data.get("plans")) if (p.get("id").asText().equals(id)) return p;
        return null;
    }

    JsonNode plans(Req r) {
        return data.get("plans");
    }

    JsonNode products(Req r) {
        return data.get("products");
    }

    ArrayNode ads(Req r) {
        Set<String> mine = activePlans(r);
        ArrayNode out = BackendStub.arr();
        for (JsonNode a : data.get("iap_ads")) if (!mine.contains(a.get("plan_id").asText())) out.add(a);
        return out;
    }

    ArrayNode subscriptions(Req r) {
        ArrayNode out = BackendStub.arr();
        for (Purchase p : active(r)) {
            ObjectNode s = out.addObject().put("plan_id", p.plan).put("product_type", p.productType)
                    .put("purchased_at", b.time(p.purchased)).put("expires_at", b.time(p.expires)).put("updated_at", b.time(p.purchased));
            s.putArray("store_types").add("gp");
            s.putArray("product_types").add(p.productType);
        }
        return out;
    }

    ObjectNode save(Req r) {
        String sku = r.need("product_id");
        String token = r.need("receipt");
        r.need("external_id");
        JsonNode product = null;
        for (JsonNode p : data.get("products")) {
            if (p.get("external_id").asText().equals(sku) && p.get("store_type").asText().equals("gp")) product = p;
        }
        if (product == null) throw new Req.Err(17, 402, "unknown product");
        Purchase p = byToken.get(token);
        boolean known = p != null;
        if (!known) {
            if (!sku.equals(storeTokens.get(token))) throw new Req.Err(17, 402, "the store does not know this purchase");
            p = new Purchase();
            p.id = String.valueOf(purchases.size() + 1);
            p.secret = UUID.randomUUID().toString().replace("-", "");
            p.plan = product.get("plan_id").asText();
            p.productType = product.get("product_type").asText();
            p.purchased = System.currentTimeMillis();
            p.expires = b.zoned(p.purchased).plusDays(Math.max(1, product.get("duration").asInt())).toInstant().toEpochMilli();
            byToken.put(token, p);
            purchases.add(p);
        }
        p.owners.addAll(owners(r));
        // a new purchase is validated with the store first: the client polls until it is ready
        return known ? saved(p) : saved(p).put("state", "pending");
    }

    ObjectNode saved(Req r) {
        for (Purchase p : purchases) {
            if (p.id.equals(r.args.get(0)) && p.secret.equals(r.p("secret"))) return saved(p);
        }
        throw new Req.Err(-1, 404, "no such purchase");
    }

    private static ObjectNode saved(Purchase p) {
        return BackendStub.obj().put("id", p.id).put("secret", p.secret).put("state", "ready");
    }
}
