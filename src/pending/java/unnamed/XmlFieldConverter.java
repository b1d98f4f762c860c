/*
 * Converts one field's value between an object and XML nodes, handing the actual encoding to a
 * NodeValueConverter built from the session. Writing takes the node name from the annotation, or
 * from the session for the field's type when the annotation has none, and then applies the
 * session's naming style. Reading accepts no existing value and returns null when the next node is
 * missing or empty.
 */
package unnamed;

import org.simpleframework.xml.core.PersistenceException;

public class XmlFieldConverter implements XmlValueConverter {

   public final FieldContact contact;
   public final XmlSession session;
   public final ValueAnnotation annotation;
   public final NodeValueConverter converter;
   public final NameStyle style;

   public XmlFieldConverter(XmlSession session, ValueAnnotation annotation, FieldContact contact) throws Exception {
      this.converter = new NodeValueConverter(session);
      this.style = session.getStyle();
      this.session = session;
      this.annotation = annotation;
      this.contact = contact;
   }

   @Override
   public void write(XmlOutputNode node, Object source) throws Exception {
      Class type = contact.getType();
      String name = annotation.getName();

      if(name == null) {
         name = session.getName(type);
      }
      String value = style.resolveValue(name);
      converter.write(node, source, type, value);
   }

   @Override
   public Object read(XmlInputNode node, Object source) throws Exception {
      Class type = contact.getType();
      
      if(source != null) {
         // Reading into an existing value is not supported, so any non-null source fails.
         throw new PersistenceException("Can not read value of %s for %s", type, annotation);
      }
      return readValue(node);
   }

   @Override
   public Object readValue(XmlInputNode node) throws Exception {
      XmlInputNode element = node.getNext();
      Class type = contact.getType();
      
      if(element == null) {
         return null;
      }
      // An element that exists but is empty also yields null instead of being converted.
      if(element.isEmpty()) {
         return null;
      }
      return converter.read(element, type);
   }
}
