package com.prisania.lpnativelib.util

import android.os.Build

/**
 * Tells the phone maker's system, from the build's manufacturer and brand.
 */
object RomUtil {

    enum class RomManufacturer { ROM_HUAWEI, ROM_MIUI, ROM_VIVO, ROM_OPPO }

    /**
     * null for any other maker.
     */
    fun check(): RomManufacturer? {
        val maker = (Build.MANUFACTURER + " " + Build.BRAND).lowercase()
        return when {
            maker.contains("huawei") || maker.contains("honor") -> RomManufacturer.ROM_HUAWEI
            maker.contains("xiaomi") || maker.contains("redmi") -> RomManufacturer.ROM_MIUI
            maker.contains("vivo") -> RomManufacturer.ROM_VIVO
            maker.contains("oppo") || maker.contains("realme") || maker.contains("oneplus") -> RomManufacturer.ROM_OPPO
            else -> null
        }
    }
}
