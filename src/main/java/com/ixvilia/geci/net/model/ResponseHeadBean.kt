/*
 * Parcelable response head with a required numeric code and optional message.
 */
package com.ixvilia.geci.net.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResponseHeadBean(
    val msg: String? = null,
    val code: Int
): Parcelable
