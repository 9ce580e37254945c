package com.cytetix.bjnettelecom.ui.tecnico.ordem;

import com.cytetix.bjnettelecom.model.Ordem;

/**
 * The order the technician is running: set when the server accepts it, cleared when it is sent.
 */
public final class ExecutionState {
    public static final ExecutionState INSTANCE = new ExecutionState();
    private Ordem current;

    public final Ordem getCurrent() {
        return current;
    }

    public final void setCurrent(Ordem current) {
        this.current = current;
    }
}
