/*
 * An XML attribute, exposed as its qualified name and its string value.
 */
package unnamed;

import javax.xml.namespace.QName;

public interface XmlAttribute extends dx3 {
    QName getName();

    String getValue();
}
