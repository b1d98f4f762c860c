/*
 * Parses XML from a Reader or an InputStream into a DOM Document and wraps it in a DocumentReader
 * for event-style reading. One namespace-aware DocumentBuilderFactory, configured once in the
 * constructor, creates a new DocumentBuilder for every parse.
 */
package unnamed;

import java.io.InputStream;
import java.io.Reader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.simpleframework.xml.stream.DocumentReader;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class DocumentReaderFactory implements Parser {

  public final DocumentBuilderFactory documentBuilderFactory;

  public DocumentReaderFactory() {
    this.documentBuilderFactory = DocumentBuilderFactory.newInstance();
    // Namespace awareness lets element and attribute names resolve by namespace URI rather than as
    // raw prefixed names.
    this.documentBuilderFactory.setNamespaceAware(true);
    try {
      // Rejects document type declarations so that no external entities are resolved.
      this.documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    } catch (ParserConfigurationException e) {
      // The platform parser does not support this feature.
    }
  }

  @Override
  public XmlEventReader parse(Reader source) throws Exception {
    InputSource in = new InputSource(source);
    return parseDocument(in);
  }

  @Override
  public XmlEventReader parse(InputStream source) throws Exception {
    InputSource in = new InputSource(source);
    return parseDocument(in);
  }

  public final XmlEventReader parseDocument(InputSource source) throws Exception {
    // A new builder is created for each call because DocumentBuilder instances are not guaranteed
    // to be thread-safe; parse and I/O failures go straight back to the caller.
    DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
    Document document = documentBuilder.parse(source);

    return new DocumentReader(document);
  }
}
