/*
 * Builds a list of Deal objects, plus a feed-wide deal date, language and customer id, from SAX
 * events. characters gathers text into a builder. startElement opens a new list on data, starts a
 * fresh Deal on deal and raises section flags. endElement turns the gathered text into the trimmed
 * text field and copies it into the current Deal or a feed field, chosen by the element's local
 * name and the flags. Results are read through the getters once parsing ends.
 */
package unnamed;

import android.text.TextUtils;

import com.garnolor.android.common.model.Deal;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that parses a deal feed into a list of {@link Deal}s.
 */
public class DealXmlHandler extends DefaultHandler {
    public static final String TAG = DealXmlHandler.class.getSimpleName();

    /**
     * Section flags tell apart elements that share a name, such as headline under description or
     * under freeExtras. They also limit rating, ratingCount and item to their parent sections.
     */
    public boolean inHeadlines = false;
    public boolean inDescription = false;
    public boolean inHotelData = false;
    public boolean inFreeExtras = false;
    public boolean inLongExtra = false;

    /**
     * The deal being filled. A new Deal replaces it at each deal start tag, so values never carry
     * over from the previous deal.
     */
    public Deal deal = new Deal();
    /**
     * Null until a data start tag is seen, so a deal end tag must come inside a data element.
     */
    public List<Deal> deals;
    /**
     * These hold feed-level values rather than per-deal ones; a later element of the same name
     * overwrites the earlier value.
     */
    public Date dealDate;
    public String language;
    public String customerId;
    /**
     * May be fed by several characters callbacks for one element. It is cleared only in
     * endElement, so it holds all text since the last end tag, including whitespace before nested
     * start tags.
     */
    public StringBuilder textBuilder;
    /**
     * Trimmed text of the element just closed, or null when no character data arrived. It is reset
     * at every start tag and at the end of endElement.
     */
    public String text;

    /**
     * Case-insensitive match on a single y: Y gives true, while yes, n or anything else gives
     * false. Callers only pass non-null text.
     */
    public static boolean parseYesNo(String value) {
        return "y".equals(value.toLowerCase(Locale.US));
    }

