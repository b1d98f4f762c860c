/*
 * Converts a Map to and from XML, with one child element per entry and separate converters for
 * keys and values. write names each child through keyNamer from the factory's entry name and
 * writes both the key and the value into that child. read and readInto get a TypeConverter from
 * entryCodec, which yields either a final value or a map instance for readEntries to fill.
 */
package unnamed;

import java.util.Map;

public class MapSerializer implements Converter {
    public final CodecFactory factory;
    public final Converter keyAdapter;
    public final Converter valueAdapter;
    public final MapEntryCodec entryCodec;

    public final AttributeResolver keyNamer;

    public MapSerializer(TypeDescriptor typeInfo, CodecFactory factory, DeserializerContext converterContext) throws Exception {
        this.entryCodec = new MapEntryCodec(typeInfo, converterContext);
        this.valueAdapter = factory.createValueConverter(typeInfo);
        this.keyAdapter = factory.createKeyConverter(typeInfo);
        this.keyNamer = typeInfo.getAttributeResolver();
        this.factory = factory;
    }
    
    @Override
    public void write(XmlElementNode target, Object object) throws Exception {
        Map<?, ?> map = (Map<?, ?>) object;

        for (Object key : map.keySet()) {
            // The entry name does not depend on the key, so every entry element gets the same
            // name.
            String entryName = factory.getEntryName();
            String elementName = keyNamer.resolveValue(entryName);
            XmlElementNode child = target.createChild(elementName);
            Object value = map.get(key);
            keyAdapter.write(child, key);
            valueAdapter.write(child, value);
        }
    }

    @Override
    public Object readInto(MapReader source, Object result) throws Exception {
        TypeConverter value = entryCodec.getConverter(source);

        // A nullable converter's value is returned as it is, and no entries are read.
        if (value.isNullable()) {
            return value.getValue();
        }
        value.convert(result);
        if(result != null) {
            return readEntries(source, result);
        }
        return result;
    }

    @Override
    public Object read(MapReader source) throws Exception {
        TypeConverter value = entryCodec.getConverter(source);
        Object result = value.getValue();

        if (value.isNullable()) {
            return result;
        }
        return readEntries(source, result);
    }

    public final Object readEntries(MapReader source, Object result) throws Exception {
        Map<Object, Object> map = (Map<Object, Object>) result;

        MapReader root;
        // Reads until source.next() returns null; a repeated key replaces the earlier value
        // through Map.put.
        while((root = source.next()) != null) {
            Object key = keyAdapter.read(root);
            Object value = valueAdapter.read(root);
            map.put(key, value);
        }
        return result;
    }
}
