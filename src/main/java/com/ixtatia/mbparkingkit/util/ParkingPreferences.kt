/*
 * Stores parking settings, service URLs, vehicle and account identifiers and a message count as
 * key-value pairs in a SecurePreferences store, and exposes them as typed Kotlin properties. One
 * shared instance is created lazily through the companion's getInstance, which keeps whatever
 * Context the first caller passes. Each property reads through one of the private typed getters
 * with a fixed default, so a key that was never written yields that default. Writes go through
 * edit().apply() on the same store. Every property uses its own distinct key string, so no two
 * properties share a stored value.
 */
package com.ixtatia.mbparkingkit.util

import android.content.Context

import com.securepreferences.SecurePreferences

class ParkingPreferences private constructor(context: Context) {

    private var applicationContext: Context = context
    /**
     * Depends on applicationContext already being assigned, which holds because property
     * initializers run in declaration order.
     */
    private val sharedPreferences: SecurePreferences = SecurePreferences(applicationContext)

    companion object {
        // Holds the single shared instance; nothing in this class resets it, so once created it
        // stays set for the life of the process.
        private var mInstance: ParkingPreferences? = null

        // Synchronized on the companion so that two threads calling at once cannot both see null
        // and build separate instances. Only the first call's context is used, and later arguments
        // are ignored. The result is never null despite the nullable return type, because the
        // field is assigned before it is returned.
        @Synchronized
        fun getInstance(context: Context): ParkingPreferences? {
            if (mInstance == null) {
                mInstance = ParkingPreferences(context)
            }
            return mInstance
        }
    }

    private fun getBooleanSafe(key: String, fallbackValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, fallbackValue)
    }

    private fun getIntSafe(key: String, fallbackValue: Int): Int {
        return sharedPreferences.getInt(key, fallbackValue)
    }

    private fun getStringSafe(key: String, fallbackValue: String): String {
        // getString is declared to return a nullable String; the elvis maps null to the fallback,
        // so callers of the String properties never receive null.
        return sharedPreferences.getString(key, fallbackValue) ?: fallbackValue
    }

    private val CURRENT_VEHICLE_VIN_KEY = "CURRENT_VEHICLE_VIN"
    var currentVin: String
        get() {
            return getStringSafe(CURRENT_VEHICLE_VIN_KEY, "")
        }
        set(value) {
            // apply() updates the in-memory values at once and writes to storage in the background
            // without reporting failure, so a read right after the set already sees the new value.
            sharedPreferences.edit().putString(CURRENT_VEHICLE_VIN_KEY, value).apply()
        }

    private val CIAM = "CIAM_ID"
    var ciamID: String
        get() {
            return getStringSafe(CIAM, "")
        }
        set(value) {
            sharedPreferences.edit().putString(CIAM, value).apply()
        }

    private val PARKING_SERVICE_URL = "PARKING_SERVICE_URL"
    var parkingServiceUrl: String
        get() {
            return getStringSafe(PARKING_SERVICE_URL, "")
        }
        set(value) {
            sharedPreferences.edit().putString(PARKING_SERVICE_URL, value).apply()
        }

    private val PARKING_OFFSTREET_BOOKING_SERVICE_URL = "PARKING_OFFSTREET_BOOKING_SERVICE_URL"
    var parkingOffstreetBookingServiceUrl: String
        get() = getStringSafe(PARKING_OFFSTREET_BOOKING_SERVICE_URL, "")
        set(value) = sharedPreferences.edit().putString(PARKING_OFFSTREET_BOOKING_SERVICE_URL, value).apply()

    private val PARKING_ONSTREET_SERVICE_URL = "PARKING_ONSTREET_SERVICE_URL"
    var parkingOnstreetServiceUrl: String
        get() = getStringSafe(PARKING_ONSTREET_SERVICE_URL, "")
        set(value) = sharedPreferences.edit().putString(PARKING_ONSTREET_SERVICE_URL, value).apply()

    private val PARKING_ONSTREET_PAYMENT_SERVICE_URL = "PARKING_ONSTREET_PAYMENT_SERVICE_URL"
    var parkingOnstreetPaymentServiceUrl: String
        get() = getStringSafe(PARKING_ONSTREET_PAYMENT_SERVICE_URL, "")
        set(value) = sharedPreferences.edit().putString(PARKING_ONSTREET_PAYMENT_SERVICE_URL, value).apply()

    private val PARKING_REALTIME_SERVICE_URL = "PARKING_REALTIME_SERVICE_URL"
    var parkingRealtimeServiceUrl: String
        get() = getStringSafe(PARKING_REALTIME_SERVICE_URL, "")
        set(value) = sharedPreferences.edit().putString(PARKING_REALTIME_SERVICE_URL, value).apply()

    private val PARKING_OFF_STREET_BOOKING = "PARKING_OFF_STREET_BOOKING"
    var parkingOffstreetBooking: Boolean
        get() = getBooleanSafe(PARKING_OFF_STREET_BOOKING, false)
        set(value) = sharedPreferences.edit().putBoolean(PARKING_OFF_STREET_BOOKING, value).apply()

    private val PARKING_ON_STREET_PAYMENT = "PARKING_ON_STREET_PAYMENT"
    var parkingOnstreetPayment: Boolean
        get() = getBooleanSafe(PARKING_ON_STREET_PAYMENT, false)
        set(value) = sharedPreferences.edit().putBoolean(PARKING_ON_STREET_PAYMENT, value).apply()

    private val LOCALE = "LOCALE"
    var locale: String
        get() = getStringSafe(LOCALE, "en_US")
        set(value) = sharedPreferences.edit().putString(LOCALE, value).apply()

    private val ME_PORTAL = "ME_PORTAL"
    var mePortal: String
        get() = getStringSafe(ME_PORTAL, "")
        set(value) = sharedPreferences.edit().putString(ME_PORTAL, value).apply()

    private val AUTH_TOKEN = "AUTH_TOKEN"
    var authToken: String
        get() = getStringSafe(AUTH_TOKEN, "")
        set(value) = sharedPreferences.edit().putString(AUTH_TOKEN, value).apply()

    private val PROFILE_MESSAGE_COUNT = "PROFILE_MESSAGE_COUNT"
    var profileMessageCount: Int
        get() = getIntSafe(PROFILE_MESSAGE_COUNT, 0)
        set(value) = sharedPreferences.edit().putInt(PROFILE_MESSAGE_COUNT, value).apply()

    private val COUNTRY_CODE = "COUNTRY_CODE"
    var countryCode: String
        get() = getStringSafe(COUNTRY_CODE, "")
        set(value) = sharedPreferences.edit().putString(COUNTRY_CODE, value).apply()

    private val ONSTREET_LICENSE_PLATE_URL = "ONSTREET_LICENSE_PLATE_URL"
    var onstreetLicensePlateUrl: String
        get() = getStringSafe(ONSTREET_LICENSE_PLATE_URL, "")
        set(value) = sharedPreferences.edit().putString(ONSTREET_LICENSE_PLATE_URL, value).apply()

    private val BUILD_FLAVOR = "BUILD_FLAVOR"
    var buildFlavor: String
        get() = getStringSafe(BUILD_FLAVOR, "int_Ece_")
        set(value) = sharedPreferences.edit().putString(BUILD_FLAVOR, value).apply()
}
