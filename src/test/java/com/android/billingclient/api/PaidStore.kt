package com.android.billingclient.api

/** Test code alone switches the store stand-in to paid; false (its default) also forgets every purchase. */
object PaidStore {
    fun setPaid(paid: Boolean) {
        PlayStore.paid = paid
        if (!paid) {
            PlayStore.owned.clear()
            PlayStore.history.clear()
        }
    }
}
