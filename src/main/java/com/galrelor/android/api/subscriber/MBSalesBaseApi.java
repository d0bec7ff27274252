/*
 * Keeps process-wide static state that the other static calls read: the Application, the OAuth
 * access params and an optional Volley RequestQueue, all set by baseInit. baseInit also registers
 * four type adapters (cart state, service category type, filter segment, ZonedDateTime) on the
 * shared SafeGson builder and then builds it. getDataService passes the stored state to
 * OAuthDataService.getInstance, and setAccessToken and setTokenRefreshDelegate forward to the
 * service it returns. baseInit therefore has to run first, because until then the fields are still
 * null.
 */
package com.galrelor.android.api.subscriber;

import android.annotation.SuppressLint;
import android.app.Application;

import com.android.volley.RequestQueue;
import com.galrelor.android.api.sales.model.deserializer.CartStateDeserializer;
import com.galrelor.android.api.sales.model.deserializer.FilterSegmentTypeAdapter;
import com.galrelor.android.api.sales.model.deserializer.ServiceCategoryTypeDeserializer;
import com.galrelor.android.api.sales.model.deserializer.ZonedDateTimeTypeAdapter;
import com.galrelor.android.api.sales.model.enums.CServiceCategoryType;
import com.galrelor.android.api.sales.model.pos.ODataFilters;
import com.galrelor.android.api.sales.model.pos.cart.CartState;
import com.galrelor.android.util.SafeGson;
import com.galrelor.android.util.api.service.oauth.OAuthAccessParams;
import com.galrelor.android.util.api.service.oauth.OAuthAccessToken;
import com.galrelor.android.util.api.service.oauth.OAuthDataService;
import com.galrelor.android.util.api.service.oauth.TokenRefreshDelegate;

import java.time.ZonedDateTime;

public abstract class MBSalesBaseApi {
    /**
     * The field holds the Application, whose lifetime matches the process, so keeping it static
     * doesn't outlive its context.
     */
    @SuppressLint("StaticFieldLeak")
    static Application _applicationContext;
    protected static OAuthAccessParams _singletonParams;
    protected static RequestQueue _requestQueue;

    protected static void baseInit(Application appContext, OAuthAccessParams params) {
        // A null queue makes getDataService use the getInstance overload that takes no queue.
        baseInit(appContext, null, params);
    }

    protected static void baseInit(Application appContext, RequestQueue requestQueue, OAuthAccessParams params) {
        _applicationContext = appContext;
        _singletonParams = params;
        _requestQueue = requestQueue;

        SafeGson.getSingleton()
                .registerTypeAdapter(CartState.class, new CartStateDeserializer())
                .registerTypeAdapter(CServiceCategoryType.class, new ServiceCategoryTypeDeserializer())
                .registerTypeAdapter(ODataFilters.FilterSegment.class, new FilterSegmentTypeAdapter())
                .registerTypeAdapter(ZonedDateTime.class, new ZonedDateTimeTypeAdapter())
                .build();
    }

    public static Application appContext() {
        return _applicationContext;
    }

    protected static OAuthDataService getDataService() {
        // The overload is picked on each call, from whatever queue the last baseInit stored.
        if (_requestQueue != null) {
            return OAuthDataService.getInstance(_singletonParams, _requestQueue, _applicationContext);
        }
        return OAuthDataService.getInstance(_singletonParams, _applicationContext);
    }

    public static void setAccessToken(OAuthAccessToken token) {
        getDataService().setToken(token);
    }

    public static void setTokenRefreshDelegate(TokenRefreshDelegate tokenRefreshDelegate) {
        getDataService().setTokenRefreshDelegate(tokenRefreshDelegate);
    }
}
