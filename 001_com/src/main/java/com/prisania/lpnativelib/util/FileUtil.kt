/*
 * Reads a whole asset file as text with the platform default charset; on any failure it prints the
 * stack trace and returns what was read so far, possibly empty.
 */
package com.prisania.lpnativelib.util

import android.content.Context

import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * 拓展扩大影响范围
 *
 * Description : 文件
 */
object FileUtil {

    fun readFromAsset(ctx: Context, fileName: String): String {
        val result = StringBuilder()
        val assetManager = ctx.assets
        try {
            BufferedReader(InputStreamReader(assetManager.open(fileName))).use { bf ->
                var line: String?
                while (bf.readLine().also { line = it } != null) {
                    // readLine drops line breaks, so lines are joined directly with no separator.
                    result.append(line)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result.toString()
    }

}
