// Stand-in server for the app's web services (stubs/server): the SOAP calls of
// unnamed/SoapService.java. Request and response element names follow the app's simple-xml
// classes in common/soapcore/baseclasses (envelopes in request/base and response/base).
package stubserver;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

final class Soap {
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String HRS = "com.garnolor.soap.hrs";

    static final class Fault extends Exception {
        final int code;
        Fault(int code, String message) { super(message); this.code = code; }
    }

    private final Data data;
    /** The last search and ratings request of each session, for the result page calls. */
    private final Map<String, Element> lastSearch = new HashMap<>(), lastRatings = new HashMap<>();

    Soap(Data data) { this.data = data; }

    /** Returns {status, body}. */
    synchronized Object[] handle(byte[] body) {
        Element req;
        String op;
        try {
            Document d = Xml.parse(body);
            Element b = Xml.at(d.getDocumentElement(), "Body");
            List<Element> k = Xml.kids(b, null);
            if (k.isEmpty()) throw new Fault(-99999, "Empty SOAP body");
            req = k.get(0);
            op = Xml.name(req);
            // The operation element wraps an element of the same name (the app's HRSRequestData union).
            List<Element> inner = Xml.kids(req, op);
            if (!inner.isEmpty()) req = inner.get(0);
        } catch (Fault f) {
            return fault(f);
        } catch (Exception e) {
            return fault(new Fault(-99999, "Unreadable request: " + e.getMessage()));
        }
        String resp = op.replaceAll("Request$", "Response");
        Xml.Writer w = new Xml.Writer();
        w.sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        w.openNs("env:Envelope", ENV).open("env:Body").openNs("ns2:" + resp, HRS).open(resp);
        try {
            if (!op.equals("loginRequest")) session(req);
            switch (op) {
                case "loginRequest" -> login(req, w);
                case "logoutRequest" -> data.sessions.remove(Xml.text(req, "session/sessionKey"));
                case "hotelAvailRequest" -> search(req, req, 0, w);
                case "hotelSearchRequest" -> { if (Xml.at(req, "availCriterion") == null) searchHotels(req, w); else search(req, req, 0, w); }
                case "hotelAvailResultPageRequest", "hotelSearchResultPageRequest" -> resultPage(req, w);
                case "hotelDetailAvailRequest" -> detailAvail(req, w);
                case "hotelDetailSearchRequest" -> detailSearch(req, w);
                case "hotelPicturesRequest" -> pictures(req, w);
                case "hotelRatingsRequest" -> ratings(req, req, w);
                case "hotelRatingsResultPageRequest" -> ratingsPage(req, w);
                case "hotelReservationRequest" -> reserve(req, w);
                case "hotelReservationInformationRequest" -> information(req, w);
                case "hotelReservationCancellationRequest" -> cancel(req, w);
                case "hotelReservationConfirmationRequest" -> confirm(req);
                case "myHRSUserAccountRequest" -> account(req, w);
                case "myHRSUserAccountSaveRequest" -> saveAccount(req);
                case "myHRSUserAccountPasswordResetRequest" -> passwordReset(req, w);
                case "myHRSBusinessAccountCreationRequest" -> createAccount(req, w);
                case "myHRSHotelReservationProfilesRequest" -> profiles(req, w);
                case "myHRSHotelReservationProfileSaveRequest" -> saveProfile(req);
                case "myHRSHotelReservationProfileDeleteRequest" -> deleteProfile(req);
                case "myHRSHotelFavoritesRequest" -> favorites(req, w);
                case "myHRSHotelFavoriteSaveRequest" -> saveFavorite(req);
                case "myHRSHotelReservationHistoryRequest" -> history(req, w);
                case "myHRSHotelReservationProfileAddReservationRequest" -> addReservation(req);
                case "constantTypeValuesRequest" -> constants(req, w);
                case "ciClientConfigurationRequest" -> ciClientConfiguration(req, w);
                case "ciPriceLimitRequest" -> ciPriceLimit(req, w);
                case "ciPaymentOptionsRequest" -> ciPaymentOptions(req, w);
                case "ciLayoutRequest" -> w.leaf("headerFooterColor", optional(company(Xml.text(req, "mainCustomerKey")), "headerFooterColor"));
                case "ciCompanyLocationsRequest" -> ciCompanyData(req, "rootCompanyLocationNode", w);
                case "ciCompanyCostCentersRequest" -> ciCompanyData(req, "rootCompanyCostCenterNode", w);
                case "ciReservationInputFieldDescriptionsRequest" -> ciCompanyData(req, "ciReservationInputFieldDescriptions", w);
                case "triplinkValidateUserRequest" -> triplinkValidate(req, w);
                default -> throw new Fault(-99999, "Operation not offered by the stand-in server: " + op);
            }
            remember(req, op);
        } catch (Fault f) {
            return fault(f);
        }
        Element tx = Xml.at(req, "transactionId");
        if (tx != null) w.open("transactionId").leaf("value", Xml.text(tx, "value")).close();
        w.leaf("traceId", "stub-" + System.nanoTime());
        w.close().close().close().close();
        return new Object[] {200, w.bytes()};
    }

    private Object[] fault(Fault f) {
        Xml.Writer w = new Xml.Writer();
        w.sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        w.openNs("env:Envelope", ENV).open("env:Body").open("env:Fault")
                .leaf("faultcode", "env:Server").leaf("faultstring", f.getMessage())
                .open("detail").open("HRSException").leaf("code", f.code).leaf("message", f.getMessage()).close().close()
                .close().close().close();
        return new Object[] {500, w.bytes()};
    }

    // ---- session and credentials -------------------------------------------------------------

    private void login(Element req, Xml.Writer w) throws Fault {
        String key = Xml.text(req, "credentials/clientKey");
        if (key == null) throw new Fault(1000, "Client credentials missing");
        Element client = data.byAttr("client", "key", key);
        if (client != null && !client.getAttribute("password").equals(Xml.text(req, "credentials/clientPassword")))
            throw new Fault(1000, "Client credentials wrong");
        String s = java.util.UUID.randomUUID().toString();
        data.sessions.add(s);
        w.open("session").leaf("sessionKey", s).close();
    }

    private String session(Element req) throws Fault {
        String s = Xml.text(req, "session/sessionKey");
        if (s == null || !data.sessions.contains(s)) throw new Fault(509250, "Session missing or expired");
        return s;
    }

    private Element user(Element req) throws Fault {
        Element a = data.account(Xml.text(req, "myHRSCredentials/user"));
        if (a == null || !a.getAttribute("password").equals(Xml.text(req, "myHRSCredentials/password")))
            throw new Fault(-7000, "Username or password wrong");
        return a;
    }

    private String currency(Element req, Element hotel) {
        String c = Xml.text(req, "locale/isoCurrency");
        return c != null && data.knownCurrency(c) ? c : hotel.getAttribute("currency");
    }

    // ---- hotel search ------------------------------------------------------------------------

    private record Hit(Element hotel, double total, double perNight, double distance) {}

    /** A hotel search without a stay (e.g. by the hotel keys of favourites): the hotels, no offers. */
    private void searchHotels(Element req, Xml.Writer w) throws Fault {
        List<String> keys = new ArrayList<>();
        Xml.kids(Xml.at(req, "searchCriterion"), "hotelKeys").forEach(e -> keys.add(e.getTextContent().trim()));
        if (keys.isEmpty()) throw new Fault(-5002, "No hotel keys given");
        int count = 0;
        for (Element h : data.all("hotel")) {
            if (!keys.contains(h.getAttribute("key"))) continue;
            w.open("searchHotels").leaf("hotelKey", h.getAttribute("key"));
            hotel(w, "hotel", h, false, null);
            w.close();
            count++;
        }
        w.leaf("searchHotelCount", count);
    }

