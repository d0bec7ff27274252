/*
 * Defines an empty Wire protobuf message for a reader-connect request, together with its adapter.
 * With no declared fields, its only state is the raw unknown-field bytes. The adapter reads those
 * bytes on decode, writes them back unchanged on encode and drops them on redaction. Builder and
 * copy both pass the bytes through, so a decode and re-encode round trip keeps tags this class
 * does not know.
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

class ConnectReaderRequest(
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ConnectReaderRequest, ConnectReaderRequest.Builder>(ADAPTER, unknownFields) {
  /**
   * Seeds the builder with the current unknown bytes so that newBuilder().build() yields an equal
   * message.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Equality rests solely on the unknown bytes, so any two instances decoded from empty input are
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConnectReaderRequest) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "ConnectReaderRequest{}"

  fun copy(unknownFields: ByteString = this.unknownFields): ConnectReaderRequest =
      ConnectReaderRequest(unknownFields)

  class Builder : Message.Builder<ConnectReaderRequest, Builder>() {
    override fun build(): ConnectReaderRequest = ConnectReaderRequest(buildUnknownFields())
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ConnectReaderRequest> = object :
        ProtoAdapter<ConnectReaderRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      ConnectReaderRequest::class, 
      "type.googleapis.com/ConnectReaderRequest", 
      Syntax.PROTO_3, 
      null, 
      "com/stripe/bbpos/sdk/connect_reader.proto"
    ) {
      // The size is just the preserved bytes, so an instance with none encodes to zero bytes.
      override fun encodedSize(value: ConnectReaderRequest): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: ConnectReaderRequest) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: ConnectReaderRequest) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): ConnectReaderRequest {
        // The message has no fields, so every tag is kept as an unknown field
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return ConnectReaderRequest(
          unknownFields = unknownFields
        )
      }

      // Redaction clears the unknown bytes, leaving an empty message.
      override fun redact(value: ConnectReaderRequest): ConnectReaderRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
