/*
 * Rebuilds SavedPosition objects from a Parcel through their Parcel constructor and makes arrays
 * whose slots start null.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator of SavedPosition.
 */
public final class SavedPositionCreator implements Parcelable.Creator<SavedPosition> {
    @Override
    public SavedPosition createFromParcel(Parcel parcel) {
        return new SavedPosition(parcel);
    }

    @Override
    public SavedPosition[] newArray(int size) {
        return new SavedPosition[size];
    }
}
