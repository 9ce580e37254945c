package app.state;

import androidx.recyclerview.widget.RecyclerView;
import updates.UpdateTarget;

public final class RecyclerRefresh extends RefreshObserver {
  public final Object target;
  public final int kind;

  // kind 0: target is a RecyclerView, otherwise an UpdateTarget
  @Override
  public final void refresh() {
    // The cast follows kind alone, so a target whose type does not match kind throws
    // ClassCastException.
    switch (kind) {
      case 0: {
        ((RecyclerView) target).i(null);
        var recyclerView = ((RecyclerView) target);
        recyclerView.j0.f = true;
        recyclerView.Y(true);
        if (!((RecyclerView) target).i.g())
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
