package com.cytetix.bjnettelecom.model

import androidx.annotation.Keep

/**
 * status is the contract's status code (1 active, 7 blocked, 3 and 5 cancelled, 4 installing);
 * plano is null for the open channel package.
 */
@Keep
data class Contrato(
    val id: Int,
    val status: Int,
    val plano: String?,
    val endereco: String?,
    val bairro: String?,
    val cidade: String?
)
