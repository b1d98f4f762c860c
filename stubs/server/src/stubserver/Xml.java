// Stand-in server for the app's web services (stubs/server): XML helpers to read requests by local
// name and to write responses.
package stubserver;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class Xml {
    private Xml() {}

    static Document parse(byte[] bytes) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setExpandEntityReferences(false);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(bytes));
    }

    static String name(Node n) {
        String l = n.getLocalName();
        if (l == null) l = n.getNodeName();
        int c = l.indexOf(':');
        return c >= 0 ? l.substring(c + 1) : l;
    }

    /** Element children with the given local name (all of them when name is null). */
    static List<Element> kids(Element e, String name) {
        List<Element> out = new ArrayList<>();
        if (e == null) return out;
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && (name == null || name.equals(name(n)))) out.add((Element) n);
        return out;
    }

    /** Follows a slash path of local names; null when a step is missing. */
    static Element at(Element e, String path) {
        for (String p : path.split("/")) {
            if (e == null) return null;
            List<Element> k = kids(e, p);
            e = k.isEmpty() ? null : k.get(0);
        }
        return e;
    }

    static String text(Element e, String path) {
        Element x = path.isEmpty() ? e : at(e, path);
        if (x == null) return null;
        String t = x.getTextContent().trim();
        return t.isEmpty() ? null : t;
    }

    static Integer integer(Element e, String path) {
        String t = text(e, path);
        try { return t == null ? null : Integer.valueOf(t); } catch (NumberFormatException ex) { return null; }
    }

    static Double dbl(Element e, String path) {
        String t = text(e, path);
        try { return t == null ? null : Double.valueOf(t); } catch (NumberFormatException ex) { return null; }
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A small writer: open/close elements and leaves; null leaves are left out. */
    static final class Writer {
        final StringBuilder sb = new StringBuilder();
        private final List<String> open = new ArrayList<>();

        Writer open(String n) { sb.append('<').append(n).append('>'); open.add(n); return this; }
        Writer openNs(String n, String ns) { sb.append('<').append(n).append(" xmlns:").append(n, 0, n.indexOf(':')).append("=\"").append(ns).append("\">"); open.add(n); return this; }
        Writer close() { String n = open.remove(open.size() - 1); sb.append("</").append(n).append('>'); return this; }
        Writer leaf(String n, Object v) {
            if (v == null || v.toString().isEmpty()) return this;
            String s = v instanceof Double ? String.format(java.util.Locale.ROOT, "%.2f", (Double) v) : v.toString();
            sb.append('<').append(n).append('>').append(esc(s)).append("</").append(n).append('>');
            return this;
        }
        /** Wrapper types of the app that hold one value element (HRSHotelMediaType and the like). */
        Writer wrapped(String n, Object v) { return v == null ? this : open(n).leaf("value", v).close(); }
        Writer price(String n, double amount, String currency) {
            return open(n).leaf("amount", amount).leaf("netAmount", round(amount / 1.07)).leaf("grossAmount", amount).leaf("isoCurrency", currency).close();
        }
        byte[] bytes() { return sb.toString().getBytes(StandardCharsets.UTF_8); }
    }

    static double round(double d) { return Math.round(d * 100) / 100.0; }
}
