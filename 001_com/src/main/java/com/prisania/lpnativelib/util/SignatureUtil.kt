/*
 * Turns a request URL and a timestamp into a lowercase hex MD5 signature. parseUrl splits the URL
 * into the path and the non-empty query parameters. buildSignatureString joins the path, the
 * timestamp, the parameters sorted by key and SALT. md5 hashes the result.
 */
package com.prisania.lpnativelib.util

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SignatureUtil {

    // 签名字符串
    private const val SALT = "YOUR_SIGNATURE_SALT"

    fun generateSignature(url: String, timestamp: Long): String {

        // 提取 URL 和参数
        val (path, queryParams) = parseUrl(url)

        // 构建签名字符串
        val signatureStr = buildSignatureString(path, timestamp, queryParams)

        // 计算 MD5
        return md5(signatureStr)
    }

    /**
     * 提取 URL 和字典序列参数
     */
    private fun parseUrl(url: String): Pair<String, Map<String, String>> {
        // 按照 ? 分割 请求字符串和请求字典序列参数
        val parts = url.split("?")
        val base = if (parts.isNotEmpty()) {
            val pathStr = parts[0]
            // 跳过协议和主机部分，只保留路径
            val startIndex = 8
            val targetChar = "/"
            val index = pathStr.indexOf(targetChar, startIndex)
            if (index != -1) {
                pathStr.substring(index)
            } else {
                // With no slash after the host, the whole string, scheme included, is signed as
                // the path.
                pathStr
            }
        } else {
            url
        }

        val queryMap = mutableMapOf<String, String>()
        if (parts.size > 1) {
            // 请求参数
            val queryStr = parts[1]
            // 分割每个请求参数
            val pairs = queryStr.split("&")
            // 拼接请求参数 格式key=values,请求参数不可为空
            pairs.forEach { item ->
                val elements = item.split("=")
                // Items without '=', values that contain '=', and empty values are all dropped; a
                // repeated key keeps its last value.
                if (elements.size == 2) {
                    val key = elements[0]
                    val value = elements[1]
                    if (value.isNotEmpty()) {
                        queryMap[key] = value
                    }
                }
            }
        }
        return Pair(base, queryMap)
    }

    /**
     * 构建签名字符串
     */
    private fun buildSignatureString(
        path: String,
        timestamp: Long,
        queryParams: Map<String, String>
    ): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append(path)
        stringBuilder.append(timestamp)

        // 按参数名字典升序拼装
        queryParams.toSortedMap().forEach { (key, value) ->
            stringBuilder.append(key).append("=").append(value)
        }

        // 加上 SALT 字符串
        stringBuilder.append(SALT)
        return stringBuilder.toString()

    }

    /**
     * 计算 MD5
     */
    private fun md5(input: String): String {
        try {
            val md = MessageDigest.getInstance("MD5")
            // toByteArray encodes the input as UTF-8.
            val bytes = md.digest(input.toByteArray())
            // Each byte, negative ones included, becomes two lowercase hex digits, which gives 32
            // characters.
            return bytes.joinToString("") { "%02x".format(it) }
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("MD5 algorithm not available", e)
        }
    }

}
