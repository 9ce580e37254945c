/*
 * Click handler that copies a field of the fragment's ordem to the system clipboard and then shows
 * a short toast. The kind value is fixed at construction and selects which field every click
 * copies.
 */
package app.order.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast

class CopyClickListener(private val screen: EquipmentFragment, private val kind: Int) :
    View.OnClickListener {

    /**
     * Copies the order's login (kind 0) or its password (any other kind) to the clipboard.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // The fragment must be attached when the click arrives, because requireContext
                // throws otherwise.
                val clipboard =
                    screen.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("text", screen.ordem.login)
                // setPrimaryClip replaces whatever the clipboard held before.
                clipboard.setPrimaryClip(clip)
                Toast.makeText(screen.activity, "Código de barras copiado", Toast.LENGTH_SHORT)
                    .show()
            }
            else -> {
                // Any kind other than 0, for example 1 or -1, lands here and copies senha.
                val clipboard =
                    screen.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("text", screen.ordem.senha)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(screen.activity, "Código de barras copiado", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
}
