/*
 * Reads a T from an XML input node and writes a T to an output node.
 */
package unnamed;

import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;

public interface Converter<T> {

   T read(InputNode node) throws Exception;

   void write(OutputNode node, T value) throws Exception;
}
