/*
 * Holds settings such as a debug flag, URL, user agent, allowed domains, orientation and title
 * visibility, and can be passed on as Serializable or Parcelable. Parcel data is read by position,
 * so writeToParcel and the private constructor must use the same field order.
 */
package com.prisania.plugin.webview

import android.content.pm.ActivityInfo
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class WebViewConfig() : Serializable, Parcelable {
    var debug: Boolean = false
    var url: String = ""
    var ua: String = ""
    var validDomains = listOf<String>()
    //窗体的方向
    var orientation: Int = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    var showTitle = false

    /**
     * Reads the fields in the order writeToParcel writes them: orientation, url, showTitle, ua,
     * validDomains, debug. A null string or list becomes empty.
     */
    private constructor(parcel: Parcel) : this() {
        orientation = parcel.readInt()
        url = parcel.readString() ?: ""
        showTitle = parcel.readByte() != 0.toByte()
        ua = parcel.readString() ?: ""
        validDomains = parcel.createStringArrayList() ?: emptyList()
        debug = parcel.readByte() != 0.toByte()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(orientation)
            writeString(url)
            // Each boolean is written as one byte, 1 or 0, and the reader treats any nonzero byte
            // as true.
            writeByte(if (showTitle) 1 else 0)
            writeString(ua)
            writeStringList(validDomains)
            writeByte(if (debug) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<WebViewConfig> {
        override fun createFromParcel(parcel: Parcel): WebViewConfig {
            return WebViewConfig(parcel)
        }

        override fun newArray(size: Int): Array<WebViewConfig?> {
            return arrayOfNulls(size)
        }
    }


}
