/*
 * Replaces android.util.Xml.parse in tests with a JDK SAX reader. The stream and its encoding go
 * straight to that reader, and the given ContentHandler receives the events. The class takes
 * effect only where Robolectric's configuration lists it as a shadow.
 */
package unnamed;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Test shadow: android.util.Xml parses SAX streams with the native Expat, which the JVM under
 * Robolectric lacks; this reads the stream with the JDK's namespace-aware SAX parser instead.
 */
@Implements(Xml.class)
public class ShadowSaxXml {

    @Implementation
    public static void parse(InputStream in, Xml.Encoding encoding, ContentHandler contentHandler) throws IOException, SAXException {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // With namespace awareness, startElement receives the namespace URI and local name as
            // well as the qualified name.
            factory.setNamespaceAware(true);
            XMLReader reader = factory.newSAXParser().getXMLReader();
            reader.setContentHandler(contentHandler);
            InputSource source = new InputSource(in);
            // Xml.Encoding constant names use underscores, so UTF_8 becomes UTF-8 and ISO_8859_1
            // becomes ISO-8859-1, the charset names the SAX parser accepts.
            source.setEncoding(encoding.name().replace('_', '-'));
            reader.parse(source);
        } catch (ParserConfigurationException e) {
            // The shadowed signature allows only IOException and SAXException, so a parser
            // configuration failure is wrapped.
            throw new SAXException(e);
        }
    }
}
