package com.galrelor.mbbizsdk.arch;

import android.net.Uri;

import net.openid.appauth.connectivity.ConnectionBuilder;
import net.openid.appauth.connectivity.DefaultConnectionBuilder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/**
 * AppAuth's connections. AppAuth's default builder opens https only; a configured auth base URL on
 * this machine's loopback address (http://127.0.0.1, the local backend) is opened as plain http.
 * Every other URL goes through the default builder.
 */
public final class AuthConnectionBuilder implements ConnectionBuilder {

    public static final AuthConnectionBuilder INSTANCE = new AuthConnectionBuilder();

    private AuthConnectionBuilder() {
    }

    @Override
    public HttpURLConnection openConnection(Uri uri) throws IOException {
        String base = RequestURLs.authV2BaseUrl;
        if (base == null || !base.startsWith("http://127.0.0.1") || !uri.toString().startsWith(base)) {
            return DefaultConnectionBuilder.INSTANCE.openConnection(uri);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setConnectTimeout((int) TimeUnit.SECONDS.toMillis(15));
        connection.setReadTimeout((int) TimeUnit.SECONDS.toMillis(10));
        connection.setInstanceFollowRedirects(false);
        return connection;
    }
}