    /**
     * Tries the fixed yyyy-MM-dd pattern first, then the default-locale date style. If both fail,
     * the second ParseException is wrapped in a RuntimeException that ends the parse.
     */
    public static Date parseDate(String text) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            return formatter.parse(text);
        } catch (ParseException e) {
            // try a standard date format in the default locale
            try {
                return DateFormat.getDateInstance().parse(text);
            } catch (ParseException e2) {
                // give up
                throw new RuntimeException(e2);
            }
        }
    }

    public String getCustomerId() {
        return customerId;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // The builder is created lazily so endElement can tell an element with no text apart from
        // one with only whitespace. No text leaves the builder null and text stays null;
        // whitespace only makes text empty.
        if (textBuilder == null)
            textBuilder = new StringBuilder();
        textBuilder.append(ch, start, length);
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if ("data".equals(localName)) {
            deals = new ArrayList<>();
        } else if ("deal".equals(localName)) {
            deal = new Deal();
        } else if ("headlines".equals(localName)) {
            inHeadlines = true;
        } else if ("description".equals(localName)) {
            inDescription = true;
        } else if ("hotelData".equals(localName)) {
            inHotelData = true;
        } else if ("freeExtras".equals(localName)) {
            inFreeExtras = true;
        } else if ("long".equals(localName) && inFreeExtras) {
            // Each long section starts a new free-extras list, dropping items from any earlier
            // long section of the same deal.
            deal.setFreeExtrasItems(new ArrayList<>());
            inLongExtra = true;
        }
        text = null;
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // text is rebuilt only when characters arrived; otherwise it keeps the null set by the
        // last start or end tag.
        if (textBuilder != null) {
            text = textBuilder.toString().trim();
        }
        textBuilder = null;
        // Closing hotelData, freeExtras or long clears its flag in this chain; headlines and
        // description are cleared in the chain below instead.
        if ("hotelData".equals(localName)) {
            inHotelData = false;
        } else if ("freeExtras".equals(localName)) {
            inFreeExtras = false;
        } else if ("long".equals(localName) && inFreeExtras) {
            inLongExtra = false;
        }

        // This chain is first-match-wins, and every branch except deal, headlines and description
        // needs non-null text. Most numeric branches screen only null, so empty or non-numeric
        // text throws NumberFormatException out of the parse. The exceptions are rating and
        // ratingCount, which skip empty text, and latitude, longitude and locationId, which catch
        // the error.
        if ("deal".equals(localName)) {
            // The finished deal is added by reference; the next deal start tag replaces the field
            // instead of reusing the object.
            deals.add(deal);
        } else if ("dealDate".equals(localName) && text != null) {
            dealDate = parseDate(text);
        } else if ("language".equals(localName) && text != null) {
            language = text;
        } else if ("customerId".equals(localName) && text != null) {
            customerId = text;
        } else if ("soldout".equals(localName) && text != null) {
            deal.setSoldout(parseYesNo(text));
        } else if ("ranking".equals(localName) && text != null) {
            deal.setRanking(Integer.parseInt(text));
        } else if ("dealId".equals(localName) && text != null) {
            deal.setDealId(text);
        } else if ("periodBegin".equals(localName) && text != null) {
            deal.setPeriodBegin(parseDate(text));
        } else if ("periodEnd".equals(localName) && text != null) {
            deal.setPeriodEnd(parseDate(text));
        } else if ("endDate".equals(localName) && text != null) {
            deal.setEnd(parseDate(text));
        } else if ("startDate".equals(localName) && text != null) {
            deal.setStartDate(parseDate(text));
        } else if ("dealCategory".equals(localName) && text != null) {
            deal.setDealCategory(text);
        } else if ("btc".equals(localName) && text != null) {
            // An unrecognised level code, including empty text, maps to OTHER.
            switch (text) {
                case "btcLevel0":
                    deal.setDealType(Deal.DealType.DEAL);
                    break;
                case "btcLevel1":
                    deal.setDealType(Deal.DealType.SECRET_DEAL);
                    break;
                case "btcLevel2":
                    deal.setDealType(Deal.DealType.SECRET_DEAL_PRIME);
                    break;
                default:
                    deal.setDealType(Deal.DealType.OTHER);
                    break;
            }
        } else if ("priceDeal".equals(localName) && text != null) {
            deal.setPriceDeal(Float.parseFloat(text));
        } else if ("priceNormal".equals(localName) && text != null) {
            deal.setPriceNormal(Float.parseFloat(text));
        } else if ("discount".equals(localName) && text != null) {
            deal.setDiscount(Integer.parseInt(text));
        } else if ("currency".equals(localName) && text != null) {
            deal.setCurrency(text);
        } else if ("hotelId".equals(localName) && text != null) {
            deal.setHotelId(text);
        } else if ("hotelName".equals(localName) && text != null) {
            deal.setHotelName(text);
        } else if ("hotelChain".equals(localName) && text != null) {
            deal.setHotelChain(text);
        } else if ("hotelChainKey".equals(localName) && text != null) {
            deal.setHotelChainKey(text);
        } else if ("stars".equals(localName) && text != null) {
            deal.setStars(Integer.parseInt(text));
        } else if (inHotelData && "rating".equals(localName) && !TextUtils.isEmpty(text)) {
            deal.setRating(Float.parseFloat(text));
        } else if (inHotelData && "ratingCount".equals(localName) && !TextUtils.isEmpty(text)) {
            deal.setRatingCount(Integer.parseInt(text));
        } else if ("breakfast".equals(localName) && text != null) {
            deal.setBreakfast(parseYesNo(text));
        } else if ("currencyHotel".equals(localName) && text != null) {
            deal.setCurrencyHotel(text);
        } else if ("flexDeal".equals(localName) && text != null) {
            deal.setFlexDeal(parseYesNo(text));
        } else if ("roomType".equals(localName) && text != null) {
            deal.setRoomType(text);
        } else if ("original".equals(localName) && text != null) {
            deal.setBreakfastPrice(Float.parseFloat(text));
        } else if ("special".equals(localName) && text != null) {
            deal.setBreakfastPriceSpecial(Float.parseFloat(text));
        } else if ("city".equals(localName) && text != null) {
            deal.setCity(text);
        } else if ("latitude".equals(localName) && text != null) {
            // A malformed latitude is logged and skipped, so the Deal keeps whatever latitude it
            // already had; longitude below works the same way.
            try {
                deal.setLatitude(Float.parseFloat(text));
            } catch (NumberFormatException e) {
                Logger.d(TAG, "[endElement] parsing latitude", e);
            }
        } else if ("longitude".equals(localName) && text != null) {
            try {
                deal.setLongitude(Float.parseFloat(text));
            } catch (NumberFormatException e) {
                Logger.d(TAG, "[endElement] parsing longitude", e);
            }
        } else if ("district".equals(localName) && text != null) {
            deal.setDistrict(text);
        } else if ("iso3Country".equals(localName) && text != null) {
            deal.setIso3country(text);
        } else if ("countryFlag".equals(localName) && text != null) {
            deal.setCountryFlag(text);
        } else if ("locationId".equals(localName) && text != null) {
            // A malformed id falls back to 0 instead of failing; for example, text abc sets 0.
            try {
                deal.setLocationId(Integer.valueOf(text));
            } catch (NumberFormatException e) {
                deal.setLocationId(0);
            }
        } else if ("headerPicture".equals(localName) && text != null) {
            deal.setHeaderPictureUrl(text);
        } else if ("mobilePicture".equals(localName) && text != null) {
            deal.setMobilePicture(text);
        } else if ("picture1".equals(localName) && text != null) {
            deal.setPicture1(text);
        } else if ("picture2".equals(localName) && text != null) {
            deal.setPicture2(text);
        } else if ("picture3".equals(localName) && text != null) {
            deal.setPicture3(text);
        } else if ("video".equals(localName) && text != null) {
            deal.setVideo(text);
        } else if ("homepagePicture".equals(localName) && text != null) {
            deal.setHomepagePicture(text);
        } else if ("headlines".equals(localName)) {
            inHeadlines = false;
        } else if ("description".equals(localName)) {
            inDescription = false;
        } else if ("line1".equals(localName) && text != null && inHeadlines) {
            deal.setMainHeadlineText1(text);
        } else if ("line2".equals(localName) && text != null && inHeadlines) {
            deal.setMainHeadlineText2(text);
        } else if ("text".equals(localName) && text != null && inDescription) {
            deal.setDescriptionText(text);
        } else if ("headline".equals(localName) && text != null && inDescription) {
            deal.setDescriptionHeadline(text);
        } else if ("item".equals(localName) && text != null && inFreeExtras && inLongExtra) {
            deal.getFreeExtrasItems().add(text);
        } else if ("headline".equals(localName) && text != null && inFreeExtras) {
            deal.setFreeExtrasHeadline(text);
        }
        // Clearing text keeps this element's value from reaching a parent whose end tag arrives
        // with no new character data.
        text = null;
    }

    public String getLanguage() {
        return language;
    }

    public Date getDealDate() {
        return dealDate;
    }

    /**
     * Stays null if the document had no data element.
     */
    public List<Deal> getDeals() {
        return deals;
    }
}
