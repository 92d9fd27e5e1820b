/*
 * Declares integer codes 1 to 13 for subscription notification kinds. Its SOURCE retention keeps
 * the annotation out of compiled classes, so callers see only the constant values.
 */
package com.dream.billing.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NotificationType {
    int SUBSCRIPTION_RECOVERED = 1;
    int SUBSCRIPTION_RENEWED = 2;
    int SUBSCRIPTION_CANCELED = 3;
    int SUBSCRIPTION_PURCHASED = 4;
    int SUBSCRIPTION_ON_HOLD = 5;
    int SUBSCRIPTION_IN_GRACE_PERIOD = 6;
    int SUBSCRIPTION_RESTARTED = 7;
    int SUBSCRIPTION_PRICE_CHANGE_CONFIRMED = 8;
    int SUBSCRIPTION_DEFERRED = 9;
    int SUBSCRIPTION_PAUSED = 10;
    int SUBSCRIPTION_PAUSE_SCHEDULE_CHANGED = 11;
    int SUBSCRIPTION_REVOKED = 12;
    int SUBSCRIPTION_EXPIRED = 13;
}
