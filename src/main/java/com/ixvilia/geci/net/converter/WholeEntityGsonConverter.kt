/*
 * Turns OkHttp responses into typed results, first through Net's default converter and otherwise
 * by HTTP status and a code field in a JSON envelope. Gson then reads either the whole envelope or
 * only its data field. Error codes become Net exceptions carrying the server's message, and a
 * success code clears the shared SerialConfig.tokenExpired flag.
 */
package com.ixvilia.geci.net.converter

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import com.drake.tooltip.toast
import com.google.gson.GsonBuilder
import com.ixvilia.geci.R
import com.ixvilia.geci.SerialConfig
import java.lang.reflect.Type
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * The strings give the success value and the JSON keys for code and message; isReturnWholeEntity
 * chooses whole envelope or data field only.
 */
class WholeEntityGsonConverter(
    val success: String = "200",
    val code: String = "code",
    val message: String = "msg",
    val isReturnWholeEntity: Boolean = false
) : NetConverter {
    private val gson = GsonBuilder().serializeNulls().create()

    /**
     * Only a ConvertException from the default converter leads to the handling below; any other
     * exception it throws reaches the caller unchanged.
     */
    override fun <R> onConvert(succeed: Type, response: Response): R? {
        return try {
            // 触发父已实现onConvert处理机制, 并抛出错误
            NetConverter.DEFAULT.onConvert<R>(succeed, response)
        } catch (e: ConvertException) {
            when (response.code) {
                in 200..299 -> {
                    val body = response.body?.string() ?: return null
                    try {
                        val json = JSONObject(body)
                        // getString also reads numbers as text, so {"code":200} reads as "200" and
                        // matches the default success; success is checked first, so it wins even
                        // if set to "401" or "500".
                        when (json.getString(code)) {
                            success -> {
                                SerialConfig.tokenExpired = false
                                parseBody(body, succeed, isReturnWholeEntity)
                            }
                            "401" -> {
                                // In whole-entity mode a 401 envelope is returned like a success
                                // so the caller can inspect it, but the token flag stays
                                // unchanged.
                                if (isReturnWholeEntity) {
                                    parseBody(body, succeed, isReturnWholeEntity)
                                } else {
                                    throw ResponseException(
                                        response,
                                        json.optString(
                                            message,
                                            NetConfig.app.getString(R.string.error_server)
                                        ),
                                        tag = json.getString(code)
                                    )
                                }
                            }
                            "500" -> {
                                // If the message key is absent, getString throws JSONException, so
                                // the toast is skipped and the catch below still parses the body.
                                toast(json.getString(message))
                                parseBody(body, succeed, isReturnWholeEntity)
                            }
                            else -> {
                                throw ResponseException(
                                    response,
                                    json.optString(
                                        message,
                                        NetConfig.app.getString(R.string.error_server)
                                    ),
                                    tag = json.getString(code)
                                )
                            }
                        }
                    } catch (e: JSONException) {
                        // 如果发生Json解析错误, 则直接把Body回传给请求对象.
                        // 由请求对象的Gson进行解析, 请注意, 这样做可能导致无法预料的错误
                        parseBody(body, succeed, isReturnWholeEntity)
                    }
                }
                in 400..499 -> {
                    throw RequestParamsException(response, "${response.code}")
                }
                else -> {
                    // Only statuses outside 200..499 get here, so 1xx and 3xx end as a plain
                    // ConvertException.
                    if (response.code >= 500) {
                        throw ServerResponseException(response, "${response.code}")
                    } else {
                        throw ConvertException(response)
                    }
                }
            }
        }
    }

    /**
     * 解析Body, isReturnWholeEntity为false时只解析data字段
     * @param json String
     * @param succeed Type
     * @return R?
     */
    private fun <R> parseBody(json: String, succeed: Type, isReturnWholeEntity: Boolean): R? {
        return try {
            if (isReturnWholeEntity) {
                gson.fromJson(json, succeed)
            } else {
                gson.fromJson(JSONObject(json).getString("data"), succeed)
            }
        } catch (e: Exception) {
            // Any failure above, such as a missing data key or Gson rejecting the data text,
            // retries on the whole body; an exception here propagates.
            gson.fromJson(json, succeed)
        }
    }

}
