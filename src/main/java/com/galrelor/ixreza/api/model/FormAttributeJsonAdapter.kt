/*
 * Converts FormAttribute to and from JSON with Moshi, using per-type adapters that are looked up
 * once when the adapter is built. fromJson matches keys against a precomputed Options table,
 * gathers values into locals, and checks the required properties before building the object.
 * toJson writes all nine keys in a fixed order. The key order in Options must stay in step with
 * the when branch indexes in fromJson.
 */
package com.galrelor.ixreza.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FormAttributeJsonAdapter(moshi: Moshi) : JsonAdapter<FormAttribute>() {
    /**
     * The position of each key here is the index selectName returns, so "entries" yields 4.
     * Reordering this list without renumbering the when branches sends values to the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "prompt", "isRequired", "attributeType", "requestedValue", "entries", "allowMultipleResponses", "policy", "isVisibleForForm", "editorText"
    )
    /**
     * One adapter is shared by prompt, policy and editorText.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "prompt"
    )
    /**
     * One adapter is reused for isRequired, allowMultipleResponses and isVisibleForForm.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isRequired")
    private val attributeTypeAdapter: JsonAdapter<AttributeType> =
        moshi.adapter(AttributeType::class.java, emptySet(), "attributeType")
    private val valueTypeAdapter: JsonAdapter<ValueType> =
        moshi.adapter(ValueType::class.java, emptySet(), "requestedValue")
    /**
     * The parameterized type carries the ResponseEntry element type, which a plain List class
     * would lose.
     */
    private val entriesAdapter: JsonAdapter<List<ResponseEntry>?> =
        moshi.adapter(
                Types.newParameterizedType(List::class.java, ResponseEntry::class.java),
                emptySet(),
                "entries"
            )

    /**
     * Keys may arrive in any order. A repeated key overwrites the earlier value, because each
     * branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): FormAttribute {
        // A null local means the key has not been seen yet. For nullable properties, a missing key
        // and an explicit JSON null give the same result.
        var prompt: String? = null
        var isRequired: Boolean? = null
        var attributeType: AttributeType? = null
        var requestedValue: ValueType? = null
        var entries: List<ResponseEntry>? = null
        var allowMultipleResponses: Boolean? = null
        var policy: String? = null
        var isVisibleForForm: Boolean? = null
        var editorText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped to keep the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> prompt = stringAdapter.fromJson(reader)
                // An explicit null for a required key fails here with unexpectedNull, before the
                // rest of the object is read.
                1 -> isRequired = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isRequired", "isRequired", reader)
                2 -> attributeType = attributeTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("attributeType", "attributeType", reader)
                3 -> requestedValue = valueTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("requestedValue", "requestedValue", reader)
                // No null check is made here because entries is nullable in FormAttribute.
                4 -> entries = entriesAdapter.fromJson(reader)
                5 -> allowMultipleResponses = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "allowMultipleResponses", "allowMultipleResponses", reader
                    )
                6 -> policy = stringAdapter.fromJson(reader)
                7 -> isVisibleForForm = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "isVisibleForForm", "isVisibleForForm",
                        reader
                    )
                8 -> editorText = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required local that is still null means its key never appeared. For example, an object
        // without "isVisibleForForm" throws missingProperty here.
        return FormAttribute(
            prompt = prompt,
            isRequired = isRequired ?: throw Util.missingProperty("isRequired", "isRequired", reader),
            attributeType = attributeType ?: throw Util.missingProperty("attributeType", "attributeType", reader),
            requestedValue = requestedValue ?: throw Util.missingProperty("requestedValue",
                "requestedValue", reader),
            entries = entries,
            allowMultipleResponses = allowMultipleResponses
                ?: throw Util.missingProperty(
                    "allowMultipleResponses", "allowMultipleResponses", reader
                ),
            policy = policy,
            isVisibleForForm = isVisibleForForm
                ?: throw Util.missingProperty(
                    "isVisibleForForm", "isVisibleForForm",
                    reader
                ),
            editorText = editorText
        )
    }

    /**
     * Writes every key in declaration order, including the nullable ones, so the output keys match
     * what fromJson expects.
     */
    override fun toJson(writer: JsonWriter, value: FormAttribute?) {
        if (value == null) {
            // A null top-level value is refused. Callers that need nulls wrap this adapter with
            // nullSafe(), which deals with null before this method runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prompt")
        stringAdapter.toJson(writer, value.prompt)
        writer.name("isRequired")
        booleanAdapter.toJson(writer, value.isRequired)
        writer.name("attributeType")
        attributeTypeAdapter.toJson(writer, value.attributeType)
        writer.name("requestedValue")
        valueTypeAdapter.toJson(writer, value.requestedValue)
        writer.name("entries")
        entriesAdapter.toJson(writer, value.entries)
        writer.name("allowMultipleResponses")
        booleanAdapter.toJson(writer, value.allowMultipleResponses)
        writer.name("policy")
        stringAdapter.toJson(writer, value.policy)
        writer.name("isVisibleForForm")
        booleanAdapter.toJson(writer, value.isVisibleForForm)
        writer.name("editorText")
        stringAdapter.toJson(writer, value.editorText)
        writer.endObject()
    }

    override fun toString(): String {
        // The initial capacity matches the output length exactly: 21 characters for
        // "GeneratedJsonAdapter(", 13 for "FormAttribute" and 1 for ")" make 35.
        return buildString(35) {
            append("GeneratedJsonAdapter(")
            append("FormAttribute")
            append(')')
        }
    }
}
