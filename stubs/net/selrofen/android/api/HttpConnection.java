/*
 * Stand-in for the screen-share SDK's missing HttpConnection: one HTTPS request (GET, or PUT with a body) and its
 * response body.
 */
package net.selrofen.android.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnection {
    private String[] acceptTypes = new String[0];
    private byte[] body = new byte[0];

    public void setAcceptTypes(String[] acceptTypes) {
        this.acceptTypes = acceptTypes;
    }

    public void get(String host, short port, String path) {
        request("GET", host, port, path, null, null);
    }

    public void put(String host, short port, String path, byte[] content, String contentType) {
        request("PUT", host, port, path, content, contentType);
    }

    /** The length of the response body read, 0 when the request failed. */
    public long getContentLength() {
        return body.length;
    }

    /** Up to length bytes of the response body from offset. */
    public byte[] readResponse(int length, int offset) {
        int from = Math.min(Math.max(offset, 0), body.length);
        int to = Math.min(from + Math.max(length, 0), body.length);
        byte[] part = new byte[to - from];
        System.arraycopy(body, from, part, 0, part.length);
        return part;
    }

    private void request(String method, String host, short port, String path, byte[] content, String contentType) {
        body = new byte[0];
        HttpURLConnection connection = null;
        try {
            URL root = new URL(host.contains("://") ? host : "https://" + host);
            URL url = new URL(root.getProtocol(), root.getHost(), root.getPort() < 0 ? port : root.getPort(),
                    path.isEmpty() ? root.getPath() : path);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(method);
            if (acceptTypes.length > 0) {
                connection.setRequestProperty("Accept", String.join(", ", acceptTypes));
            }
            if (content != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(content);
                }
            }
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                if (in != null) {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte[] chunk = new byte[4096];
                    for (int n; (n = in.read(chunk)) > 0; ) {
                        buffer.write(chunk, 0, n);
                    }
                    body = buffer.toByteArray();
                }
            }
        } catch (IOException | RuntimeException e) {
            body = new byte[0];
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
