/*
 * Reads and writes a collection-valued XML element. CollectionInstanceFactory resolves the
 * collection for an element, or returns an already-read instance when the element is a reference.
 * ObjectTraverser reads each child as the declared element type and writes each entry under
 * entryName.
 */
package unnamed;

import java.util.Collection;

import org.simpleframework.xml.core.PersistenceException;

/**
 * Converts an element that represents a collection of other objects. When
 * reading, each child element is read with the declared element type and added
 * to the collection instance. When writing, every non-null entry is checked
 * against the declared element type and written as a child element.
 */
public class CollectionConverter implements XmlConverter {

    public final XmlType collectionType;
    public final CollectionInstanceFactory elementConverter;
    public final ObjectTraverser objectConverter;
    public final String entryName;
    public final XmlType elementType;

    public CollectionConverter(XmlContext context, XmlType collectionType, XmlType elementType, String entryName) {
        this.elementConverter = new CollectionInstanceFactory(context, collectionType);
        this.objectConverter = new ObjectTraverser(context);
        this.elementType = elementType;
        this.collectionType = collectionType;
        this.entryName = entryName;
    }

    @Override
    public void write(XmlElementNode source, Object value) throws Exception {
        Collection<?> list = (Collection<?>) value;
        for (Object entry : list) {
            // Null entries are skipped, so a list holding nulls reads back shorter. For example,
            // [a, null, b] returns as two entries.
            if (entry != null) {
                Class expect = elementType.getType();
                Class type = entry.getClass();

                // Subclasses of the element type pass this check, and each is written with the
                // declared type as expected.
                if (expect.isAssignableFrom(type)) {
                    objectConverter.write(source, entry, expect, entryName);
                } else {
                    throw new PersistenceException("Entry %s does not match %s for %s", type, elementType, collectionType);
                }
            }
        }
    }

    @Override
    public Object readInto(XmlInputNode source, Object result) throws Exception {
        InstanceHolder caller = elementConverter.getInstance(source);

        // A reference resolves to an instance that already exists, so the children are not read
        // again.
        if (caller.isReference()) {
            return caller.getInstance();
        }
        // The caller's instance is registered with the holder before its children are filled in.
        caller.setInstance(result);

        // With a null result, no children are consumed and null is returned.
        if (result != null) {
            return readElements(source, result);
        }
        return result;
    }

    @Override
    public Object readDefault(XmlInputNode source) throws Exception {
        InstanceHolder caller = elementConverter.getInstance(source);
        Object value = caller.getInstance();

        // The factory supplies the collection instance here, and it is filled only when the
        // element is not a reference.
        if (!caller.isReference()) {
            return readElements(source, value);
        }
        return value;
    }

    public final Object readElements(XmlInputNode source, Object result) throws Exception {
        Collection list = (Collection) result;

        // The loop ends when getNext returns null. Each child is added as read, so a null read
        // result becomes a null entry.
        while (true) {
            XmlInputNode node = source.getNext();
            Class type = elementType.getType();

            if (node == null) {
                break;
            }
            Object entry = objectConverter.read(node, type);

            list.add(entry);
        }
        return list;
    }
}
