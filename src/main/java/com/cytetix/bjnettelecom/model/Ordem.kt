/*
 * Holds one service order as Gson builds it from the JSON keys named in each @SerializedName, and
 * makes it Parcelable so it can be passed between Android components. The Parcel constructor and
 * writeToParcel must handle the 25 fields in the same order and with matching types, with the
 * Boolean online carried as one byte. getEndereco joins the address fields into one line.
 * getProblemas turns the contract status code and the connection fields into a list of Problema
 * entries.
 */
package com.cytetix.bjnettelecom.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import app.billing.data.StatusAtivo
import app.billing.data.StatusCancelado
import app.billing.data.StatusDesconhecido
import app.billing.data.StatusCancelado2
import app.billing.data.ContratoStatus
import app.billing.data.StatusInstalacao
import app.billing.data.StatusBloqueado

@Keep
data class Ordem(
    @SerializedName("os_id") val id: Int,
    @SerializedName("os_protocolo") val protocolo: String,
    @SerializedName("os_conteudo") val conteudo: String,
    @SerializedName("tempo") val tempo: String?,
    @SerializedName("cliente") val cliente: String,
    @SerializedName("plano") val plano: String,
    @SerializedName("endereco_logradouro") val rua: String,
    @SerializedName("endereco_numero") val numero: String,
    @SerializedName("endereco_bairro") val bairro: String,
    @SerializedName("endereco_cidade") val cidade: String,
    @SerializedName("endereco_pontoreferencia") val referencia: String?,
    @SerializedName("cliente_contato") val contato: String,
    @SerializedName("contrato_status_id") val contratoStatus: String,
    @SerializedName("servico_onu_serial") val serial: String?,
    @SerializedName("servico_onu_template") val template: String?,
    @SerializedName("servico_onu_slot") val slot: Int,
    @SerializedName("servico_onu_pon") val pon: Int,
    @SerializedName("servico_onu_cto") val cto: String,
    @SerializedName("servico_onu_cto_porta") val porta: Int,
    @SerializedName("servico_online") val online: Boolean,
    @SerializedName("servico_online_ip") val ip: String?,
    @SerializedName("servico_mac") val mac: String?,
    @SerializedName("servico_login") val login: String,
    @SerializedName("servico_password") val senha: String,
    @SerializedName("servico_onu_info_rx") val rx: String?,
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Each non-null String field
     * passes the readString() result through toString(), and online is true for any nonzero byte.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString(),
    ) {
    }

    /**
     * Example: rua "Rua A", numero "12", bairro "Centro", cidade "X" and referencia null give "Rua
     * A 12, Centro, X". A referencia of "Praça" adds ", Praça" at the end.
     */
    fun getEndereco(): String {
        var endereco = "$rua "
        // An empty numero still writes the comma, so bairro keeps its separator.
        endereco += if (numero.isNotEmpty()) "$numero, " else ", "
        endereco += "$bairro, "
        endereco += cidade
        if (referencia != null) {
            endereco += ", $referencia"
        }
        return endereco
    }

    /**
     * Adds entries in a fixed order: status, PPPoE, Onu, IP, then Mac. An empty list means no
     * check fired.
     */
    fun getProblemas(): List<Problema> {
        val pros = ArrayList<Problema>()
        // toInt throws NumberFormatException on non-numeric text, and nothing here catches it.
        // Codes other than 1, 3, 4, 5 and 7 become StatusDesconhecido.
        val tipo: ContratoStatus = when (this.contratoStatus.toInt()) {
            1 -> StatusAtivo()
            7 -> StatusBloqueado()
            3 -> StatusCancelado()
            5 -> StatusCancelado2()
            4 -> StatusInstalacao()
            else -> StatusDesconhecido()
        }
        // Any status other than StatusAtivo adds an entry that uses that type's own descricao.
        val status = tipo is StatusAtivo
        if (!status) {
            pros.add(Problema("Status da Internet", tipo.descricao()))
        }
        // Connection checks run only for the active, blocked and installation types. Cancelled and
        // unknown statuses stop after the status entry.
        if (status || tipo is StatusBloqueado || tipo is StatusInstalacao) {
            if (!this.online) pros.add(Problema("PPPoE", "Não está conectado"))
            if (this.serial != null) {
                try {
                    val rxNum = this.rx!!.toDouble()
                    if (rxNum < -22) pros.add(Problema("Onu", "Sinal $rxNum acima do permitido"))
                } catch (e: Exception) {
                    pros.add(Problema("Onu", "Sem sinal ou desligada"))
                }
            }
            // ip is a val, so after the null check it smart-casts to String for startsWith.
            if (this.ip != null && this.ip.startsWith("10.24")) {
                pros.add(Problema("IP", "O cliente está com ip de bloqueado"))
            }
            // Any non-null mac adds this entry, even an empty one.
            if (this.mac != null) pros.add(Problema("Mac", "Pode impedir que o pppoe se conecte"))
        }
        return pros
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(protocolo)
        parcel.writeString(conteudo)
        parcel.writeString(tempo)
        parcel.writeString(cliente)
        parcel.writeString(plano)
        parcel.writeString(rua)
        parcel.writeString(numero)
        parcel.writeString(bairro)
        parcel.writeString(cidade)
        parcel.writeString(referencia)
        parcel.writeString(contato)
        parcel.writeString(contratoStatus)
        parcel.writeString(serial)
        parcel.writeString(template)
        parcel.writeInt(slot)
        parcel.writeInt(pon)
        parcel.writeString(cto)
        parcel.writeInt(porta)
        // online is stored as 1 or 0 and read back as nonzero.
        parcel.writeByte(if (online) 1 else 0)
        parcel.writeString(ip)
        parcel.writeString(mac)
        parcel.writeString(login)
        parcel.writeString(senha)
        parcel.writeString(rx)
    }

    /**
     * Returning 0 declares that the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up CREATOR to rebuild instances. createFromParcel delegates to the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<Ordem> {
        override fun createFromParcel(parcel: Parcel): Ordem {
            return Ordem(parcel)
        }

        override fun newArray(size: Int): Array<Ordem?> {
            return arrayOfNulls(size)
        }
    }
}
