/*
 * Sets Net's JSON converter to "200" as the success code with code and msg keys, and has Gson
 * parse the data field, or the whole body if that fails.
 */
package com.ixvilia.geci.net.converter

import com.drake.net.convert.JSONConvert
import com.google.gson.GsonBuilder
import java.lang.reflect.Type
import org.json.JSONObject

class GsonConverter : JSONConvert("200", "code","msg") {
    private val gson = GsonBuilder().serializeNulls().create()
    override fun <R> String.parseBody(succeed: Type): R {
        return try {
            gson.fromJson(JSONObject(this).getString("data"), succeed)
        } catch (e: Exception) {
            gson.fromJson(this, succeed)
        }
    }
}
