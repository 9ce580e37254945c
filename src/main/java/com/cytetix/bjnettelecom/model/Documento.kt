/*
 * Holds optional cpfcnpj and contrato strings, both null by default, extending Auth.
 */
package com.cytetix.bjnettelecom.model

import androidx.annotation.Keep

@Keep
data class Documento(
    val cpfcnpj: String? = null,
    val contrato: String? = null
) : Auth()
