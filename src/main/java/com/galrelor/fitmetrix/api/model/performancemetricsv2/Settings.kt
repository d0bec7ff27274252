package com.galrelor.fitmetrix.api.model.performancemetricsv2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Zone colours and the start and end of zones 0 to 4 for heart rate, power, PTP and RPM, as
 * SettingsJsonAdapter reads and writes them.
 */
@JsonClass(generateAdapter = true)
data class Settings(
    @Json(name = "COLORZONE0") val colorZone0: String,
    @Json(name = "COLORZONE1") val colorZone1: String,
    @Json(name = "COLORZONE2") val colorZone2: String,
    @Json(name = "COLORZONE3") val colorZone3: String,
    @Json(name = "COLORZONE4") val colorZone4: String,
    @Json(name = "CYCLINGCOLORZONE0") val cyclingColorZoneE0: String,
    @Json(name = "CYCLINGCOLORZONE1") val cyclingColorZoneE1: String,
    @Json(name = "CYCLINGCOLORZONE2") val cyclingColorZoneE2: String,
    @Json(name = "CYCLINGCOLORZONE3") val cyclingColorZoneE3: String,
    @Json(name = "CYCLINGCOLORZONE4") val cyclingColorZoneE4: String,
    @Json(name = "HRZONE0END") val hrZone0End: Int,
    @Json(name = "HRZONE0START") val hrZone0Start: Int,
    @Json(name = "HRZONE1END") val hrZone1End: Int,
    @Json(name = "HRZONE1START") val hrZone1Start: Int,
    @Json(name = "HRZONE2END") val hrZone2End: Int,
    @Json(name = "HRZONE2START") val hrZone2Start: Int,
    @Json(name = "HRZONE3END") val hrZone3End: Int,
    @Json(name = "HRZONE3START") val hrZone3Start: Int,
    @Json(name = "HRZONE4END") val hrZone4End: Int,
    @Json(name = "HRZONE4START") val hrZone4Start: Int,
    @Json(name = "POWERZONE0END") val powerZone0End: Int,
    @Json(name = "POWERZONE0START") val powerZone0Start: Int,
    @Json(name = "POWERZONE1END") val powerZone1End: Int,
    @Json(name = "POWERZONE1START") val powerZone1Start: Int,
    @Json(name = "POWERZONE2END") val powerZone2End: Int,
    @Json(name = "POWERZONE2START") val powerZone2Start: Int,
    @Json(name = "POWERZONE3END") val powerZone3End: Int,
    @Json(name = "POWERZONE3START") val powerZone3Start: Int,
    @Json(name = "POWERZONE4END") val powerZone4End: Int,
    @Json(name = "POWERZONE4START") val powerZone4Start: Int,
    @Json(name = "PTPZONE0END") val pTpZone0End: Int,
    @Json(name = "PTPZONE0START") val pTpZone0Start: Int,
    @Json(name = "PTPZONE1END") val pTpZone1End: Int,
    @Json(name = "PTPZONE1START") val pTpZone1Start: Int,
    @Json(name = "PTPZONE2END") val pTpZone2End: Int,
    @Json(name = "PTPZONE2START") val pTpZone2Start: Int,
    @Json(name = "PTPZONE3END") val pTpZone3End: Int,
    @Json(name = "PTPZONE3START") val pTpZone3Start: Int,
    @Json(name = "PTPZONE4END") val pTpZone4End: Int,
    @Json(name = "PTPZONE4START") val pTpZone4Start: Int,
    @Json(name = "RPMZONE0END") val rpmZone0End: Int,
    @Json(name = "RPMZONE0START") val rpmZone0Start: Int,
    @Json(name = "RPMZONE1END") val rpmZone1End: Int,
    @Json(name = "RPMZONE1START") val rpmZone1Start: Int,
    @Json(name = "RPMZONE2END") val rpmZone2End: Int,
    @Json(name = "RPMZONE2START") val rpmZone2Start: Int,
    @Json(name = "RPMZONE3END") val rpmZone3End: Int,
    @Json(name = "RPMZONE3START") val rpmZone3Start: Int,
    @Json(name = "RPMZONE4END") val rpmZone4End: Int,
    @Json(name = "RPMZONE4START") val rpmZone4Start: Int
)
