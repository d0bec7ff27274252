/*
 * Fetches full details for one class by ID within a start and end time and turns the reply into a
 * Class model. The constructor builds the SOAP request body once. After the response is parsed
 * into XmlNode trees, parseXmlNodes finds the first Class element and builds a Class from it. It
 * then either merges that Class into a caller-supplied existing one or returns the new Class, and
 * it reports an error when no Class element is present.
 */
package com.galrelor.mbbizsdk.api.requests.soap.classes

import appcontext.AppContextProvider
import com.android.volley.Cache
import com.android.volley.Response
import com.android.volley.VolleyError
import com.galrelor.express.R
import com.galrelor.express.util.Utilities
import com.galrelor.mbbizsdk.api.xml.XmlNode
import com.galrelor.mbbizsdk.models.soap.Class
import com.galrelor.mbbizsdk.repositories.ClassRepository
import java.util.ArrayList
import java.util.Calendar

/**
 * existingClass lets a caller refresh a class object it already holds instead of receiving a
 * separate copy.
 */
class GetClassesRequest(responseListener: Response.Listener<Class>,
                        errorListener: Response.ErrorListener,
                        url: String,
                        startDateTime: Calendar,
                        endDateTime: Calendar,
                        classId: String,
                        private val existingClass: Class?
)
    : ClassesRequest<Class>(responseListener, errorListener, url)
{
    /**
     * Only a single int is placed inside ClassIDs, so the query covers one class. Visits and
     * resource fields are requested, and only the first page of up to 200 entries is asked for.
     */
    init
    {
        requestXml =
            soapRequest(
                "GetClasses",
                "<_5:StartDateTime>" +
                        Utilities.getSoapDateTimeFormatter().format(startDateTime.time) +
                        "</_5:StartDateTime>" +
                        "<_5:EndDateTime>" +
                        Utilities.getSoapDateTimeFormatter().format(endDateTime.time) +
                        "</_5:EndDateTime>" +
                        "<_5:ClassIDs><_5:int>" + classId + "</_5:int></_5:ClassIDs>" +
                        "<_5:Fields>" +
                        "<_5:string>Classes.Visits</_5:string>" +
                        "<_5:string>Classes.Resource</_5:string>" +
                        "<_5:string>Client.Resource</_5:string>" +
                        "</_5:Fields>" +
                        "<_5:XMLDetail>Full</_5:XMLDetail>" +
                        "<_5:PageSize>200</_5:PageSize>" +
                        "<_5:CurrentPageIndex>0</_5:CurrentPageIndex>"
            )
    }

    /**
     * Only the first parsed node is examined, and an empty list makes the index access throw.
     */
    override fun parseXmlNodes(parsedResults: ArrayList<XmlNode>, entry: Cache.Entry?): Response<Class>
    {
        // The null-safe chain gives null as soon as any tag on the path is missing.
        val tag =
            parsedResults[0]
                .getTag("soap:Body")
                ?.getTag("GetClassesResponse")
                ?.getTag("GetClassesResult")
                ?.getTag("Classes")
                ?.getTag("Class")

        if (tag != null)
        {
            val classes = ClassRepository.createClassFromXmlNode(tag)

            // Prefer the already loaded class when the fresh data could be merged into it
            val response = if (existingClass != null && existingClass.merge(classes)) {
                // merge runs only when existingClass is non-null. When it returns true, the
                // caller's own object is delivered.
                Response.success(existingClass, entry)
            } else {
                Response.success(classes, entry)
            }

            return response
        }

        // Any missing tag on the path ends here, with a localized class-not-found message.
        return Response.error(VolleyError(AppContextProvider.getContext().getString(R.string.class_not_found)))
    }
}
