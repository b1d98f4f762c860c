// Stand-in server for the app's web services (stubs/server): the JSON and REST calls — the
// autocomplete of unnamed/AutoCompletionApi.java, the China REST paths of CityService,
// MetroRepository, HotelBrandRepository and FuzzySearchPoiRepository, the deals feed read by
// unnamed/DealXmlHandler.java, the audit API of AuditApiRetrofitService.kt, the PCI card capture and
// the company-code lookup of unnamed/CheckCompanyCodeUseCase.kt, and the hotels' pictures.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import org.w3c.dom.Element;

final class Rest {
    private static final String JSON = "application/json;charset=UTF-8";
    private final Data data;

    Rest(Data data) { this.data = data; }

    synchronized Object[] handle(String method, URI uri, byte[] body) {
        String path = uri.getRawPath();
        Map<String, String> q = query(uri.getRawQuery());
        String[] seg = path.replaceAll("\\.json$", "").split("/");
        for (int i = 0; i < seg.length; i++) seg[i] = URLDecoder.decode(seg[i], StandardCharsets.UTF_8);
        String last = seg.length == 0 ? "" : seg[seg.length - 1];
        if (path.endsWith("/search") && "suggest".equals(q.get("sv"))) return json(200, suggest(q.get("q"), q.get("language")));
        if (path.contains("/v2/getCity/")) return json(200, cityGroups(last));
        if (path.contains("/v2/searchCity/")) return json(200, cityGroup("search", seg[seg.length - 2]));
        if (path.contains("/v2/getMetroByCity/")) return json(200, metro(last));
        if (path.contains("/v2/getBrandByCity/")) return json(200, brands(last));
        if (path.contains("/v2/fuzzysearch/")) return json(200, fuzzy(seg[seg.length - 5], seg[seg.length - 2]));
        if (path.contains("getalldeals")) return new Object[] {200, deals(last).getBytes(StandardCharsets.UTF_8), "application/xml;charset=UTF-8"};
        if (path.contains("/api/payments/")) return capture(method, body);
        if (path.startsWith("/companies/")) return company(last);
        if (path.startsWith("/pictures/")) return picture(path, q);
        if (path.startsWith("/v1/")) {
            String ids = q.getOrDefault("hotelIds", q.getOrDefault("ids", last));
            return json(200, audit(ids));
        }
        return new Object[] {404, ("no such call: " + path).getBytes(StandardCharsets.UTF_8), "text/plain"};
    }

