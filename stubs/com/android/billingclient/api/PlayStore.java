/*
 * Stand-in for Play Billing (com.android.billingclient.api), which no registry here serves. This class plays the
 * store behind BillingClient: it lists the products of Catalogue and keeps the purchases made. It answers unpaid: a
 * purchase flow ends with USER_CANCELED and no purchase is ever made, so purchase queries return none.
 * The one exception lies among the tests alone: test code in this package may set `paid`; then a purchase flow completes
 * with a purchase that the queries return until it is consumed. Nothing here or in the app sets it.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class PlayStore {
    static volatile boolean paid;
    static final List<Record> owned = Collections.synchronizedList(new ArrayList<>());
    static final List<Record> history = Collections.synchronizedList(new ArrayList<>());

    private PlayStore() {
    }

    static List<ProductDetails> productDetails(List<QueryProductDetailsParams.Product> asked) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : asked) {
            for (String line : Catalogue.PRODUCTS.split("\n")) {
                String[] f = line.trim().split("\\s+");
                if (f.length == 6 && f[0].equals(product.productId) && f[1].equals(product.productType)) {
                    found.add(details(f));
                }
            }
        }
        return found;
    }

    private static ProductDetails details(String[] f) {
        long micros = Long.parseLong(f[3]);
        if (BillingClient.ProductType.SUBS.equals(f[1])) {
            ProductDetails.PricingPhase phase = new ProductDetails.PricingPhase(f[2], micros, f[4], f[5]);
            List<ProductDetails.SubscriptionOfferDetails> offers = Collections.singletonList(
                    new ProductDetails.SubscriptionOfferDetails("offer:" + f[0], Collections.singletonList(phase)));
            return new ProductDetails(f[0], f[1], f[0], offers, null);
        }
        return new ProductDetails(f[0], f[1], f[0], null, new ProductDetails.OneTimePurchaseOfferDetails(f[2], micros, f[4]));
    }

    /** The end of a purchase flow for one product: the result code, and the purchase made (or none). */
    static List<Purchase> buy(ProductDetails product, int[] code) {
        if (!paid) {
            code[0] = BillingClient.BillingResponseCode.USER_CANCELED;
            return null;
        }
        synchronized (owned) {
            for (Record r : owned) {
                if (r.productId.equals(product.getProductId())) {
                    code[0] = BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED;
                    return null;
                }
            }
            Record record = new Record(product.getProductId(), product.getProductType());
            owned.add(record);
            history.add(record);
            code[0] = BillingClient.BillingResponseCode.OK;
            return new ArrayList<>(Collections.singletonList(record.purchase()));
        }
    }

    static List<Purchase> purchases(String productType) {
        List<Purchase> list = new ArrayList<>();
        synchronized (owned) {
            for (Record r : owned) {
                if (r.productType.equals(productType)) list.add(r.purchase());
            }
        }
        return list;
    }

    static List<PurchaseHistoryRecord> history(String productType) {
        List<PurchaseHistoryRecord> list = new ArrayList<>();
        synchronized (history) {
            for (Record r : history) {
                if (r.productType.equals(productType)) list.add(new PurchaseHistoryRecord(Collections.singletonList(r.productId)));
            }
        }
        return list;
    }

    static int acknowledge(String token) {
        Record r = find(token);
        if (r == null) return BillingClient.BillingResponseCode.ITEM_NOT_OWNED;
        r.acknowledged = true;
        return BillingClient.BillingResponseCode.OK;
    }

    static int consume(String token) {
        Record r = find(token);
        if (r == null) return BillingClient.BillingResponseCode.ITEM_NOT_OWNED;
        owned.remove(r);
        return BillingClient.BillingResponseCode.OK;
    }

    private static Record find(String token) {
        synchronized (owned) {
            for (Record r : owned) {
                if (r.token.equals(token)) return r;
            }
        }
        return null;
    }

    static final class Record {
        final String productId;
        final String productType;
        final String token = UUID.randomUUID().toString();
        final long time = System.currentTimeMillis();
        volatile boolean acknowledged;

        Record(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        Purchase purchase() {
            return new Purchase(productId, token, time, Purchase.PurchaseState.PURCHASED, acknowledged);
        }
    }
}
