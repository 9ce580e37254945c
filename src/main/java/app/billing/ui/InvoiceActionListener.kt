/*
 * Handles taps on an invoice row in one of two ways, fixed at construction: copying the invoice's
 * barcode to the clipboard, or opening its PDF link in an external viewer. The constructor chosen
 * sets the mode. Passing fatura first gives the PDF action, and passing the view holder first
 * gives the copy action, so swapping the arguments swaps the behaviour. Both paths take their
 * Context from the owning FaturaViewHolder and report back through a short Toast.
 */
package app.billing.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.config.ServerConfig
import com.cytetix.bjnettelecom.model.Fatura

class InvoiceActionListener : View.OnClickListener {
    // 0 copies the barcode to the clipboard, 1 opens the invoice PDF
    val mode: Int
    val fatura: Fatura
    val owner: FaturaViewHolder

    constructor(fatura: Fatura, faturaViewHolder: FaturaViewHolder) {
        this.mode = 1
        this.fatura = fatura
        this.owner = faturaViewHolder
    }

    constructor(faturaViewHolder: FaturaViewHolder, fatura: Fatura) {
        this.mode = 0
        this.owner = faturaViewHolder
        this.fatura = fatura
    }

    override fun onClick(v: View) {
        // Any mode other than 0 falls through to the PDF branch.
        when (this.mode) {
            0 -> {
                val faturaViewHolder = owner
                val fatura = fatura
                val context = faturaViewHolder.context
                val codigoDeBarras = fatura.codigoDeBarras
                val systemService = context.getSystemService(Context.CLIPBOARD_SERVICE)

                val clipboardManager: ClipboardManager = systemService as ClipboardManager

                val clipData =
                    ClipData.newPlainText("text", codigoDeBarras)
                clipboardManager.setPrimaryClip(clipData)
                Toast.makeText(
                    faturaViewHolder.context,
                    "Código de barras copiado",
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {
                val fatura = fatura
                val faturaViewHolder = owner
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // The URL is ServerConfig.baseUrl() with fatura.link appended directly, so
                    // link must supply any separator the base lacks.
                    intent.setDataAndType(
                        Uri.parse(ServerConfig.baseUrl() + fatura.link),
                        "application/pdf"
                    )
                    faturaViewHolder.context.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(
                        owner.context,
                        "Ocorreu um erro ao abrir o pdf",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
