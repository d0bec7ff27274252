/*
 * Fetches bookable resources from the site service and parses resource XML nodes. Every
 * getResources overload funnels into the list-based one. That method cancels any pending resource
 * request before queuing a new one, so only the latest query reports back through the listener.
 */
package com.galrelor.mbbizsdk.repositories;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrelor.mbbizsdk.api.requests.soap.sites.ResourcesRequest;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.arch.RequestURLs;
import com.galrelor.mbbizsdk.models.soap.ClassType;
import com.galrelor.mbbizsdk.models.soap.Resource;

import java.util.ArrayList;
import java.util.Calendar;

import org.jetbrains.annotations.Nullable;

public class ResourceRepository extends Repository {
    private static final String VOLLEY_QUEUE_TAG_RESOURCES_REQUEST = "GetResources";

    /**
     * A single listener receives both the parsed resource list and any Volley error.
     */
    public interface ResourcesCompletionListener<T> extends Response.ErrorListener {
        void onResourcesCompletion(T resources);
    }

    /**
     * Unwraps a Resource child when the node holds one, so either the wrapper or the element
     * itself can be passed.
     */
    public static Resource createResourceFromXmlNode(XmlNode resourcesXmlNode) {
        if(resourcesXmlNode.hasTag("Resource")) {
            resourcesXmlNode = resourcesXmlNode.getTag("Resource");
        }

        int id = resourcesXmlNode.getInt("ID");
        return new Resource(id, resourcesXmlNode.getString("Name"));
    }

    public void getAllResources(ResourcesCompletionListener<ArrayList<Resource>> completionListener) {
        // Passes no date range, no search term and an empty class type list.
        getResources(null, null, null, new ArrayList<>(), completionListener);
    }

    public void getResources(
            @Nullable Calendar startDateTime,
            @Nullable Calendar endDateTime,
            @Nullable String searchTerm,
            ClassType classType,
            ResourcesCompletionListener<ArrayList<Resource>> completionListener) {

        // Wraps the single class type in a one-element list for the overload below.
        ArrayList<ClassType> classTypes = new ArrayList<>();
        classTypes.add(classType);

        getResources(
                startDateTime,
                endDateTime,
                searchTerm,
                classTypes,
                completionListener
        );
    }

    public void getResources(
            @Nullable Calendar startDateTime,
            @Nullable Calendar endDateTime,
            @Nullable String searchTerm,
            ArrayList<ClassType> classTypes,
            ResourcesCompletionListener<ArrayList<Resource>> completionListener) {

        // Cancels the previous pending request under this tag, so a rapid second search replaces
        // the first.
        getQueue().cancelAll(VOLLEY_QUEUE_TAG_RESOURCES_REQUEST);
        // completionListener is passed twice: once as the error listener, and once through the
        // method reference as the success callback.
        Request<ArrayList<Resource>> resourcesRequest = new ResourcesRequest(
                startDateTime,
                endDateTime,
                searchTerm,
                classTypes,
                RequestURLs.siteRequestUrl,
                completionListener,
                completionListener::onResourcesCompletion
        );
        resourcesRequest.setTag(VOLLEY_QUEUE_TAG_RESOURCES_REQUEST);
        getQueue().add(resourcesRequest);
    }
}
