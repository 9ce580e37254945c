/*
 * Holds one invoice's fields, which Gson maps from the JSON keys in the SerializedName
 * annotations. It also implements Parcelable. writeToParcel writes seven fields in a fixed order,
 * and the Parcel constructor reads them back in that same order.
 */
package com.cytetix.bjnettelecom.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date
import parcelable.FaturaCreator

@Keep
data class Fatura(
    @SerializedName("vencimento")
    val vencimento: Date,
    @SerializedName("status")
    val status: String,
    @SerializedName("numero_documento")
    val numeroDocumento: Int,
    @SerializedName("link")
    val link: String,
    @SerializedName("data_pagamento")
    val dataPagamento: Date,
    @SerializedName("valorcorrigido")
    val valor: Double,
    @SerializedName("linhadigitavel")
    val codigoDeBarras: String
) : Parcelable {

    /**
     * Each read must match writeToParcel's order and type. A null string comes back as the text
     * "null" through toString().
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Date,
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readSerializable() as Date,
        parcel.readDouble(),
        parcel.readString().toString()
    )

    companion object {
        // @JvmField makes CREATOR a static field, which Android's Parcelable lookup needs.
        @JvmField
        val CREATOR = FaturaCreator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeSerializable(vencimento)
            writeString(status)
            writeInt(numeroDocumento)
            writeString(link)
            writeSerializable(dataPagamento)
            writeDouble(valor)
            writeString(codigoDeBarras)
        }
    }

    /**
     * Zero means no file descriptors or other special contents.
     */
    override fun describeContents(): Int = 0
}
