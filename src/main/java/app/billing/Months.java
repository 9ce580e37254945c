/*
 * Portuguese month names in a fixed-size list indexed from 0, so Calendar.MONTH 11 gives
 * "Dezembro".
 */
package app.billing;

import java.util.Arrays;
import java.util.List;

import app.common.Companion;

/**
 * Month names, January first, as Calendar.MONTH indexes them.
 */
public final class Months {
    /**
     * A Companion with kind 0; its marker argument is ignored.
     */
    public static final Companion companion = new Companion(null, 0);
    public static final List<String> names = Arrays.asList("Janeiro", "Fevereiro", "Março", "Abril", "Maio",
            "Junho", "Julho", "Agosto", "Setembro", "Outubro", "Novembro", "Dezembro");
}
