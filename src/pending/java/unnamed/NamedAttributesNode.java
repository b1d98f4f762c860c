/*
 * Markup event that exposes a qualified name and an iterator over its attributes.
 */
package unnamed;

import java.util.Iterator;

import javax.xml.namespace.QName;

public interface NamedAttributesNode extends MarkupEvent {
  Iterator getAttributes();

  QName getName();
}