    private void search(Element req, Element criteria, int page, Xml.Writer w) throws Fault {
        Element sc = Xml.at(criteria, "searchCriterion"), ac = Xml.at(criteria, "availCriterion");
        String from = Xml.text(ac, "from"), to = Xml.text(ac, "to");
        long nights = Data.nights(from, to);
        if (nights < 0) throw new Fault(-5002, "Arrival and departure do not make a stay");
        List<Element> rooms = Xml.kids(ac, "roomCriteria");
        if (rooms.isEmpty()) throw new Fault(-5002, "No room asked for");
        Element lc = Xml.at(sc, "locationCriterion");
        List<String> keys = new ArrayList<>();
        Xml.kids(sc, "hotelKeys").forEach(e -> keys.add(e.getTextContent().trim()));
        double[] centre = centre(lc);
        Integer perimeter = Xml.integer(lc, "perimeter");
        List<Hit> hits = new ArrayList<>();
        // The breakfast filter asks for prices with breakfast: the price range then counts it in.
        boolean withBreakfast = "true".equals(generic(criteria, "includeBreakfastPriceToDetermineCheapestOffer"));
        // Flex only, or no credit card (the basic rates need one), leaves each hotel its flex offers: cancelable, breakfast included.
        boolean flexOnly = "true".equals(generic(criteria, "returnFlexOffersOnly")) || "false".equals(generic(criteria, "returnCreditCardMandatoryOffers"))
                || "true".equals(Xml.text(criteria, "rateFilter/freeCancelable"));
        for (Element h : data.all("hotel")) {
            double dist = centre == null ? 0 : Data.distance(centre[0], centre[1], Data.number(h, "lat"), Data.number(h, "lon"));
            if (!keys.isEmpty()) { if (!keys.contains(h.getAttribute("key"))) continue; }
            else if (lc == null) throw new Fault(-5002, "No location given");
            else if (!matchesLocation(h, lc, dist, perimeter)) continue;
            if (!passesFilters(h, criteria, sc)) continue;
            double total = stayPrice(h, rooms, from, to, nights, null);
            if (total < 0) continue;
            if (withBreakfast || flexOnly) for (Element rc : rooms) total += nights * Data.number(Data.room(h, Xml.text(rc, "roomType")), "breakfast");
            String cur = currency(req, h);
            double t = data.convert(total, h.getAttribute("currency"), cur), perNight = Xml.round(t / nights / rooms.size());
            if (!inPriceRange(perNight, cur, Xml.at(ac, "minPrice"), Xml.at(ac, "maxPrice"))
                    || !inPriceRange(perNight, cur, Xml.at(criteria, "rateFilter/minPrice"), Xml.at(criteria, "rateFilter/maxPrice"))) continue;
            hits.add(new Hit(h, t, perNight, dist));
        }
        // The sort the user chose (sortType) comes before the order key the client adds by default.
        String order = Xml.text(criteria, "sortType");
        if (order == null) order = Xml.text(req, "orderCriteria/orderKey");
        if (order == null) order = Xml.text(criteria, "orderCriteria/orderKey");
        String direction = Xml.text(req, "orderCriteria/orderDirection");
        hits.sort(comparator(order, direction));
        Integer size = Xml.integer(criteria, "pageSize");
        if (size == null || size <= 0) size = Xml.integer(sc, "pageResults");
        if (size == null || size <= 0) size = 20;
        Integer max = Xml.integer(sc, "maxResults");
        if (max != null && max > 0 && hits.size() > max) hits = hits.subList(0, max);
        if (page <= 0) page = Xml.integer(criteria, "pageNumber") == null ? 1 : Math.max(1, Xml.integer(criteria, "pageNumber"));
        int pages = Math.max(1, (hits.size() + size - 1) / size);
        if (page > pages) throw new Fault(-99999, "No result page " + page);
        w.leaf("pageNumber", page).leaf("maxPageNumber", pages).leaf("hotelAvailHotelOfferCount", hits.size())
                .leaf("primaryClusterResults", hits.size()).leaf("from", from.substring(0, 10)).leaf("to", to.substring(0, 10));
        int maxDist = 0;
        for (Hit hit : hits.subList((page - 1) * size, Math.min(hits.size(), page * size))) {
            Element h = hit.hotel;
            maxDist = Math.max(maxDist, (int) hit.distance);
            w.open("hotelAvailHotelOffers").leaf("hotelKey", h.getAttribute("key"));
            hotel(w, "hotel", h, false, centre);
            String hc = h.getAttribute("currency"), cur = currency(req, h);
            for (Element rc : rooms) {
                Element room = Data.room(h, Xml.text(rc, "roomType"));
                double rate = Data.rate(room) + (flexOnly ? Data.number(room, "breakfast") : 0);
                w.open("roomOffers").leaf("soldOut", false);
                echoRoom(w, rc);
                w.open("offers").leaf("payNow", false)
                        .price("averagePriceHotel", rate, hc).price("averagePriceCustomer", data.convert(rate, hc, cur), cur)
                        .price("minAveragePriceHotel", rate, hc).price("minAveragePriceCustomer", data.convert(rate, hc, cur), cur)
                        .leaf("breakfastType", flexOnly ? "inclusive" : "exclusive")
                        .price("averageBreakfastPriceHotel", Data.number(room, "breakfast"), hc)
                        .price("averageBreakfastPriceCustomer", data.convert(Data.number(room, "breakfast"), hc, cur), cur)
                        .price("averageCalculativeBreakfastPriceCustomer", data.convert(Data.number(room, "breakfast"), hc, cur), cur);
                roomDescription(w, room);
                w.price("totalPriceHotel", rate * nights, hc).price("totalPriceCustomer", data.convert(rate * nights, hc, cur), cur)
                        .leaf("roomsLeft", data.roomsLeft(h, room.getAttribute("type"), from, to, null))
                        .leaf("cancellationDeadline", deadline(from)).leaf("flexOffer", true)
                        .leaf("soapOfferId", offerKey(h, room, from, to, "flex"));
                w.close().close();
            }
            w.leaf("primaryClusterResult", true).close();
        }
        w.leaf("maxHotelLocationDistance", maxDist);
        // A company account's search answers the company's price limit per night, as ciPriceLimitRequest does.
        try {
            Element c = company(Xml.text(req, "credentials/customerKey"));
            String cur = Xml.text(req, "locale/isoCurrency") != null ? Xml.text(req, "locale/isoCurrency") : c.getAttribute("currency");
            w.open("priceLimitCustomer").leaf("amount", Xml.round(data.convert(Data.number(c, "priceLimit"), c.getAttribute("currency"), cur)))
                    .leaf("isoCurrency", cur).close();
        } catch (Fault notACompany) {
            // a private customer's search has no price limit
        }
        // A search by a known POI answers that POI (in its city), else the city searched.
        Element poi = lc == null ? null : data.byAttr("poi", "id", Xml.text(lc, "poiId"));
        Element city = poi != null ? data.city(poi.getAttribute("city")) : lc == null ? null : cityOf(lc), at = poi != null ? poi : city;
        if (city != null) {
            w.open("locations").leaf("locationType", poi != null ? "poi" : "city").leaf("locationName", at.getAttribute("name"))
                    .leaf("iso3Country", city.getAttribute("country")).leaf("locationId", city.getAttribute("id"))
                    .leaf("poiId", poi == null ? null : poi.getAttribute("id"));
            w.open("geoPosition").leaf("latitude", at.getAttribute("lat")).leaf("longitude", at.getAttribute("lon")).close().close();
        }
    }

    private void resultPage(Element req, Xml.Writer w) throws Fault {
        Element last = lastSearch.get(Xml.text(req, "session/sessionKey"));
        if (last == null) throw new Fault(-99999, "No search in this session");
        Integer page = Xml.integer(req, "pageNumber");
        search(req, last, page == null ? 1 : page, w);
    }

    /** The search itself is kept per session so the result page calls page through it. */
    void remember(Element req, String op) {
        String s = Xml.text(req, "session/sessionKey");
        if (s == null) return;
        if (op.equals("hotelAvailRequest") || op.equals("hotelSearchRequest")) lastSearch.put(s, req);
        if (op.equals("hotelRatingsRequest")) lastRatings.put(s, req);
    }

    private Element cityOf(Element lc) {
        String id = Xml.text(lc, "locationId");
        if (id != null && data.city(id) != null) return data.city(id);
        String name = Xml.text(lc, "locationName");
        if (name == null) return null;
        for (Element c : data.all("city"))
            if (c.getAttribute("name").equalsIgnoreCase(name) || c.getAttribute("nameZh").equals(name)) return c;
        return null;
    }

