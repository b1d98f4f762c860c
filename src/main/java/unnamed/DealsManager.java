/*
 * Builds the deals feed URL from language and currency, downloads the XML and parses it into deals
 * sorted by ranking. loadAllDeals drives the path: buildUrl picks the language segment,
 * appendCurrencySuffix adds the currency, a server system property may swap the host, and
 * parseDeals reads the answer through DealXmlHandler. settings and languageChecker are read on
 * every call, so changed preferences apply to the next load. Test or production follows the
 * endpoint that ConnectivityHelper reports.
 */
package unnamed;

import android.content.Context;
import android.util.Xml;

import com.garnolor.android.common.model.Deal;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.xml.sax.SAXException;

import com.garnolor.android.common.http.HttpClientFactory;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

public class DealsManager {
   public AppPreferences settings;
   public CountryDetector languageChecker;

   public DealsManager(AppPreferences settings, CountryDetector languageChecker) {
      this.settings = settings;
      this.languageChecker = languageChecker;
   }

   /**
    * Sorts ascending by ranking, so lower rankings come first.
    */
   public static int compareDeals(Deal deal1, Deal deal2) {
      // For rankings 3 and 7 the result is -4, so the deal with ranking 3 is placed first.
      return deal1.getRanking() - deal2.getRanking();
   }

   /**
    * A null currency leaves the url unchanged. PLN and GBP get their own suffix; any other
    * currency falls back to eur. For example, ".../l/de" with GBP becomes ".../l/de/cur/gbp".
    */
   public final String appendCurrencySuffix(String url) {
      // The switch is case-sensitive, so a lower-case "gbp" gets the eur suffix.
      String currency = this.settings.getCurrency();
      if (currency != null) {
         switch(currency) {
         case "PLN":
            url = url + "/cur/pln";
            break;
         case "GBP":
            url = url + "/cur/gbp";
            break;
         default:
            url = url + "/cur/eur";
         }
      }

      return url;
   }

   /**
    * An explicit supported language (de, en, fr, it, pl) wins. Any other value, or null, falls
    * through to the detected locale.
    */
   public String buildUrl(Context context, String localeLanguage) {
      // The base URL ends in "/l/", so the language is appended directly. For example, ".../l/"
      // plus "fr" gives ".../l/fr", which then gets the currency suffix.
      String baseUrl = this.getBaseUrl(context);
      if (localeLanguage != null) {
         switch(localeLanguage) {
         case "de":
         case "en":
         case "fr":
         case "it":
         case "pl":
            return this.appendCurrencySuffix(baseUrl + localeLanguage);
         default:
            break;
         }
      }

      // Checked in this order, so the first match wins. Nothing matched gives en.
      if (this.languageChecker.isGerman()) {
         baseUrl = baseUrl + "de";
      } else if (this.languageChecker.isGbCountry()) {
         baseUrl = baseUrl + "en";
      } else if (this.languageChecker.isItalian()) {
         baseUrl = baseUrl + "it";
      } else if (this.languageChecker.isFrench()) {
         baseUrl = baseUrl + "fr";
      } else if (this.languageChecker.isPolish()) {
         baseUrl = baseUrl + "pl";
      } else {
         baseUrl = baseUrl + "en";
      }

      return this.appendCurrencySuffix(baseUrl);
   }

   public String getBaseUrl(Context context) {
      // Only the host differs between test and production; the path is the same.
      return this.isTestEnvironment(context) ? "https://iut-www.deals-portal.example/deals/api/getalldeals/v/7/l/" : "https://www.deals-portal.example/deals/api/getalldeals/v/7/l/";
   }

   /**
    * Any endpoint containing "iut" counts as test. This selects both the base URL and the
    * Authorization value.
    */
   public final boolean isTestEnvironment(Context context) {
      String endpointUrl = ConnectivityHelper.getEndpointWithSuffix(context);
      // The endpoint is read on each call, so a changed endpoint switches the environment without
      // a new DealsManager.
      return endpointUrl.contains("iut");
   }

   public List<Deal> loadAllDeals(String localeLanguage, Context context) {
      try {
         String deals_url = this.buildUrl(context, localeLanguage);
         URL dealsUrl = new URL(deals_url);
         // A stand-in server named like for the REST clients (HttpClientFactory) takes the call.
         String server = System.getProperty(HttpClientFactory.SERVER_PROPERTY);
         if (server != null && !server.isEmpty()) {
            URL serverUrl = new URL(server);
            dealsUrl = new URL(serverUrl.getProtocol(), serverUrl.getHost(), serverUrl.getPort(), dealsUrl.getFile());
         }
         // The connection is wrapped for monitoring before use. The cast relies on an http or
         // https URL, which both base URLs are.
         HttpURLConnection con = (HttpURLConnection)URLConnectionInstrumentation.openConnection(dealsUrl.openConnection());
         String authBaseHeaderKey = "Authorization";
         // The header value differs between the test and production environments.
         con.setRequestProperty(authBaseHeaderKey, new StringBuilder().append("Basic ").append(this.isTestEnvironment(context) ? "aHJzLWFwcC1kZWFsczpIQndHZiFQWDk1LUx4RD9W" : "aHJzLWFwcC1kZWFsczpWP0R4TC01OVhQIWZHd0hC").toString());

         List<Deal> deals;
         // disconnect runs in finally, so the connection is released even when reading or parsing
         // throws.
         try {
            // getInputStream sends the request. An HTTP error status makes it throw IOException,
            // which ends in the catch below.
            DealsResult dealsResult = this.parseDeals(new BufferedInputStream(con.getInputStream()));
            deals = dealsResult.deals;
         } finally {
            con.disconnect();
         }

         return deals;
      } catch (IOException e) {
         Logger.log("Deals", "[loadAllDeals]", e);
         return null;
      }
   }

   /**
    * Reads the stream as UTF-8 XML and sorts deals by ranking when any are present. SAXException
    * is rethrown as IOException.
    */
   public DealsManager.DealsResult parseDeals(InputStream inputStream) throws IOException {
      try {
         DealXmlHandler dealXmlHandler = new DealXmlHandler();
         Xml.parse(inputStream, Xml.Encoding.UTF_8, dealXmlHandler);
         List<Deal> deals = dealXmlHandler.getDeals();
         // The handler may deliver no list; null is then passed on unsorted instead of failing.
         if (deals != null) {
            Collections.sort(deals, DealsManager::compareDeals);
         }

         return new DealsManager.DealsResult(deals, dealXmlHandler.getDealDate(), dealXmlHandler.getLanguage(), dealXmlHandler.getCustomerId());
      } catch (SAXException e) {
         throw new IOException("Unable to parse deals-xml", e);
      }
   }

   /**
    * lastModified gets the handler's deal date, version its language and signature its customer
    * id.
    */
   public static class DealsResult {
      public final List<Deal> deals;
      public final Date lastModified;
      public final String version;
      public final String signature;

      public DealsResult(List<Deal> deals, Date lastModified, String version, String signature) {
         this.deals = deals;
         this.lastModified = lastModified;
         this.version = version;
         this.signature = signature;
      }
   }
}
