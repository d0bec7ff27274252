/*
 * Uploads a file as a client document through the UploadClientDocument SOAP call. getSoapXml reads
 * the whole file each time it is called, Base64-encodes the bytes and sends them with the client's
 * RSS ID and the chosen file name. An unsuccessful status is reported with the server's message,
 * and any reply that reaches parsing is reported as success.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients;

import android.util.Base64;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.io.ByteStreams;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.models.soap.Client;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class UploadClientDocumentRequest extends SoapObjectRequest<Boolean> {
    public static final String SERVICE_NAME = "UploadClientDocument";

    private Client client;
    /**
     * Filled by getSoapXml from the file and holds the bytes from the latest read.
     */
    private byte[] fileData;
    private String uploadFilename;
    private File file;

    public UploadClientDocumentRequest(File file, Client client, String uploadFilename, String sourceName, Response.ErrorListener errorListener,  Response.Listener<Boolean> listener) {
        super(sourceName, errorListener, listener);
        this.client = client;
        this.uploadFilename = uploadFilename;
        this.file = file;
        setShouldCache(false);
    }

    @Override
    protected Response<Boolean> generateStatusUnsuccessfulResponse(String rawResponse) throws IOException, XmlPullParserException {
        return Response.error(new VolleyError(XmlParser.parseMessage(rawResponse, getServiceName())));
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml(){
        FileInputStream fis;
        try {
            // If the file cannot be opened or read, the stack trace is printed and an empty string
            // is returned in place of the envelope.
            fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        }

        try {
            fileData = ByteStreams.toByteArray(fis);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // The stream is closed in finally so it is released whether reading succeeded or
            // failed; a failing close is only logged.
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The whole file is held in memory twice, once as bytes and once as Base64 text, and
        // Base64.DEFAULT inserts line breaks. Example: a 3-byte file becomes 4 Base64 characters
        // plus a line break.
        String params = "<_5:ClientID>" + Utilities.escapeXml(client.getRSSID()) + "</_5:ClientID>"
                + "<_5:XMLDetail>Basic</_5:XMLDetail>"
                + "<_5:PageSize>" + 10 + "</_5:PageSize>"
                + "<_5:CurrentPageIndex>" + 0 + "</_5:CurrentPageIndex>"
                + "<_5:FileName>" + Utilities.escapeXml(uploadFilename) + "</_5:FileName>"
                + "<_5:Bytes>" + Utilities.escapeXml(Base64.encodeToString(fileData, Base64.DEFAULT)) + "</_5:Bytes>";
        return wrapXmlWithEnvelope(params, getServiceName());
    }

    @Override
    protected Response<Boolean> parseNetworkResponseBody(String rawResponse, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
        // The body is not inspected; reaching this method always yields true.
        return Response.success(true, cacheEntry);
    }
}
