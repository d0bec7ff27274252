/*
 * Converts FormOverview to and from a JSON object whose keys are capitalised, such as FormId and
 * FormURL, while the properties are camelCase. fromJson reads keys in any order into nullable
 * locals and builds the object only after the closing brace, so the required-field checks happen
 * last. toJson writes all ten keys in the fixed table order. The delegate adapters are looked up
 * once at construction and reused on every call.
 */
package com.galrelor.ixreza.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FormOverviewJsonAdapter(moshi: Moshi) : JsonAdapter<FormOverview>() {
    /**
     * selectName returns a key's position in this list, and the numbered when branches in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("FormId",
            "Name",
            "Description",
            "State",
            "SubmissionDate",
            "FormURL",
            "ClientId",
            "ClientFirstName",
            "ClientMiddleName",
            "ClientLastName")

    /**
     * Shared by FormId, Name, Description, SubmissionDate and FormURL; the trailing name only
     * labels the lookup in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "formId")

    private val formStateAdapter: JsonAdapter<FormState> = moshi.adapter<FormState>(FormState::class.java,
            emptySet(), "state")

    /**
     * Primitive long adapter, so ClientId must be a JSON number.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "clientId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "clientFirstName")

    override fun fromJson(reader: JsonReader): FormOverview {
        // A null here means the key has not been seen yet; a repeated key simply overwrites the
        // earlier value.
        var formId: String? = null
        var name: String? = null
        var description: String? = null
        var state: FormState? = null
        var submissionDate: String? = null
        var formUrl: String? = null
        var clientId: Long? = null
        var clientFirstName: String? = null
        var clientMiddleName: String? = null
        var clientLastName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null required value fails at once: {"Name": null} throws a
                // JsonDataException naming name, Name and the reader path.
                0 -> formId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formId",
                        "FormId", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "Name", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description", "Description", reader)
                3 -> state = formStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
                        "State", reader)
                4 -> submissionDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "submissionDate", "SubmissionDate", reader)
                5 -> formUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "formUrl", "FormURL", reader)
                6 -> clientId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "clientId", "ClientId", reader)
                // Client names accept JSON null; an absent key and a null value both end up as
                // null.
                7 -> clientFirstName = nullableStringAdapter.fromJson(reader)
                8 -> clientMiddleName = nullableStringAdapter.fromJson(reader)
                9 -> clientLastName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys that never appeared are reported here, starting with the first missing one
        // in argument order.
        return FormOverview(
                formId = formId ?: throw Util.missingProperty("formId", "FormId", reader),
                name = name ?: throw Util.missingProperty("name", "Name", reader),
                description = description ?: throw Util.missingProperty("description",
                        "Description", reader),
                state = state ?: throw Util.missingProperty("state", "State", reader),
                submissionDate = submissionDate ?: throw Util.missingProperty("submissionDate",
                        "SubmissionDate", reader),
                formUrl = formUrl ?: throw Util.missingProperty("formUrl", "FormURL", reader),
                clientId = clientId ?: throw Util.missingProperty("clientId", "ClientId", reader),
                clientFirstName = clientFirstName,
                clientMiddleName = clientMiddleName,
                clientLastName = clientLastName)
    }

    override fun toJson(writer: JsonWriter, value: FormOverview?) {
        // Null is refused; callers must wrap this adapter with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("FormId")
        stringAdapter.toJson(writer, value.formId)
        writer.name("Name")
        stringAdapter.toJson(writer, value.name)
        writer.name("Description")
        stringAdapter.toJson(writer, value.description)
        writer.name("State")
        formStateAdapter.toJson(writer, value.state)
        writer.name("SubmissionDate")
        stringAdapter.toJson(writer, value.submissionDate)
        writer.name("FormURL")
        stringAdapter.toJson(writer, value.formUrl)
        writer.name("ClientId")
        longAdapter.toJson(writer, value.clientId)
        // Whether a null client name is actually written depends on the writer's serializeNulls
        // setting.
        writer.name("ClientFirstName")
        nullableStringAdapter.toJson(writer, value.clientFirstName)
        writer.name("ClientMiddleName")
        nullableStringAdapter.toJson(writer, value.clientMiddleName)
        writer.name("ClientLastName")
        nullableStringAdapter.toJson(writer, value.clientLastName)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"FormOverview"})"
}
