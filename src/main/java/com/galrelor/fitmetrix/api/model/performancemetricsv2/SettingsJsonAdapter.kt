/*
 * Converts between a JSON object with fifty upper-case keys and a Settings value, using Moshi's
 * streaming reader and writer. Reading matches each key against a fixed name table by index and
 * stores the decoded value in a nullable local. Settings is built only after the whole object has
 * been consumed, so any absent key fails the read. Two shared delegate adapters do all value work:
 * one for the ten colour strings and one for the forty zone bounds as Ints. Writing emits the same
 * fifty keys in the same order as the name table, so output read back by fromJson fills every
 * field. The adapter keeps no per-call state between reads and writes.
 */
package com.galrelor.fitmetrix.api.model.performancemetricsv2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Takes the Moshi instance only to look up the two delegate adapters while fields are initialised.
 * moshi is a plain constructor parameter, not a property, so the adapter does not keep a reference
 * to it.
 */
class SettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Settings>() {

    /**
     * Position in this table is the number selectName returns, so entry 0 is COLORZONE0 and entry
     * 49 is RPMZONE4START. The when branches in fromJson are keyed to these positions, so
     * inserting, removing or reordering a name here shifts every later branch onto the wrong local
     * unless the branches are renumbered too. Matching is exact and case-sensitive: a key spelled
     * hrZone0End does not match HRZONE0END and is skipped as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "COLORZONE0",
        "COLORZONE1",
        "COLORZONE2",
        "COLORZONE3",
        "COLORZONE4",
        "CYCLINGCOLORZONE0",
        "CYCLINGCOLORZONE1",
        "CYCLINGCOLORZONE2",
        "CYCLINGCOLORZONE3",
        "CYCLINGCOLORZONE4",
        "HRZONE0END",
        "HRZONE0START",
        "HRZONE1END",
        "HRZONE1START",
        "HRZONE2END",
        "HRZONE2START",
        "HRZONE3END",
        "HRZONE3START",
        "HRZONE4END",
        "HRZONE4START",
        "POWERZONE0END",
        "POWERZONE0START",
        "POWERZONE1END",
        "POWERZONE1START",
        "POWERZONE2END",
        "POWERZONE2START",
        "POWERZONE3END",
        "POWERZONE3START",
        "POWERZONE4END",
        "POWERZONE4START",
        "PTPZONE0END",
        "PTPZONE0START",
        "PTPZONE1END",
        "PTPZONE1START",
        "PTPZONE2END",
        "PTPZONE2START",
        "PTPZONE3END",
        "PTPZONE3START",
        "PTPZONE4END",
        "PTPZONE4START",
        "RPMZONE0END",
        "RPMZONE0START",
        "RPMZONE1END",
        "RPMZONE1START",
        "RPMZONE2END",
        "RPMZONE2START",
        "RPMZONE3END",
        "RPMZONE3START",
        "RPMZONE4END",
        "RPMZONE4START"
    )

    /**
     * One adapter is shared by all ten colour fields, for both reading and writing. The trailing
     * name only labels the lookup and does not tie the adapter to colorZone0.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "colorZone0"
    )

    /**
     * Looked up with the primitive int type and shared by all forty zone bounds. Reading through
     * it requires a JSON number that fits an Int. A value such as 1.5, or a number outside Int
     * range, makes the reader throw instead of returning a value.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(), "hrZone0End"
    )

    /**
     * Reads one JSON object and returns a Settings only when each of the fifty keys was present
     * with a non-null value. The reader must be positioned at the start of an object, and on
     * success it is left just past the closing brace. Decoding errors and null values stop the
     * read at that key, while missing keys are reported only after the whole object has been
     * consumed.
     */
    override fun fromJson(reader: JsonReader): Settings {
        // Each local stays null until its key is read, so null after the loop means the key never
        // appeared. This is why the locals are nullable even though the adapter requires every
        // field.
        var colorZone0: String? = null
        var colorZone1: String? = null
        var colorZone2: String? = null
        var colorZone3: String? = null
        var colorZone4: String? = null
        var cyclingcolorZone0: String? = null
        var cyclingcolorZone1: String? = null
        var cyclingcolorZone2: String? = null
        var cyclingcolorZone3: String? = null
        var cyclingcolorZone4: String? = null
        // The forty Int bounds follow in the same order as the name table: for each of the five
        // families, zone 0 to 4, with END before START.
        var hrZone0End: Int? = null
        var hrZone0Start: Int? = null
        var hrZone1End: Int? = null
        var hrZone1Start: Int? = null
        var hrZone2End: Int? = null
        var hrZone2Start: Int? = null
        var hrZone3End: Int? = null
        var hrZone3Start: Int? = null
        var hrZone4End: Int? = null
        var hrZone4Start: Int? = null
        var powerZone0End: Int? = null
        var powerZone0Start: Int? = null
        var powerZone1End: Int? = null
        var powerZone1Start: Int? = null
        var powerZone2End: Int? = null
        var powerZone2Start: Int? = null
        var powerZone3End: Int? = null
        var powerZone3Start: Int? = null
        var powerZone4End: Int? = null
        var powerZone4Start: Int? = null
        var pTPZone0End: Int? = null
        var pTPZone0Start: Int? = null
        var pTPZone1End: Int? = null
        var pTPZone1Start: Int? = null
        var pTPZone2End: Int? = null
        var pTPZone2Start: Int? = null
        var pTPZone3End: Int? = null
        var pTPZone3Start: Int? = null
        var pTPZone4End: Int? = null
        var pTPZone4Start: Int? = null
        var rPMZone0End: Int? = null
        var rPMZone0Start: Int? = null
        var rPMZone1End: Int? = null
        var rPMZone1Start: Int? = null
        var rPMZone2End: Int? = null
        var rPMZone2Start: Int? = null
        var rPMZone3End: Int? = null
        var rPMZone3Start: Int? = null
        var rPMZone4End: Int? = null
        var rPMZone4Start: Int? = null

        // beginObject throws if the next token is not an object, so a JSON array or a bare value
        // fails here before any key is examined.
        reader.beginObject()
        // Loops once per key-value pair and stops at the closing brace. An empty object {} skips
        // the loop entirely and then fails at the first missing property, colorZone0.
        while (reader.hasNext()) {
            // selectName consumes a matched name and returns its table index. For an unmatched
            // name it returns -1 and leaves the name unread, which the -1 branch relies on. A key
            // that appears twice just reassigns its local: for HRZONE0END given as 150 and then
            // 160, the result holds 160.
            when (reader.selectName(options)) {
                // A JSON null reaching this branch is rejected at once through
                // Util.unexpectedNull, which names both the Kotlin property and the JSON key. The
                // local is never left null here, so a null value cannot later be reported as a
                // missing key.
                0 -> colorZone0 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("colorZone0", "COLORZONE0", reader)
                1 -> colorZone1 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("colorZone1", "COLORZONE1", reader)
                2 -> colorZone2 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("colorZone2", "COLORZONE2", reader)
                3 -> colorZone3 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("colorZone3", "COLORZONE3", reader)
                4 -> colorZone4 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("colorZone4", "COLORZONE4", reader)
                // The property name passed to the error is cyclingColorZoneE0, not the local's
                // spelling. It matches the Settings argument, so errors refer to the field a
                // caller can see.
                5 -> cyclingcolorZone0 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "cyclingColorZoneE0", "CYCLINGCOLORZONE0",
                        reader
                    )
                6 -> cyclingcolorZone1 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "cyclingColorZoneE1", "CYCLINGCOLORZONE1",
                        reader
                    )
                7 -> cyclingcolorZone2 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "cyclingColorZoneE2", "CYCLINGCOLORZONE2",
                        reader
                    )
                8 -> cyclingcolorZone3 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "cyclingColorZoneE3", "CYCLINGCOLORZONE3",
                        reader
                    )
                9 -> cyclingcolorZone4 = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "cyclingColorZoneE4", "CYCLINGCOLORZONE4",
                        reader
                    )
                // From index 10 on, every branch goes through intAdapter. A JSON null is rejected
                // here, so a bound is never stored as null; it is only ever missing if its key is
                // absent.
                10 -> hrZone0End = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hrZone0End", "HRZONE0END", reader)
                11 -> hrZone0Start = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hrZone0Start", "HRZONE0START", reader)
                12 -> hrZone1End = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hrZone1End", "HRZONE1END", reader)
                13 -> hrZone1Start = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hrZone1Start", "HRZONE1START", reader)
                14 -> hrZone2End = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hrZone2End", "HRZONE2END", reader)
                15 -> hrZone2Start = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hrZone2Start", "HRZONE2START", reader)
                16 -> hrZone3End = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hrZone3End", "HRZONE3END", reader)
                17 -> hrZone3Start = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hrZone3Start", "HRZONE3START", reader)
                18 -> hrZone4End = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hrZone4End", "HRZONE4END", reader)
                19 -> hrZone4Start = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hrZone4Start", "HRZONE4START", reader)
                20 -> powerZone0End = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("powerZone0End", "POWERZONE0END", reader)
                21 -> powerZone0Start = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("powerZone0Start", "POWERZONE0START", reader)
                22 -> powerZone1End = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("powerZone1End", "POWERZONE1END", reader)
                23 -> powerZone1Start = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("powerZone1Start", "POWERZONE1START", reader)
                24 -> powerZone2End = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("powerZone2End", "POWERZONE2END", reader)
                25 -> powerZone2Start = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("powerZone2Start", "POWERZONE2START", reader)
                26 -> powerZone3End = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("powerZone3End", "POWERZONE3END", reader)
                27 -> powerZone3Start = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("powerZone3Start", "POWERZONE3START", reader)
                28 -> powerZone4End = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("powerZone4End", "POWERZONE4END", reader)
                29 -> powerZone4Start = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("powerZone4Start", "POWERZONE4START", reader)
                // The JSON keys in this family are spelled PTPZONE, the locals pTPZone, and the
                // error messages and Settings arguments pTpZone. Only the key strings and the
                // error names are visible outside this method.
                30 -> pTPZone0End = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pTpZone0End", "PTPZONE0END", reader)
                31 -> pTPZone0Start = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pTpZone0Start", "PTPZONE0START", reader)
                32 -> pTPZone1End = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pTpZone1End", "PTPZONE1END", reader)
                33 -> pTPZone1Start = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pTpZone1Start", "PTPZONE1START", reader)
                34 -> pTPZone2End = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pTpZone2End", "PTPZONE2END", reader)
                35 -> pTPZone2Start = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pTpZone2Start", "PTPZONE2START", reader)
                36 -> pTPZone3End = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pTpZone3End", "PTPZONE3END", reader)
                37 -> pTPZone3Start = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pTpZone3Start", "PTPZONE3START", reader)
                38 -> pTPZone4End = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pTpZone4End", "PTPZONE4END", reader)
                39 -> pTPZone4Start = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pTpZone4Start", "PTPZONE4START", reader)
                // Index 40 starts the last family. Index 49 is the final entry of the name table,
                // so a key appended to the table would need a new branch 50.
                40 -> rPMZone0End = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rpmZone0End", "RPMZONE0END", reader)
                41 -> rPMZone0Start = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rpmZone0Start", "RPMZONE0START", reader)
                42 -> rPMZone1End = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rpmZone1End", "RPMZONE1END", reader)
                43 -> rPMZone1Start = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rpmZone1Start", "RPMZONE1START", reader)
                44 -> rPMZone2End = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rpmZone2End", "RPMZONE2END", reader)
                45 -> rPMZone2Start = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rpmZone2Start", "RPMZONE2START", reader)
                46 -> rPMZone3End = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rpmZone3End", "RPMZONE3END", reader)
                47 -> rPMZone3Start = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rpmZone3Start", "RPMZONE3START", reader)
                48 -> rPMZone4End = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rpmZone4End", "RPMZONE4END", reader)
                49 -> rPMZone4Start = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rpmZone4Start", "RPMZONE4START", reader)
                -1 -> {
                    // Discards the key that selectName left unread, so that the following skip
                    // acts on that key's value.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array. An
                    // unknown key is therefore ignored and is not carried into Settings or written
                    // back by toJson.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace before any missing-key check, so the reader is already past
        // the object even when the read then fails for a missing property.
        reader.endObject()

        // Named arguments are evaluated in the order written, so when several keys are absent, the
        // first one in this list is reported. For example, input lacking both HRZONE1START and
        // POWERZONE0END fails naming hrZone1Start. Util.missingProperty names both the Kotlin
        // property and the JSON key. Because every check runs before the constructor is called, a
        // partly filled Settings is never built.
        return Settings(
            colorZone0 = colorZone0 ?: throw Util.missingProperty(
                "colorZone0", "COLORZONE0",
                reader
            ),
            colorZone1 = colorZone1 ?: throw Util.missingProperty(
                "colorZone1", "COLORZONE1",
                reader
            ),
            colorZone2 = colorZone2 ?: throw Util.missingProperty(
                "colorZone2", "COLORZONE2",
                reader
            ),
            colorZone3 = colorZone3 ?: throw Util.missingProperty(
                "colorZone3", "COLORZONE3",
                reader
            ),
            colorZone4 = colorZone4 ?: throw Util.missingProperty(
                "colorZone4", "COLORZONE4",
                reader
            ),
            cyclingColorZoneE0 = cyclingcolorZone0
                ?: throw Util.missingProperty("cyclingColorZoneE0", "CYCLINGCOLORZONE0", reader),
            cyclingColorZoneE1 = cyclingcolorZone1
                ?: throw Util.missingProperty("cyclingColorZoneE1", "CYCLINGCOLORZONE1", reader),
            cyclingColorZoneE2 = cyclingcolorZone2
                ?: throw Util.missingProperty("cyclingColorZoneE2", "CYCLINGCOLORZONE2", reader),
            cyclingColorZoneE3 = cyclingcolorZone3
                ?: throw Util.missingProperty("cyclingColorZoneE3", "CYCLINGCOLORZONE3", reader),
            cyclingColorZoneE4 = cyclingcolorZone4
                ?: throw Util.missingProperty("cyclingColorZoneE4", "CYCLINGCOLORZONE4", reader),
            hrZone0End = hrZone0End ?: throw Util.missingProperty(
                "hrZone0End", "HRZONE0END",
                reader
            ),
            hrZone0Start = hrZone0Start ?: throw Util.missingProperty(
                "hrZone0Start", "HRZONE0START",
                reader
            ),
            hrZone1End = hrZone1End ?: throw Util.missingProperty(
                "hrZone1End", "HRZONE1END",
                reader
            ),
            hrZone1Start = hrZone1Start
                ?: throw Util.missingProperty("hrZone1Start", "HRZONE1START", reader),
            hrZone2End = hrZone2End ?: throw Util.missingProperty(
                "hrZone2End", "HRZONE2END",
                reader
            ),
            hrZone2Start = hrZone2Start ?: throw Util.missingProperty(
                "hrZone2Start", "HRZONE2START",
                reader
            ),
            hrZone3End = hrZone3End ?: throw Util.missingProperty(
                "hrZone3End", "HRZONE3END",
                reader
            ),
            hrZone3Start = hrZone3Start ?: throw Util.missingProperty(
                "hrZone3Start", "HRZONE3START",
                reader
            ),
            hrZone4End = hrZone4End ?: throw Util.missingProperty(
                "hrZone4End", "HRZONE4END",
                reader
            ),
            hrZone4Start = hrZone4Start ?: throw Util.missingProperty(
                "hrZone4Start", "HRZONE4START",
                reader
            ),
            powerZone0End = powerZone0End ?: throw Util.missingProperty(
                "powerZone0End", "POWERZONE0END",
                reader
            ),
            powerZone0Start = powerZone0Start ?: throw Util.missingProperty(
                "powerZone0Start", "POWERZONE0START",
                reader
            ),
            powerZone1End = powerZone1End ?: throw Util.missingProperty(
                "powerZone1End", "POWERZONE1END",
                reader
            ),
            powerZone1Start = powerZone1Start ?: throw Util.missingProperty(
                "powerZone1Start", "POWERZONE1START",
                reader
            ),
            powerZone2End = powerZone2End ?: throw Util.missingProperty(
                "powerZone2End", "POWERZONE2END",
                reader
            ),
            powerZone2Start = powerZone2Start ?: throw Util.missingProperty(
                "powerZone2Start", "POWERZONE2START",
                reader
            ),
            powerZone3End = powerZone3End ?: throw Util.missingProperty(
                "powerZone3End", "POWERZONE3END",
                reader
            ),
            powerZone3Start = powerZone3Start ?: throw Util.missingProperty(
                "powerZone3Start", "POWERZONE3START",
                reader
            ),
            powerZone4End = powerZone4End ?: throw Util.missingProperty(
                "powerZone4End", "POWERZONE4END",
                reader
            ),
            powerZone4Start = powerZone4Start ?: throw Util.missingProperty(
                "powerZone4Start", "POWERZONE4START",
                reader
            ),
            pTpZone0End = pTPZone0End ?: throw Util.missingProperty(
                "pTpZone0End", "PTPZONE0END",
                reader
            ),
            pTpZone0Start = pTPZone0Start ?: throw Util.missingProperty(
                "pTpZone0Start", "PTPZONE0START",
                reader
            ),
            pTpZone1End = pTPZone1End ?: throw Util.missingProperty(
                "pTpZone1End", "PTPZONE1END",
                reader
            ),
            pTpZone1Start = pTPZone1Start ?: throw Util.missingProperty(
                "pTpZone1Start", "PTPZONE1START",
                reader
            ),
            pTpZone2End = pTPZone2End ?: throw Util.missingProperty(
                "pTpZone2End", "PTPZONE2END",
                reader
            ),
            pTpZone2Start = pTPZone2Start ?: throw Util.missingProperty(
                "pTpZone2Start", "PTPZONE2START",
                reader
            ),
            pTpZone3End = pTPZone3End ?: throw Util.missingProperty(
                "pTpZone3End", "PTPZONE3END",
                reader
            ),
            pTpZone3Start = pTPZone3Start ?: throw Util.missingProperty(
                "pTpZone3Start", "PTPZONE3START",
                reader
            ),
            pTpZone4End = pTPZone4End ?: throw Util.missingProperty(
                "pTpZone4End", "PTPZONE4END",
                reader
            ),
            pTpZone4Start = pTPZone4Start ?: throw Util.missingProperty(
                "pTpZone4Start", "PTPZONE4START",
                reader
            ),
            rpmZone0End = rPMZone0End ?: throw Util.missingProperty(
                "rpmZone0End", "RPMZONE0END",
                reader
            ),
            rpmZone0Start = rPMZone0Start ?: throw Util.missingProperty(
                "rpmZone0Start", "RPMZONE0START",
                reader
            ),
            rpmZone1End = rPMZone1End ?: throw Util.missingProperty(
                "rpmZone1End", "RPMZONE1END",
                reader
            ),
            rpmZone1Start = rPMZone1Start ?: throw Util.missingProperty(
                "rpmZone1Start", "RPMZONE1START",
                reader
            ),
            rpmZone2End = rPMZone2End ?: throw Util.missingProperty(
                "rpmZone2End", "RPMZONE2END",
                reader
            ),
            rpmZone2Start = rPMZone2Start ?: throw Util.missingProperty(
                "rpmZone2Start", "RPMZONE2START",
                reader
            ),
            rpmZone3End = rPMZone3End ?: throw Util.missingProperty(
                "rpmZone3End", "RPMZONE3END",
                reader
            ),
            rpmZone3Start = rPMZone3Start ?: throw Util.missingProperty(
                "rpmZone3Start", "RPMZONE3START",
                reader
            ),
            rpmZone4End = rPMZone4End ?: throw Util.missingProperty(
                "rpmZone4End", "RPMZONE4END",
                reader
            ),
            rpmZone4Start = rPMZone4Start ?: throw Util.missingProperty(
                "rpmZone4Start", "RPMZONE4START",
                reader
            )
        )
    }

    /**
     * Writes the value as one JSON object using the same upper-case keys that fromJson expects. It
     * always writes all fifty keys, in a fixed order.
     */
    override fun toJson(writer: JsonWriter, value: Settings?) {
        // Nothing has been written before this check, so a null value throws without touching the
        // writer.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys follow the name table exactly: colour strings first, then each zone family with END
        // before START. The written object therefore lists keys in the order the table declares
        // them, although fromJson itself accepts any order.
        writer.beginObject()
        // Each name call must be followed by exactly one value write. Writing two names in a row,
        // or a value without a name inside the object, makes the JsonWriter throw.
        writer.name("COLORZONE0")
        stringAdapter.toJson(writer, value.colorZone0)
        writer.name("COLORZONE1")
        stringAdapter.toJson(writer, value.colorZone1)
        writer.name("COLORZONE2")
        stringAdapter.toJson(writer, value.colorZone2)
        writer.name("COLORZONE3")
        stringAdapter.toJson(writer, value.colorZone3)
        writer.name("COLORZONE4")
        stringAdapter.toJson(writer, value.colorZone4)
        // The keys here are CYCLINGCOLORZONE0 to 4, but the values come from cyclingColorZoneE0 to
        // E4. The key spelling must match the name table for fromJson to read it back.
        writer.name("CYCLINGCOLORZONE0")
        stringAdapter.toJson(writer, value.cyclingColorZoneE0)
        writer.name("CYCLINGCOLORZONE1")
        stringAdapter.toJson(writer, value.cyclingColorZoneE1)
        writer.name("CYCLINGCOLORZONE2")
        stringAdapter.toJson(writer, value.cyclingColorZoneE2)
        writer.name("CYCLINGCOLORZONE3")
        stringAdapter.toJson(writer, value.cyclingColorZoneE3)
        writer.name("CYCLINGCOLORZONE4")
        stringAdapter.toJson(writer, value.cyclingColorZoneE4)
        // From here on, values go through the primitive int adapter, which writes each bound as a
        // JSON number.
        writer.name("HRZONE0END")
        intAdapter.toJson(writer, value.hrZone0End)
        writer.name("HRZONE0START")
        intAdapter.toJson(writer, value.hrZone0Start)
        writer.name("HRZONE1END")
        intAdapter.toJson(writer, value.hrZone1End)
        writer.name("HRZONE1START")
        intAdapter.toJson(writer, value.hrZone1Start)
        writer.name("HRZONE2END")
        intAdapter.toJson(writer, value.hrZone2End)
        writer.name("HRZONE2START")
        intAdapter.toJson(writer, value.hrZone2Start)
        writer.name("HRZONE3END")
        intAdapter.toJson(writer, value.hrZone3End)
        writer.name("HRZONE3START")
        intAdapter.toJson(writer, value.hrZone3Start)
        writer.name("HRZONE4END")
        intAdapter.toJson(writer, value.hrZone4End)
        writer.name("HRZONE4START")
        intAdapter.toJson(writer, value.hrZone4Start)
        writer.name("POWERZONE0END")
        intAdapter.toJson(writer, value.powerZone0End)
        writer.name("POWERZONE0START")
        intAdapter.toJson(writer, value.powerZone0Start)
        writer.name("POWERZONE1END")
        intAdapter.toJson(writer, value.powerZone1End)
        writer.name("POWERZONE1START")
        intAdapter.toJson(writer, value.powerZone1Start)
        writer.name("POWERZONE2END")
        intAdapter.toJson(writer, value.powerZone2End)
        writer.name("POWERZONE2START")
        intAdapter.toJson(writer, value.powerZone2Start)
        writer.name("POWERZONE3END")
        intAdapter.toJson(writer, value.powerZone3End)
        writer.name("POWERZONE3START")
        intAdapter.toJson(writer, value.powerZone3Start)
        writer.name("POWERZONE4END")
        intAdapter.toJson(writer, value.powerZone4End)
        writer.name("POWERZONE4START")
        intAdapter.toJson(writer, value.powerZone4Start)
        // The PTP keys take their values from the pTpZone properties. As with every other pair,
        // END is written before START for each zone.
        writer.name("PTPZONE0END")
        intAdapter.toJson(writer, value.pTpZone0End)
        writer.name("PTPZONE0START")
        intAdapter.toJson(writer, value.pTpZone0Start)
        writer.name("PTPZONE1END")
        intAdapter.toJson(writer, value.pTpZone1End)
        writer.name("PTPZONE1START")
        intAdapter.toJson(writer, value.pTpZone1Start)
        writer.name("PTPZONE2END")
        intAdapter.toJson(writer, value.pTpZone2End)
        writer.name("PTPZONE2START")
        intAdapter.toJson(writer, value.pTpZone2Start)
        writer.name("PTPZONE3END")
        intAdapter.toJson(writer, value.pTpZone3End)
        writer.name("PTPZONE3START")
        intAdapter.toJson(writer, value.pTpZone3Start)
        writer.name("PTPZONE4END")
        intAdapter.toJson(writer, value.pTpZone4End)
        writer.name("PTPZONE4START")
        intAdapter.toJson(writer, value.pTpZone4Start)

        // RPM is the last family, and RPMZONE4START is the final key, matching index 49 in the
        // name table.
        writer.name("RPMZONE0END")
        intAdapter.toJson(writer, value.rpmZone0End)
        writer.name("RPMZONE0START")
        intAdapter.toJson(writer, value.rpmZone0Start)
        writer.name("RPMZONE1END")
        intAdapter.toJson(writer, value.rpmZone1End)
        writer.name("RPMZONE1START")
        intAdapter.toJson(writer, value.rpmZone1Start)
        writer.name("RPMZONE2END")
        intAdapter.toJson(writer, value.rpmZone2End)
        writer.name("RPMZONE2START")
        intAdapter.toJson(writer, value.rpmZone2Start)
        writer.name("RPMZONE3END")
        intAdapter.toJson(writer, value.rpmZone3End)
        writer.name("RPMZONE3START")
        intAdapter.toJson(writer, value.rpmZone3Start)
        writer.name("RPMZONE4END")
        intAdapter.toJson(writer, value.rpmZone4End)
        writer.name("RPMZONE4START")
        intAdapter.toJson(writer, value.rpmZone4Start)
        // Closes the object. The output supplies every key that fromJson requires, so reading it
        // back succeeds, while unknown keys from any earlier input were already dropped when that
        // input was read.
        writer.endObject()
    }

    /**
     * Returns a fixed label naming Settings and reads no field of any value.
     */
    override fun toString(): String {
        // The capacity of 30 exactly fits the appended text: 20 characters before the parenthesis,
        // 1 for it, 8 for Settings and 1 for the closing parenthesis.
        return StringBuilder(
            30
        ).let { builder ->
            builder.append("GeneratedJsonAdapter(")
            builder.append("Settings")
            builder.append(')')
            builder.toString()
        }
    }
}
