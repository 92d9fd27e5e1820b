package com.sollevel.chat.network.util

import android.util.Base64
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec

object RSAUtils2048 {

    /**
     * Signs data with a Base64 PKCS#8 RSA private key (SHA256withRSA) and returns the signature in
     * Base64. Throws when the key cannot be read.
     */
    fun sign(data: ByteArray, privateKey: String): String {
        val keySpec = PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))
        val signature = Signature.getInstance("SHA256withRSA")
        signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(keySpec))
        signature.update(data)
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP)
    }
}
