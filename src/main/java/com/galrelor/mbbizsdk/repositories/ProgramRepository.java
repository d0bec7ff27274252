/*
 * Caches programs by ID and builds program objects from SOAP or SQL XML nodes. requestPrograms
 * fills the cache from the server and announces it on the SDK bus. getProgram and
 * addRelatedProgram read from that cache, falling back to the programs held in config while the
 * cache is empty. Related programs are fetched on the queue inherited from Repository, and their
 * failures go to this class's own error listener, which only logs them.
 */
package com.galrelor.mbbizsdk.repositories;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbError;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.api.requests.soap.sites.ProgramListSoapRequest;
import com.galrelor.mbbizsdk.api.requests.soap.sites.RelatedProgramsRequest;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.arch.RequestURLs;
import com.galrelor.mbbizsdk.arch.events.ProgramRepositoryEvents;
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;
import com.galrelor.mbbizsdk.arch.providers.StringResourceProvider;
import com.galrelor.mbbizsdk.models.soap.Program;
import com.galrelor.mbbizsdk.util.SDKUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ProgramRepository extends Repository implements Response.ErrorListener {

    /**
     * Tag attached to every related programs request.
     */
    private static final String GET_RELATED_PROGRAMS_TAG = "FunctionDataXml.Hathway_RelatedPrograms";

    /**
     * Program cache keyed by program ID, replaced wholesale by each successful requestPrograms
     * response.
     */
    private HashMap<Integer, Program> programs = new HashMap<>();

    /**
     * Sorts the list in place by name with null entries moved to the end, then joins the names of
     * the non-null entries. For [null, Yoga, Barre], the list becomes [Barre, Yoga, null] and the
     * result is "Barre, Yoga". A null list, or one holding only nulls, gives an empty string.
     */
    public static String getCommaSeparatedProgramsText(ArrayList<Program> programs) {
        if(programs == null) {
            return "";
        }
        Collections.sort(programs, (program, other) -> {
            if(program == null ) {
                return other == null ? 0 : 1;
            }
            if(other == null) {
                return -1;
            }
            return program.getName().compareTo(other.getName());
        });

        StringBuilder stringBuilder = new StringBuilder();

        for(Program program : programs) {

            if(program == null) {
                continue;
            }
            // A separator goes before every name except the first, so there is no trailing comma.
            if(stringBuilder.length() > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(program.getName());
        }
        return stringBuilder.toString();
    }

    /**
     * Links programs by ID only: the related program's ID is added to the first program. Nothing
     * changes if either ID is unknown, and the return value is null when programId is unknown.
     */
    public Program addRelatedProgram(int programId, int relatedProgramId) {
        Program program = getProgram(programId);
        Program relatedProgram = getProgram(relatedProgramId);

        if(program != null && relatedProgram != null) {
            Program.ProgramID id = new Program.ProgramID();
            id.setId(relatedProgram.getId());
            program.addRelatedProgram(id);
        }
        return program;
    }

    /**
     * Reads the SQL result row layout, whose column names differ from those of the Program element
     * read by createProgramFromXmlNode.
     */
    public Program createProgramFromSqlXmlNode(XmlNode xmlNode) {
        Program program = new Program();
        program.setId(xmlNode.getInt("TypeGroupID"));
        program.setName(xmlNode.getString("TypeGroup"));
        program.setServiceCount(xmlNode.getInt("ServiceCount"));
        program.setIsEnrollment(xmlNode.getBoolean("wsEnrollment"));
        program.setIsAppointment(xmlNode.getBoolean("wsAppointment"));
        program.setIsReservation(xmlNode.getBoolean("wsReservation"));
        program.setForMembersOnly(xmlNode.getBoolean("MembersOnly"));
        program.setCancelOffset(xmlNode.getInt("CancelOffset"));
        return program;
    }

    public Program createProgramFromXmlNode(XmlNode xmlNode) {
        Program program = new Program();
        // Accepts either a wrapper holding a Program element or the element itself; CancelOffset
        // is read with 0 as its default.
        if(xmlNode.getTag("Program") != null) {
            xmlNode = xmlNode.getTag("Program");
        }
        program.setId(xmlNode.getInt("id"));
        program.setName(xmlNode.getString("Name"));
        program.setScheduleType(xmlNode.getString("ScheduleType"));
        program.setCancelOffset(xmlNode.getInt("CancelOffset", 0));
        return program;
    }

    /**
     * While the local cache is empty, returns the config's program map if it has one; otherwise
     * returns the local cache, which may be empty.
     */
    public HashMap<Integer, Program> getAllPrograms() {
        if(programs.isEmpty() && getConfig().getPrograms() != null) {
            return getConfig().getPrograms();
        }
        return programs;
    }

    public Program getProgram(Integer id) {
        // An empty cache is seeded from getAllPrograms, so lookups can work from config before
        // requestPrograms has completed.
        if (programs.isEmpty()) {
            programs = getAllPrograms();
        }
        Program program = programs.get(id);
        // An unknown ID returns null and leaves a breadcrumb naming that ID.
        if(program == null) {
            Lumber.logj(new BreadcrumbLog(String.format("program ID doesn't exist: %s", id)));
        }
        return program;
    }

    /**
     * Each parsed program goes to completionListener.onData. Failures go to onErrorResponse below,
     * not to the completion listener.
     */
    public void getRelatedPrograms(boolean forceRefresh, SDKUtilities.CompletionListener<Program> completionListener) {
        Request<Program> request = new RelatedProgramsRequest(
                RequestURLs.dataRequestUrl,
                this,
                completionListener::onData
        );
        request.setTag(GET_RELATED_PROGRAMS_TAG);
        getQueue().add(request);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Lumber.logj(new BreadcrumbError(error, "There was an error retrieving the programs "));
    }

    public void requestPrograms(int tag) {
        Request<ArrayList<Program>> request = new ProgramListSoapRequest(
                RequestURLs.dataRequestUrl,
                (vErr) -> {
                    String error = StringResourceProvider.getStringResource().network_error_during_login();
                    SDKBusProvider.getInstance().post(new ProgramRepositoryEvents.ProgramsRequestVolleyErrorEvent(vErr, error));
                },
                programList -> {
                    // The cache is cleared before refilling, so programs missing from the new list
                    // drop out. When an ID repeats, the last entry in the list wins.
                    programs.clear();
                    for(Program program : programList) {
                        programs.put(program.getId(), program);
                    }
                    // The tag argument labels this log line.
                    Lumber.logj(new BreadcrumbLog(String.format("Posting Programs Received Event %s", tag)));
                    SDKBusProvider.getInstance().post(new ProgramRepositoryEvents.ProgramsReceivedEvent(programs));
                }
        );
        request.setTag("requestPrograms");
        getQueue().add(request);
    }
}