    private double[] centre(Element lc) {
        if (lc == null) return null;
        Double lat = Xml.dbl(lc, "geoPosition/latitude"), lon = Xml.dbl(lc, "geoPosition/longitude");
        if (lat != null && lon != null) return new double[] {lat, lon};
        Element poi = data.byAttr("poi", "id", Xml.text(lc, "poiId"));
        if (poi != null) return new double[] {Data.number(poi, "lat"), Data.number(poi, "lon")};
        Element c = cityOf(lc);
        return c == null ? null : new double[] {Data.number(c, "lat"), Data.number(c, "lon")};
    }

    private boolean matchesLocation(Element h, Element lc, double dist, Integer perimeter) {
        String country = Xml.text(lc, "iso3Country");
        Element city = data.city(h.getAttribute("city"));
        if (country != null && !country.equalsIgnoreCase(city.getAttribute("country"))) return false;
        if (Xml.at(lc, "geoPosition") != null || Xml.text(lc, "poiId") != null)
            return dist <= (perimeter == null || perimeter <= 0 ? 10000 : perimeter);
        // Around a place searched by id or name, a perimeter (the filter's distance) keeps the hotels that near its centre.
        if (perimeter != null && perimeter > 0 && dist > perimeter) return false;
        String id = Xml.text(lc, "locationId");
        if (id != null) return id.equals(h.getAttribute("city"));
        String name = Xml.text(lc, "locationName");
        if (name == null) return false;
        String n = name.toLowerCase();
        return city.getAttribute("name").toLowerCase().startsWith(n) || city.getAttribute("nameZh").startsWith(name)
                || h.getAttribute("name").toLowerCase().contains(n) || h.getAttribute("zip").equals(Xml.text(lc, "zipCode"));
    }

    private boolean passesFilters(Element h, Element criteria, Element sc) {
        double avg = Data.averageRating(h);
        int cat = Integer.parseInt(h.getAttribute("category"));
        Element f = Xml.at(criteria, "hotelFilter");
        String kw = Xml.text(f, "keyWord");
        if (kw != null && !h.getAttribute("name").toLowerCase().contains(kw.toLowerCase())) return false;
        Integer fc = Xml.integer(f, "category");
        if (fc != null && cat < fc) return false;
        Double fr = Xml.dbl(f, "averageRating");
        if (fr != null && avg < fr) return false;
        if ("true".equals(Xml.text(f, "greenHotel")) && !"true".equals(h.getAttribute("green"))) return false;
        // Pay now asks for an offer paid on booking, pay at the hotel for one paid there (either when both are ticked): all the offers here are paid at the hotel.
        if ("true".equals(Xml.text(criteria, "rateFilter/payNowFilter")) && !"true".equals(Xml.text(criteria, "rateFilter/payAtHotelFilter"))) return false;
        Integer min = Xml.integer(sc, "minCategory"), max = Xml.integer(sc, "maxCategory");
        if (min != null && cat < min || max != null && max > 0 && cat > max) return false;
        Double mr = Xml.dbl(sc, "minAverageRating");
        if (mr != null && avg < mr) return false;
        List<String> chains = new ArrayList<>();
        Xml.kids(sc, "hotelChainKeys").forEach(e -> chains.add(e.getTextContent().trim()));
        if (!chains.isEmpty() && !chains.contains(h.getAttribute("chainKey"))) return false;
        for (Element n : Xml.kids(sc, "hotelNames"))
            if (!h.getAttribute("name").toLowerCase().contains(n.getTextContent().trim().toLowerCase())) return false;
        // Each amenity group needs one of its keys among the hotel's amenities (a negated key: its absence).
        List<String> has = new ArrayList<>();
        Xml.kids(h, "amenity").forEach(a -> has.add(a.getAttribute("key")));
        for (Element g : Xml.kids(sc, "amenityCriterionGroups"))
            if (Xml.kids(g, "amenityCriteria").stream().noneMatch(c -> has.contains(Xml.text(c, "amenityKey")) != "true".equals(Xml.text(c, "negate")))) return false;
        return true;
    }

    /** The value of the request's generic criterion of that key, or null. */
    private static String generic(Element req, String key) {
        for (Element g : Xml.kids(req, "genericCriteria")) if (key.equals(Xml.text(g, "key"))) return Xml.text(g, "value");
        return null;
    }

    private boolean inPriceRange(double perNight, String cur, Element min, Element max) {
        Double lo = Xml.dbl(min, "amount"), hi = Xml.dbl(max, "amount");
        if (lo != null) lo = data.convert(lo, Xml.text(min, "isoCurrency"), cur);
        if (hi != null) hi = data.convert(hi, Xml.text(max, "isoCurrency"), cur);
        return (lo == null || perNight >= lo) && (hi == null || hi <= 0 || perNight <= hi);
    }

    /** The stay's price in the hotel's currency (nights x rate for every room), or -1 when a room does not fit. */
    private double stayPrice(Element h, List<Element> rooms, String from, String to, long nights, String exceptKey) {
        Map<String, Integer> wanted = new HashMap<>();
        double total = 0;
        for (Element rc : rooms) {
            String type = Xml.text(rc, "roomType");
            Element room = Data.room(h, type);
            if (room == null) return -1;
            int persons = (Xml.integer(rc, "adultCount") == null ? 1 : Xml.integer(rc, "adultCount")) + Xml.kids(rc, "childAccommodationCriteria").size();
            if (persons > Integer.parseInt(room.getAttribute("maxPersons"))) return -1;
            wanted.merge(type.toLowerCase(), 1, Integer::sum);
            total += nights * Data.rate(room);
        }
        for (Map.Entry<String, Integer> e : wanted.entrySet())
            if (data.roomsLeft(h, e.getKey(), from, to, exceptKey) < e.getValue()) return -1;
        return Xml.round(total);
    }

    private static Comparator<Hit> comparator(String order, String direction) {
        Comparator<Hit> c = switch (order == null ? "" : order) {
            case "PriceAsc", "Price", "BreakfastPriceAsc" -> Comparator.comparingDouble(Hit::perNight);
            case "PriceDesc", "BreakfastPriceDesc" -> Comparator.comparingDouble(Hit::perNight).reversed();
            case "Category" -> Comparator.comparingInt((Hit x) -> Integer.parseInt(x.hotel.getAttribute("category"))).reversed();
            case "InitialAsc" -> Comparator.comparing((Hit x) -> x.hotel.getAttribute("name"));
            case "InitialDesc" -> Comparator.comparing((Hit x) -> x.hotel.getAttribute("name")).reversed();
            case "Location", "Distance" -> Comparator.comparingDouble(Hit::distance);
            default -> Comparator.comparingDouble((Hit x) -> Data.averageRating(x.hotel)).reversed().thenComparingDouble(Hit::perNight);
        };
        return "Descending".equalsIgnoreCase(direction) || "desc".equalsIgnoreCase(direction) ? c.reversed() : c;
    }

    static String offerKey(Element h, Element room, String from, String to, String variant) {
        return String.join("|", h.getAttribute("key"), room.getAttribute("type"), from.substring(0, 10), to.substring(0, 10), variant);
    }

    static String deadline(String from) { return Data.date(from).minusDays(1) + "T18:00:00"; }

    private static void echoRoom(Xml.Writer w, Element rc) {
        w.open("room").leaf("id", Xml.text(rc, "id")).leaf("roomType", Xml.text(rc, "roomType")).leaf("adultCount", Xml.text(rc, "adultCount"));
        for (Element c : Xml.kids(rc, "childAccommodationCriteria"))
            w.open("childAccommodationCriteria").leaf("childAge", Xml.text(c, "childAge")).leaf("childAccommodation", Xml.text(c, "childAccommodation")).close();
        w.close();
    }

    private static void roomDescription(Xml.Writer w, Element room) {
        w.open("roomDescriptions").leaf("roomDescription", room.getAttribute("description"))
                .leaf("roomDescriptionDetailsShort", room.getAttribute("description")).wrapped("roomDescriptionType", room.getAttribute("type")).close();
    }

