package com.ixvilia.geci.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value settings. App calls init() once, before anything calls getInstance().
 */
class SharedPreferencesUtil private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("geci", Context.MODE_PRIVATE)

    fun setBooleanValue(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getBooleanValue(key: String, defaultValue: Boolean = false): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    companion object {
        private lateinit var instance: SharedPreferencesUtil

        fun init(context: Context) {
            instance = SharedPreferencesUtil(context.applicationContext)
        }

        fun getInstance(): SharedPreferencesUtil = instance
    }
}
