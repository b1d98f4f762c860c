/*
 * Converts a typed marker to its Java class, turning primitive classes into their wrapper classes
 * so the result can be used where an object type is needed.
 */
package unnamed;

public final class JavaClassKt {
    @SuppressWarnings("unchecked")
    public static final <T> Class<T> toJavaClass(TypedMarker<T> typedMarker) {
        KotlinRuntime.checkParameterNotNull(typedMarker, "<this>");
        // The marker must also be a JavaClassHolder; any other implementation fails here with
        // ClassCastException.
        Class cls = ((JavaClassHolder) typedMarker).getJavaClass();
        if (!cls.isPrimitive()) {
            return cls;
        }
        // Matching on names works because a primitive class reports its keyword as its name:
        // int.class gives "int", which maps to Integer.class.
        switch (cls.getName()) {
            case "double":
                cls = Double.class;
                break;
            case "int":
                cls = Integer.class;
                break;
            case "byte":
                cls = Byte.class;
                break;
            case "char":
                cls = Character.class;
                break;
            case "long":
                cls = Long.class;
                break;
            case "void":
                cls = Void.class;
                break;
            case "boolean":
                cls = Boolean.class;
                break;
            case "float":
                cls = Float.class;
                break;
            case "short":
                cls = Short.class;
                break;
            default:
                break;
        }
        return cls;
    }
}
