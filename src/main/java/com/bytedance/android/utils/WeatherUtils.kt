/*
 * Turns weather and air-quality beans into display values: AQI and UV labels with colors, date
 * strings checked against the device clock, sunrise and sunset times, and summary counts and
 * indices. getAqiLevel is the shared grading step that Pollutant.color, getDailyAqiList and
 * getHourlyAqi all pass AQI values through. Both AQI list builders first call
 * findDominantPollutant to pick one series from an AQIForecast, then turn its daily averages into
 * HourlyAQI rows. The date helpers build a new SimpleDateFormat on each call and read the current
 * time from Calendar, so their results depend on the device clock and default time zone.
 */
package com.bytedance.android.utils

import androidx.annotation.DrawableRes
import com.bytedance.android.R
import com.bytedance.android.data.bean.AQIDailyValue
import com.bytedance.android.data.bean.AQIData
import com.bytedance.android.data.bean.AQIForecast
import com.bytedance.android.data.bean.CurrentWeather
import com.bytedance.android.data.bean.HourlyAQI
import com.bytedance.android.data.bean.WeatherData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Holds no mutable state; each member works only from its arguments, the current time or, for
 * getAlmanac, a random source.
 */
object WeatherUtils {
    // 天气现象枚举类，包含中文名称和对应图标资源ID
    enum class WeatherPhenomenon(val chineseName: String, @DrawableRes val iconRes: Int) {
        SUNNY("晴", R.mipmap.audit_sunny),
        NIGHT_CLEAR("晴夜晚", R.mipmap.audit_night_clear),
        PARTLY_CLOUDY("多云", R.mipmap.audit_partly_cloudy),
        PARTLY_CLOUDY_NIGHT("多云夜晚", R.mipmap.audit_partly_cloudy_night),
        CLOUDY("阴", R.mipmap.audit_cloudy),
        LIGHT_RAIN("小雨", R.mipmap.audit_light_rain),
        MODERATE_RAIN("中雨", R.mipmap.audit_moderate_rain),
        HEAVY_RAIN("大雨", R.mipmap.audit_heavy_rain),
        STORM_RAIN("暴雨", R.mipmap.audit_storm_rain),
        SHOWER("阵雨", R.mipmap.audit_shower),
        FREEZING_RAIN("冻雨", R.mipmap.audit_freezing_rain),
        THUNDER_SHOWER("雷阵雨", R.mipmap.audit_thunder_shower),
        LIGHT_SNOW("小雪", R.mipmap.audit_light_snow),
        MODERATE_SNOW("中雪", R.mipmap.audit_moderate_snow),
        HEAVY_SNOW("大雪", R.mipmap.audit_heavy_snow),
        STORM_SNOW("暴雪", R.mipmap.audit_storm_snow),
        SNOW_SHOWER("阵雪", R.mipmap.audit_snow_shower),
        SLEET("雨夹雪", R.mipmap.audit_sleet),
        HAIL("冰雹", R.mipmap.audit_hail),
        DUST_STORM("扬沙", R.mipmap.audit_dust_storm),
        GALE("大风", R.mipmap.audit_gale),
        FOG("雾霾", R.mipmap.audit_fog),
        HAZE("霾天", R.mipmap.audit_haze),
        DUST("沙尘", R.mipmap.audit_dust),
        FLOATING_DUST("浮沉", R.mipmap.audit_floating_dust),
        UNKNOWN("未知", R.mipmap.audit_unknown);

        companion object {
            fun fromChineseName(name: String): WeatherPhenomenon {
                // Exact, case-sensitive match over all constants, so a combined text such as 小雨转中雨
                // or any unlisted name gives UNKNOWN and never null; the Chinese names are all
                // distinct, so at most one constant can match.
                return values().find { it.chineseName == name } ?: UNKNOWN
            }
        }
    }

    // AQI变化辅助数据区间
    private val aqiBreakpoints = listOf(
        0 to 0f,
        50 to 0.166f,
        100 to 0.27f,
        150 to 0.5f,
        200 to 0.71f,
        300 to 0.833f,
        500 to 1f,
    )

