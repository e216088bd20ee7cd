/*
 * Parcelable response with a required code, an optional message and optional string data.
 */
package com.ixvilia.geci.net.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResponseSplashBean(
    val msg: String? = null,
    val code: Int,
    val data: String? = null
): Parcelable
