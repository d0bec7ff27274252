/*
 * Converts ClientRank values to and from JSON objects with Moshi. The constructor asks the given
 * Moshi for one adapter per field type. fromJson and toJson then hand each field's value to those
 * adapters, while this class handles only the object braces and key names. Reading accepts keys in
 * any order and tolerates missing or extra keys; writing names all twelve keys in a fixed order.
 */
package com.galrelor.fitmetrix.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ClientRankJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ClientRank>() {
  /**
   * The order of names here sets the indices matched in fromJson's when branches, from 0 for
   * classCount to 11 for dateCompleted, so inserting or reordering a name means shifting the
   * branch numbers to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("classCount", "client",
      "dateAcquired", "id", "programId", "programInfo", "rankId", "rankInfo",
      "requiredClassCount", "siteId", "status", "dateCompleted")

  /**
   * One adapter per type is shared by every field of that type. The trailing name argument is only
   * the field name Moshi uses in error reports, which is why stringAdapter carries "dateAcquired"
   * although it also reads id, status and others.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "classCount")

  private val clientAdapter: JsonAdapter<Client?> = moshi.adapter(Client::class.java, emptySet(),
      "client")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "dateAcquired")

  private val programInfoAdapter: JsonAdapter<ProgramInfo?> = moshi.adapter(ProgramInfo::class.java,
      emptySet(), "programInfo")

  private val rankInfoAdapter: JsonAdapter<RankInfo?> = moshi.adapter(RankInfo::class.java,
      emptySet(), "rankInfo")

  override fun fromJson(reader: JsonReader): ClientRank {
    // Every field starts as null, so a key absent from the input leaves that property null in the
    // result instead of failing the read.
    var classCount: Int? = null
    var client: Client? = null
    var dateAcquired: String? = null
    var id: String? = null
    var programId: String? = null
    var programInfo: ProgramInfo? = null
    var rankId: String? = null
    var rankInfo: RankInfo? = null
    var requiredClassCount: Int? = null
    var siteId: String? = null
    var status: String? = null
    var dateCompleted: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unknown key. A repeated key
      // overwrites the earlier value: {"id":"7","x":{"a":1},"id":"9"} sets id to "7", skips x with
      // its whole nested object, then sets id to "9".
      when (reader.selectName(options)) {
        0 -> classCount = intAdapter.fromJson(reader)
        1 -> client = clientAdapter.fromJson(reader)
        2 -> dateAcquired = stringAdapter.fromJson(reader)
        3 -> id = stringAdapter.fromJson(reader)
        4 -> programId = stringAdapter.fromJson(reader)
        5 -> programInfo = programInfoAdapter.fromJson(reader)
        6 -> rankId = stringAdapter.fromJson(reader)
        7 -> rankInfo = rankInfoAdapter.fromJson(reader)
        8 -> requiredClassCount = intAdapter.fromJson(reader)
        9 -> siteId = stringAdapter.fromJson(reader)
        10 -> status = stringAdapter.fromJson(reader)
        11 -> dateCompleted = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown key and its value must be consumed, otherwise the next hasNext and
          // selectName calls would land on the leftover value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ClientRank(
        classCount = classCount,
        client = client,
        dateAcquired = dateAcquired,
        id = id,
        programId = programId,
        programInfo = programInfo,
        rankId = rankId,
        rankInfo = rankInfo,
        requiredClassCount = requiredClassCount,
        siteId = siteId,
        status = status,
        dateCompleted = dateCompleted
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClientRank?) {
    // A null ClientRank cannot be written as an object, so it throws; callers that want a JSON
    // null must use this adapter's nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are still handed to the field adapters, so the writer's own null handling
    // decides how they appear in the output.
    writer.beginObject()
    writer.name("classCount")
    intAdapter.toJson(writer, value_.classCount)
    writer.name("client")
    clientAdapter.toJson(writer, value_.client)
    writer.name("dateAcquired")
    stringAdapter.toJson(writer, value_.dateAcquired)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("programId")
    stringAdapter.toJson(writer, value_.programId)
    writer.name("programInfo")
    programInfoAdapter.toJson(writer, value_.programInfo)
    writer.name("rankId")
    stringAdapter.toJson(writer, value_.rankId)
    writer.name("rankInfo")
    rankInfoAdapter.toJson(writer, value_.rankInfo)
    writer.name("requiredClassCount")
    intAdapter.toJson(writer, value_.requiredClassCount)
    writer.name("siteId")
    stringAdapter.toJson(writer, value_.siteId)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("dateCompleted")
    stringAdapter.toJson(writer, value_.dateCompleted)
    writer.endObject()
  }

  /**
   * The builder capacity of 32 is the exact length of the result: 21 characters of
   * "GeneratedJsonAdapter(", 10 of "ClientRank" and the closing parenthesis.
   */
  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("ClientRank").append(')')
  }
}