    // AQI污染物类
    data class Pollutant(val name: String, val value: Int) {
        // Recomputed from value on every read, so a Pollutant with value 120 reports the color of
        // the 101–150 band.
        val color: String get() = getAqiLevel(value).second
    }

    // 日期天气
    data class DateWeather(
        val number: Int,
        val iconRes: Int,
        val tempHigh: Int,
        val tempLow: Int,
        val isToday: Boolean,
        val isPlaceholder: Boolean
    )

    // AQI变化辅助函数
    fun getAqiProgress(aqi: Int): Float {
        /**
         * Walks consecutive (AQI, progress) pairs of aqiBreakpoints and interpolates linearly
         * inside the first band that contains aqi. Bands share their endpoints, so 100 matches the
         * 50..100 band first and yields 0.27. Example: aqi 75 gives 0.166 + 25/50 × (0.27 − 0.166)
         * = 0.218.
         */
        for (i in 1 until aqiBreakpoints.size) {
            val (prevAqi, prevP) = aqiBreakpoints[i - 1]
            val (currAqi, currP) = aqiBreakpoints[i]
            if (aqi in prevAqi..currAqi) return prevP + (aqi - prevAqi).toFloat() / (currAqi - prevAqi) * (currP - prevP)
        }
        /**
         * Reached only for aqi outside 0..500 and not clamped: 600 gives 1.2 and −10 gives −0.02.
         */
        return aqi / 500f
    }

    // 获取AQI等级
    fun getAqiGrade(level: Int): Pair<String, String> = when {
        level <= 2 -> Pair("优", "#00CB25")
        level in 3..4 -> Pair("良", "#FFB900")
        level in 5..6 -> Pair("轻度", "#FEA63D")
        level in 7..8 -> Pair("中度", "#FF7B00")
        level in 9..10 -> Pair("重度", "#CB2200")
        else -> Pair("严重", "#951900")
    }

    // 根据AQI获取等级名称和颜色
    fun getAqiLevel(aqi: Int): Pair<String, String> = when {
        aqi <= 50 -> "优" to "#00CB25"
        aqi <= 100 -> "良" to "#FFB900"
        aqi <= 150 -> "轻度" to "#FEA63D"
        aqi <= 200 -> "中度" to "#FF7B00"
        aqi <= 300 -> "重度" to "#CB2200"
        else -> "严重" to "#951900"
    }

    // 解析 ±HH:MM 格式的时区偏移，返回小时数
    private fun parseTimeZoneOffset(timeZoneOffset: String): Double {
        // Uses find rather than a whole-string match, so an embedded offset such as UTC+08:00
        // still parses and the first match wins. Example: −05:30 gives −(5 + 30/60) = −5.5.
        val pattern = Regex("([+-])(\\d{2}):(\\d{2})")
        // The exception is not caught here or in getSunriseSunset, so a malformed timeZone reaches
        // the caller.
        val match = pattern.find(timeZoneOffset) ?: throw IllegalArgumentException("Invalid timezone offset format")
        val (sign, hours, minutes) = match.destructured
        val offset = hours.toDouble() + minutes.toDouble() / 60
        return if (sign == "-") -offset else offset
    }

    private fun formatHourMinute(hourMinute: Double): String {
        // Truncates rather than rounds the minutes: 6.75 gives 06:45, and 6.999 gives 06:59.
        val hour = hourMinute.toInt()
        val minute = ((hourMinute - hour) * 60).toInt()
        return String.format("%02d:%02d", hour, minute)
    }

