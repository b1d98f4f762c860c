/*
 * Appends a short description of an object: the simple class name, or the text after the last dot
 * of the full name when that is empty, then '{' and the identity hash in hex.
 */
package unnamed;

public class ObjectDescriber {

	public static void appendDescription(Object obj, StringBuilder buf) {
		if (obj == null) {
			buf.append("null");
		} else {
			String name = obj.getClass().getSimpleName();
			if (0 == name.length()) {
				name = obj.getClass().getName();
				int startOfNameIdx = name.lastIndexOf('.');
				if (startOfNameIdx > 0){
					name = name.substring(startOfNameIdx + 1);  
				}
			}
			buf.append(name).append('{').append(Integer.toHexString(System.identityHashCode(obj)));
		}
	}

}
