/*
 * A Builder collects parts in an in-memory stream. Each addFilePart writes a boundary line, the
 * part headers, a blank line, the raw bytes and a CRLF. build then appends the closing boundary
 * and returns all the bytes.
 */
package com.galrelor.android.util.api.request.multipart;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The bytes of a multipart/form-data body with file parts, separated by the request's boundary.
 */
public final class MultipartFormRequestBody {

    private MultipartFormRequestBody() {
    }

    public static class Builder {
        private static final String CRLF = "\r\n";

        private final String boundary;
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        public Builder(String boundary) {
            this.boundary = boundary;
        }

        public Builder addFilePart(String partName, String fileName, byte[] data) throws IOException {
            // With boundary XYZ each part opens with the line --XYZ, and build ends the body with
            // --XYZ--.
            write("--" + boundary + CRLF);
            write("Content-Disposition: form-data; name=\"" + partName + "\"; filename=\"" + fileName + "\"" + CRLF);
            write("Content-Type: application/octet-stream" + CRLF + CRLF);
            out.write(data);
            write(CRLF);
            return this;
        }

        /**
         * Writes the closing delimiter into the same stream, so call it once, after the last part.
         */
        public byte[] build() throws IOException {
            write("--" + boundary + "--" + CRLF);
            return out.toByteArray();
        }

        private void write(String text) throws IOException {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
