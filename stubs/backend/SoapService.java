/*
 * One SOAP service path of the loopback backend stand-in (see BackendServer), e.g. /0_5/StaffService.
 * SoapHandler reads the envelope and dispatches on the first element inside Body, whatever its
 * namespace; each subclass registers its operations, which read the request and the records and
 * write the reply's payload. The reply is <Op>Response/<Op>Result with Status first.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class SoapService {

    /** A reply other than Success, e.g. InvalidCredentials or InvalidParameters. */
    public static final class Fault extends Exception {
        public final String status;

        public Fault(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    public interface Op {
        void run(Call call) throws Fault;
    }

    /** One request: its fields, who sent it, and the reply being written. */
    public static final class Call {
        public final String op;
        public final String version;
        public final JsonObject request;
        public final Tokens.Grant grant;
        public final String siteId;
        public final String origin;
        /** The address the request came from, e.g. 127.0.0.1. */
        public String caller = "";
        /** The payload written after Status and the paging counts. */
        public final StringBuilder out = new StringBuilder();
        int resultCount = -1;
        /** The Status sent with a written payload, e.g. FailedAction when an item of a batch failed. */
        String status = "Success";
        int pageIndex;
        int pageCount;

        Call(String op, String version, JsonObject request, Tokens.Grant grant, String siteId, String origin) {
            this.op = op;
            this.version = version;
            this.request = request;
            this.grant = grant;
            this.siteId = siteId;
            this.origin = origin;
        }

        /** Replies with this Status and keeps the payload written (a Fault drops it). */
        public void status(String status) {
            this.status = status;
        }

        /** A request field as text; "" when absent. */
        public String get(String name) {
            return Store.str(request, name);
        }

        public JsonElement raw(String name) {
            return request.get(name);
        }

        /** The values of a list field such as ClientIDs or StaffIDs. */
        public List<String> list(String name) {
            return Store.strings(request.get(name));
        }

        /** The page of records the request's PageSize and CurrentPageIndex ask for; sets the counts. */
        public List<JsonObject> page(List<JsonObject> records) {
            int size = get("PageSize").isEmpty() ? records.size() : Integer.parseInt(get("PageSize").trim());
            int index = get("CurrentPageIndex").isEmpty() ? 0 : Integer.parseInt(get("CurrentPageIndex").trim());
            resultCount = records.size();
            pageIndex = index;
            pageCount = size <= 0 ? 1 : Math.max(1, (records.size() + size - 1) / size);
            int from = size <= 0 ? 0 : Math.min(records.size(), index * size);
            int to = size <= 0 ? records.size() : Math.min(records.size(), from + size);
            return records.subList(from, to);
        }

        /** Writes the records, each as one element named item, inside an element named list. */
        public void writeList(String list, String item, List<JsonObject> records) {
            out.append('<').append(list).append('>');
            for (JsonObject r : records) {
                Xml.write(out, item, r);
            }
            out.append("</").append(list).append('>');
        }
    }

    protected final Store store;
    private final Map<String, Op> ops = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    protected SoapService(Store store) {
        this.store = store;
    }

    protected void op(String name, Op op) {
        ops.put(name, op);
    }

    /** An operation callers may use before they hold a token. */
    protected void openOp(String name, Op op) {
        ops.put(name, op);
        open.add(name);
    }

    Op find(String name) {
        return ops.get(name);
    }

    boolean isOpen(String name) {
        return open.contains(name);
    }

    public static Fault invalid(String message) {
        return new Fault("InvalidParameters", message);
    }
}
