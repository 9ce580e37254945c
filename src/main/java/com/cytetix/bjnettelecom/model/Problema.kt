/*
 * Pairs a title with a description for one issue from Ordem.getProblemas.
 */
package com.cytetix.bjnettelecom.model

import androidx.annotation.Keep

@Keep
data class Problema(val titulo: String, val descricao: String)
