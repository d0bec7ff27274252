/*
 * Posts a list of appointment ids to mark payment as applied and reports back a single boolean.
 * getJson turns the ids into a JSON array body. parseNetworkResponse reads the server's answer
 * from the first payment-option detail entry.
 */
package com.galrelor.mbbizsdk.api.requests.rest.appointments;

import androidx.annotation.NonNull;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.api.requests.rest.RestRequest;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@Instrumented
public class ApplyPaymentRequest extends RestRequest<Boolean> {

    private List<String> apptIds;

    public ApplyPaymentRequest(List<String> apptIds, String mUrl, Response.ErrorListener errorListener, Response.Listener<Boolean> listener) {
        super(Request.Method.POST, mUrl, errorListener, listener);
        this.apptIds = apptIds;
    }

    /**
     * Gson writes the ids as an array, e.g. ids "a" and "b" become ["a","b"]. That text is
     * re-parsed into a JSONArray and printed again. If re-parsing fails, the error is logged and
     * null is returned as the body.
     */
    @Override
    public String getJson() {
        JSONArray apptPaymentJsonArray = null;
        try {
            // Serialized as a plain array of ids
            apptPaymentJsonArray = new JSONArray(GsonInstrumentation.toJson(new Gson(), apptIds.toArray()));
        } catch (JSONException e) {
            Lumber.e(new BreadcrumbLog("Failed to create JSONObject"));
        }
        return (apptPaymentJsonArray != null) ? JSONArrayInstrumentation.toString(apptPaymentJsonArray) : null;
    }

    @NonNull
    @Override
    protected Response<Boolean> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset is taken from the response headers.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JsonObject paymentResponse = JsonParser.parseString(json).getAsJsonObject();
            // Only index 0 of AppointmentServicePaymentOptionDetails is read, so when several
            // entries come back, the PaymentApplied flag of the first one decides the result.
            boolean result = paymentResponse.getAsJsonArray("AppointmentServicePaymentOptionDetails").get(0).getAsJsonObject().get("PaymentApplied").getAsBoolean();
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }
}
