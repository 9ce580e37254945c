/*
 * Wraps a list of Contrato values in one kept data class.
 */
package com.cytetix.bjnettelecom.model

import androidx.annotation.Keep

@Keep
data class Contratos(
    val contratos: List<Contrato>
)
