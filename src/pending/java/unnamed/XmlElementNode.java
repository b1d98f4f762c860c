/*
 * Contract for a mutable node in an XML element tree. A node holds a name, prefix, value, mode,
 * empty flag and a multimap of attributes, links to its parent and source, and can create
 * children. commit, createChild and remove may throw any exception.
 */
package unnamed;

import org.simpleframework.xml.stream.Mode;

public interface XmlElementNode extends HeaderBuilder {

  NodeSource getSource();

  String getName();

  void commit() throws Exception;

  Mode getMode();

  void setMode(Mode mode);

  void setName(String name);

  StringMultimap<XmlElementNode> getAttributes();

  XmlElementNode getParent();

  String getPrefix();

  void setPrefix(String prefix);

  void setEmpty(boolean empty);

  String getText(boolean flag);

  XmlElementNode createChild(String name) throws Exception;

  boolean isEmpty();

  void remove() throws Exception;

  XmlElementNode setAttribute(String name, String value);

  void setValue(String value);
}
