/*
 * Models the reader-connected result as a field-less Wire protobuf message and supplies its proto3
 * adapter. All of its state lives in the unknown-field bytes captured during decoding. Encoding
 * and sizing use those bytes alone, and redaction returns a copy with them emptied. Instances
 * created through Builder, copy or decode compare equal exactly when their unknown bytes match.
 */
package com.stripe.bbpos.sdk

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax

import okio.ByteString

/**
 * Defaults to empty bytes, which describes a result with nothing on the wire.
 */
class ReaderConnectedResult(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ReaderConnectedResult, ReaderConnectedResult.Builder>(ADAPTER, unknownFields) {
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ReaderConnectedResult) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "ReaderConnectedResult{}"

  /**
   * Calling copy with no argument gives an equal, separate instance holding the same bytes.
   */
  fun copy(unknownFields: ByteString = this.unknownFields): ReaderConnectedResult =
      ReaderConnectedResult(unknownFields)

  /**
   * Building after addUnknownFields returns a result holding those bytes, while a fresh builder
   * yields an empty one.
   */
  class Builder : Message.Builder<ReaderConnectedResult, Builder>() {
    override fun build(): ReaderConnectedResult = ReaderConnectedResult(buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ReaderConnectedResult> = object :
        ProtoAdapter<ReaderConnectedResult>(
      FieldEncoding.LENGTH_DELIMITED, 
      ReaderConnectedResult::class, 
      "type.googleapis.com/ReaderConnectedResult", 
      Syntax.PROTO_3, 
      null, 
      "com/stripe/bbpos/sdk/connect_reader.proto"
    ) {
      override fun encodedSize(value: ReaderConnectedResult): Int {
        // No declared fields add to the size, so it equals the unknown byte count.
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: ReaderConnectedResult) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: ReaderConnectedResult) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ReaderConnectedResult {
        // The message has no fields, so every tag is kept as an unknown field
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return ReaderConnectedResult(
          unknownFields = unknownFields
        )
      }

      override fun redact(value: ReaderConnectedResult): ReaderConnectedResult = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
