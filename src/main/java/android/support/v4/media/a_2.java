package android.support.v4.media;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.SavedPosition;

/**
 * Parcelable creator shared by several classes; the id picks the class (17: SavedPosition).
 */
public final class a_2 implements Parcelable.Creator<SavedPosition> {
    public final int id;

    public a_2(int id) {
        this.id = id;
    }

    @Override
    public SavedPosition createFromParcel(Parcel parcel) {
        return new SavedPosition(parcel);
    }

    @Override
    public SavedPosition[] newArray(int size) {
        return new SavedPosition[size];
    }
}
