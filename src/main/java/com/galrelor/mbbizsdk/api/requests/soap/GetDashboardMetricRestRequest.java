/*
 * Fetches dashboard metrics with a GET and turns the JSON array reply into DashboardMetric
 * objects. Each one is stamped with the date passed to the constructor.
 */
package com.galrelor.mbbizsdk.api.requests.soap;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.galrelor.mbbizsdk.api.parsers.DashboardMetricParser;
import com.galrelor.mbbizsdk.api.requests.rest.RestRequest;
import com.galrelor.mbbizsdk.models.soap.DashboardMetric;

import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GetDashboardMetricRestRequest extends RestRequest<List<DashboardMetric>> {

    /**
     * This date is never sent to the server. It is handed to the parser for every element so all
     * metrics in one reply share it.
     */
    private final long mDate;

    public GetDashboardMetricRestRequest(String url, long date, Response.ErrorListener errorListener, Response.Listener<List<DashboardMetric>> listener) {

        super(Request.Method.GET, url, errorListener, listener);
        mDate = date;

    }

    /**
     * Returning null means the GET carries no body.
     */
    @Override
    public String getJson() {
        return null;
    }

    @NotNull
    @Override
    protected Response<List<DashboardMetric>> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            // The top-level value must be an array of objects. An empty array yields an empty
            // list. Gson parse failures and an unsupported charset both become a ParseError for
            // the error listener.
            JsonArray metricJsonArray = JsonParser.parseString(json).getAsJsonArray();
            List<DashboardMetric> metricsList = new ArrayList<>();
            for (JsonElement jsonDate : metricJsonArray) {
                metricsList.add(DashboardMetricParser.fromJsonObject(jsonDate.getAsJsonObject(), mDate));
            }

            return Response.success(metricsList, HttpHeaderParser.parseCacheHeaders(response));

        } catch (JsonParseException | UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }

    }

}
