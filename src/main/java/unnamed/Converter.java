package unnamed;

/**
 * Converts a value of type T to and from XML nodes.
 */
public interface Converter<T> {

   T read(XmlInputNode node) throws Exception;

   void write(XmlOutputNode node, T value) throws Exception;
}
