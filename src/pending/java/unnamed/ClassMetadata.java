/*
 * Gathers reflective metadata about one class for XML mapping: every declared method and field,
 * plus the values of its class-level annotations. The constructor performs the whole scan once.
 * The getters then return the stored results without rescanning. Access type resolution combines a
 * caller-supplied override with the value from a Root annotation, and the override wins.
 */
package unnamed;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedList;
import java.util.List;

import org.simpleframework.xml.DefaultType;

public class ClassMetadata implements RequiredSpec {
    public Annotation[] annotations;
    public List<MethodElement> annotatedElements;
    public List<FieldElement> annotatedFields;
    public DefaultType overrideType;
    public DefaultType defaultType;
    public Namespace namespaceAnnotation;
    public Element elementAnnotation;
    public NamedStrict rootAnnotation;
    public Order orderAnnotation;
    public String name;
    public boolean required;
    public boolean strict;
    public Class type;

    public ClassMetadata(Class type, DefaultType override) {
        this.annotatedElements = new LinkedList();
        this.annotatedFields = new LinkedList();
        this.annotations = type.getDeclaredAnnotations();
        this.overrideType = override;
        this.strict = true;
        this.type = type;
        // type and annotations must be assigned, and strict set to its default of true, before
        // scanClass runs. readRoot reads this.type, scanAnnotations reads this.annotations, and a
        // NamedStrict annotation may then overwrite strict.
        this.scanClass(type);
    }

    @Override
    public boolean isStrict() {
        return this.strict;
    }

    @Override
    public Constructor[] getConstructors() {
        return this.type.getDeclaredConstructors();
    }

    @Override
    public boolean isInline() {
        // True for static nested classes and for top-level, local or anonymous classes. False only
        // for non-static member classes, which need an enclosing instance.
        return Modifier.isStatic(this.type.getModifiers()) ? true : !this.type.isMemberClass();
    }

    @Override
    public Element getCommit() {
        return this.elementAnnotation;
    }

    @Override
    public List<FieldElement> getElements() {
        return this.annotatedFields;
    }

    @Override
    public DefaultType getAccess() {
        // The constructor's override takes precedence. Otherwise the value read from a Root
        // annotation is used, which stays null when the class has none.
        if (this.overrideType != null) {
            return this.overrideType;
        }
        return this.defaultType;
    }

    @Override
    public Class getSuperType() {
        Class superType = this.type.getSuperclass();

        // Object is treated as having no mapped supertype. Interfaces and primitives already get
        // null from getSuperclass.
        if (superType == Object.class) {
            superType = null;
        }
        return superType;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Namespace getNamespace() {
        return this.namespaceAnnotation;
    }

    @Override
    public Order getOrder() {
        return this.orderAnnotation;
    }

    @Override
    public DefaultType getOverride() {
        return this.overrideType;
    }

    @Override
    public NamedStrict getRoot() {
        return this.rootAnnotation;
    }

    @Override
    public Class getType() {
        return this.type;
    }

    @Override
    public List<MethodElement> getAttributes() {
        return this.annotatedElements;
    }

    /**
     * Only called from scanAnnotations with a Root annotation. Without one, required stays false
     * and defaultType stays null.
     */
    public final void readRequired(Annotation label) {
        if (label != null) {
            Root root = (Root) label;

            this.required = root.required();
            this.defaultType = root.value();
        }
    }

    @Override
    public boolean isPrimitive() {
        return this.type.isPrimitive();
    }

    @Override
    public boolean isRequired() {
        return this.required;
    }

    /**
     * Reads the annotations captured in the constructor, not those of the type argument. The
     * checks are independent ifs, so an annotation that is an instance of several of these types
     * is handled by each matching reader.
     */
    public final void scanAnnotations(Class type) {
        Annotation[] labels = this.annotations;

        for (Annotation label : labels) {
            if (label instanceof Namespace) {
                this.readNamespace(label);
            }
            if (label instanceof Element) {
                this.readElement(label);
            }
            if (label instanceof NamedStrict) {
                this.readRoot(label);
            }
            if (label instanceof Order) {
                this.readOrder(label);
            }
            if (label instanceof Root) {
                this.readRequired(label);
            }
        }
    }

    /**
     * Adds every declared field, annotated or not, in reflection order; inherited fields are not
     * included.
     */
    public final void scanFields(Class type) {
        Field[] fields = type.getDeclaredFields();

        for (Field field : fields) {
            FieldElement element = new FieldElement(field);
            this.annotatedFields.add(element);
        }

    }

    public final boolean isEmptyName(String name) {
        return name.length() == 0;
    }

    /**
     * Works like scanFields but for declared methods, which are then returned by getAttributes.
     */
    public final void scanMethods(Class type) {
        Method[] methods = type.getDeclaredMethods();

        for (Method method : methods) {
            MethodElement element = new MethodElement(method);
            this.annotatedElements.add(element);
        }

    }

    public final void readNamespace(Annotation label) {
        if (label != null) {
            Namespace element = (Namespace) label;
            this.namespaceAnnotation = element;
        }

    }

    public final void readOrder(Annotation label) {
        if (label != null) {
            Order element = (Order) label;
            this.orderAnnotation = element;
        }

    }

    /**
     * An empty name in the annotation is replaced by a name derived from the class's simple name
     * through ReflectionUtils.getElementName; a non-empty name is used as given. The annotation's
     * strict value replaces the default of true.
     */
    public final void readRoot(Annotation label) {
        if (label != null) {
            NamedStrict root = (NamedStrict) label;
            String tag = this.type.getSimpleName();
            String value = root.name();

            if (this.isEmptyName(value)) {
                tag = ReflectionUtils.getElementName(tag);
                value = tag;
            }

            this.strict = root.strict();
            this.rootAnnotation = root;
            this.name = value;
        }
    }

    /**
     * Methods and fields are scanned before annotations; none of the three steps reads another's
     * results.
     */
    public final void scanClass(Class type) {
        this.scanMethods(type);
        this.scanFields(type);
        this.scanAnnotations(type);
    }

    public final void readElement(Annotation label) {
        if (label != null) {
            Element element = (Element) label;
            this.elementAnnotation = element;
        }

    }

    @Override
    public String toString() {
        return this.type.toString();
    }
}
