// Stand-in server for the app's web services (stubs/server): the data file, kept as a mutable DOM,
// with the rules every call shares (nights, availability, prices, currencies, sessions).
package stubserver;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

final class Data {
    final Document doc;
    final Element root;
    final Set<String> sessions = new HashSet<>();
    /** The server's own address as the current request names it (its Host), before the pictures' paths. */
    String base = "";
    private int counter = 100100;

    Data(Path file) throws Exception {
        doc = Xml.parse(Files.readAllBytes(file));
        root = doc.getDocumentElement();
        // Reservations written in an account move to one store, marked with their account.
        for (Element a : all("account"))
            for (Element r : Xml.kids(a, "reservation")) {
                a.removeChild(r);
                r.setAttribute("account", a.getAttribute("user"));
                Element room = doc.createElement("room");
                room.setAttribute("type", r.getAttribute("roomType"));
                room.setAttribute("adults", r.getAttribute("adults"));
                room.setAttribute("reservationKey", r.getAttribute("key") + "-1");
                Element h = hotel(r.getAttribute("hotel"));
                room.setAttribute("total", Double.toString(nights(r.getAttribute("from"), r.getAttribute("to")) * rate(room(h, room.getAttribute("type")))));
                for (Element p : Xml.kids(r, "person")) room.appendChild(p); // the room's guests
                r.appendChild(room);
                root.appendChild(r);
            }
    }

    List<Element> all(String name) { return Xml.kids(root, name); }

    Element byAttr(String name, String attr, String value) {
        if (value == null) return null;
        for (Element e : all(name)) if (value.equalsIgnoreCase(e.getAttribute(attr))) return e;
        return null;
    }

    Element hotel(String key) { return byAttr("hotel", "key", key); }
    Element city(String id) { return byAttr("city", "id", id); }
    Element account(String user) { return byAttr("account", "user", user); }

    static Element room(Element hotel, String type) {
        if (hotel == null) return null;
        for (Element r : Xml.kids(hotel, "room")) if (r.getAttribute("type").equalsIgnoreCase(type)) return r;
        return null;
    }

    static double rate(Element room) { return room == null ? 0 : Double.parseDouble(room.getAttribute("rate")); }

    static LocalDate date(String s) {
        if (s == null || s.length() < 10) return null;
        try { return LocalDate.parse(s.substring(0, 10)); } catch (RuntimeException e) { return null; }
    }

    /** Nights between two dates, or -1 when a date is missing or the stay has no night. */
    static long nights(String from, String to) {
        LocalDate f = date(from), t = date(to);
        if (f == null || t == null) return -1;
        long n = ChronoUnit.DAYS.between(f, t);
        return n > 0 ? n : -1;
    }

    /** Rooms of a type left in a hotel for every night of the stay, after the stored reservations. */
    int roomsLeft(Element hotel, String type, String from, String to, String exceptKey) {
        Element room = room(hotel, type);
        if (room == null) return 0;
        int count = Integer.parseInt(room.getAttribute("count"));
        LocalDate f = date(from), t = date(to);
        int least = count;
        for (LocalDate d = f; d.isBefore(t); d = d.plusDays(1)) {
            int used = 0;
            for (Element r : all("reservation")) {
                if (!r.getAttribute("hotel").equals(hotel.getAttribute("key")) || "canceled".equals(r.getAttribute("status"))
                        || r.getAttribute("key").equals(exceptKey)) continue;
                LocalDate rf = date(r.getAttribute("from")), rt = date(r.getAttribute("to"));
                if (d.isBefore(rf) || !d.isBefore(rt)) continue;
                for (Element rr : Xml.kids(r, "room")) if (rr.getAttribute("type").equalsIgnoreCase(type)) used++;
            }
            least = Math.min(least, count - used);
        }
        return least;
    }

    /** Converts an amount from one currency to another through the data file's rates to EUR. */
    double convert(double amount, String from, String to) {
        Element f = byAttr("currency", "code", from), t = byAttr("currency", "code", to);
        if (f == null || t == null) return amount;
        return Xml.round(amount / Double.parseDouble(f.getAttribute("perEur")) * Double.parseDouble(t.getAttribute("perEur")));
    }

    boolean knownCurrency(String c) { return byAttr("currency", "code", c) != null; }

    synchronized String nextKey(String prefix) { return prefix + (++counter); }

    static String secret() { return UUID.randomUUID().toString().replace("-", "").substring(0, 8); }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static double number(Element e, String attr) { return Double.parseDouble(e.getAttribute(attr)); }

    List<Element> ratings(Element hotel) { return new ArrayList<>(Xml.kids(hotel, "rating")); }

    static double averageRating(Element hotel) {
        List<Element> r = Xml.kids(hotel, "rating");
        double s = 0;
        for (Element e : r) s += number(e, "value");
        return r.isEmpty() ? 0 : Xml.round(s / r.size());
    }
}
