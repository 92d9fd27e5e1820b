/* Stand-in for Play Billing (com.android.billingclient.api), which no registry here serves: see PlayStore. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/**
 * A connection to the stand-in store. The setup result and the end of a purchase flow come on the main thread;
 * queries, acknowledgements and consumptions answer on the calling thread.
 */
public final class BillingClient {
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Always succeeds on a later main-thread turn and never calls
        // onBillingServiceDisconnected; Play Billing binds to the Play Store service, and that can
        // fail or drop.
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        if (!ready) {
            l.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), new ArrayList<>());
        } else {
            l.onProductDetailsResponse(result(BillingResponseCode.OK), PlayStore.productDetails(params.productList));
        }
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        if (!ready) {
            l.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), new ArrayList<>());
        } else {
            l.onQueryPurchasesResponse(result(BillingResponseCode.OK), PlayStore.purchases(params.productType));
        }
    }

    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener l) {
        if (!ready) {
            l.onPurchaseHistoryResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
        } else {
            l.onPurchaseHistoryResponse(result(BillingResponseCode.OK), PlayStore.history(params.productType));
        }
    }

    /** Starts a purchase flow for the first product of the params; its end reaches the PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        // Only the first product is bought, the activity and offer token are ignored, and no
        // purchase screen is shown, unlike Play Billing.
        ProductDetails product = params.productDetailsParamsList.get(0).productDetails;
        main.post(() -> {
            int[] code = new int[1];
            List<Purchase> purchases = PlayStore.buy(product, code);
            listener.onPurchasesUpdated(result(code[0]), purchases);
        });
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        l.onAcknowledgePurchaseResponse(result(ready ? PlayStore.acknowledge(params.purchaseToken) : BillingResponseCode.SERVICE_DISCONNECTED));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        l.onConsumeResponse(result(ready ? PlayStore.consume(params.purchaseToken) : BillingResponseCode.SERVICE_DISCONNECTED), params.purchaseToken);
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "response code " + code);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds with no checks; Play Billing's build throws when no listener is set or
         * enablePendingPurchases was not called.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }
}