    /** HRSHotel (and HRSHotelDetail when detail is set). */
    private void hotel(Xml.Writer w, String name, Element h, boolean detail, double[] centre) {
        Element city = data.city(h.getAttribute("city"));
        w.open(name).leaf("hotelChain", h.getAttribute("chain")).leaf("hotelChainKey", h.getAttribute("chainKey"))
                .leaf("hotelChainBrand", h.getAttribute("brand")).leaf("hotelChainBrandKey", h.getAttribute("brandKey"))
                .leaf("hotelName", h.getAttribute("name")).leaf("category", h.getAttribute("category"))
                .leaf("street", h.getAttribute("street")).leaf("postalCode", h.getAttribute("zip")).leaf("city", city.getAttribute("name"))
                .leaf("iso3Country", city.getAttribute("country")).leaf("locationId", city.getAttribute("id"))
                .open("geoPosition").leaf("latitude", h.getAttribute("lat")).leaf("longitude", h.getAttribute("lon")).close()
                .leaf("atmosphereDescription", Xml.text(h, "description")).leaf("greenHotel", h.getAttribute("green"));
        for (Element a : Xml.kids(h, "amenity")) if (a.hasAttribute("flag")) w.leaf(a.getAttribute("flag"), true);
        for (Element f : Xml.kids(h, "freeService"))
            w.open("freeServices").leaf("description", f.getTextContent().trim()).leaf("amenityKey", f.getAttribute("key")).close();
        // rating summaries as the app reads them: the "average" rating of all guests (person type "average") first, then per person type
        List<Element> ratings = Xml.kids(h, "rating");
        w.open("ratings").leaf("ratingType", "average").leaf("ratingPersonType", "average").leaf("ratingCount", ratings.size())
                .leaf("averageRating", Data.averageRating(h)).close();
        Map<String, List<Element>> byPerson = new java.util.TreeMap<>();
        for (Element r : ratings) byPerson.computeIfAbsent(r.getAttribute("person"), p -> new ArrayList<>()).add(r);
        for (Map.Entry<String, List<Element>> p : byPerson.entrySet())
            w.open("ratings").leaf("ratingType", "average").leaf("ratingPersonType", p.getKey()).leaf("ratingCount", p.getValue().size())
                    .leaf("averageRating", Xml.round(p.getValue().stream().mapToDouble(r -> Data.number(r, "value")).average().orElse(0))).close();
        // all guests' average of each specific rating that the ratings give
        for (String type : new String[] {"cleanliness", "roomFacilities", "priceValue"}) {
            double[] given = ratings.stream().filter(r -> r.hasAttribute(type)).mapToDouble(r -> Data.number(r, type)).toArray();
            if (given.length > 0) w.open("ratings").leaf("ratingType", type).leaf("ratingPersonType", "average").leaf("ratingCount", given.length)
                    .leaf("averageRating", Xml.round(java.util.Arrays.stream(given).average().getAsDouble())).close();
        }
        for (Element p : Xml.kids(h, "picture"))
            w.open("media").leaf("mediaId", p.getAttribute("id")).wrapped("type", "picture").leaf("mainMedia", "true".equals(p.getAttribute("main")))
                    .leaf("thumbnailWidth", 200).leaf("thumbnailHeight", 150).leaf("thumbnailURL", data.base + p.getAttribute("url") + "?w=200&h=150")
                    .leaf("mediaWidth", p.getAttribute("width")).leaf("mediaHeight", p.getAttribute("height")).leaf("mediaURL", data.base + p.getAttribute("url")).close();
        double[] c = centre != null ? centre : new double[] {Data.number(city, "lat"), Data.number(city, "lon")};
        w.open("distances").wrapped("targetKey", centre != null ? "location" : "city").leaf("targetName", centre != null ? null : city.getAttribute("name"))
                .leaf("distance", (int) Data.distance(c[0], c[1], Data.number(h, "lat"), Data.number(h, "lon"))).close();
        if (detail) {
            w.leaf("phone", h.getAttribute("phone")).leaf("email", h.getAttribute("email"));
            for (Element r : Xml.kids(h, "room")) w.open("rooms").leaf("roomType", r.getAttribute("type")).leaf("roomCount", r.getAttribute("count")).close();
            Map<String, List<Element>> groups = new java.util.LinkedHashMap<>();
            for (Element a : Xml.kids(h, "amenity")) groups.computeIfAbsent(a.getAttribute("group"), g -> new ArrayList<>()).add(a);
            for (Map.Entry<String, List<Element>> g : groups.entrySet()) {
                w.open("equipmentGroups").leaf("category", g.getKey());
                for (Element a : g.getValue()) w.open("equipments").leaf("description", a.getTextContent().trim()).leaf("amenityKey", a.getAttribute("key")).close();
                w.close();
            }
            w.leaf("checkInEarliest", h.getAttribute("checkIn")).leaf("checkOutLatest", h.getAttribute("checkOut"));
        }
        w.close();
    }

    private Element knownHotel(String key) throws Fault {
        Element h = data.hotel(key);
        if (h == null) throw new Fault(509069, "Unknown hotel " + key);
        return h;
    }

    // ---- hotel details, pictures, ratings ----------------------------------------------------

    private void detailAvail(Element req, Xml.Writer w) throws Fault {
        Element h = knownHotel(Xml.text(req, "hotelKey"));
        Element ac = Xml.at(req, "availCriterion");
        String from = Xml.text(ac, "from"), to = Xml.text(ac, "to");
        long nights = Data.nights(from, to);
        if (nights < 0) throw new Fault(-5002, "Arrival and departure do not make a stay");
        String hc = h.getAttribute("currency"), cur = currency(req, h);
        w.leaf("from", from.substring(0, 10)).leaf("to", to.substring(0, 10));
        w.open("detailAvailHotelOffer").leaf("hotelKey", h.getAttribute("key")).leaf("hotelName", h.getAttribute("name"));
        hotel(w, "hotelDetail", h, true, null);
        List<Element> rooms = Xml.kids(ac, "roomCriteria");
        boolean fits = stayPrice(h, rooms, from, to, nights, null) >= 0;
        for (Element rc : rooms) {
            Element room = Data.room(h, Xml.text(rc, "roomType"));
            w.open("roomOfferDetails");
            echoRoom(w, rc);
            if (fits && room != null) {
                offerDetail(w, h, room, from, to, "basic", cur);
                offerDetail(w, h, room, from, to, "flex", cur);
            }
            w.close();
        }
        w.close();
    }

    /** One offer: basic is the room rate without breakfast and not cancelable; flex includes breakfast and is cancelable. */
    private void offerDetail(Xml.Writer w, Element h, Element room, String from, String to, String variant, String cur) {
        String hc = h.getAttribute("currency");
        boolean flex = variant.equals("flex");
        double perNight = Data.rate(room) + (flex ? Data.number(room, "breakfast") : 0);
        long nights = Data.nights(from, to);
        w.open("offerDetails").leaf("offerKey", offerKey(h, room, from, to, variant)).leaf("payNow", false);
        roomDescription(w, room);
        w.price("averageRoomPriceHotel", perNight, hc).price("averageRoomPriceCustomer", data.convert(perNight, hc, cur), cur)
                .leaf("breakfastType", flex ? "inclusive" : "exclusive")
                .price("averageBreakfastPriceHotel", Data.number(room, "breakfast"), hc)
                .price("averageBreakfastPriceCustomer", data.convert(Data.number(room, "breakfast"), hc, cur), cur)
                .price("totalPriceHotel", perNight * nights, hc).price("totalPriceCustomer", data.convert(perNight * nights, hc, cur), cur);
        LocalDate d = Data.date(from);
        for (int i = 0; i < nights; i++, d = d.plusDays(1))
            w.open("rates").leaf("rateKey", variant + "-" + d).leaf("rateLabel", flex ? "Flex rate" : "Basic rate").leaf("from", d.toString()).leaf("to", d.plusDays(1).toString())
                    .price("roomPriceHotel", perNight, hc).price("roomPriceCustomer", data.convert(perNight, hc, cur), cur)
                    .leaf("breakfastType", flex ? "inclusive" : "exclusive").price("breakfastPriceHotel", Data.number(room, "breakfast"), hc)
                    .price("breakfastPriceCustomer", data.convert(Data.number(room, "breakfast"), hc, cur), cur).close();
        w.leaf("cancelable", flex).leaf("nonRefundableRate", !flex).leaf("flexOffer", flex).leaf("basicOffer", !flex);
        if (flex) w.leaf("cancellationDeadline", deadline(from));
        w.leaf("creditCardReservationOnly", !flex).leaf("guaranteedReservationOnly", !flex).leaf("roomsLeft", data.roomsLeft(h, room.getAttribute("type"), from, to, null))
                .leaf("checkInLatest", "22:00").close();
    }

