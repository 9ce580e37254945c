/*
 * Rebuilds a Fatura from a parcel through its Parcel constructor, and makes arrays of the
 * requested size filled with null.
 */
package parcelable

import android.os.Parcel
import android.os.Parcelable
import com.cytetix.bjnettelecom.model.Fatura

class FaturaCreator : Parcelable.Creator<Fatura> {
    override fun createFromParcel(parcel: Parcel): Fatura = Fatura(parcel)

    override fun newArray(size: Int): Array<Fatura?> = arrayOfNulls(size)
}
