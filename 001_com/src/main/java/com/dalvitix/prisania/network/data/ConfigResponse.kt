/*
 * Wraps a nested ConfigCredential with an expiry time, expiration text and a request id, and moves
 * them through a Parcel as one unit; the init block and writeToParcel share a single field order.
 */
package com.dalvitix.prisania.network.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class ConfigResponse(source: Parcel) : Parcelable, Serializable {

    var Credentials: ConfigCredential? = null
    var ExpiredTime: Long = 0L
    var Expiration: String = ""
    var RequestId: String = ""

    init {
        // Uses ConfigCredential's class loader so the nested CREATOR can be resolved; a null
        // written by writeParcelable comes back as null.
        this.Credentials = source.readParcelable(ConfigCredential::class.java.classLoader)
        this.ExpiredTime = source.readLong()
        this.Expiration = source.readString() ?: ""
        this.RequestId = source.readString() ?: ""
    }

    override fun describeContents(): Int {
        return Credentials?.describeContents() ?: 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(this.Credentials, flags)
        dest.writeLong(this.ExpiredTime)
        dest.writeString(this.Expiration)
        dest.writeString(this.RequestId)
    }

    companion object CREATOR : Parcelable.Creator<ConfigResponse> {
        override fun createFromParcel(source: Parcel): ConfigResponse {
            return ConfigResponse(source)
        }

        override fun newArray(size: Int): Array<ConfigResponse?> {
            return arrayOfNulls(size)
        }
    }
}
