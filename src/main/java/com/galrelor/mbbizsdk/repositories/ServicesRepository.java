/*
 * Loads the service list through a tagged Volley request and keeps the result in a shared public
 * list. Outcomes are announced on the SDK event bus, not through callbacks, so consumers subscribe
 * to ServicesReceivedEvent and then read services.
 */
package com.galrelor.mbbizsdk.repositories;

import android.content.Context;

import appcontext.AppContextProvider;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.api.requests.soap.sales.GetServicesRequest;
import com.galrelor.mbbizsdk.arch.RequestURLs;
import com.galrelor.mbbizsdk.arch.events.ServicesRepositoryEvents;
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;
import com.galrelor.mbbizsdk.models.soap.Service;

import java.util.ArrayList;

public class ServicesRepository extends Repository {
    private static final String VOLLEY_QUEUE_TAG_GET_SERVICES = "getServices";

    public static ServicesRepository sInstance;

    /**
     * The Context argument is ignored. The singleton is always built from AppContextProvider's
     * context.
     */
    public static ServicesRepository getInstance(Context context) {
        return getInstance();
    }

    public static ServicesRepository getInstance() {
        if (sInstance == null) {
            sInstance = new ServicesRepository(AppContextProvider.getContext());
        }
        return sInstance;
    }

    public ServicesRepository(Context context) {
        super(context);
    }

    public ArrayList<Service> services = new ArrayList<Service>();

    public void getServices() {
        // Pending requests with this tag are cancelled first, so overlapping calls end with only
        // the latest response filling the list.
        getQueue().cancelAll(VOLLEY_QUEUE_TAG_GET_SERVICES);
        Request getServicesRequest = new GetServicesRequest(RequestURLs.dataRequestUrl, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                SDKBusProvider.getInstance().post(new ServicesRepositoryEvents.ServicesVolleyErrorEvent(error, "Error retrieving services"));
            }
        }, new Response.Listener<ArrayList<Service>>() {
            @Override
            public void onResponse(ArrayList<Service> response) {
                // Contents are replaced in place, so references held to this list see the new
                // services once the event is posted.
                services.clear();
                services.addAll(response);
                SDKBusProvider.getInstance().post(new ServicesRepositoryEvents.ServicesReceivedEvent());
            }
        });
        getServicesRequest.setTag(VOLLEY_QUEUE_TAG_GET_SERVICES);
        getQueue().add(getServicesRequest);
    }
}