    private void detailSearch(Element req, Xml.Writer w) throws Fault {
        Element h = knownHotel(Xml.text(req, "hotelKey"));
        w.open("detailSearchHotel").leaf("hotelKey", h.getAttribute("key"));
        hotel(w, "hotelDetail", h, true, null);
        w.close();
    }

    private void pictures(Element req, Xml.Writer w) throws Fault {
        Integer width = Xml.integer(req, "pictureConfiguration/width"), height = Xml.integer(req, "pictureConfiguration/height");
        for (Element k : Xml.kids(req, "hotelKeys")) {
            Element h = knownHotel(k.getTextContent().trim());
            w.open("hotelPictures").leaf("hotelKey", h.getAttribute("key"));
            for (Element p : Xml.kids(h, "picture")) {
                int pw = Integer.parseInt(p.getAttribute("width")), ph = Integer.parseInt(p.getAttribute("height"));
                if (width != null && width > 0) { ph = ph * width / pw; pw = width; }
                if (height != null && height > 0 && ph > height) { pw = pw * height / ph; ph = height; }
                w.open("pictures").leaf("pictureId", p.getAttribute("id")).leaf("width", pw).leaf("height", ph)
                        .leaf("url", data.base + p.getAttribute("url") + "?w=" + pw + "&h=" + ph).close();
            }
            w.close();
        }
    }

    private void ratings(Element req, Element criteria, Xml.Writer w) throws Fault {
        ratingsPage(req, criteria, 1, w);
    }

    private void ratingsPage(Element req, Xml.Writer w) throws Fault {
        Element last = lastRatings.get(Xml.text(req, "session/sessionKey"));
        if (last == null) throw new Fault(-99999, "No ratings request in this session");
        Integer page = Xml.integer(req, "pageNumber");
        ratingsPage(req, last, page == null ? 1 : page, w);
    }

    private void ratingsPage(Element req, Element criteria, int page, Xml.Writer w) throws Fault {
        Element h = knownHotel(Xml.text(criteria, "hotelKey"));
        String person = Xml.text(criteria, "ratingPersonType");
        List<Element> list = new ArrayList<>();
        for (Element r : Xml.kids(h, "rating"))
            if (person == null || person.equalsIgnoreCase("all") || person.equalsIgnoreCase(r.getAttribute("person"))) list.add(r);
        String key = Xml.text(criteria, "ratingOrderCriterion/orderKey");
        Comparator<Element> c = key != null && key.toLowerCase().contains("rating")
                ? Comparator.comparingDouble(r -> Data.number(r, "value")) : Comparator.comparing(r -> r.getAttribute("date"));
        if (!"ascending".equalsIgnoreCase(Xml.text(criteria, "ratingOrderCriterion/orderDirection"))) c = c.reversed();
        list.sort(c);
        Integer max = Xml.integer(criteria, "maxResults");
        if (max != null && max > 0 && list.size() > max) list = list.subList(0, max);
        Integer size = Xml.integer(criteria, "pageResults");
        if (size == null || size <= 0) size = 10;
        int pages = Math.max(1, (list.size() + size - 1) / size);
        if (page > pages) throw new Fault(-99999, "No ratings page " + page);
        w.leaf("userRatingCount", list.size()).leaf("pageNumber", page).leaf("maxPageNumber", pages);
        for (Element r : list.subList((page - 1) * size, Math.min(list.size(), page * size)))
            w.open("userRatings").leaf("publicUserName", r.getAttribute("user")).open("ratingTextLanguage").leaf("iso3Language", r.getAttribute("lang")).close()
                    .leaf("ratingPersonType", r.getAttribute("person")).leaf("arrivalDate", r.getAttribute("from"))
                    .leaf("departureDate", r.getAttribute("to")).leaf("ratingDate", r.getAttribute("date"))
                    .open("ratingVotes").leaf("ratingType", "overall").leaf("ratingValue", r.getAttribute("value")).close()
                    .open("userRatingTexts").leaf("ratingTextType", "positiveHotel").leaf("text", r.getTextContent().trim()).close()
                    .leaf("externalRating", false).close();
    }

    // ---- reservations ------------------------------------------------------------------------

