package com.cytetix.bjnettelecom.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Property names differ from the strings in the SerializedName annotations, so change those strings
 * separately from the names.
 */
@Keep
data class Login(
    @SerializedName("username")
    val usuario: String,
    @SerializedName("password")
    val senha: String
)
