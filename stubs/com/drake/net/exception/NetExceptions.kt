// Stand-in for the Net library's exceptions (com.drake.net.exception), each carrying the response.
package com.drake.net.exception

import java.io.IOException
import okhttp3.Response

/** The response could not be turned into the wanted type. */
open class ConvertException(
    val response: Response,
    message: String? = null,
    cause: Throwable? = null
) : IOException(message, cause)

/** The server answered, but with an error code in its body; tag holds that code. */
open class ResponseException(
    val response: Response,
    message: String? = null,
    cause: Throwable? = null,
    val tag: Any? = null
) : IOException(message, cause)

/** HTTP 4xx. */
open class RequestParamsException(
    val response: Response,
    message: String? = null
) : IOException(message)

/** HTTP 5xx. */
open class ServerResponseException(
    val response: Response,
    message: String? = null
) : IOException(message)
