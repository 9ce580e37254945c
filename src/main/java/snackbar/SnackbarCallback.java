package snackbar;

/**
 * What SnackbarManager holds (weakly) for a bar; view is the bar it shows and dismisses.
 */
public final class SnackbarCallback {
    public final BaseTransientBottomBar view;

    public SnackbarCallback(BaseTransientBottomBar view) {
        this.view = view;
    }
}
