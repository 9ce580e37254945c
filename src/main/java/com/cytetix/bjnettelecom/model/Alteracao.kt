/*
 * Wraps a single servico_prestado string in a class kept from shrinking.
 */
package com.cytetix.bjnettelecom.model

import androidx.annotation.Keep

@Keep
data class Alteracao(
    val servico_prestado: String
)
