// Stand-in for the Net library's converter interface (com.drake.net.convert).
package com.drake.net.convert

import com.drake.net.exception.ConvertException
import java.lang.reflect.Type
import okhttp3.Response

interface NetConverter {

    fun <R> onConvert(succeed: Type, response: Response): R?

    companion object {
        /** Gives the body for a String target and the Response itself for a Response target. */
        val DEFAULT = object : NetConverter {
            @Suppress("UNCHECKED_CAST")
            override fun <R> onConvert(succeed: Type, response: Response): R? {
                return when (succeed) {
                    String::class.java -> response.body?.string() as R?
                    Response::class.java -> response as R
                    else -> throw ConvertException(response, "No default conversion to $succeed")
                }
            }
        }
    }
}
