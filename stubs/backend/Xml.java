/*
 * XML helpers of the loopback backend stand-in (see BackendServer): reads a SOAP request into JSON
 * (namespaces ignored, repeated elements become arrays) and writes records back as elements. Output
 * has no whitespace between elements, since the app's parser keeps the last text of an element.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public final class Xml {

    private Xml() {
    }

    public static Element parse(byte[] body) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
        return doc.getDocumentElement();
    }

    public static String name(Node node) {
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }

    /** The first child element, whatever its namespace; null if none. */
    public static Element firstChild(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    public static Element child(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && localName.equals(name(n))) {
                return (Element) n;
            }
        }
        return null;
    }

    /** An element as JSON: text for a leaf, an object for the rest, arrays for repeated names. */
    public static JsonElement toJson(Element element) {
        JsonObject object = new JsonObject();
        boolean hasChildren = false;
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) {
                continue;
            }
            hasChildren = true;
            String key = name(n);
            JsonElement value = toJson((Element) n);
            JsonElement present = object.get(key);
            if (present == null) {
                object.add(key, value);
            } else if (present.isJsonArray()) {
                present.getAsJsonArray().add(value);
            } else {
                JsonArray list = new JsonArray();
                list.add(present);
                list.add(value);
                object.add(key, list);
            }
        }
        return hasChildren ? object : new JsonPrimitive(element.getTextContent());
    }

    public static String escape(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Writes value under name: a list repeats the element, an object nests its fields. */
    public static void write(StringBuilder out, String name, JsonElement value) {
        if (value == null || value.isJsonNull()) {
            out.append('<').append(name).append("/>");
        } else if (value.isJsonArray()) {
            for (JsonElement item : value.getAsJsonArray()) {
                write(out, name, item);
            }
        } else if (value.isJsonObject()) {
            out.append('<').append(name).append('>');
            fields(out, value.getAsJsonObject());
            out.append("</").append(name).append('>');
        } else {
            out.append('<').append(name).append('>').append(escape(value.getAsString()))
                    .append("</").append(name).append('>');
        }
    }

    /** Writes each field of a record, leaving out the stand-in's own "_" keys. */
    public static void fields(StringBuilder out, JsonObject record) {
        for (Map.Entry<String, JsonElement> e : record.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                write(out, e.getKey(), e.getValue());
            }
        }
    }

    public static String element(String name, String text) {
        return "<" + name + ">" + escape(text) + "</" + name + ">";
    }
}
