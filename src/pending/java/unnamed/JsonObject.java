package unnamed;

import com.google.gson.JsonElement;

import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;
import java.util.Set;

public final class JsonObject extends JsonElement {
	/**
	 * Members keep insertion order, and equals and hashCode depend only on this map.
	 */
	public final LinkedTreeMap<String, JsonElement> members = new LinkedTreeMap<String, JsonElement>();

	/**
	 * Creates an empty JsonObject.
	 */
	public JsonObject() {
	}

	@Override
    public boolean equals(Object o) {
		return o == this || o instanceof JsonObject && ((JsonObject) o).members.equals(members);
	}

	@Override
    public int hashCode() {
		return members.hashCode();
	}

	/**
	 * Adds a member, which is a name-value pair, to self. The name must be a string and a
	 * null value is stored as a null element.
	 *
	 * @param property
	 *            name of the member.
	 * @param value
	 *            the member object.
	 */
	public void m(String property, JsonElement value) {
		// Null is stored as NullNode, so get() returns null only for absent names, not for a JSON
		// null.
		if (value == null) {
			value = NullNode.instance;
		}
		// A duplicate name replaces the earlier value.
		members.put(property, value);
	}

	public void n(String property, Number value) {
		// A null Number is stored as NullNode, the same as passing null to m.
		m(property, value == null ? (JsonElement) NullNode.instance
				: new JsonPrimitive(value));
	}

	/**
	 * Convenience method to add a string property as a member of self. This
	 * convenience method wraps the given string as a JsonPrimitive
	 * before adding it to the member set.
	 */
	public void p(String property, String value) {
		m(property, value == null ? NullNode.instance : new JsonPrimitive(value));
	}

	@Override
	public JsonObject deepCopy() {
		JsonObject result = new JsonObject();
		for (Map.Entry<String, JsonElement> entry : members.entrySet()) {
			result.m(entry.getKey(), entry.getValue().deepCopy());
		}
		return result;
	}

	public Set<Map.Entry<String, JsonElement>> entrySet() {
		return members.entrySet();
	}

	public JsonElement get(String memberName) {
		return members.get(memberName);
	}
}
