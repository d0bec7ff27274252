/*
 * Requests the waitlist of one class at the configured location through the GetWaitlistEntries
 * SOAP service and returns the entries as a list. The constructor puts the class ID, the entry
 * fields wanted and the paging into the body. parseXmlNodes walks the reply to the WaitlistEntry
 * array, builds each entry through ClassRepository and points it back to the class passed in. Any
 * parsing exception becomes an error response rather than a partial list.
 */
package com.galrelor.mbbizsdk.api.requests.soap.classes;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.WaitlistEntry;
import com.galrelor.mbbizsdk.models.soap.Class;
import com.galrelor.mbbizsdk.repositories.ClassRepository;

import java.util.ArrayList;

public class GetWaitlistEntriesForClassRequest extends ClassesRequest<ArrayList<WaitlistEntry>> {
    /**
     * Class that every parsed entry is attached to through setClassObject.
     */
    private Class clazz;

    private final ClassRepository classRepo;

	/**
	 * getID is called on clazz while building the body, so a null class fails at construction.
	 */
	public GetWaitlistEntriesForClassRequest(Class clazz, Response.Listener<ArrayList<WaitlistEntry>> listener, Response.ErrorListener errorListener, String domain) {
        super(listener, errorListener, domain);
		this.clazz = clazz;
		classRepo = new ClassRepository();

		// The Fields list selects which entry properties the service fills. Bare detail with only
		// page 0 of size 200 means a waitlist longer than 200 is not fully fetched by this
		// request.
		String body = "<_5:ClassIDs>" +
				"<_5:int>"+clazz.getID()+"</_5:int>" +
				"</_5:ClassIDs>" +
				" <_5:Fields>" +
				"<_5:string>WaitlistEntry.FirstName</_5:string>" +
				"<_5:string>WaitlistEntry.LastName</_5:string>" +
				"<_5:string>WaitlistEntry.Email</_5:string>" +
				"<_5:string>WaitlistEntry.LiabilityRelease</_5:string>" +
				"<_5:string>WaitlistEntry.BirthDate</_5:string>" +
				"<_5:string>WaitlistEntry.YellowAlert</_5:string>" +
				"<_5:string>WaitlistEntry.RedAlert</_5:string>" +
				"<_5:string>WaitlistEntry.Notes</_5:string>" +
				"<_5:string>WaitlistEntry.UniqueID</_5:string>" +
				"<_5:string>WaitlistEntry.PhotoURL</_5:string>" +
				"<_5:string>WaitlistEntry.MobilePhone</_5:string>" +
				"</_5:Fields>" +
				"<_5:XMLDetail>Bare</_5:XMLDetail>" +
				"<_5:PageSize>200</_5:PageSize>" +
				"<_5:CurrentPageIndex>0</_5:CurrentPageIndex>" +
				"<_5:LocationIDs><_5:int>" + SDKMBOConfigProvider.getInstance().getLocation().getId() + "</_5:int></_5:LocationIDs>";

		requestXml = soapRequest("GetWaitlistEntries", body);
	}

	@Override
    protected Response<ArrayList<WaitlistEntry>> parseXmlNodes(ArrayList<XmlNode> nodes, Cache.Entry cacheEntry) {
    	// Entries are appended in the order the reply lists them.
    	ArrayList<WaitlistEntry> waitlist = new ArrayList<WaitlistEntry>();
    	Response<ArrayList<WaitlistEntry>> result;

		try {
			// Exceptions from this path, or from building any entry below, are caught and turn the
			// whole result into an error.
			ArrayList<XmlNode> entryNodes =
					nodes.get(0)
							.getTag("soap:Body")
							.getTag("GetWaitlistEntriesResponse")
							.getTag("GetWaitlistEntriesResult")
							.getTag("WaitlistEntries")
							.getArray("WaitlistEntry");

			// A missing WaitlistEntry array means the class has no waitlist entries, so it
			// yields an empty list.
			if (entryNodes == null) {
				entryNodes = new ArrayList<XmlNode>();
			}
			for (XmlNode entryNode : entryNodes) {
				WaitlistEntry curEntry = classRepo.createWaitlistEntryFromXmlNode(entryNode);
				// Every entry shares the single Class instance passed to the constructor.
				curEntry.setClassObject(this.clazz);

				waitlist.add(curEntry);
			}

			result = Response.success(waitlist, cacheEntry);

		} catch (Exception e) {
			// Any exception yields this fixed message, and the caught exception is not attached.
			result = Response.error(new VolleyError("Error parsing visits"));
		}

		return result;
    }
}
