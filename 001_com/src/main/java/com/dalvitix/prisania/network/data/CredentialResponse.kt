/*
 * Top-level envelope holding one optional ConfigResponse, parcelled as a single nested parcelable,
 * with a toString that flattens every field of the response and its credential into labelled
 * lines.
 */
package com.dalvitix.prisania.network.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class CredentialResponse(source: Parcel) : Serializable, Parcelable {

    /**
     * Read during construction and stays null when the parcel carried a null, which is why every
     * access in toString is null-safe.
     */
    val Response: ConfigResponse? = source.readParcelable<ConfigResponse>(ConfigResponse::class.java.classLoader)

    override fun describeContents(): Int {
        return Response?.describeContents() ?: 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(this.Response, flags)
    }

    companion object CREATOR : Parcelable.Creator<CredentialResponse> {
        override fun createFromParcel(source: Parcel): CredentialResponse {
            return CredentialResponse(source)
        }

        override fun newArray(size: Int): Array<CredentialResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each missing level prints as the text null; for example, a null Response gives six lines
     * that each end in null.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append("ExpireTime: ${Response?.ExpiredTime}").append("\n")
            append("Expiration: ${Response?.Expiration}").append("\n")
            append("RequestId: ${Response?.RequestId}").append("\n")
            append("Credentials.Token: ${Response?.Credentials?.Token}").append("\n")
            append("Credentials.TmpSecretId: ${Response?.Credentials?.TmpSecretId}").append("\n")
            append("Credentials.TmpSecretKey: ${Response?.Credentials?.TmpSecretKey}").append("\n")
        }.toString()
    }

}
