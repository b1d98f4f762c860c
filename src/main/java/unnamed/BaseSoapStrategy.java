/*
 * A Simple XML Strategy that never steps in. Reading and writing of every type fall back to the
 * serializer's own handling.
 */
package unnamed;

import java.util.Map;

import org.simpleframework.xml.strategy.Strategy;
import org.simpleframework.xml.strategy.Type;
import org.simpleframework.xml.strategy.Value;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.NodeMap;
import org.simpleframework.xml.stream.OutputNode;

/**
 * SOAP strategy base: adds no class attributes and leaves every element to the default reading
 * and writing.
 */
public class BaseSoapStrategy implements Strategy {
    @Override
    public Value read(Type type, NodeMap<InputNode> node, Map map) throws Exception {
        // Null means no replacement value, so the serializer creates the declared or annotated
        // type as usual.
        return null;
    }

    @Override
    public boolean write(Type type, Object value, NodeMap<OutputNode> node, Map map) {
        // False tells the serializer the value is not yet written, so it goes on with its normal
        // output.
        return false;
    }
}
