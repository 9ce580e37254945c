/*
 * Wraps a list of Fatura values in one kept data class.
 */
package com.cytetix.bjnettelecom.model

import androidx.annotation.Keep

@Keep
data class Faturas(
    val faturas: List<Fatura>
)
