/*
 * Converts FormResponse to and from a JSON object whose keys match the property names. fromJson
 * reads each key into a nullable local. After the object ends, it throws if any of the four
 * required fields never appeared and passes the optional fields through as they are. toJson writes
 * every property in a fixed order. Parsing of the nested state and the response list goes to
 * adapters taken from the supplied Moshi instance.
 */
package com.galrelor.ixreza.api.response

import com.galrelor.ixreza.api.model.FormState
import com.galrelor.ixreza.api.model.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FormResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FormResponse>() {
  /**
   * Option indices 0 to 10 line up with the when branches below, so reordering this list means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "state", "responses", "createdBy", "createdDateTime", "lastModifiedBy", "lastModifiedDateTime",
      "logoUrl", "locale")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  /**
   * One nullable adapter serves all seven optional string fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "description")

  private val stateAdapter: JsonAdapter<FormState> = moshi.adapter<FormState>(FormState::class.java,
      emptySet(), "state")

  /**
   * The List<Response> type is built at runtime because generic type arguments are erased on the
   * JVM.
   */
  private val listOfResponseAdapter: JsonAdapter<List<Response>> =
      moshi.adapter<List<Response>>(Types.newParameterizedType(List::class.java,
      Response::class.java), emptySet(), "responses")

  override fun fromJson(reader: JsonReader): FormResponse {
    var id: String? = null
    var name: String? = null
    var description: String? = null
    var state: FormState? = null
    var responses: List<Response>? = null
    var createdBy: String? = null
    var createdDateTime: String? = null
    var lastModifiedBy: String? = null
    var lastModifiedDateTime: String? = null
    var logoUrl: String? = null
    var locale: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required fields reject an explicit JSON null at once instead of waiting for the end of
        // the object.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // Optional fields accept null, and an absent key also leaves the local as null, so the
        // caller cannot tell the two cases apart.
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> state = stateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
            reader)
        // An empty array is accepted; only null or a missing key fails.
        4 -> responses = listOfResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("responses", "responses", reader)
        5 -> createdBy = nullableStringAdapter.fromJson(reader)
        6 -> createdDateTime = nullableStringAdapter.fromJson(reader)
        7 -> lastModifiedBy = nullableStringAdapter.fromJson(reader)
        8 -> lastModifiedDateTime = nullableStringAdapter.fromJson(reader)
        9 -> logoUrl = nullableStringAdapter.fromJson(reader)
        10 -> locale = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed whole, value included, so parsing carries on with the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are named, so their order here differs harmlessly from the constructor's; required
    // values still throw missingProperty when absent.
    return FormResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        state = state ?: throw Util.missingProperty("state", "state", reader),
        responses = responses ?: throw Util.missingProperty("responses", "responses", reader),
        description = description,
        createdBy = createdBy,
        createdDateTime = createdDateTime,
        lastModifiedBy = lastModifiedBy,
        lastModifiedDateTime = lastModifiedDateTime,
        logoUrl = logoUrl,
        locale = locale
    )
  }

  override fun toJson(writer: JsonWriter, value: FormResponse?) {
    // Writing a null FormResponse directly is refused; nullSafe() is needed to emit a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("description")
    // Whether a null optional value appears in the output depends on the writer's serializeNulls
    // setting.
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("state")
    stateAdapter.toJson(writer, value.state)
    writer.name("responses")
    listOfResponseAdapter.toJson(writer, value.responses)
    writer.name("createdBy")
    nullableStringAdapter.toJson(writer, value.createdBy)
    writer.name("createdDateTime")
    nullableStringAdapter.toJson(writer, value.createdDateTime)
    writer.name("lastModifiedBy")
    nullableStringAdapter.toJson(writer, value.lastModifiedBy)
    writer.name("lastModifiedDateTime")
    nullableStringAdapter.toJson(writer, value.lastModifiedDateTime)
    writer.name("logoUrl")
    nullableStringAdapter.toJson(writer, value.logoUrl)
    writer.name("locale")
    nullableStringAdapter.toJson(writer, value.locale)
    writer.endObject()
  }

  /**
   * 34 only sizes the builder; the result names the adapter and its target type.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("FormResponse").append(')')
    }
}
