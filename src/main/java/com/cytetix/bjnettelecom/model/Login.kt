package com.cytetix.bjnettelecom.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Property names differ from the strings in the b_2 annotations, so change those strings
 * separately from the names.
 */
@Keep
data class Login(
    @b_2("username")
    val usuario: String,
    @b_2("password")
    val senha: String
)
