/*
 * Pairs a success flag with a token; @Keep shields it from shrinking.
 */
package com.cytetix.bjnettelecom.model

import androidx.annotation.Keep

@Keep
data class Acesso(
    val success: Boolean,
    val token: String
)