    /**
     * Uses today's day of year from the device clock together with the bean's own latitude,
     * longitude and offset. Both calculator results are handled as fractional hours and formatted
     * as HH:mm.
     */
    fun getSunriseSunset(aqiData: AQIData): Pair<String, String> {
        val latitude = aqiData.latitude
        val longitude = aqiData.longitude
        val dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)  // 获取当前年份中的第几天
        val timeZoneOffset = parseTimeZoneOffset(aqiData.timeZone)  // 获取时区偏移（小时）
        // 计算日出、日落时间
        val sunriseHourMinute = SunTimeCalculator.calculateSunrise(dayOfYear, timeZoneOffset, latitude, longitude)
        val sunsetHourMinute = SunTimeCalculator.calculateSunset(dayOfYear, timeZoneOffset, latitude, longitude)
        return Pair(formatHourMinute(sunriseHourMinute), formatHourMinute(sunsetHourMinute))
    }

    /**
     * Uses the same thresholds as getAqiLevel, without the color.
     */
    fun getAqiLevelName(aqi: Int): String = when {
        aqi <= 50 -> "优"
        aqi <= 100 -> "良"
        aqi <= 150 -> "轻度"
        aqi <= 200 -> "中度"
        aqi <= 300 -> "重度"
        else -> "严重"
    }

    /**
     * Only exactly 0 maps to 无. Negative values fall into 最弱 because only upper bounds are
     * checked, and 11 or more is 极强.
     */
    fun getUvLevelName(uvLevel: Int): String = when {
        uvLevel == 0 -> "无"
        uvLevel <= 2 -> "最弱"
        uvLevel <= 4 -> "弱"
        uvLevel <= 6 -> "中等"
        uvLevel <= 8 -> "强"
        uvLevel <= 10 -> "很强"
        else -> "极强"
    }

    fun isToday(dateStr: String): Boolean {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Compares strings for exact equality, so dateStr must be zero-padded yyyy-MM-dd; an
        // unpadded month or a string with a time part never matches.
        return sdf.format(Date(System.currentTimeMillis())) == dateStr
    }

    fun isYesterday(dateStr: String): Boolean {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return try {
            val calendar = Calendar.getInstance()
            // Calendar.add carries across month and year boundaries, so this works on the first
            // day of a month or year as well.
            calendar.add(Calendar.DAY_OF_YEAR, -1)
            sdf.format(calendar.time) == dateStr
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun isTomorrow(dateStr: String): Boolean {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return try {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            sdf.format(calendar.time) == dateStr
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun isSameHour(dateTimeStr: String): Boolean {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        return try {
            // 将 dateTimeStr 转换为 Date 对象
            val targetDateTime = sdf.parse(dateTimeStr) ?: return false
            val targetCalendar = Calendar.getInstance()
            targetCalendar.time = targetDateTime
            // 获取目标时间的 年、月、日、小时
            val targetYear = targetCalendar.get(Calendar.YEAR)
            val targetMonth = targetCalendar.get(Calendar.MONTH)
            val targetDay = targetCalendar.get(Calendar.DAY_OF_MONTH)
            val targetHour = targetCalendar.get(Calendar.HOUR_OF_DAY)
            // 获取当前时间的年、月、日、小时
            val currentCalendar = Calendar.getInstance()
            val currentYear = currentCalendar.get(Calendar.YEAR)
            val currentMonth = currentCalendar.get(Calendar.MONTH)
            val currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH)
            val currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY)
            // 判断是否在同一天、同一小时
            (targetYear == currentYear && targetMonth == currentMonth && targetDay == currentDay &&
                    targetHour == currentHour)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun toWeekday(dateStr: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // With Locale.CHINESE, EEEE yields full names in the 星期一 form, which is the input that
        // toChineseWeek expects. Parse failure returns an empty string.
        val outputFormat = SimpleDateFormat("EEEE", Locale.CHINESE)
        return try {
            val date = inputFormat.parse(dateStr)
            outputFormat.format(date ?: return "")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun toChineseWeek(week: String): String {
        // Both 星期日 and 星期天 map to 周日; any string not in the map is returned unchanged.
        val weekMap = mapOf(
            "星期一" to "周一", "星期二" to "周二", "星期三" to "周三", "星期四" to "周四", "星期五" to "周五", "星期六" to "周六", "星期日" to "周日", "星期天" to "周日"
        )
        return weekMap[week] ?: week
    }

    fun toMonthDay(dateStr: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val outputFormat = SimpleDateFormat("MM/dd", Locale.getDefault())
        return try {
            val date = inputFormat.parse(dateStr)
            outputFormat.format(date ?: return "")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun toHourMinute(dateStr: String): String {
        // The input must include seconds; a string without them fails to parse and yields an empty
        // string.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val outputFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        return try {
            val date = inputFormat.parse(dateStr)
            outputFormat.format(date?: return "")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun translatePollutant(name: String): String {
        // Keys are exact and case-sensitive, so a name such as pm2.5 falls through and is returned
        // as given.
        val pollutantMap = mapOf(
            "PM2.5" to "细颗粒物", "PM10" to "可吸入颗粒物", "SO2" to "二氧化硫", "NO2" to "二氧化氮", "CO" to "一氧化碳", "O3" to "臭氧"
        )
        return pollutantMap[name] ?: name
    }

    /**
     * This extension is declared inside the object, so it can be called only where WeatherUtils
     * members are in scope or the function is imported.
     */
    fun Date.formatDate(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        return sdf.format(this)
    }

    // 随机生成黄历的宜、忌
    fun getAlmanac(): Pair<List<String>, List<String>> {
        val yi = listOf(
            "祭祀", "祈福", "求嗣", "开光", "解除", "求医", "治病", "会友", "上梁", "入宅", "安床", "开市", "交易", "立券",
            "纳财", "栽种", "纳畜", "结婚", "领证", "订婚", "安葬", "裁衣", "出行", "冠笄", "修造", "动土", "竖柱", "安门",
            "破屋", "启\u947d", "修坟", "伐木", "架马", "开仓", "纳采", "拆卸", "筑堤", "开井"
        )
        val ji = listOf(
            "诸事不宜", "搬家", "动土", "开张", "出行", "开市", "安葬", "破土", "修造", "嫁娶", "入宅", "开业", "开工",
            "安床", "立券", "栽种", "结婚", "交易", "迁坟", "上梁", "纳采", "订婚", "安门", "伐木", "架马", "纳畜", "入殓",
            "安香", "谢土", "赴任"
        )
        // The picks are random on every call and are not tied to the date, so repeated calls on
        // the same day differ. Some words, such as 动土, appear in both lists, so one result can
        // hold the same word under 宜 and 忌.
        val yiNum = (1..4).random()  // 随机选择1到4个宜
        val jiNum = (1..3).random()   // 随机选择1到3个忌
        // Shuffling a copy and then taking a prefix means no word repeats within one list.
        val randomYi = yi.shuffled().take(yiNum)
        val randomJi = ji.shuffled().take(jiNum)
        return randomYi to randomJi
    }

    fun getCurrentYearMonth(): String {
        // The characters 年 and 月 are not pattern letters, so SimpleDateFormat outputs them
        // literally between the year and month.
        val sdf = SimpleDateFormat("yyyy年MM月", Locale.US)
        return sdf.format(Date(System.currentTimeMillis()))
    }

    // 主要污染物的每日AQI列表
    fun getDailyAqiList(air: AQIForecast): List<HourlyAQI> {
        // Returns an empty list when no series has a positive truncated average. Otherwise each
        // day's avg is graded through getAqiLevel, and its day string becomes the row time.
        val (dominantPollutant, dailyValues) = findDominantPollutant(air)
        if (dominantPollutant.isEmpty() || dailyValues.isEmpty()) {
            return emptyList()
        }
        return dailyValues.map { item ->
            val aqi = item.avg
            val (level, color) = getAqiLevel(aqi)
            HourlyAQI(
                quality = aqi,
                time = item.day,
                text = level,
                color = color
            )
        }
    }

    // 从指定小时开始的24小时AQI列表
    fun getHourlyAqi(curAqi: Int, air: AQIForecast, hour: Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)): List<HourlyAQI> {
        // The default hour is read when the call is made. The list starts at that hour today, on
        // the hour.
        val hourlyAQIList = mutableListOf<HourlyAQI>()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        // 今天指定小时的整点时间
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val (dominantPollutant, dailyValues) = findDominantPollutant(air)
        // 如果没有找到主污染物或每日数据，返回空列表
        if (dominantPollutant.isEmpty() || dailyValues.isEmpty()) {
            return hourlyAQIList
        }
        // The clones keep calendar fixed at the start hour while tomorrowCalendar and hourCalendar
        // are moved forward independently.
        val currentDate = calendar.clone() as Calendar
        val currentDayStr = dateFormat.format(currentDate.time)
        // 获取明天的日期
        val tomorrowCalendar = calendar.clone() as Calendar
        tomorrowCalendar.add(Calendar.DAY_OF_YEAR, 1)
        val tomorrowStr = dateFormat.format(tomorrowCalendar.time)
        // 查找明天的AQI数据
        val tomorrowAqi = dailyValues.firstOrNull { it.day == tomorrowStr }
        if (tomorrowAqi != null) {
            // 从当前AQI到明天avg的线性插值
            val startAqi = curAqi
            val endAqi = tomorrowAqi.avg
            val diff = endAqi - startAqi
            val hourCalendar = currentDate.clone() as Calendar
            // 从当前小时开始，填充后续24小时
            for (i in 0 until 24) {
                val hourlyTime = hourCalendar.time
                // The ratio runs from 0 to 23/24, so the last row approaches but never reaches
                // endAqi. Example: curAqi 60 and a tomorrow avg of 120 give diff 60, then 90 at i
                // = 12 and 117 at i = 23 (117.5 truncated by toInt).
                val ratio = i / 24.0
                val avg = (startAqi + diff * ratio).toInt()
                val (text, color) = getAqiLevel(avg)
                hourlyAQIList.add(HourlyAQI(
                    quality = avg,
                    time = dateTimeFormat.format(hourlyTime),
                    text = text,
                    color = color
                ))
                // 移动到下一小时
                hourCalendar.add(Calendar.HOUR_OF_DAY, 1)
            }
        } else {
            // 如果没有明天的数据，从当前小时开始使用对应日期的每日数据
            val hourCalendar = currentDate.clone() as Calendar
            for (i in 0 until 24) {
                val hourlyTime = hourCalendar.time
                val hourlyDayStr = dateFormat.format(hourlyTime)
                // A day missing from the series gives 0, which grades as 优. In this branch
                // tomorrow has no entry, so every hour past midnight gets 0.
                val avg = dailyValues.firstOrNull { it.day == hourlyDayStr }?.avg ?: 0
                val (text, color) = getAqiLevel(avg)
                hourlyAQIList.add(HourlyAQI(
                    quality = avg,
                    time = dateTimeFormat.format(hourlyTime),
                    text = text,
                    color = color
                ))
                // 移动到下一小时
                hourCalendar.add(Calendar.HOUR_OF_DAY, 1)
            }
        }
        // Holds exactly 24 rows, one per hour, whenever the early empty return was not taken.
        return hourlyAQIList
    }

    fun getTempAndRainSummary(weatherData: WeatherData): Pair<String, String> {
        val (warmerDays, colderDays) = countTemperatureTrend(weatherData)
        val rainDays = countRainyDays(weatherData)
        // Produces text such as 2天降温、3天升温 and 4天有雨.
        val tempDesc = "${colderDays}天降温、${warmerDays}天升温"
        val rainDesc = "${rainDays}天有雨"
        return tempDesc to rainDesc
    }

    // 统计相邻两天最高温升高与降低的天数
    private fun countTemperatureTrend(weatherData: WeatherData): Pair<Int, Int> {
        var warmerDays = 0
        var colderDays = 0
        // Compares each day's high with the previous day's. Equal highs count as neither, so the
        // two counts add up to at most size − 1, and a list of zero or one forecast gives (0, 0).
        for (i in 1 until weatherData.forecasts.size) {
            val prevDay = weatherData.forecasts[i - 1]
            val currDay = weatherData.forecasts[i]
            if (currDay.high > prevDay.high) {
                warmerDays++
            } else if (currDay.high < prevDay.high) {
                colderDays++
            }
        }
        return Pair(warmerDays, colderDays)
    }

    // 统计白天或夜间有降水的天数
    private fun countRainyDays(weatherData: WeatherData): Int {
        // Matching is by substring, so the bare 雨 entry alone catches every rain text, including
        // 冻雨. The snow words also count as precipitation.
        val rainyWeatherKeywords = listOf(
            "雨", "阵雨", "小雨", "中雨", "大雨", "暴雨", "雷阵雨", "雨夹雪",
            "阵雪", "小雪", "中雪", "大雪", "暴雪"
        )
        var rainyDays = 0
        // A day counts once even when both its day and night texts match.
        weatherData.forecasts.forEach { forecast ->
            if (rainyWeatherKeywords.any { keyword ->
                    forecast.textDay.contains(keyword) || forecast.textNight.contains(keyword)
                }) rainyDays++
        }
        return rainyDays
    }

    // 找出日均值最高的主要污染物及其每日数据
    private fun findDominantPollutant(air: AQIForecast): Pair<String, List<AQIDailyValue>> {
        // The search starts at 0 and uses a strict >, so a series whose truncated average is 0 is
        // never chosen. On a tie, the earlier series wins in the order PM2.5, PM10, O3.
        var maxAvg = 0
        var dominantPollutant = ""
        var dailyValues = listOf<AQIDailyValue>()
        if (air.daily.pm25.isNotEmpty()) {
            val pm25Avg = air.daily.pm25.map { it.avg }.average().toInt()
            if (pm25Avg > maxAvg) {
                maxAvg = pm25Avg
                dominantPollutant = "PM2.5"
                dailyValues = air.daily.pm25
            }
        }
        if (air.daily.pm10.isNotEmpty()) {
            val pm10Avg = air.daily.pm10.map { it.avg }.average().toInt()
            if (pm10Avg > maxAvg) {
                maxAvg = pm10Avg
                dominantPollutant = "PM10"
                dailyValues = air.daily.pm10
            }
        }
        if (air.daily.o3.isNotEmpty()) {
            val o3Avg = air.daily.o3.map { it.avg }.average().toInt()
            if (o3Avg > maxAvg) {
                maxAvg = o3Avg
                dominantPollutant = "O3"
                dailyValues = air.daily.o3
            }
        }
        if (air.daily.uvi.isNotEmpty()) {
            val uviAvg = air.daily.uvi.map { it.avg }.average().toInt()
            if (uviAvg > maxAvg) {
                // If this branch is taken, its values flow unchanged into the AQI lists and are
                // graded with the AQI thresholds.
                dailyValues = air.daily.uvi
                dominantPollutant = "UVI"
            }
        }
        return Pair(dominantPollutant, dailyValues)
    }

    // 计算户外指数
    fun getOutdoorIndex(now: CurrentWeather): Int {
        // Listed rain texts return 90 at once and skip every other factor. Matching is exact, so
        // 阵雨 or 雷阵雨 add nothing here. Example: 阴, rh 75, 5级, 8° gives 40 + 20 + 5 + 10 = 75.
        var outdoorIndex = 0
        // 分析天气情况
        when (now.text) {
            "小雨", "中雨", "大雨", "雷雨" -> return 90
            "阴" -> outdoorIndex += 40
            "多云" -> outdoorIndex += 20
        }
        // 分析湿度
        when (now.rh) {
            in 90..Int.MAX_VALUE -> outdoorIndex += 30
            in 70..89 -> outdoorIndex += 20
            in 50..69 -> outdoorIndex += 10
            in 30..49 -> outdoorIndex += 0
        }
        // 分析风速等级
        val windLevel = now.windClass.replace("级", "").toIntOrNull()
        // A plain form such as 5级 parses to 5. A range such as 3-4级 gives null, so wind is
        // skipped.
        windLevel?.let {
            when (it) {
                in 6..Int.MAX_VALUE -> outdoorIndex += 10
                in 4..5 -> outdoorIndex += 5
                in 0..3 -> outdoorIndex += 0
            }
        }
        // 分析温度
        when (now.temp) {
            in 0..10 -> outdoorIndex += 10
            in Int.MIN_VALUE..-1 -> outdoorIndex -= 10
            in 31..Int.MAX_VALUE -> outdoorIndex -= 10
        }
        // 限制在0到100之间
        return outdoorIndex.coerceIn(0, 100)
    }

    // 进行能见度计算
    fun getVisibility(now: CurrentWeather): String {
        val humidity = now.rh
        val weather = now.text
        // 根据天气情况和湿度估算能见度
        return when {
            weather.contains("雾") -> "< 1km"
            weather.contains("大雨") || weather.contains("暴雨") -> "1-2km"
            weather.contains("小雨") && humidity > 90 -> "Moderate 2-5km"
            humidity > 95 -> "1-4km"
            humidity > 90 -> "3-7km"
            humidity > 80 -> "8-15km"
            weather.contains("晴") && humidity < 70 -> ">20km"
            else -> "10-20km"
        }
    }
}
