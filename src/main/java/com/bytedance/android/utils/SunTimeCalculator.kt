package com.bytedance.android.utils

import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

/**
 * Sunrise and sunset by NOAA's general solar position equations, in local clock hours (6.5 is
 * 06:30). The sun counts as up when its centre is 0.833° below the horizon (refraction plus the
 * sun's radius), so the zenith angle is 90.833°.
 */
object SunTimeCalculator {

    /**
     * dayOfYear counts from 1 on 1 January; the offset is in hours, e.g. 8.0 for UTC+8; longitude
     * is positive to the east.
     */
    fun calculateSunrise(dayOfYear: Int, timeZoneOffsetHours: Double, latitude: Double, longitude: Double): Double =
        calculate(dayOfYear, timeZoneOffsetHours, latitude, longitude, 1)

    fun calculateSunset(dayOfYear: Int, timeZoneOffsetHours: Double, latitude: Double, longitude: Double): Double =
        calculate(dayOfYear, timeZoneOffsetHours, latitude, longitude, -1)

    // sign 1 gives sunrise (the hour angle before solar noon), -1 sunset (after it)
    private fun calculate(dayOfYear: Int, timeZoneOffsetHours: Double, latitude: Double, longitude: Double, sign: Int): Double {
        // Fractional year in radians
        val gamma = 2 * PI / 365 * (dayOfYear - 1)
        // Equation of time in minutes
        val eqTime = 229.18 * (0.000075 + 0.001868 * cos(gamma) - 0.032077 * sin(gamma) -
                0.014615 * cos(2 * gamma) - 0.040849 * sin(2 * gamma))
        // Solar declination in radians
        val decl = 0.006918 - 0.399912 * cos(gamma) + 0.070257 * sin(gamma) - 0.006758 * cos(2 * gamma) +
                0.000907 * sin(2 * gamma) - 0.002697 * cos(3 * gamma) + 0.00148 * sin(3 * gamma)
        // Latitude in radians; the declination formula already yields radians.
        val lat = Math.toRadians(latitude)
        // Hour angle of sunrise/sunset in degrees; NaN where the sun neither rises nor sets that day
        val hourAngle = Math.toDegrees(
            acos(cos(Math.toRadians(90.833)) / (cos(lat) * cos(decl)) - tan(lat) * tan(decl))
        )
        // Minutes after UTC midnight, 4 minutes per degree. Longitude 120, hourAngle 90, eqTime 0
        // gives sunrise at 720 - 4 * 210 = -120, which is 6.0 at UTC+8.
        val utcMinutes = 720 - 4 * (longitude + sign * hourAngle) - eqTime
        // Not wrapped into 0 to 24; a NaN hour angle passes through as NaN.
        return utcMinutes / 60 + timeZoneOffsetHours
    }
}
