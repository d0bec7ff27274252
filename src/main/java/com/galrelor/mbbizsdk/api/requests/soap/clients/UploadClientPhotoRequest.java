package com.galrelor.mbbizsdk.api.requests.soap.clients;

import android.graphics.Bitmap;
import android.util.Base64;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.base.Strings;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.api.xml.XmlParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Request to upload a photo for a client
 */
public class UploadClientPhotoRequest extends SoapObjectRequest<String> {
    /**
     * Sent as the service name, so the parsers below look up response elements under it.
     */
    public static final String SERVICE_NAME = "UploadClientPhoto";
    private final String clientId;

    /**
     * Held for the life of the request; getSoapXml compresses it again on every call.
     */
    private Bitmap bitmap;

    /**
     * @param bitmap            Bitmap to upload
     * @param clientId          Client ID
     * @param location          URL
     * @param errorListener     Error Listener
     * @param responseListener  Response Listener
     */
    public UploadClientPhotoRequest(Bitmap bitmap, String clientId, String location,
                                    Response.ErrorListener errorListener,
                                    Response.Listener<String> responseListener) {
        super(location, errorListener, responseListener);
        this.clientId = clientId;
        this.bitmap = bitmap;
        // Responses to this request are kept out of Volley's cache.
        this.setShouldCache(false);
    }

    /**
     * Parse the status unsuccessful response
     *
     * @param response the string response for debugging
     * @return response
     */
    @Override
    protected Response generateStatusUnsuccessfulResponse(String response) throws IOException, XmlPullParserException {
        Response r;
        // The server's message is read from the body and becomes the VolleyError text the error
        // listener receives.
        String error = XmlParser.parseMessage(response, getServiceName());
        r = Response.error(new VolleyError(error));
        return r;
    }


    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml() {
        //NOTE: This will be the case for JPEG, but if we allowed PNGs, than this would need to change
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Quality 100 is the highest JPEG setting, so the encoded body is as large as the encoder
        // makes it.
        this.bitmap.compress(format, 100, baos);
        byte[] b = baos.toByteArray();

        // Base64.DEFAULT wraps the output into lines. Both values are escaped so the elements stay
        // well-formed XML.
        String images = "<_5:ClientID>" + Utilities.escapeXml(clientId) + "</_5:ClientID>" +
                "<_5:Bytes>" + Utilities.escapeXml(Base64.encodeToString(b, Base64.DEFAULT)) + "</_5:Bytes>";

        return wrapXmlWithEnvelope(images, getServiceName());
    }


    @Override
    protected Response parseNetworkResponseBody(String xml, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
        ArrayList<XmlNode> nodes = XmlParser.parseString(xml);
        // This local clientId is the one the server returned and hides the field of the same name.
        String clientId = XmlParser.parseClientRSSID(nodes, getServiceName());
        String newSoapPath =  XmlParser.parsePhotoURL(nodes, getServiceName());

        //If a querystring parameter was added to the old url, we want to remove this on the new request
        String imagePath = newSoapPath;
        if (!Strings.isNullOrEmpty(newSoapPath) && imagePath.contains("?v=")) {
            imagePath = imagePath.substring(0, imagePath.indexOf("?v="));
        }

        // Succeeds only when the server reports the ID that was sent, and delivers that ID as the
        // result. The field must be non-null here.
        if (this.clientId.equals(clientId)) {
            return Response.success(clientId, cacheEntry);
        } else {
            return Response.error(new VolleyError("Wrong client"));
        }
    }
}
