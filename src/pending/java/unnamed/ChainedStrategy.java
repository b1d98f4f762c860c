/*
 * XML strategy that tries a delegate strategy first. Only when the delegate leaves a read
 * unresolved, or reports a write as not written, does it fall back to a converter found in its
 * registry. The no-argument constructor uses DefaultStrategy as the delegate.
 */
package unnamed;

import org.simpleframework.xml.strategy.Strategy;

import java.util.Map;

public class ChainedStrategy implements Strategy {
   public final Strategy delegate;
   public final org.simpleframework.xml.convert.a registry;

   public ChainedStrategy() {
      this(new DefaultStrategy());
   }

   public ChainedStrategy(Strategy delegate) {
      this.registry = new org.simpleframework.xml.convert.a();
      this.delegate = delegate;
   }

   /**
    * A null result counts as unresolved, so a null from the delegate also triggers the read
    * fallback.
    */
   public final boolean isResolved(ReadResult result) {
      return result != null && result.isResolved();
   }

   /**
    * With a converter from registry.e, it reads the node returned by nodes.clear(), stores the
    * read value on the delegate's result if there is one, and wraps both with the context type in
    * a ValueWrapper; without a converter the delegate's result comes back unchanged.
    */
   public final ReadResult readFallback(DeserializerContext context, StringMultimap<MapReader> nodes, ReadResult value) throws Exception {
      Converter converter = this.registry.e(context, value);
      MapReader node = nodes.clear();
      ReadResult result = value;
      if(converter != null) {
         Object read = converter.read(node);
         Class type = context.getType();
         if(value != null) {
            value.setValue(read);
         }

         result = new ValueWrapper(value, read, type);
      }

      return result;
   }

   /**
    * Returns false when registry.f gives no converter, so write still reports that nothing was
    * written.
    */
   public final boolean writeFallback(DeserializerContext context, Object source, StringMultimap<XmlElementNode> nodes) throws Exception {
      Converter converter = this.registry.f(context, source);
      XmlElementNode node = nodes.clear();
      boolean written;
      if(converter != null) {
         converter.write(node, source);
         written = true;
      } else {
         written = false;
      }

      return written;
   }

   @Override
   public ReadResult read(DeserializerContext context, StringMultimap<MapReader> nodes, Map session) throws Exception {
      ReadResult result = this.delegate.read(context, nodes, session);
      // Delegate first, fallback second, so the delegate's handling always wins when it resolves.
      if(!this.isResolved(result)) {
         result = this.readFallback(context, nodes, result);
      }

      return result;
   }

   @Override
   public boolean write(DeserializerContext context, Object source, StringMultimap<XmlElementNode> nodes, Map session) throws Exception {
      boolean written = this.delegate.write(context, source, nodes, session);
      if(!written) {
         written = this.writeFallback(context, source, nodes);
      }

      return written;
   }
}
