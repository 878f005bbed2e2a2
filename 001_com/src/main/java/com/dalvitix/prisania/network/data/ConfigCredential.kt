/*
 * Holds a temporary credential of token, secret id and secret key, rebuilt from a Parcel and
 * written back in the same order so it survives Android IPC.
 */
package com.dalvitix.prisania.network.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class ConfigCredential(source: Parcel) : Serializable, Parcelable {

    var Token: String = ""
    var TmpSecretId: String = ""
    var TmpSecretKey: String = ""

    /**
     * Reads must follow the order used by writeToParcel exactly; a null string read from the
     * parcel becomes empty.
     */
    init {
        this.Token = source.readString() ?: ""
        this.TmpSecretId = source.readString() ?: ""
        this.TmpSecretKey = source.readString() ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.Token)
        dest.writeString(this.TmpSecretId)
        dest.writeString(this.TmpSecretKey)
    }

    companion object CREATOR : Parcelable.Creator<ConfigCredential> {
        override fun createFromParcel(source: Parcel): ConfigCredential {
            return ConfigCredential(source)
        }

        override fun newArray(size: Int): Array<ConfigCredential?> {
            return arrayOfNulls(size)
        }
    }
}
