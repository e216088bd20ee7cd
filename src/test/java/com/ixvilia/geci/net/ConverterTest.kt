/*
 * Feeds hand-built OkHttp responses to the app's JSON converters and checks what each body code
 * and HTTP status becomes. The result can be a parsed bean, a whole-entity bean, a toast, or one
 * of the Net library's exceptions. Most cases go through NetConfig.converter, the converter the
 * app registers. GsonConverter and whole-entity WholeEntityGsonConverter instances are built
 * directly where their own behaviour is checked.
 */
package com.ixvilia.geci.net

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import com.ixvilia.geci.R
import com.ixvilia.geci.SerialConfig
import com.ixvilia.geci.homepage.bean.UpgradeBean
import com.ixvilia.geci.idle
import com.ixvilia.geci.net.converter.GsonConverter
import com.ixvilia.geci.net.converter.WholeEntityGsonConverter
import com.ixvilia.geci.net.model.ResponseHeadBean
import com.ixvilia.geci.net.model.ResponseSplashBean
import java.lang.reflect.Type
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ConverterTest {

    /**
     * Each response carries a JSON media type and the given status, 200 unless stated, with that
     * status in its message.
     */
    private fun response(body: String, status: Int = 200): Response = Response.Builder()
        .request(Request.Builder().url("http://localhost/api").build())
        .protocol(Protocol.HTTP_1_1).code(status).message("status $status")
        .body(body.toResponseBody("application/json".toMediaType()))
        .build()

    /** The converter App registers, as a request would use it. */
    private fun <R> convert(type: Type, body: String, status: Int = 200): R? =
        NetConfig.converter.onConvert(type, response(body, status))

    /**
     * upgradeJson spells out the same fields as upgrade, so parsing it must give an equal bean.
     */
    private val upgrade = UpgradeBean(1, "2.0", "修复问题", "https://cdn.example/app.apk", "a", "s", "r", "f", "sc", 3)
    private val upgradeJson = """{"status":1,"version":"2.0","versionNote":"修复问题","pathUrl":"https://cdn.example/app.apk",
        "adId":"a","splashAd":"s","rewardAd":"r","feedAd":"f","screenAd":"sc","adNum":3}"""

    @Test
    fun appsConverterParsesTheDataFieldOrTheWholeEntity() {
        assertTrue(NetConfig.converter is WholeEntityGsonConverter)
        // The flag is set first so the assertion below shows that a successful code clears it.
        SerialConfig.tokenExpired = true
        // Code 200 means success, and only the data object is parsed into UpgradeBean.
        assertEquals(upgrade, convert(UpgradeBean::class.java, """{"code":"200","msg":"ok","data":$upgradeJson}"""))
        assertFalse(SerialConfig.tokenExpired)
        // With isReturnWholeEntity, the whole body maps onto the bean and the string code "200"
        // becomes the int 200.
        assertEquals(ResponseSplashBean("ok", 200, "splash.png"), WholeEntityGsonConverter(isReturnWholeEntity = true)
            .onConvert(ResponseSplashBean::class.java, response("""{"code":"200","msg":"ok","data":"splash.png"}""")))
    }

    @Test
    fun gsonConverterParsesTheDataFieldAndThrowsOtherCodes() {
        val converter = GsonConverter()
        assertEquals(ResponseHeadBean("hi", 1), converter.onConvert(ResponseHeadBean::class.java,
            response("""{"code":"200","data":{"msg":"hi","code":1}}""")))
        // Any other code throws, carrying the body's msg as message and the code as tag.
        val error = assertThrows(ResponseException::class.java) {
            converter.onConvert<ResponseHeadBean>(ResponseHeadBean::class.java, response("""{"code":"300","msg":"busy"}"""))
        }
        assertEquals(listOf("busy", "300"), listOf(error.message, error.tag))
    }

    @Test
    fun bodyCodesThrowToastOrParse() {
        // Code 401 throws by default, while a whole-entity converter returns the body as a bean
        // instead.
        val expired = assertThrows(ResponseException::class.java) {
            convert<ResponseHeadBean>(ResponseHeadBean::class.java, """{"code":"401","msg":"login again"}""")
        }
        assertEquals(listOf("login again", "401"), listOf(expired.message, expired.tag))
        assertEquals(ResponseHeadBean("login again", 401), WholeEntityGsonConverter(isReturnWholeEntity = true)
            .onConvert(ResponseHeadBean::class.java, response("""{"code":"401","msg":"login again"}""")))

        // Code 500 still parses the data, and its msg is shown as a toast once the looper runs.
        assertEquals(upgrade, convert(UpgradeBean::class.java, """{"code":"500","msg":"稍后再试","data":$upgradeJson}"""))
        idle()
        assertEquals("稍后再试", ShadowToast.getTextOfLatestToast())

        val other = assertThrows(ResponseException::class.java) {
            convert<ResponseHeadBean>(ResponseHeadBean::class.java, """{"code":"403"}""")
        }
        // With no msg in the body, the message falls back to the error_server string.
        assertEquals(listOf(NetConfig.app.getString(R.string.error_server), "403"), listOf(other.message, other.tag))
    }

    @Test
    fun httpStatusAndBodyKindDecideTheRest() {
        // A 4xx status throws RequestParamsException and a 5xx status throws
        // ServerResponseException, each with the status code as message.
        assertEquals("404", assertThrows(RequestParamsException::class.java) {
            convert<UpgradeBean>(UpgradeBean::class.java, "{}", 404)
        }.message)
        assertEquals("503", assertThrows(ServerResponseException::class.java) {
            convert<UpgradeBean>(UpgradeBean::class.java, "{}", 503)
        }.message)
        // A status outside 2xx, 4xx and 5xx, such as 304, fails conversion.
        assertThrows(ConvertException::class.java) { convert<UpgradeBean>(UpgradeBean::class.java, "{}", 304) }

        // A JSON array body is parsed straight into an array target.
        assertArrayEquals(intArrayOf(1, 2), convert(IntArray::class.java, "[1,2]"))
        // A String target gets the raw body, even when it is not JSON.
        assertEquals("plain text", convert(String::class.java, "plain text"))
        val raw = response("{}")
        // A Response target gets back the very response object passed in.
        assertSame(raw, NetConfig.converter.onConvert(Response::class.java, raw))
    }
}
