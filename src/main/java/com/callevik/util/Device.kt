/*
 * Models a remote device identified by its URL. It is built either from explicit values or by
 * parsing a JSON reply with deviceName, deviceModel and osType fields. Equality and hashing use
 * only the URL, so instances with the same URL count as one in sets and maps.
 */
package com.callevik.util

import org.json.JSONObject

class Device {
    var name: String? = null
    var URL: String
    var osType: Int = 0
    var model: String? = null

    constructor(name2: String?, deviceUrl: String, osType: Int, model: String?) {
        this.name = name2
        this.URL = deviceUrl
        this.osType = osType
        this.model = model
    }

    /**
     * deviceName is required. If it is missing or the JSON fails to parse, name and model stay
     * null and osType stays 0. A missing model becomes an empty string, and a missing osType
     * becomes 0.
     */
    constructor(url2: String, devresponse: String?) {
        this.URL = url2
        try {
            val json = JSONObject(devresponse)
            val dname = json.getString("deviceName")
            var dmodel = ""
            try {
                dmodel = json.getString("deviceModel")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            var osType = 0
            try {
                osType = json.getInt("osType")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            this.model = dmodel
            this.name = dname
            this.osType = osType
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Compares only URL, so name, model and osType differences are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Device) return false

        return this.URL == other.URL
    }

    override fun hashCode(): Int {
        return URL.hashCode()
    }
}
