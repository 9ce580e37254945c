/*
 * Carries an index, an offset and an expanded flag through Parcel save and restore.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds a saved scroll position.
 */
public final class SavedPosition implements Parcelable {

  public static final Parcelable.Creator<SavedPosition> CREATOR = 
      new SavedPositionCreator();
  public int index;
  public int offset;
  public boolean expanded;

  public SavedPosition() {}

  /**
   * Reads must follow the order writeToParcel writes: index, offset, then the flag.
   */
  public SavedPosition(Parcel in) {
    index = in.readInt();
    offset = in.readInt();
    // Only 1 reads as true, so any other stored int restores as false.
    expanded = in.readInt() == 1;
  }

  public SavedPosition(SavedPosition sp) {
    index = sp.index;
    offset = sp.offset;
    expanded = sp.expanded;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    out.writeInt(index);
    out.writeInt(offset);
    out.writeInt(expanded ? 1 : 0);
  }

  public final boolean hasIndex() {
    // A negative index means no position; the default 0 counts as one.
    return index >= 0;
  }
}
