package com.galrelor.android.util.api.request;

import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * A request whose body is an HTML form (application/x-www-form-urlencoded), as the OAuth token
 * endpoint takes it; the JSON answer is parsed like any GsonRequest.
 */
public class FormDataRequest<T> extends GsonRequest<T> {

    private static final String FORM_CONTENT_TYPE = "application/x-www-form-urlencoded; charset=UTF-8";

    public FormDataRequest(int method, String url, Class<T> clazz, Map<String, String> headers,
                           Map<String, String> formParams, Response.Listener<T> listener,
                           Response.ErrorListener errorListener) {
        super(method, url, clazz, headers, encode(formParams), listener, errorListener);
    }

    @Override
    public String getBodyContentType() {
        return FORM_CONTENT_TYPE;
    }

    /** name=value pairs, each part URL-encoded as UTF-8, joined by '&'. */
    private static String encode(Map<String, String> formParams) {
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : formParams.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return form.toString();
    }
}
