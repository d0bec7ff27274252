package com.galrelor.express.feature.staff.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Converts Task objects to and from two-key JSON objects through Moshi, using one int adapter for
 * id and one String adapter for name. Both are looked up once from the given Moshi instance.
 * fromJson accepts the keys in any order, skips unknown ones, and builds the Task after the object
 * closes. toJson always writes id, then name.
 */
class TaskJsonAdapter(moshi: Moshi) : JsonAdapter<Task>() {
    /**
     * selectName returns 0 for id, 1 for name and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        java.lang.Integer.TYPE,
        emptySet<Annotation>(),
        "id"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(),
        "name"
    )

    /**
     * A capacity of 26 fits the 21-character GeneratedJsonAdapter( plus Task and the closing
     * parenthesis.
     */
    override fun toString(): String {
        return buildString(26) {
            append("GeneratedJsonAdapter(").append("Task")
            append(')')
        }
    }

    /**
     * A JSON null for either key throws at once, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Task {
        var id: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                else -> {}
            }
        }
        reader.endObject()
        // With a key absent, for example {"id":7}, name stays null and missingProperty is thrown
        // for name.
        return Task(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(jsonWriter: JsonWriter, task: Task?) {
        // Writing a null Task needs this adapter wrapped with nullSafe.
        if (task == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            jsonWriter.beginObject()
            jsonWriter.name("id")
            intAdapter.toJson(jsonWriter, task.id)
            jsonWriter.name("name")
            stringAdapter.toJson(jsonWriter, task.name)
            jsonWriter.endObject()
        }
    }
}
