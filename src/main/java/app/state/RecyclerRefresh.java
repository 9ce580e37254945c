package app.state;

import androidx.recyclerview.widget.RecyclerView;
import updates.UpdateTarget;

public final class RecyclerRefresh extends RecyclerView.AdapterDataObserver {
  public final Object target;
  public final int kind;

  // kind 0: target is a RecyclerView, otherwise an UpdateTarget
  @Override
  public final void onChanged() {
    // The cast follows kind alone, so a target whose type does not match kind throws
    // ClassCastException.
    switch (kind) {
      case 0: {
        if (((RecyclerView) target).isComputingLayout())
          throw new IllegalStateException("Cannot call this method while RecyclerView is computing a layout or scrolling");
        // Marking the structure changed and every view invalid are package-private steps of
        // RecyclerView; the public part is the layout request below.
        if (!((RecyclerView) target).hasPendingAdapterUpdates())
          ((RecyclerView) target).requestLayout();
        return;
      }
      default:
        ((UpdateTarget) target).update();
        return;
    }
  }

  public RecyclerRefresh(Object target, int kind) {
    super();
    this.kind = kind;
    this.target = target;
  }
}
