package unnamed;

import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequest;
import com.garnolor.android.common.soapcore.baseclasses.request.base.HRSRequestData;

import java.util.Map;
import java.util.Objects;

/**
 * SOAP strategy that handles nil elements and sets per-request namespace prefixes.
 */
public final class HRSSoapHandler extends BaseSoapStrategy {

   /**
    * Returns an empty value when the element is marked with nil="true".
    */
   @Override
   public XmlValue readNilOrElement(final XmlType descriptor,
         final StringMultimap<XmlInputElement> parentElement,
         final Map<Object, Object> references) throws Exception {

      // Any null step along the element, attribute and value chain leads to the default reading
      // below.
      final XmlInputElement xmlElement = parentElement != null ? parentElement.clear() : null;
      final HeaderBuilder nilAttribute = xmlElement != null ? xmlElement.getAttribute("nil") : null;
      final String nilValue = nilAttribute != null ? nilAttribute.getValue() : null;

      // Compares against "true"; the match is case-sensitive, so "TRUE" falls through to the base
      // reader.
      if (Objects.equals(nilValue, String.valueOf(Boolean.TRUE))) {
         // The empty value carries the descriptor's type, or null when there is no descriptor.
         return new NilValue(descriptor != null ? descriptor.getType() : null);
      }

      return super.readNilOrElement(descriptor, parentElement, references);
   }

   /**
    * Sets the prefix registered for the request's class on the written element.
    */
   @Override
   public boolean writeSoapAction(final XmlType descriptor,
         final Object value,
         final StringMultimap<XmlElementNode> parent,
         final Map<Object, Object> references) throws Exception {

      // Only request data with a non-null request gets a prefix; everything else is written by the
      // base strategy alone.
      if (value instanceof HRSRequestData) {
         final HRSRequest request = ((HRSRequestData) value).getRequest();

         if (request != null) {
            XmlElementNode xmlElement;
            xmlElement = parent != null ? parent.clear() : null;

            if (xmlElement != null) {
               // If no prefix is registered for the request class, null is passed to setPrefix.
               xmlElement.setPrefix((String) RequestPrefixes.Companion.getPrefixes().get(request.getClass()));
            }
         }
      }

      // The base write always runs, after the prefix is set.
      return super.writeSoapAction(descriptor, value, parent, references);
   }
}