    static boolean luhn(String number) {
        String n = number.replaceAll("[ -]", "");
        if (!n.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1) { d *= 2; if (d > 9) d -= 9; }
            sum += d;
        }
        return sum % 10 == 0;
    }

    private void reserve(Element req, Xml.Writer w) throws Fault {
        Element rc = Xml.at(req, "reservationCriterion");
        String from = Xml.text(rc, "from"), to = Xml.text(rc, "to");
        long nights = Data.nights(from, to);
        if (nights < 0) throw new Fault(-5002, "Arrival and departure do not make a stay");
        if (Data.date(from).isBefore(LocalDate.now())) throw new Fault(-5002, "Arrival lies in the past");
        List<Element> rooms = Xml.kids(rc, "reservationRoomCriteria");
        if (rooms.isEmpty()) throw new Fault(-5004, "No room to book");
        if (Xml.text(req, "orderer/lastName") == null) throw new Fault(-5004, "Orderer's last name missing");
        String number = Xml.text(req, "creditCard/number");
        String token = Xml.text(req, "creditCard/storedCreditCardKey");
        if (number != null && !luhn(number)) throw new Fault(-5004, "Credit card number invalid");
        if (token != null && data.byAttr("cardToken", "token", token) == null) throw new Fault(-5004, "Unknown card token");
        if (Xml.text(req, "ciMainCustomerKey") != null) company(Xml.text(req, "ciMainCustomerKey"));
        Element hotel = null;
        List<Element> criteria = new ArrayList<>();
        for (Element r : rooms) {
            String[] key = String.valueOf(Xml.text(r, "offerKey")).split("\\|");
            if (key.length != 5) throw new Fault(-5002, "Unknown offer key");
            Element h = knownHotel(key[0]);
            if (hotel != null && hotel != h) throw new Fault(-5004, "All rooms must be in one hotel");
            hotel = h;
            if (!key[2].equals(from.substring(0, 10)) || !key[3].equals(to.substring(0, 10))) throw new Fault(-5002, "Offer is for other dates");
            if (key[4].equals("basic") && number == null && token == null && !guaranteedByCompany(req)) throw new Fault(-5006, "This rate needs a credit card");
            Element room = Xml.at(r, "room");
            if (room == null) { room = r.getOwnerDocument().createElement("room"); r.appendChild(room); }
            Element type = Xml.at(room, "roomType");
            if (type == null) { type = r.getOwnerDocument().createElement("roomType"); room.appendChild(type); }
            type.setTextContent(key[1]);
            criteria.add(room);
        }
        if (stayPrice(hotel, criteria, from, to, nights, null) < 0) throw new Fault(-5003, "The rooms are no longer available");
        String pk = data.nextKey("R"), pw = Data.secret();
        Element res = data.doc.createElement("reservation");
        res.setAttribute("key", pk);
        res.setAttribute("password", pw);
        res.setAttribute("hotel", hotel.getAttribute("key"));
        res.setAttribute("from", from.substring(0, 10));
        res.setAttribute("to", to.substring(0, 10));
        res.setAttribute("status", "reserved");
        res.setAttribute("created", Instant.now().toString());
        res.setAttribute("paymentMode", String.valueOf(Xml.text(req, "paymentMode")));
        res.setAttribute("reservationMode", String.valueOf(Xml.text(req, "reservationMode")));
        res.setAttribute("wish", String.valueOf(Xml.text(req, "reservationWish")));
        if (number != null) res.setAttribute("card", "XXXX" + number.replaceAll("[ -]", "").substring(number.replaceAll("[ -]", "").length() - 4));
        if (token != null) res.setAttribute("card", "XXXX" + data.byAttr("cardToken", "token", token).getAttribute("last4"));
        res.setAttribute("cardHolder", String.valueOf(Xml.text(req, "creditCard/cardHolder")));
        res.setAttribute("cardType", String.valueOf(Xml.text(req, "creditCard/organisation")));
        // The customer key booked under (a cost centre's when one is chosen), the company, its payment configuration and booking attributes.
        for (String[] f : new String[][] {{"customerKey", "credentials/customerKey"}, {"ciMainCustomerKey", "ciMainCustomerKey"}, {"paymentConfigurationId", "paymentConfigurationId"}})
            if (Xml.text(req, f[1]) != null) res.setAttribute(f[0], Xml.text(req, f[1]));
        for (Element f : Xml.kids(req, "ciReservationInputFields")) {
            Element v = data.doc.createElement("ciReservationInputFields");
            for (String n : new String[] {"inputFieldDescriptionKey", "value", "selectListValueKey"})
                if (Xml.text(f, n) != null) v.setAttribute(n, Xml.text(f, n));
            res.appendChild(v);
        }
        for (String f : new String[] {"title", "firstName", "lastName", "email", "phone", "company", "street", "postalCode", "city"})
            if (Xml.text(req, "orderer/" + f) != null) res.setAttribute("orderer." + f, Xml.text(req, "orderer/" + f));
        Element user = data.account(Xml.text(req, "myHRSCredentials/user"));
        if (user != null && user.getAttribute("password").equals(Xml.text(req, "myHRSCredentials/password")))
            res.setAttribute("account", user.getAttribute("user"));
        w.leaf("reservationProcessKey", pk).leaf("reservationProcessPassword", pw);
        int i = 0;
        for (Element r : rooms) {
            String[] key = Xml.text(r, "offerKey").split("\\|");
            Element room = Data.room(hotel, key[1]);
            double perNight = Data.rate(room) + (key[4].equals("flex") ? Data.number(room, "breakfast") : 0);
            Element rr = data.doc.createElement("room");
            rr.setAttribute("type", key[1]);
            rr.setAttribute("variant", key[4]);
            rr.setAttribute("offerKey", Xml.text(r, "offerKey"));
            rr.setAttribute("adults", String.valueOf(Xml.text(r, "room/adultCount")));
            rr.setAttribute("reservationKey", pk + "-" + (++i));
            rr.setAttribute("total", Double.toString(Xml.round(perNight * nights)));
            for (Element p : Xml.kids(r, "reservationPersons")) {
                Element pe = data.doc.createElement("person");
                for (String f : new String[] {"title", "firstName", "lastName", "email"}) pe.setAttribute(f, String.valueOf(Xml.text(p, f)));
                rr.appendChild(pe);
            }
            res.appendChild(rr);
            w.open("reservationRoomStatus").leaf("reservationKey", rr.getAttribute("reservationKey"));
            echoRoom(w, Xml.at(r, "room"));
            w.leaf("offerKey", rr.getAttribute("offerKey")).leaf("reservationRoomResultMessage", "confirmed").leaf("reservationRoomResultCode", 0).close();
        }
        data.root.appendChild(res);
    }

    /** The request's payment configuration is one of its company's options that guarantee a booking (as ciPaymentOptions answers them). */
    private boolean guaranteedByCompany(Element req) throws Fault {
        String id = Xml.text(req, "paymentConfigurationId"), key = Xml.text(req, "ciMainCustomerKey");
        if (id == null || key == null) return false;
        for (Element o : Xml.kids(company(key), "paymentOption"))
            if (o.getAttribute("configId").equals(id)) return !o.getAttribute("guarantees").equals("false");
        return false;
    }

    private Element reservation(Element req) throws Fault {
        Element r = data.byAttr("reservation", "key", Xml.text(req, "reservationProcessKey"));
        if (r == null || !r.getAttribute("password").equals(Xml.text(req, "reservationProcessPassword")))
            throw new Fault(-5100, "Reservation not found");
        return r;
    }

    private static String optional(Element e, String attr) {
        String v = e.getAttribute(attr);
        return v.isEmpty() || v.equals("null") ? null : v;
    }

    private void information(Element req, Xml.Writer w) throws Fault {
        Element r = reservation(req);
        Element h = knownHotel(r.getAttribute("hotel"));
        String hc = h.getAttribute("currency"), cur = currency(req, h);
        Element acc = data.account(r.getAttribute("account"));
        w.leaf("reservationProcessKey", r.getAttribute("key")).leaf("reservationProcessPassword", r.getAttribute("password"));
        for (Element rr : Xml.kids(r, "room")) {
            double total = Double.parseDouble(rr.getAttribute("total"));
            long nights = Data.nights(r.getAttribute("from"), r.getAttribute("to"));
            w.open("reservationInformationRoomDetails").leaf("hotelKey", h.getAttribute("key"))
                    .leaf("customerKey", optional(r, "customerKey") != null ? optional(r, "customerKey") : acc == null ? null : acc.getAttribute("customerKey"))
                    .wrapped("paymentMode", optional(r, "paymentMode")).leaf("reservationMode", optional(r, "reservationMode"));
            if (optional(r, "card") != null) w.open("creditCard").leaf("cardHolder", optional(r, "cardHolder")).leaf("number", optional(r, "card")).wrapped("organisation", optional(r, "cardType")).close();
            w.leaf("reservationStatus", r.getAttribute("status")).leaf("reservation", optional(r, "created"))
                    .leaf("cancellation", optional(r, "cancelled")).leaf("from", r.getAttribute("from")).leaf("to", r.getAttribute("to"))
                    .leaf("reservationWish", optional(r, "wish"));
            hotel(w, "hotelDetail", h, true, null);
            w.open("reservationRoomOfferDetail").leaf("reservationKey", rr.getAttribute("reservationKey"))
                    .open("room").leaf("roomType", rr.getAttribute("type")).leaf("adultCount", optional(rr, "adults")).close();
            for (Element p : Xml.kids(rr, "person"))
                w.open("reservationPersons").leaf("title", optional(p, "title")).leaf("firstName", optional(p, "firstName")).leaf("lastName", optional(p, "lastName"))
                        .leaf("email", optional(p, "email")).close();
            boolean flex = !"basic".equals(rr.getAttribute("variant"));
            Element room = Data.room(h, rr.getAttribute("type"));
            w.open("offerDetail").leaf("offerKey", optional(rr, "offerKey")).leaf("payNow", false)
                    .price("averageRoomPriceHotel", Xml.round(total / nights), hc).price("averageRoomPriceCustomer", data.convert(total / nights, hc, cur), cur)
                    .leaf("breakfastType", "flex".equals(rr.getAttribute("variant")) ? "inclusive" : "exclusive").price("averageBreakfastPriceHotel", Data.number(room, "breakfast"), hc)
                    .price("averageBreakfastPriceCustomer", data.convert(Data.number(room, "breakfast"), hc, cur), cur)
                    .price("totalPriceHotel", total, hc).price("totalPriceCustomer", data.convert(total, hc, cur), cur)
                    .leaf("cancelable", flex).leaf("guaranteedReservationOnly", !flex).leaf("cancellationDeadline", flex ? deadline(r.getAttribute("from")) : null).close()
                    .leaf("cancellationKey", optional(rr, "cancellationKey")).close();
            w.open("orderer").leaf("title", optional(r, "orderer.title")).leaf("firstName", optional(r, "orderer.firstName"))
                    .leaf("lastName", optional(r, "orderer.lastName")).leaf("email", optional(r, "orderer.email")).leaf("phone", optional(r, "orderer.phone")).close();
            for (Element f : Xml.kids(r, "ciReservationInputFields")) copy(w, f);
            w.close();
        }
        if (optional(r, "paymentConfigurationId") != null) {
            Element o = null;
            Element c = optional(r, "ciMainCustomerKey") == null ? null : company(r.getAttribute("ciMainCustomerKey"));
            for (Element p : Xml.kids(c, "paymentOption")) if (p.getAttribute("configId").equals(r.getAttribute("paymentConfigurationId"))) o = p;
            w.open("paymentConfiguration").wrapped("paymentMode", optional(r, "paymentMode"))
                    .leaf("paymentConfigurationType", o == null ? null : o.getAttribute("configType"))
                    .leaf("paymentConfigurationId", r.getAttribute("paymentConfigurationId")).leaf("name", o == null ? null : o.getAttribute("displayName")).close();
        }
        if (acc != null) w.leaf("myHRSAccountId", acc.getAttribute("userId"));
    }

    private void cancel(Element req, Xml.Writer w) throws Fault {
        Element r = reservation(req);
        if ("canceled".equals(r.getAttribute("status"))) throw new Fault(505061, "Reservation is already cancelled");
        if (!Data.date(r.getAttribute("from")).isAfter(LocalDate.now())) throw new Fault(505061, "Arrival has passed; cancel at the hotel");
        for (Element rr : Xml.kids(r, "room"))
            if ("basic".equals(rr.getAttribute("variant"))) throw new Fault(505061, "The rate of room " + rr.getAttribute("reservationKey") + " cannot be cancelled");
        r.setAttribute("status", "canceled");
        r.setAttribute("cancelled", Instant.now().toString());
        for (Element rr : Xml.kids(r, "room")) {
            rr.setAttribute("cancellationKey", "C" + rr.getAttribute("reservationKey"));
            w.open("cancellationStatus").leaf("reservationKey", rr.getAttribute("reservationKey"))
                    .leaf("cancellationKey", rr.getAttribute("cancellationKey")).leaf("cancellationResultMessage", "cancelled")
                    .leaf("cancellationResultCode", 0).close();
        }
    }

    private void confirm(Element req) throws Fault {
        Element r = reservation(req);
        String n = r.getAttribute("confirmationsSent");
        r.setAttribute("confirmationsSent", Integer.toString(n.isEmpty() ? 1 : Integer.parseInt(n) + 1));
    }

    // ---- myHRS account -----------------------------------------------------------------------

    private static final String[] PERSON = {"title", "firstName", "lastName", "street", "postalCode", "city", "phone", "phoneCountry", "email"};
    private static final String[] BONUS_CARD = {"cardType", "cardNumber", "firstName", "lastName"};

    private void account(Element req, Xml.Writer w) throws Fault {
        Element a = user(req);
        w.open("account").leaf("user", a.getAttribute("user")).leaf("password", a.getAttribute("password")).leaf("customerKey", a.getAttribute("customerKey"))
                .leaf("mainCustomerKey", optional(a, "company") != null ? a.getAttribute("customerKey") : null).leaf("userId", a.getAttribute("userId")).open("myHRSUserPerson");
        for (String f : PERSON) w.leaf(f, optional(a, f.equals("postalCode") ? "zip" : f));
        w.close();
        if (optional(a, "company") != null) w.open("company").leaf("companyName", optional(a, "company")).close();
        for (Element c : Xml.kids(a, "bonusCard")) {
            w.open("bonusCard");
            for (String f : BONUS_CARD) w.leaf(f, optional(c, f));
            w.close();
        }
        w.close().leaf("accountStatus", "authorized");
    }

    private void saveAccount(Element req) throws Fault {
        Element acc = Xml.at(req, "myHRSUserAccount");
        Element a = Xml.text(req, "myHRSCredentials/user") == null ? null : user(req);
        if (a == null) {
            String u = Xml.text(acc, "user");
            if (u == null || Xml.text(acc, "password") == null) throw new Fault(-7101, "User and password needed");
            if (data.account(u) != null) throw new Fault(509061, "User name taken");
            a = newAccount(u);
        }
        if (Xml.text(acc, "password") != null) a.setAttribute("password", Xml.text(acc, "password"));
        for (String f : PERSON) {
            String v = Xml.text(acc, "myHRSUserPerson/" + f);
            if (v != null) a.setAttribute(f.equals("postalCode") ? "zip" : f, v);
        }
        // The app sends the account's whole card list (one card a programme): it replaces the kept one.
        for (Element c : Xml.kids(a, "bonusCard")) a.removeChild(c);
        for (Element sent : Xml.kids(acc, "bonusCard")) {
            Element c = data.doc.createElement("bonusCard");
            for (String f : BONUS_CARD) if (Xml.text(sent, f) != null) c.setAttribute(f, Xml.text(sent, f));
            a.appendChild(c);
        }
    }

    private Element newAccount(String user) {
        Element a = data.doc.createElement("account");
        a.setAttribute("user", user);
        a.setAttribute("email", user);
        String id = data.nextKey("");
        a.setAttribute("userId", id);
        a.setAttribute("customerKey", "C" + id);
        data.root.appendChild(a);
        return a;
    }

    private void passwordReset(Element req, Xml.Writer w) throws Fault {
        String mail = Xml.text(req, "myHRSUserAccountEmailAddress");
        Element a = data.byAttr("account", "email", mail);
        if (a == null) a = data.account(mail);
        if (a == null) throw new Fault(509064, "No account with this e-mail address");
        a.setAttribute("passwordResetRequested", Instant.now().toString());
        w.leaf("resultCode", 0);
    }

    private void createAccount(Element req, Xml.Writer w) throws Fault {
        Element acc = Xml.at(req, "myHRSBusinessAccount");
        String u = Xml.text(acc, "user");
        if (u == null || Xml.text(acc, "password") == null) throw new Fault(-7101, "User and password needed");
        if (data.account(u) != null) throw new Fault(509061, "User name taken");
        Element a = newAccount(u);
        a.setAttribute("password", Xml.text(acc, "password"));
        for (String f : PERSON) {
            String v = Xml.text(acc, "myHRSUserPerson/" + f);
            if (v != null) a.setAttribute(f.equals("postalCode") ? "zip" : f, v);
        }
        String company = Xml.text(acc, "company/companyName");
        if (company != null) a.setAttribute("company", company);
        w.leaf("smeAccountStatus", company == null ? "active" : "pending").leaf("smeAccountValidityPeriod", 30);
    }

    private void profiles(Element req, Xml.Writer w) throws Fault {
        Element a = user(req);
        for (Element p : Xml.kids(a, "profile"))
            if (!Xml.kids(p, null).isEmpty()) echo(w, p, "COMPANY".equals(p.getAttribute("type")) ? "companyMyHRSHotelReservationProfiles" : "privateMyHRSHotelReservationProfiles");
            else w.open("privateMyHRSHotelReservationProfiles").leaf("profileName", p.getAttribute("name"))
                    .leaf("standardProfile", p.getAttribute("standard"))
                    .open("myHRSHotelOrdererPerson").leaf("title", optional(a, "title")).leaf("firstName", optional(p, "firstName"))
                    .leaf("lastName", optional(p, "lastName")).leaf("phone", optional(p, "phone")).leaf("email", optional(p, "email")).close()
                    .leaf("reservationWish", optional(p, "wish")).leaf("confirmationEmail", optional(p, "email")).close();
        if (optional(a, "company") != null)
            w.open("companyMyHRSHotelReservationProfiles").leaf("profileName", a.getAttribute("company")).leaf("standardProfile", false)
                    .open("myHRSHotelOrdererPerson").leaf("firstName", optional(a, "firstName")).leaf("lastName", optional(a, "lastName"))
                    .leaf("email", optional(a, "email")).close().leaf("costCenterId", optional(a, "costCenter")).close();
    }

    /** A saved profile replaces the account's profile of that name; it is kept as the app sent it. */
    private void saveProfile(Element req) throws Fault {
        Element a = user(req), in = Xml.at(req, "myHRSHotelReservationProfile");
        String name = Xml.text(in, "profileName");
        if (name == null) throw new Fault(-99999, "Profile name missing");
        Element p = data.doc.createElement("profile"), old = profile(a, name);
        p.setAttribute("name", name);
        p.setAttribute("type", String.valueOf(Xml.text(req, "myHRSHotelReservationProfileType/value")));
        for (Element k : Xml.kids(in, null)) p.appendChild(data.doc.importNode(k, true));
        if (old != null) a.replaceChild(p, old); else a.appendChild(p);
    }

    private void deleteProfile(Element req) throws Fault {
        Element a = user(req), p = profile(a, Xml.text(req, "profileName"));
        if (p == null) throw new Fault(-99999, "No profile named " + Xml.text(req, "profileName"));
        a.removeChild(p);
    }

    private static Element profile(Element account, String name) {
        for (Element p : Xml.kids(account, "profile")) if (p.getAttribute("name").equals(name)) return p;
        return null;
    }

    /** An element as the app sent it, under the given name: leaves with their text, nested elements. */
    private static void echo(Xml.Writer w, Element e, String name) {
        List<Element> kids = Xml.kids(e, null);
        if (kids.isEmpty()) { w.leaf(name, e.getTextContent().trim()); return; }
        w.open(name);
        for (Element k : kids) echo(w, k, Xml.name(k));
        w.close();
    }

    private void favorites(Element req, Xml.Writer w) throws Fault {
        Element a = user(req);
        w.open("myHRSHotelFavorites");
        for (Element f : Xml.kids(a, "favorite")) w.leaf("hotelKey", f.getAttribute("hotel"));
        w.close();
    }

    private void saveFavorite(Element req) throws Fault {
        Element a = user(req);
        String key = knownHotel(Xml.text(req, "hotelKey")).getAttribute("key");
        boolean add = !"false".equals(Xml.text(req, "favorite"));
        Element existing = null;
        for (Element f : Xml.kids(a, "favorite")) if (f.getAttribute("hotel").equals(key)) existing = f;
        if (add && existing == null) {
            Element f = data.doc.createElement("favorite");
            f.setAttribute("hotel", key);
            a.appendChild(f);
        } else if (!add && existing != null) a.removeChild(existing);
    }

    private void history(Element req, Xml.Writer w) throws Fault {
        Element a = user(req);
        for (Element r : data.all("reservation"))
            if (a.getAttribute("user").equals(r.getAttribute("account")))
                w.open("privateMyHRSHotelReservationHistory").leaf("reservationProcessKey", r.getAttribute("key"))
                        .leaf("reservationProcessPassword", r.getAttribute("password")).leaf("hotelKeys", r.getAttribute("hotel"))
                        .leaf("reservationStatus", r.getAttribute("status")).leaf("from", r.getAttribute("from")).leaf("to", r.getAttribute("to")).close();
    }

    private void addReservation(Element req) throws Fault {
        Element a = user(req);
        Element r = reservation(req);
        String owner = r.getAttribute("account");
        if (!owner.isEmpty() && !owner.equals(a.getAttribute("user"))) throw new Fault(-5101, "Reservation belongs to another account");
        r.setAttribute("account", a.getAttribute("user"));
    }

    private void constants(Element req, Xml.Writer w) throws Fault {
        String key = Xml.text(req, "constantTypeKey");
        for (Element c : data.all("constant")) {
            if (key != null && !key.equals(c.getAttribute("key"))) continue;
            w.open("constantTypeValues").leaf("name", c.getAttribute("name")).leaf("type", c.getAttribute("type"));
            for (Element v : Xml.kids(c, "value")) w.leaf("values", v.getTextContent().trim());
            w.close();
        }
    }

    // ---- corporate (CI) client calls ---------------------------------------------------------

    /** The company of a main customer key: a company's own key, or the key of one of its accounts. */
    private Element company(String mainCustomerKey) throws Fault {
        Element c = data.byAttr("company", "customerKey", mainCustomerKey);
        Element a = c != null ? null : data.byAttr("account", "customerKey", mainCustomerKey);
        if (a != null) c = data.byAttr("company", "name", a.getAttribute("company"));
        if (c == null) throw new Fault(-99999, "No corporate client for customer key " + mainCustomerKey);
        return c;
    }

    private void ciClientConfiguration(Element req, Xml.Writer w) throws Fault {
        Element c = company(Xml.text(req, "mainCustomerKey"));
        boolean closed = c.getAttribute("closedShop").equals("ENABLE");
        w.open("ciClient").leaf("shortName", c.getAttribute("code")).leaf("name", c.getAttribute("name")).leaf("clientType", "CORPORATE")
                .leaf("status", "ACTIVE").leaf("companyId", c.getAttribute("companyId")).leaf("companyName", c.getAttribute("name"))
                .leaf("costCenterId", c.getAttribute("costCenterId")).close();
        w.open("ciClientConfiguration").leaf("name", c.getAttribute("name")).leaf("status", "ACTIVE")
                .open("ciBookingClientConfiguration").leaf("privateBookingsAllowed", !closed).leaf("priceLimitPolicyHandling", "WARN")
                .leaf("costCenterSelectionRequired", closed).leaf("invoiceAddressHandling", "COMPANY").close()
                .open("ciHotelSearchClientConfiguration").leaf("highlightHotelsWithCorporateRates", true).leaf("distanceUnit", "KM").close()
                .close();
        w.leaf("closedShop", c.getAttribute("closedShop")).leaf("triplinkConnected", c.getAttribute("triplink"));
    }

    /** The company's price limit per night, in the currency of the request's locale when it names one. */
    private void ciPriceLimit(Element req, Xml.Writer w) throws Fault {
        Element c = company(Xml.text(req, "mainCustomerKey"));
        String cur = Xml.text(req, "locale/isoCurrency");
        if (cur == null) cur = c.getAttribute("currency");
        w.open("priceLimitCustomer").leaf("amount", Xml.round(data.convert(Data.number(c, "priceLimit"), c.getAttribute("currency"), cur)))
                .leaf("isoCurrency", cur).close();
    }

    /**
     * The payment options the company of the request's (main) customer key has configured for the booking:
     * a private booking gets those for private bookings, a guaranteed one only those that guarantee; with
     * the company's billing address handling.
     */
    private void ciPaymentOptions(Element req, Xml.Writer w) throws Fault {
        String key = Xml.text(req, "mainCustomerKey");
        Element c = company(key != null ? key : Xml.text(req, "credentials/customerKey"));
        if (data.hotel(Xml.text(req, "hotelId")) == null) throw new Fault(-5002, "Unknown hotel " + Xml.text(req, "hotelId"));
        boolean priv = "true".equals(Xml.text(req, "privateBooking"));
        boolean guaranteed = "true".equals(Xml.text(req, "guaranteedReservationOnly")) || "true".equals(Xml.text(req, "guaranteedReservationSelected"));
        for (Element o : Xml.kids(c, "paymentOption")) {
            if (!o.getAttribute("for").equals("both") && !o.getAttribute("for").equals(priv ? "private" : "business")) continue;
            if (guaranteed && o.getAttribute("guarantees").equals("false")) continue;
            w.open("paymentOptions").leaf("name", o.getAttribute("name")).leaf("displayName", o.getAttribute("displayName"))
                    .leaf("paymentChoice", o.getAttribute("choice")).leaf("paymentMode", o.getAttribute("mode"))
                    .leaf("paymentConfigurationType", o.getAttribute("configType")).leaf("paymentConfigurationId", o.getAttribute("configId"))
                    .leaf("usePaymentConfigurationIdInReservation", o.getAttribute("useId"))
                    .leaf("creditCardId", o.getAttribute("creditCardId")).close();
        }
        for (Element h : Xml.kids(c, "billingAddressHandling")) { // the address of the request's cost centre
            w.open("billingAddressHandling").leaf("hide", h.getAttribute("hide")).leaf("readonly", h.getAttribute("readonly"))
                    .leaf("fillWithCostCenterAddress", h.getAttribute("fillWithCostCenterAddress"))
                    .leaf("useCostCenterAddressInReservation", h.getAttribute("useCostCenterAddressInReservation"))
                    .leaf("costCenterId", Xml.text(req, "selectedCostCenterId")).close();
        }
    }

    /** The company's data of that name (locations, cost centres, input fields), written as it stands in data.xml. */
    private void ciCompanyData(Element req, String name, Xml.Writer w) throws Fault {
        for (Element e : Xml.kids(company(Xml.text(req, "mainCustomerKey")), name)) copy(w, e);
    }

    /** An element of the data as the app's classes read it: its attributes become leaves, its child elements nest. */
    private static void copy(Xml.Writer w, Element e) {
        w.open(Xml.name(e));
        NamedNodeMap at = e.getAttributes();
        for (int i = 0; i < at.getLength(); i++) w.leaf(at.item(i).getNodeName(), at.item(i).getNodeValue());
        for (Element k : Xml.kids(e, null)) copy(w, k);
        w.close();
    }

    /** A Triplink-connected company's traveller: an account of that company with the orderer's e-mail. */
    private void triplinkValidate(Element req, Xml.Writer w) {
        Element c = data.byAttr("company", "companyId", String.valueOf(Xml.text(req, "hrsId")));
        String email = Xml.text(req, "email");
        boolean valid = false;
        if (c != null && c.getAttribute("triplink").equals("true") && email != null)
            for (Element a : data.all("account"))
                valid |= a.getAttribute("company").equals(c.getAttribute("name")) && a.getAttribute("email").equalsIgnoreCase(email.trim());
        w.leaf("valid", valid);
    }
}
