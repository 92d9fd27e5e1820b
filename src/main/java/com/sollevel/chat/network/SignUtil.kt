/*
 * Produces lowercase MD5Builder hashes as request signatures and signs text through RSAUtils2048.
 * createSign hashes the non-empty parameters joined with a fixed secret, and createNewSign hashes
 * an existing signature again.
 */
package com.sollevel.chat.network

import com.sollevel.chat.network.util.RSAUtils2048
import com.sollevel.chat.util.MD5Builder

import java.util.Locale

object SignUtil {

    private const val RELEASE_API_PRIVATE_SIGN = "YOUR_PRIVATE_KEY"
    private const val RELEASE_API_PUBLIC_SIGN = "YOUR_PUBLIC_KEY"

    /***
     * 创建新签名的方法，基于原来的签名
     */
    fun createNewSign(sign: String): String {
        return MD5Builder.getMD5Str(sign).lowercase(Locale.getDefault())
    }


    /**
     * 创建签名信息的方法
     *
     * @param parameters 计算签名信息的键值对参数，注意：空值不参与签名
     * @return 计算好的签名信息
     */

    fun createSign(parameters: Map<String, String?>): String {
        // 拼接参数
        val sb = StringBuilder()
        // Pairs are joined in the map's iteration order with no separators, so {a=1, b=null, c=2}
        // gives a1c2 before the secret, and a different order gives a different sign.
        for ((key, value) in parameters) {
            if (value != null && "" != value) {
                sb.append(key).append(value)
            }
        }
        // 拼接Key
        sb.append("YOUR_SECRET_KEY")

        // 签名
        return MD5Builder.getMD5Str(sb.toString()).lowercase(Locale.getDefault())
    }

    fun encryptDataWithPrivateKey(content: String): String {
        return try {
            RSAUtils2048.sign(content.toByteArray(), RELEASE_API_PRIVATE_SIGN)
        } catch (e: Throwable) {
            // Any failure returns an empty string, so callers must check for it.
            e.printStackTrace()
            ""
        }
    }
}
