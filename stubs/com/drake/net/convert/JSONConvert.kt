// Stand-in for the Net library's JSON converter base (com.drake.net.convert).
package com.drake.net.convert

import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import java.lang.reflect.Type
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * A 2xx JSON body whose [code] field equals [success] is handed to parseBody; any other code is
 * thrown as a ResponseException with the [message] field. A body that is not JSON is handed to
 * parseBody as it is.
 */
abstract class JSONConvert(
    val success: String,
    val code: String,
    val message: String
) : NetConverter {

    override fun <R> onConvert(succeed: Type, response: Response): R? {
        return try {
            NetConverter.DEFAULT.onConvert<R>(succeed, response)
        } catch (e: ConvertException) {
            when (response.code) {
                in 200..299 -> {
                    val body = response.body?.string() ?: return null
                    val json = try {
                        JSONObject(body)
                    } catch (e: JSONException) {
                        return body.parseBody(succeed)
                    }
                    val bodyCode = json.optString(code)
                    if (bodyCode != success) {
                        throw ResponseException(response, json.optString(message), tag = bodyCode)
                    }
                    body.parseBody(succeed)
                }
                in 400..499 -> throw RequestParamsException(response, "${response.code}")
                in 500..599 -> throw ServerResponseException(response, "${response.code}")
                else -> throw ConvertException(response)
            }
        }
    }

    abstract fun <R> String.parseBody(succeed: Type): R?
}
