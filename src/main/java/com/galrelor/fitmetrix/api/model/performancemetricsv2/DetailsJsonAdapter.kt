/*
 * Converts the Details model to and from a JSON object whose keys are upper-case names such as
 * AVERAGEPOWER and ZONE3RPMTIME, with ModifiedDateTimeUTC as the one mixed-case key. Reading walks
 * the object one key at a time and maps each key through nameOptions to an index. It decodes the
 * value with one of five shared adapters, picked by the field's type, and keeps the results in
 * local variables until the object closes. Every field is nullable, so an absent key leaves null
 * in the constructed Details. Writing emits exactly the fifty keys listed in nameOptions, so
 * output read back through fromJson puts each value into the field it came from.
 */
package com.galrelor.fitmetrix.api.model.performancemetricsv2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Uses the Moshi instance only to look up the per-type adapters and holds no other state, so one
 * instance can serve any number of reads and writes.
 */
class DetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Details>() {
    /**
     * selectName returns the position of a key in this list, or -1 when there is no exact,
     * case-sensitive match, so this order must stay in step with the branches in fromJson.
     * Inserting a name before ZONE0CALORIES, for example, would move ZONE0CALORIES from 24 to 25
     * and send its value into the wrong variable. Note that AVGHEARTRATE, not AVERAGEHEARTRATE, is
     * the key for averageHeartRate.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("AVERAGEPOWER", "AVERAGESPEED", "AVERAGEWATTS",
        "AVGHEARTRATE", "DEVICEID", "DISTANCE", "HEARTRATEBREAKDOWN", "INTERVAL",
        "MAXHEARTRATE", "MAXPOWER", "MAXSPEED", "MAXWATTS", "MINHEARTRATE",
        "ModifiedDateTimeUTC", "PARTICIPANTS", "POINTS", "PROFILEAPPOINTMENTID",
        "PROFILEID", "PTP", "RANK", "RPMBREAKDOWN", "SPEEDBREAKDOWN",
        "TOTALCALORIES", "WATTSBREAKDOWN", "ZONE0CALORIES", "ZONE0PTPTIME",
        "ZONE0RPMCALORIES", "ZONE0RPMTIME", "ZONE0TIME", "ZONE1CALORIES", "ZONE1PTPTIME",
        "ZONE1RPMCALORIES", "ZONE1RPMTIME", "ZONE1TIME", "ZONE2CALORIES", "ZONE2PTPTIME",
        "ZONE2RPMCALORIES", "ZONE2RPMTIME", "ZONE2TIME", "ZONE3CALORIES", "ZONE3PTPTIME",
        "ZONE3RPMCALORIES", "ZONE3RPMTIME", "ZONE3TIME", "ZONE4CALORIES", "ZONE4PTPTIME",
        "ZONE4RPMCALORIES", "ZONE4RPMTIME", "ZONE4TIME", "ZONE5PTPTIME")

    /**
     * One adapter per value type is shared by every field of that type. The boxed Double class is
     * requested so that the adapter is typed Double?, and Moshi's built-in handling of boxed
     * primitives reads a JSON null as null instead of failing.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType, emptySet(),
        "averagePower")

    /**
     * Serves the counts, identifiers and most calorie and time fields; a JSON number with a
     * fractional part or outside the Int range is rejected by Moshi's int reading rather than
     * truncated.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "averageHeartRate")

    /**
     * Decodes the four breakdown keys (heart rate, RPM, speed and watts) as lists of strings.
     */
    private val listAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "heartRateBreakdown")

    /**
     * Only ModifiedDateTimeUTC uses this adapter, and the value is kept as raw text with no date
     * parsing.
     */
    private val str_Adapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "modifiedDateTimeUTC")

    /**
     * Only the ZONEnRPMTIME keys use this adapter; the matching ZONEnTIME keys use doubleAdapter
     * and the ZONEnPTPTIME keys use intAdapter. Changing a field's type in Details means switching
     * its adapter in both fromJson and toJson.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(),
        "zone0RpmTime")



    /**
     * Requires the reader to be at the start of a JSON object and leaves it just past the matching
     * end. A key that appears twice is decoded twice and the later value wins, because each branch
     * simply overwrites its variable.
     */
    override fun fromJson(reader: JsonReader): Details {
        // Initialize all local properties
        reader.beginObject()
        // Every variable starts at null and stays null when its key is absent. Unlike
        // MetricsJsonAdapter, there is no missing-property check, so an empty object {} yields a
        // Details with every field null.
        var averagePower: Double? = null
        var averageSpeed: Double? = null
        var averageWatts: Double? = null
        var averageHeartRate: Int? = null
        var deviceId: Int? = null
        var distance: Double? = null
        var heartRateBreakdown: List<String>? = null
        var interval: Int? = null
        var maxHeartRate: Int? = null
        var maxPower: Double? = null
        var maxSpeed: Double? = null
        var maxWatts: Double? = null
        var minHeartRate: Int? = null
        var modifiedDateTimeUTC: String? = null
        var participants: Int? = null
        var points: Int? = null
        var profileAppointmentId: Int? = null
        var profileId: Int? = null
        var ptp: Int? = null
        var rank: Int? = null
        var rpmBreakdown: List<String>? = null
        var speedBreakdown: List<String>? = null
        var totalCalories: Int? = null
        var wattsBreakdown: List<String>? = null
        var zone0Calories: Int? = null
        var zone0PtpTime: Int? = null
        var zone0RpmCalories: Int? = null
        var zone0RpmTime: Long? = null
        var zone0Time: Double? = null
        var zone1Calories: Int? = null
        var zone1PtpTime: Int? = null
        var zone1RpmCalories: Int? = null
        var zone1RpmTime: Long? = null
        var zone1Time: Double? = null
        var zone2Calories: Int? = null
        var zone2PtpTime: Int? = null
        var zone2RpmCalories: Int? = null
        var zone2RpmTime: Long? = null
        var zone2Time: Double? = null
        var zone3Calories: Int? = null
        var zone3PtpTime: Int? = null
        var zone3RpmCalories: Int? = null
        var zone3RpmTime: Long? = null
        var zone3Time: Double? = null
        var zone4Calories: Int? = null
        var zone4PtpTime: Int? = null
        var zone4RpmCalories: Int? = null
        var zone4RpmTime: Long? = null
        var zone4Time: Double? = null
        // Zone 5 has only a PTP time key; ZONE5 calories, RPM or plain time keys are not in
        // nameOptions, so they reach the -1 branch and are skipped.
        var zone5PtpTime: Int? = null
        // Each branch must consume exactly one name and its value, or the next selectName would
        // read out of step with the stream.
        while (reader.hasNext()) {
            // Indices follow nameOptions; for example, the key ZONE2RPMTIME is entry 37, so its
            // value is read as a Long into zone2RpmTime.
            when (reader.selectName(nameOptions)) {
                0 -> averagePower = doubleAdapter.fromJson(reader)
                1 -> averageSpeed = doubleAdapter.fromJson(reader)
                2 ->   averageWatts = doubleAdapter.fromJson(reader)
                3 ->   averageHeartRate = intAdapter.fromJson(reader)
                4 ->   deviceId = intAdapter.fromJson(reader)
                5 ->   distance = doubleAdapter.fromJson(reader)
                6 ->       heartRateBreakdown = listAdapter.fromJson(reader)
                7 ->   interval = intAdapter.fromJson(reader)
                8 ->   maxHeartRate = intAdapter.fromJson(reader)
                9 ->   maxPower = doubleAdapter.fromJson(reader)
                10 ->   maxSpeed = doubleAdapter.fromJson(reader)
                11 ->   maxWatts = doubleAdapter.fromJson(reader)
                12 ->   minHeartRate = intAdapter.fromJson(reader)
                // Entry 13 is ModifiedDateTimeUTC in mixed case, so an all-upper-case
                // MODIFIEDDATETIMEUTC key would not match and would be skipped as unknown.
                13 ->   modifiedDateTimeUTC = str_Adapter.fromJson(reader)
                14 ->   participants = intAdapter.fromJson(reader)
                15 ->   points = intAdapter.fromJson(reader)
                16 ->   profileAppointmentId = intAdapter.fromJson(reader)
                17 ->   profileId = intAdapter.fromJson(reader)
                18 ->   ptp = intAdapter.fromJson(reader)
                19 ->   rank = intAdapter.fromJson(reader)
                20 ->   rpmBreakdown = listAdapter.fromJson(reader)
                21 ->   speedBreakdown = listAdapter.fromJson(reader)
                22 ->   totalCalories = intAdapter.fromJson(reader)
                23 ->   wattsBreakdown = listAdapter.fromJson(reader)
                24 ->   zone0Calories = intAdapter.fromJson(reader)
                25 ->   zone0PtpTime = intAdapter.fromJson(reader)
                26 ->   zone0RpmCalories = intAdapter.fromJson(reader)
                27 ->   zone0RpmTime = longAdapter.fromJson(reader)
                28 ->   zone0Time = doubleAdapter.fromJson(reader)
                29 ->   zone1Calories = intAdapter.fromJson(reader)
                30 ->   zone1PtpTime = intAdapter.fromJson(reader)
                31 ->   zone1RpmCalories = intAdapter.fromJson(reader)
                32 ->   zone1RpmTime = longAdapter.fromJson(reader)
                33 ->   zone1Time = doubleAdapter.fromJson(reader)
                34 ->  zone2Calories = intAdapter.fromJson(reader)
                35 ->   zone2PtpTime = intAdapter.fromJson(reader)
                36 ->   zone2RpmCalories = intAdapter.fromJson(reader)
                37 ->   zone2RpmTime = longAdapter.fromJson(reader)
                38 ->   zone2Time = doubleAdapter.fromJson(reader)
                39 ->   zone3Calories = intAdapter.fromJson(reader)
                40 ->  zone3PtpTime = intAdapter.fromJson(reader)
                41 ->   zone3RpmCalories = intAdapter.fromJson(reader)
                42 ->   zone3RpmTime = longAdapter.fromJson(reader)
                43 ->   zone3Time = doubleAdapter.fromJson(reader)
                44 ->  zone4Calories = intAdapter.fromJson(reader)
                45 ->   zone4PtpTime = intAdapter.fromJson(reader)
                46 ->   zone4RpmCalories = intAdapter.fromJson(reader)
                47 ->   zone4RpmTime = longAdapter.fromJson(reader)
                48 ->   zone4Time = doubleAdapter.fromJson(reader)
                49->   zone5PtpTime = intAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On -1, selectName leaves the unmatched name unread, so skipName and then
                    // skipValue drop both. This discards unknown keys, including any nested object
                    // or array value.
                    reader.skipValue()
                }
            }
        }
        // Closing the object before building Details checks that the loop consumed every member;
        // it fails if the reader is not at the object's end.
        reader.endObject()
        return Details(
            averagePower = averagePower,
            averageSpeed = averageSpeed,
            averageWatts = averageWatts,
            averageHeartRate = averageHeartRate,
            deviceId = deviceId,
            distance = distance,
            heartRateBreakdown = heartRateBreakdown,
            interval = interval,
            maxHeartRate = maxHeartRate,
            maxPower = maxPower,
            maxSpeed = maxSpeed,
            maxWatts = maxWatts,
            minHeartRate = minHeartRate,
            modifiedDateTimeUTC = modifiedDateTimeUTC,
            participants = participants,
            points = points,
            profileAppointmentId = profileAppointmentId,
            profileId = profileId,
            ptp = ptp,
            rank = rank,
            rpmBreakdown = rpmBreakdown,
            speedBreakdown = speedBreakdown,
            totalCalories = totalCalories,
            wattsBreakdown = wattsBreakdown,
            zone0Calories = zone0Calories,
            zone0PtpTime = zone0PtpTime,
            zone0RpmCalories = zone0RpmCalories,
            zone0RpmTime = zone0RpmTime,
            zone0Time = zone0Time,
            zone1Calories = zone1Calories,
            zone1PtpTime = zone1PtpTime,
            zone1RpmCalories = zone1RpmCalories,
            zone1RpmTime = zone1RpmTime,
            zone1Time = zone1Time,
            zone2Calories = zone2Calories,
            zone2PtpTime = zone2PtpTime,
            zone2RpmCalories = zone2RpmCalories,
            zone2RpmTime = zone2RpmTime,
            zone2Time = zone2Time,
            zone3Calories = zone3Calories,
            zone3PtpTime = zone3PtpTime,
            zone3RpmCalories = zone3RpmCalories,
            zone3RpmTime = zone3RpmTime,
            zone3Time = zone3Time,
            zone4Calories = zone4Calories,
            zone4PtpTime = zone4PtpTime,
            zone4RpmCalories = zone4RpmCalories,
            zone4RpmTime = zone4RpmTime,
            zone4Time = zone4Time,
            zone5PtpTime = zone5PtpTime
        )
    }

    /**
     * Writes one JSON object with every Details field under the key that fromJson reads it from.
     * Null fields go through the same adapters. With Moshi's default writer settings, a name
     * followed by a null value is dropped, so null fields are left out unless the writer has
     * serializeNulls turned on.
     */
    override fun toJson(writer: JsonWriter, value_: Details?) {
        if (value_ == null) {
            // A null Details cannot be written as an object here; callers that may hold null need
            // the nullSafe() wrapper, which writes a JSON null before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("AVERAGEPOWER")
        doubleAdapter.toJson(writer, value_.averagePower)
        writer.name("AVERAGESPEED")
        doubleAdapter.toJson(writer, value_.averageSpeed)
        writer.name("AVERAGEWATTS")
        doubleAdapter.toJson(writer, value_.averageWatts)
        writer.name("AVGHEARTRATE")
        intAdapter.toJson(writer, value_.averageHeartRate)
        writer.name("DEVICEID")
        intAdapter.toJson(writer, value_.deviceId)
        writer.name("DISTANCE")
        doubleAdapter.toJson(writer, value_.distance)
        writer.name("HEARTRATEBREAKDOWN")
        listAdapter.toJson(writer, value_.heartRateBreakdown)
        writer.name("INTERVAL")
        intAdapter.toJson(writer, value_.interval)
        writer.name("MAXHEARTRATE")
        intAdapter.toJson(writer, value_.maxHeartRate)
        writer.name("MAXPOWER")
        doubleAdapter.toJson(writer, value_.maxPower)
        writer.name("MAXSPEED")
        doubleAdapter.toJson(writer, value_.maxSpeed)
        writer.name("MAXWATTS")
        doubleAdapter.toJson(writer, value_.maxWatts)
        writer.name("MINHEARTRATE")
        intAdapter.toJson(writer, value_.minHeartRate)
        // Mixed case to match entry 13 of nameOptions; an upper-case spelling here would produce
        // output that fromJson could not read back into modifiedDateTimeUTC.
        writer.name("ModifiedDateTimeUTC")
        str_Adapter.toJson(writer, value_.modifiedDateTimeUTC)
        writer.name("PARTICIPANTS")
        intAdapter.toJson(writer, value_.participants)
        writer.name("POINTS")
        intAdapter.toJson(writer, value_.points)
        writer.name("PROFILEAPPOINTMENTID")
        intAdapter.toJson(writer, value_.profileAppointmentId)
        writer.name("PROFILEID")
        intAdapter.toJson(writer, value_.profileId)
        writer.name("PTP")
        intAdapter.toJson(writer, value_.ptp)
        writer.name("RANK")
        intAdapter.toJson(writer, value_.rank)
        writer.name("RPMBREAKDOWN")
        listAdapter.toJson(writer, value_.rpmBreakdown)
        writer.name("SPEEDBREAKDOWN")
        listAdapter.toJson(writer, value_.speedBreakdown)
        writer.name("TOTALCALORIES")
        intAdapter.toJson(writer, value_.totalCalories)
        writer.name("WATTSBREAKDOWN")
        listAdapter.toJson(writer, value_.wattsBreakdown)
        writer.name("ZONE0CALORIES")
        intAdapter.toJson(writer, value_.zone0Calories)
        writer.name("ZONE0PTPTIME")
        intAdapter.toJson(writer, value_.zone0PtpTime)
        writer.name("ZONE0RPMCALORIES")
        intAdapter.toJson(writer, value_.zone0RpmCalories)
        writer.name("ZONE0RPMTIME")
        longAdapter.toJson(writer, value_.zone0RpmTime)
        writer.name("ZONE0TIME")
        doubleAdapter.toJson(writer, value_.zone0Time)
        writer.name("ZONE1CALORIES")
        intAdapter.toJson(writer, value_.zone1Calories)
        writer.name("ZONE1PTPTIME")
        intAdapter.toJson(writer, value_.zone1PtpTime)
        writer.name("ZONE1RPMCALORIES")
        intAdapter.toJson(writer, value_.zone1RpmCalories)
        writer.name("ZONE1RPMTIME")
        longAdapter.toJson(writer, value_.zone1RpmTime)
        writer.name("ZONE1TIME")
        doubleAdapter.toJson(writer, value_.zone1Time)
        writer.name("ZONE2CALORIES")
        intAdapter.toJson(writer, value_.zone2Calories)
        writer.name("ZONE2PTPTIME")
        intAdapter.toJson(writer, value_.zone2PtpTime)
        writer.name("ZONE2RPMCALORIES")
        intAdapter.toJson(writer, value_.zone2RpmCalories)
        writer.name("ZONE2RPMTIME")
        longAdapter.toJson(writer, value_.zone2RpmTime)
        writer.name("ZONE2TIME")
        doubleAdapter.toJson(writer, value_.zone2Time)
        writer.name("ZONE3CALORIES")
        intAdapter.toJson(writer, value_.zone3Calories)
        writer.name("ZONE3PTPTIME")
        intAdapter.toJson(writer, value_.zone3PtpTime)
        writer.name("ZONE3RPMCALORIES")
        intAdapter.toJson(writer, value_.zone3RpmCalories)
        writer.name("ZONE3RPMTIME")
        longAdapter.toJson(writer, value_.zone3RpmTime)
        writer.name("ZONE3TIME")
        doubleAdapter.toJson(writer, value_.zone3Time)
        writer.name("ZONE4CALORIES")
        intAdapter.toJson(writer, value_.zone4Calories)
        writer.name("ZONE4PTPTIME")
        intAdapter.toJson(writer, value_.zone4PtpTime)
        writer.name("ZONE4RPMCALORIES")
        intAdapter.toJson(writer, value_.zone4RpmCalories)
        writer.name("ZONE4RPMTIME")
        longAdapter.toJson(writer, value_.zone4RpmTime)
        writer.name("ZONE4TIME")
        doubleAdapter.toJson(writer, value_.zone4Time)
        writer.name("ZONE5PTPTIME")
        intAdapter.toJson(writer, value_.zone5PtpTime)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 29 is the exact length of the result: 21 characters for
        // GeneratedJsonAdapter(, 7 for Details and 1 for the closing parenthesis.
        return (StringBuilder(29) .append("GeneratedJsonAdapter(").append("Details")
            .append(')') .toString())
    }
}
