/*
 * Interface for reading a class's XML mapping settings: type and supertype, root, namespace,
 * elements, attributes, order, Commit, both DefaultType values, constructors, and flags for
 * required, inline, strict and primitive.
 */
package unnamed;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;

import java.lang.reflect.Constructor;
import java.util.List;

import org.simpleframework.xml.DefaultType;

public interface RequiredSpec {
    DefaultType getOverride();

    List<Element> getElements();

    NamedStrict getRoot();

    Class getType();

    boolean isRequired();

    Order getOrder();

    String getName();

    Commit getCommit();

    DefaultType getAccess();

    Class getSuperType();

    Namespace getNamespace();

    List<Attribute> getAttributes();

    boolean isInline();

    boolean isStrict();

    boolean isPrimitive();

    Constructor[] getConstructors();
}
