/*
 * Computes hex digests with SHA-256 or SHA-512, and builds a signature by hashing a parameter
 * string with a key appended, then URL-encoding the result.
 */
package com.dalvitix.prisania.network.ktor

import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Encrypt {
    @JvmOverloads
    fun getSignValue(param: String, signKey: String = ""): String {
        // Empty input yields an empty signature without hashing; otherwise the key is appended
        // after the parameter.
        if (param.isEmpty()) return ""
        return URLEncoder.encode(SHA256(param + signKey), "utf-8")
    }

    fun SHA256(strText: String?) = SHA(strText, "SHA-256")

    fun SHA512(strText: String?) = SHA(strText, "SHA-512")

    private fun SHA(strText: String?, algorithm: String): String {
        if (!strText.isNullOrEmpty()) {
            try {
                val stringBuffer = StringBuffer()
                // 返回实现指定摘要算法的 MessageDigest 对象
                val messageDigest = MessageDigest.getInstance(algorithm)
                // 使用指定的 byte 数组更新摘要
                messageDigest.update(strText.toByteArray(Charsets.UTF_8))
                // 通过执行诸如填充之类的最终操作完成哈希计算
                val digestBytes = messageDigest.digest()

                // Each byte becomes two lowercase hex digits, so SHA-256 gives 64 characters; for
                // example, byte 0x0A gives hex a, which is padded to 0a.
                for (index in digestBytes.indices) {
                    // byte转int（不多余位移8位）
                    val value = digestBytes[index].toInt() and 0xff
                    val subValue = Integer.toHexString(value)
                    if (subValue.length == 1) {
                        stringBuffer.append('0')
                    }
                    stringBuffer.append(subValue)
                }
                return stringBuffer.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
        }
        // Null or empty input, or an algorithm the platform lacks, returns an empty string.
        return ""
    }
}
