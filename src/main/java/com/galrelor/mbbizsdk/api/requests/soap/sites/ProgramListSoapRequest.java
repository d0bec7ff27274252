/*
 * Retrieves the program list by calling a named server function through FunctionDataXml with no
 * parameters, and delivers the parsed programs. getSoapXml builds the function envelope, and
 * parseNetworkResponseBody creates a ProgramRepository and passes it to XmlParser.parsePrograms
 * along with the reply.
 */
package com.galrelor.mbbizsdk.api.requests.soap.sites;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.models.soap.Program;
import com.galrelor.mbbizsdk.repositories.ProgramRepository;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class ProgramListSoapRequest extends SoapObjectRequest<ArrayList<Program>> {
	public static final String SERVICE_NAME = "FunctionDataXml";
	public static final String FUNCTION_NAME = "Hathway_ProgramList";

	public ProgramListSoapRequest(String rootUrl, Response.ErrorListener errorListener, Response.Listener<ArrayList<Program>> responseListener) {
		super(rootUrl, errorListener, responseListener);
		// A fixed cache identifier is set, although caching is then switched off for this request.
		this.cacheIdentifier = "requestProgramList";
        setShouldCache(false);
	}

	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}

	@Override
	public String getSoapXml() {
		 // An empty string is passed as the parameter XML, so the function is called without
		 // arguments.
		 return wrapFunctionDataWithXmlEnvelope(FUNCTION_NAME, "");
	}

	@Override
	protected Response parseNetworkResponseBody(String networkResponse, Cache.Entry cacheEntry) throws IOException, XmlPullParserException {
		// A new repository is created for every parsed response and given to the parser together
		// with the reply text.
		ProgramRepository programRepo = new ProgramRepository();
		ArrayList<Program> programs = XmlParser.parsePrograms(programRepo, networkResponse);
		return Response.success(programs, cacheEntry);
	}
}
