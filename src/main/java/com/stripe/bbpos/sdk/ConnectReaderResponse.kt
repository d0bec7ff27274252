/*
 * Declares the reader-connect response as a Wire protobuf message with no fields of its own, plus
 * the adapter that serializes it. Whatever tags arrive on the wire are kept as one unknown-field
 * byte string. Encoding writes that string back verbatim, encodedSize reports its length and
 * redact discards it. newBuilder, Builder and copy each carry the same bytes, so the message
 * round-trips without losing unrecognised data.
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

class ConnectReaderResponse(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ConnectReaderResponse, ConnectReaderResponse.Builder>(ADAPTER, unknownFields) {
  /**
   * Copying the unknown bytes here lets a builder rebuild an equal response.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConnectReaderResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * The hash derives from the same bytes that equals compares, which keeps the two consistent.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "ConnectReaderResponse{}"

  fun copy(unknownFields: ByteString = this.unknownFields): ConnectReaderResponse =
      ConnectReaderResponse(unknownFields)

  class Builder : Message.Builder<ConnectReaderResponse, Builder>() {
    override fun build(): ConnectReaderResponse = ConnectReaderResponse(buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ConnectReaderResponse> = object :
        ProtoAdapter<ConnectReaderResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      ConnectReaderResponse::class, 
      "type.googleapis.com/ConnectReaderResponse", 
      Syntax.PROTO_3, 
      null, 
      "com/stripe/bbpos/sdk/connect_reader.proto"
    ) {
      // For example, a response holding three unknown bytes reports a size of 3.
      override fun encodedSize(value: ConnectReaderResponse): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: ConnectReaderResponse) {
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer receives the same single chunk, so its output matches the forward path.
      override fun encode(writer: ReverseProtoWriter, value: ConnectReaderResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ConnectReaderResponse {
        // The message has no fields, so every tag is kept as an unknown field
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return ConnectReaderResponse(
          unknownFields = unknownFields
        )
      }

      override fun redact(value: ConnectReaderResponse): ConnectReaderResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
