/*
 * Pairs a URL, given either as a URL or as a String, with UrlHeaders and serves as a cache key.
 * The constructors set exactly one of url and stringUrl. equals and hashCode use the URL's string
 * form plus the headers, while updateDigest feeds only that string's bytes in Digestible.CHARSET.
 * The escaped string, the parsed URL, the key bytes and the hash are each computed on first use
 * and then kept in fields.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

public class HeaderUrl implements Digestible {

    public final URL url;
    public final String stringUrl;

    public final UrlHeaders headers;

    public URL parsedUrl;

    public HeaderUrl(URL url) {
        this(url, UrlHeaders.DEFAULT);
    }

    public HeaderUrl(String url) {
        this(url, UrlHeaders.DEFAULT);
    }

    public HeaderUrl(URL url, UrlHeaders headers) {
        this.url = Checks.checkNotNull(url);
        stringUrl = null;
        this.headers = Checks.checkNotNull(headers);
    }

    public HeaderUrl(String url, UrlHeaders headers) {
        this.url = null;
        // The String form must be non-empty, while the URL form is only null-checked.
        stringUrl = Checks.checkNotEmpty(url);
        this.headers = Checks.checkNotNull(headers);
    }

    public final String getSafeUrl() {
        if (TextUtils.isEmpty(safeUrl)) {
            String unsafeStringUrl = stringUrl;
            if (TextUtils.isEmpty(unsafeStringUrl)) {
                URL unsafeUrl = url;
                unsafeStringUrl = Checks.checkNotNull(unsafeUrl).toString();
            }
            // Uri.encode keeps the listed characters, so separators and existing percent escapes
            // survive while other characters are escaped; for example a b/c becomes a%20b/c.
            safeUrl = Uri.encode(unsafeStringUrl, "@#&=*+-_.,:!?()/~'%;$");
        }
        return safeUrl;
    }

    public final URL getParsedUrl() throws MalformedURLException {
        if (parsedUrl == null) {
            // Parses the escaped string rather than the raw one, so input containing spaces can
            // still form a URL.
            parsedUrl = new URL(getSafeUrl());
        }

        return parsedUrl;
    }

    public volatile byte[] cacheKeyBytes;

    public String safeUrl;

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Only the URL string's bytes are digested; the headers do not change the digest.
        messageDigest.update(getCacheKeyBytes());
    }

    public String getUrlString() {
        // Uses the raw, unescaped string, so equals, hashCode, toString and the cache key all work
        // on the input as given.
        return stringUrl != null ? stringUrl : Checks.checkNotNull(url).toString();
    }

    public final byte[] getCacheKeyBytes() {
        if (cacheKeyBytes == null) {
            cacheKeyBytes = getUrlString().getBytes(Digestible.CHARSET);
        }
        return cacheKeyBytes;
    }

    public Map<String, String> getHeaders() {
        return headers.getHeaders();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HeaderUrl)) {
            return false;
        }
        HeaderUrl other = (HeaderUrl) o;
        return getUrlString().equals(other.getUrlString()) && headers.equals(other.headers);
    }

    public URL getUrl() throws MalformedURLException {
        return getParsedUrl();
    }

    public int hashValue;

    @Override
    public int hashCode() {
        // A computed hash of 0 looks the same as not yet computed, so in that case it is
        // recomputed on every call.
        if (hashValue == 0) {
            int result = getUrlString().hashCode();
            result = 31 * result + headers.hashCode();
            hashValue = result;
        }
        return hashValue;
    }

    @Override
    public String toString() {
        return getUrlString();
    }
}