    /** A hotel picture: a PNG of the size asked (w, h; else the picture's own) filled with the picture's colour. */
    private Object[] picture(String path, Map<String, String> q) {
        for (Element h : data.all("hotel"))
            for (Element p : Xml.kids(h, "picture")) {
                if (!p.getAttribute("url").equals(path)) continue;
                BufferedImage image = new BufferedImage(Integer.parseInt(q.getOrDefault("w", p.getAttribute("width"))),
                        Integer.parseInt(q.getOrDefault("h", p.getAttribute("height"))), BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(Color.decode(p.getAttribute("colour")));
                g.fillRect(0, 0, image.getWidth(), image.getHeight());
                g.dispose();
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                try {
                    ImageIO.write(image, "png", png);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                return new Object[] {200, png.toByteArray(), "image/png"};
            }
        return new Object[] {404, ("no such picture: " + path).getBytes(StandardCharsets.UTF_8), "text/plain"};
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    // ---- autocomplete ------------------------------------------------------------------------

    private List<Object> suggest(String prefix, String language) {
        List<Object> out = new ArrayList<>();
        if (prefix == null || prefix.isBlank()) return out;
        String p = prefix.trim().toLowerCase();
        for (Element c : data.all("city"))
            if (c.getAttribute("name").toLowerCase().startsWith(p) || c.getAttribute("nameZh").startsWith(prefix.trim()))
                out.add(obj("category", "CIT", "location_id", Integer.valueOf(c.getAttribute("id")), "location_name", c.getAttribute("name"),
                        "identifier", "", "lat", Data.number(c, "lat"), "lon", Data.number(c, "lon"),
                        "language", language, "l_id", c.getAttribute("country"), "score", 100));
        for (Element poi : data.all("poi"))
            if (words(poi.getAttribute("name"), p)) {
                Element c = data.city(poi.getAttribute("city"));
                // The app swaps location and POI id for POI results, so they go out swapped.
                out.add(obj("category", "POI", "location_id", Integer.valueOf(poi.getAttribute("id")), "poi_id", Integer.valueOf(c.getAttribute("id")),
                        "location_name", poi.getAttribute("name") + ", " + c.getAttribute("name"), "identifier", c.getAttribute("name"),
                        "poi_type", 1, "lat", Data.number(poi, "lat"), "lon", Data.number(poi, "lon"), "language", language, "l_id", c.getAttribute("country"), "score", 80));
            }
        for (Element h : data.all("hotel"))
            if (words(h.getAttribute("name"), p)) {
                Element c = data.city(h.getAttribute("city"));
                out.add(obj("category", "HOT", "hotel_id", h.getAttribute("key"), "hotel_name_display", h.getAttribute("name"),
                        "city", c.getAttribute("name"), "country", c.getAttribute("country"), "language", language, "score", 60,
                        "lat", Data.number(h, "lat"), "lon", Data.number(h, "lon")));
            }
        return out;
    }

    /** True when a word of the name starts with the prefix. */
    private static boolean words(String name, String prefix) {
        for (String w : name.toLowerCase().split("[\\s,-]+")) if (w.startsWith(prefix)) return true;
        return name.toLowerCase().startsWith(prefix);
    }

    // ---- China REST --------------------------------------------------------------------------

    private Map<String, Object> cityBean(Element c) {
        boolean domestic = c.getAttribute("country").equals("CHN");
        return obj("locationid", c.getAttribute("id"), "cityId", c.getAttribute("id"), "city", c.getAttribute("nameZh"), "city_en", c.getAttribute("name"),
                "letters", c.getAttribute("name").substring(0, 1).toUpperCase(), "location", obj("lat", Data.number(c, "lat"), "lng", Data.number(c, "lon")),
                "type", "1", "catgory", domestic ? "domestic" : "international",
                "countryNameCn", domestic ? "中国" : "德国", "countryNameEn", domestic ? "China" : "Germany");
    }

    private List<Object> cityGroups(String type) {
        List<Object> groups = new ArrayList<>();
        for (String cat : new String[] {"domestic", "international"}) {
            List<Object> res = new ArrayList<>();
            for (Element c : data.all("city")) {
                if (type.equals("hot") && !"true".equals(c.getAttribute("hot"))) continue;
                if (cat.equals("domestic") == c.getAttribute("country").equals("CHN")) res.add(cityBean(c));
            }
            groups.add(obj("total", res.size(), "status", 0, "message", "ok", "type", cat, "results", res));
        }
        return groups;
    }

    private Map<String, Object> cityGroup(String type, String keyword) {
        List<Object> res = new ArrayList<>();
        String k = keyword.toLowerCase();
        for (Element c : data.all("city"))
            if (c.getAttribute("name").toLowerCase().startsWith(k) || c.getAttribute("nameZh").startsWith(keyword)) res.add(cityBean(c));
        return obj("total", res.size(), "status", 0, "message", res.isEmpty() ? "no city" : "ok", "type", type, "results", res);
    }

    private List<Object> metro(String cityId) {
        Map<String, List<Object>> lines = new LinkedHashMap<>();
        int i = 0;
        for (Element m : data.all("metro")) {
            i++;
            if (!m.getAttribute("city").equals(cityId)) continue;
            lines.computeIfAbsent(m.getAttribute("line"), l -> new ArrayList<>()).add(obj("latitude", m.getAttribute("lat"), "longitude", m.getAttribute("lon"),
                    "metroStationId", i, "stationName", m.getAttribute("stationZh").isEmpty() ? m.getAttribute("station") : m.getAttribute("stationZh")));
        }
        List<Object> out = new ArrayList<>();
        lines.forEach((line, st) -> out.add(obj("cityId", Integer.valueOf(cityId), "metroLineName", line, "metros", st)));
        return out;
    }

    private List<Object> brands(String cityId) {
        Map<String, List<Object>> byChain = new LinkedHashMap<>();
        for (Element b : data.all("brand")) {
            boolean inCity = false;
            for (Element h : data.all("hotel"))
                inCity |= h.getAttribute("city").equals(cityId) && h.getAttribute("brandKey").equals(b.getAttribute("key"));
            if (inCity) byChain.computeIfAbsent(b.getAttribute("chainKey"), k -> new ArrayList<>())
                    .add(obj("brandName", b.getAttribute("name"), "brandId", Integer.valueOf(b.getAttribute("id"))));
        }
        List<Object> out = new ArrayList<>();
        byChain.forEach((chain, list) -> out.add(obj("brandCategory", chain, "brandVOList", list)));
        return out;
    }

    private List<Object> fuzzy(String keyword, String cityId) {
        List<Object> out = new ArrayList<>();
        String k = keyword.toLowerCase();
        Element c = data.city(cityId);
        for (Element p : data.all("poi"))
            if (p.getAttribute("city").equals(cityId) && (words(p.getAttribute("name"), k) || p.getAttribute("nameZh").contains(keyword)))
                out.add(obj("name", p.getAttribute("nameZh").isEmpty() ? p.getAttribute("name") : p.getAttribute("nameZh"), "name_en", p.getAttribute("name"),
                        "poiid", Integer.valueOf(p.getAttribute("id")), "lid", Integer.valueOf(cityId), "locationid", cityId, "poitype", 1,
                        "lat", Data.number(p, "lat"), "lng", Data.number(p, "lon"), "location", obj("lat", Data.number(p, "lat"), "lng", Data.number(p, "lon")),
                        "city", c == null ? null : c.getAttribute("nameZh"), "type", "2", "catgory", "poi"));
        for (Element h : data.all("hotel"))
            if (h.getAttribute("city").equals(cityId) && words(h.getAttribute("name"), k))
                out.add(obj("name", h.getAttribute("name"), "name_en", h.getAttribute("name"), "uid", h.getAttribute("key"), "lid", Integer.valueOf(cityId),
                        "locationid", cityId, "lat", Data.number(h, "lat"), "lng", Data.number(h, "lon"), "location", obj("lat", Data.number(h, "lat"), "lng", Data.number(h, "lon")),
                        "address", h.getAttribute("street"), "rating", String.valueOf(Data.averageRating(h)),
                        "price", String.format(java.util.Locale.ROOT, "%.2f", Data.rate(Xml.kids(h, "room").get(0))), "isoCurrency", h.getAttribute("currency"),
                        "type", "3", "catgory", "hotel"));
        for (Object o : out) ((Map<String, Object>) o).put("total", out.size());
        return out;
    }

    // ---- deals feed (XML) --------------------------------------------------------------------

    private String deals(String language) {
        Xml.Writer w = new Xml.Writer();
        LocalDate today = LocalDate.now();
        w.sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        w.open("data").leaf("dealDate", today).leaf("language", language).leaf("customerId", "deals");
        int rank = 0;
        for (Element d : data.all("deal")) {
            LocalDate to = Data.date(d.getAttribute("to"));
            if (to.isBefore(today)) continue;
            Element h = data.hotel(d.getAttribute("hotel")), c = data.city(h.getAttribute("city")), room = Xml.kids(h, "room").get(0);
            double normal = Data.rate(room), pct = Data.number(d, "discountPercent"), deal = Xml.round(normal * (100 - pct) / 100);
            List<Element> pics = Xml.kids(h, "picture");
            w.open("deal").leaf("dealId", d.getAttribute("id")).leaf("ranking", ++rank).leaf("soldout", data.roomsLeft(h, room.getAttribute("type"), today.toString(), today.plusDays(1).toString(), null) > 0 ? "n" : "y")
                    .leaf("periodBegin", d.getAttribute("from")).leaf("periodEnd", d.getAttribute("to")).leaf("startDate", d.getAttribute("from"))
                    .leaf("endDate", d.getAttribute("to")).leaf("dealCategory", "city").leaf("btc", "btcLevel0")
                    .open("headlines").leaf("headline", d.getAttribute("title")).leaf("line1", d.getAttribute("title")).leaf("line2", h.getAttribute("name")).close()
                    .open("description").leaf("text", Xml.text(h, "description")).close()
                    .leaf("priceDeal", deal).leaf("priceNormal", normal).leaf("discount", (int) pct).leaf("currency", h.getAttribute("currency"))
                    .leaf("currencyHotel", h.getAttribute("currency")).leaf("breakfast", "n").leaf("flexDeal", "y").leaf("roomType", room.getAttribute("type"))
                    .open("hotelData").leaf("hotelId", h.getAttribute("key")).leaf("hotelName", h.getAttribute("name")).leaf("hotelChain", h.getAttribute("chain"))
                    .leaf("hotelChainKey", h.getAttribute("chainKey")).leaf("stars", h.getAttribute("category")).leaf("rating", Data.averageRating(h))
                    .leaf("ratingCount", Xml.kids(h, "rating").size()).leaf("city", c.getAttribute("name")).leaf("latitude", h.getAttribute("lat"))
                    .leaf("longitude", h.getAttribute("lon")).leaf("iso3Country", c.getAttribute("country")).leaf("locationId", c.getAttribute("id")).close()
                    .leaf("headerPicture", pics.isEmpty() ? null : data.base + pics.get(0).getAttribute("url")).leaf("mobilePicture", pics.isEmpty() ? null : data.base + pics.get(0).getAttribute("url"))
                    .close();
        }
        return w.close().sb.toString();
    }

    // ---- company mapping (CheckCompanyCodeUseCase) ----------------------------------------------

    /** The company of the entered code (case ignored); an SSO company signs in through Cognito. */
    private Object[] company(String code) {
        for (Element c : data.all("company"))
            if (c.getAttribute("code").equalsIgnoreCase(code.trim()))
                return json(200, obj("companyCode", c.getAttribute("code"), "customerKey", Long.valueOf(c.getAttribute("customerKey")),
                        "companyName", c.getAttribute("name"), "ssoCode", c.getAttribute("ssoCode"), "ssoEnabled", !c.getAttribute("ssoCode").isEmpty()));
        return json(404, obj("message", "unknown company code " + code));
    }

    // ---- audit API ---------------------------------------------------------------------------

    private Map<String, Object> audit(String ids) {
        Map<String, Object> out = new LinkedHashMap<>();
        LocalDate today = LocalDate.now();
        for (String id : ids.split(",")) {
            List<Object> statuses = new ArrayList<>();
            for (Element a : data.all("audit"))
                if (a.getAttribute("hotel").equals(id.trim())) {
                    boolean active = !today.isBefore(Data.date(a.getAttribute("from"))) && !today.isAfter(Data.date(a.getAttribute("to")));
                    statuses.add(obj("hotelId", id.trim(), "status", a.getAttribute("status"), "validFrom", a.getAttribute("from"),
                            "validTo", a.getAttribute("to"), "isActive", active));
                }
            if (data.hotel(id.trim()) != null) out.put(id.trim(), statuses);
        }
        return out;
    }

    // ---- PCI card capture --------------------------------------------------------------------

    private static final Pattern CARD = Pattern.compile("(?i)\"?(cardNumber|number|card_number)\"?\\s*[:=]\\s*\"?([0-9 +%-]{8,40})");

    /** A card number sent as JSON or as a form is checked with Luhn; a valid one gets a token. */
    private Object[] capture(String method, byte[] body) {
        if (method.equals("GET"))
            return new Object[] {200, ("<html><body><form method=\"post\"><input name=\"cardNumber\"/><input name=\"expiry\"/>"
                    + "<input name=\"cardHolder\"/><button>Save</button></form></body></html>").getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8"};
        String text = URLDecoder.decode(new String(body, StandardCharsets.UTF_8), StandardCharsets.UTF_8);
        Matcher m = CARD.matcher(text);
        String number = m.find() ? m.group(2).replaceAll("[^0-9]", "") : "";
        if (!Soap.luhn(number)) return json(400, obj("success", false, "error", "card number invalid"));
        String token = "tok_" + Data.secret() + Data.secret();
        Element t = data.doc.createElement("cardToken");
        t.setAttribute("token", token);
        t.setAttribute("last4", number.substring(number.length() - 4));
        data.root.appendChild(t);
        String brand = number.startsWith("4") ? "VISA" : number.matches("5[1-5].*") ? "MASTERCARD" : number.matches("3[47].*") ? "AMEX" : "OTHER";
        return json(200, obj("success", true, "token", token, "last4", t.getAttribute("last4"), "brand", brand,
                "redirectUrl", "travelapp://start/pcibooking/success?token=" + token));
    }

    // ---- JSON writing ------------------------------------------------------------------------

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Object[] json(int status, Object o) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return new Object[] {status, sb.toString().getBytes(StandardCharsets.UTF_8), JSON};
    }

    static void write(StringBuilder sb, Object o) {
        if (o == null) sb.append("null");
        else if (o instanceof Map<?, ?> m) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : m.entrySet()) {
                if (!first) sb.append(',');
                first = false;
                write(sb, e.getKey().toString());
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (o instanceof List<?> l) {
            sb.append('[');
            for (int i = 0; i < l.size(); i++) { if (i > 0) sb.append(','); write(sb, l.get(i)); }
            sb.append(']');
        } else if (o instanceof Number || o instanceof Boolean) sb.append(o);
        else {
            sb.append('"');
            for (char c : o.toString().toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }
}
