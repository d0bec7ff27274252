/*
 * Fetches the visits booked into one class at the configured location through the GetClassVisits
 * SOAP service and returns them attached to a Class. The constructor builds the body from the
 * given class's ID and the location ID, and it creates the repositories. parseXmlNodes walks the
 * reply down to its Class node, builds a fresh Class with its Visit list, and then tries to merge
 * that into the class passed in. The caller's Class is returned when the merge reports true;
 * otherwise the freshly parsed one is returned.
 */
package com.galrelor.mbbizsdk.api.requests.soap.classes;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.soap.Class;
import com.galrelor.mbbizsdk.models.soap.Visit;
import com.galrelor.mbbizsdk.repositories.ClassRepository;
import com.galrelor.mbbizsdk.repositories.ClientRepository;

import java.util.ArrayList;

public class GetScheduledClientsForClassRequest extends ClassesRequest<Class> {
	/**
	 * Class the caller asked about. Visits are built against it, and it is the preferred result
	 * when merging succeeds.
	 */
	private Class clazz;

    private ClassRepository classRepo;
    private ClientRepository clientRepo;

	/**
	 * getID is called on clazz while building the body, so a null class fails here; the location
	 * comes from the SDK config singleton.
	 */
	public GetScheduledClientsForClassRequest(Class clazz, Response.Listener<Class> listener, Response.ErrorListener errorListener, String domain) {
        super(listener, errorListener, domain);
		this.clazz = clazz;

		// Asks for full detail and a single page of up to 200 visits from index 0, limited to one
		// location ID.
		String body = "<_5:ClassID>"+clazz.getID()+"</_5:ClassID>"
                +	"<_5:XMLDetail>Full</_5:XMLDetail>"
                +	"<_5:PageSize>200</_5:PageSize>"
                +	"<_5:CurrentPageIndex>0</_5:CurrentPageIndex>"
                +	"<_5:LocationIDs><_5:int>" + SDKMBOConfigProvider.getInstance().getLocation().getId() + "</_5:int></_5:LocationIDs>";

	    requestXml = soapRequest("GetClassVisits", body);

        clientRepo = new ClientRepository();
        classRepo = new ClassRepository();
	}

    @Override
    protected Response<Class> parseXmlNodes(ArrayList<XmlNode> nodes, Cache.Entry cacheEntry) {
        Response<Class> result;

        try {
            // Any exception thrown while walking this path, including on an empty nodes list, is
            // caught below and becomes a parse error response.
            ArrayList<XmlNode> visitNodes =
                nodes.get(0)
                    .getTag("soap:Body")
                    .getTag("GetClassVisitsResponse")
                    .getTag("GetClassVisitsResult")
                    .getTag("Class")
                    .getTag("Visits")
                    .getArray("Visit");

            //Real class
            Class curClass = ClassRepository.createClassFromXmlNode(nodes.get(0)
                    .getTag("soap:Body")
                    .getTag("GetClassVisitsResponse")
                    .getTag("GetClassVisitsResult")
                    .getTag("Class"));

            ArrayList<Visit> visits = new ArrayList<>();
            // A null Visit array leaves the list empty, so a class with no bookings still parses
            // successfully.
            if (visitNodes != null) {
                for (XmlNode visitNode : visitNodes) {
                    // Each visit is linked to the caller's class, not to the freshly parsed
                    // curClass.
                    visits.add(clientRepo.createVisitFromXmlNode(visitNode, this.clazz));
                }
            }

            curClass.setVisits(visits);

            // Example: if merge returns false, the response carries curClass with its new visits
            // instead of the caller's object.
            if (clazz != null && clazz.merge(curClass)) {
                result = Response.success(clazz, cacheEntry);
            } else {
                result = Response.success(curClass, cacheEntry);
            }

        } catch (Exception e) {
            // The fixed message drops the caught exception's details.
            result = Response.error(new VolleyError("Error parsing visits"));
        }

        return result;
    }
}
