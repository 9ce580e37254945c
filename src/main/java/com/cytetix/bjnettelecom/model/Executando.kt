/*
 * Pairs a success flag with a nullable error string, kept from shrinking.
 */
package com.cytetix.bjnettelecom.model

import androidx.annotation.Keep

@Keep
data class Executando(
    val success: Boolean,
    val error: String?
)
