/*
 * Simple XML strategy that adds two SOAP steps around BaseSoapStrategy. On read, an element whose
 * nil attribute equals "true" becomes a NilValue of the declared type, and the superclass is not
 * consulted. Any other element is read by the superclass. On write, an HRSRequestData element gets
 * its reference and name from RequestPrefixes lookups keyed by the request's class, and the
 * superclass then writes the value in every case.
 */
package unnamed;

import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequestData;

import java.util.Map;

import org.simpleframework.xml.strategy.Type;
import org.simpleframework.xml.strategy.Value;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.NodeMap;
import org.simpleframework.xml.stream.OutputNode;
import java.util.Objects;

public final class HRSSoapHandler extends BaseSoapStrategy {

   /**
    * Returns an empty value when the element is marked with nil="true".
    */
   @Override
   public Value read(final Type descriptor,
         final NodeMap<InputNode> parentElement,
         final Map references) throws Exception {

      final InputNode xmlElement = parentElement != null ? parentElement.getNode() : null;
      final InputNode nilAttribute = xmlElement != null ? xmlElement.getAttribute("nil") : null;
      final String nilValue = nilAttribute != null ? nilAttribute.getValue() : null;

      // String.valueOf(TRUE) is "true" and the match is case-sensitive, so "TRUE" or "1" fall
      // through to normal reading; Objects.equals lets a missing attribute count as not nil.
      if (Objects.equals(nilValue, String.valueOf(Boolean.TRUE))) {
         // A null descriptor yields a NilValue with a null type.
         return new NilValue(descriptor != null ? descriptor.getType() : null);
      }

      return super.read(descriptor, parentElement, references);
   }

   /**
    * Sets the prefix registered for the request's class on the written element.
    */
   @Override
   public boolean write(final Type descriptor,
         final Object value,
         final NodeMap<OutputNode> parent,
         final Map references) {

      if (value instanceof HRSRequestData) {
         final HRSRequest request = ((HRSRequestData) value).getRequest();

         if (request != null) {
            OutputNode xmlElement;
            xmlElement = parent != null ? parent.getNode() : null;

            if (xmlElement != null) {
               // Both lookups use the request's runtime class as the key, so a subclass needs its
               // own entries.
               xmlElement.setReference(RequestPrefixes.Companion.getPrefixes().get(request.getClass()));
               // The wrapper element is named after the operation, as the answer's body element is.
               xmlElement.setName(RequestPrefixes.Companion.getNames().get(request.getClass()));
            }
         }
      }

      // Reached for every value, so the prefix and name changes only adjust the node before the
      // superclass serializes it.
      return super.write(descriptor, value, parent, references);
   }
}
