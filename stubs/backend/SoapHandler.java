/*
 * SOAP front of the loopback backend stand-in (see BackendServer). Serves POST /0_5/<service> and
 * /0_5_1/<service>; <service> is the config's service name (e.g. StaffService or StaffService.asmx)
 * and picks the SoapService. Replies always use the literal "soap:" prefix and HTTP 200, as the
 * app's parser (no namespace processing) and its offline queue expect.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.w3c.dom.Element;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SoapHandler implements HttpHandler {

    private final Map<String, SoapService> services = new LinkedHashMap<>();

    /** Serves a service under every path segment starting with prefix, e.g. "staff". */
    public SoapHandler add(String prefix, SoapService service) {
        services.put(prefix, service);
        return this;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String[] segments = exchange.getRequestURI().getPath().split("/");
            String version = segments.length > 1 ? segments[1] : "";
            SoapService service = segments.length > 2 ? service(segments[2]) : null;
            if (service == null || !"POST".equals(exchange.getRequestMethod())) {
                Http.send(exchange, 404, "text/plain", "No such SOAP service");
                return;
            }
            Element envelope = Xml.parse(Http.body(exchange));
            Element body = Xml.child(envelope, "Body");
            Element operation = body == null ? null : Xml.firstChild(body);
            if (operation == null) {
                Http.send(exchange, 400, "text/plain", "No operation in SOAP Body");
                return;
            }
            String op = Xml.name(operation);
            Element requestElement = Xml.child(operation, "Request");
            JsonElement parsed = requestElement == null ? null : Xml.toJson(requestElement);
            JsonObject request = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            Tokens.Grant grant = Tokens.bearer(exchange.getRequestHeaders().getFirst("Authorization"));
            SoapService.Call call = new SoapService.Call(op, version, request, grant,
                    siteId(request, exchange.getRequestHeaders().getFirst("SiteId")), Http.origin(exchange));
            call.caller = exchange.getRemoteAddress().getAddress().getHostAddress();
            Http.send(exchange, 200, "text/xml; charset=utf-8", reply(service, call));
        } catch (Exception e) {
            Http.send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private SoapService service(String segment) {
        String name = segment.toLowerCase(Locale.ROOT);
        for (Map.Entry<String, SoapService> e : services.entrySet()) {
            if (name.startsWith(e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    /** The site asked for: SourceCredentials/SiteIDs, else the SiteId header. */
    private static String siteId(JsonObject request, String header) {
        JsonElement credentials = request.get("SourceCredentials");
        if (credentials != null && credentials.isJsonObject()) {
            List<String> ids = Store.strings(credentials.getAsJsonObject().get("SiteIDs"));
            if (!ids.isEmpty()) {
                return ids.get(0).trim();
            }
        }
        return header == null ? "" : header.trim();
    }

    private static String reply(SoapService service, SoapService.Call call) {
        String status = "Success";
        String message = null;
        SoapService.Op op = service.find(call.op);
        try {
            if (op == null) {
                throw SoapService.invalid("Unknown operation " + call.op);
            }
            if (!service.isOpen(call.op) && (call.grant == null || !call.grant.siteId.equals(call.siteId))) {
                throw new SoapService.Fault("InvalidCredentials", "Missing or invalid access token for site " + call.siteId);
            }
            op.run(call);
            status = call.status;
        } catch (SoapService.Fault fault) {
            status = fault.status;
            message = fault.getMessage();
            call.out.setLength(0);
            call.resultCount = -1;
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"")
                .append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"")
                .append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>")
                .append('<').append(call.op).append("Response xmlns=\"http://clients.galrelor.com/api/")
                .append(call.version).append("\">")
                .append('<').append(call.op).append("Result>")
                .append(Xml.element("Status", status))
                .append(Xml.element("ErrorCode", "Success".equals(status) ? "200" : "201"));
        xml.append(message == null ? "<Message/>" : Xml.element("Message", message));
        if (!call.get("XMLDetail").isEmpty()) {
            xml.append(Xml.element("XMLDetail", call.get("XMLDetail")));
        }
        if (call.resultCount >= 0) {
            xml.append(Xml.element("ResultCount", String.valueOf(call.resultCount)))
                    .append(Xml.element("CurrentPageIndex", String.valueOf(call.pageIndex)))
                    .append(Xml.element("TotalPageCount", String.valueOf(call.pageCount)));
        }
        xml.append(call.out)
                .append("</").append(call.op).append("Result>")
                .append("</").append(call.op).append("Response>")
                .append("</soap:Body></soap:Envelope>");
        return xml.toString();
    }
}
