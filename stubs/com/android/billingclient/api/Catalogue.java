/* Stand-in for Play Billing (com.android.billingclient.api), which no registry here serves: see PlayStore. */
package com.android.billingclient.api;

/**
 * The products the stand-in store sells: every SKU id that the app's payment/Strategy.json, its remote-config
 * defaults and its built-in fallbacks name. One product a line: id, type, formatted price, price in micros,
 * currency, billing period (an ISO 8601 duration; "-" for a one-time product).
 */
final class Catalogue {
    static final String PRODUCTS = """
            kmatrix.chatgpt.week.1.99        subs   $1.99   1990000   USD  P1W
            kmatrix.chatgpt.week.2.99        subs   $2.99   2990000   USD  P1W
            kmatrix.chatgpt.week.5.99_3      subs   $5.99   5990000   USD  P1W
            kmatrix.chatgpt.month.5.99_3     subs   $5.99   5990000   USD  P1M
            kmatrix.chatgpt.month.9.99       subs   $9.99   9990000   USD  P1M
            kmatrix.chatpgt.lifetime.29.99   inapp  $29.99  29990000  USD  -
            kmatrix.chatpgt.lifetime.39.99   inapp  $39.99  39990000  USD  -
            """;

    private Catalogue() {
    }
}
