package unnamed;

import com.google.gson.JsonNull;

import com.newrelic.com.google.gson.internal.LinkedTreeMap;

import java.util.Map;
import java.util.Set;

/**
 * A JsonElement2 that contains JsonElement2 members under string keys.
 *
 * <p>Putting a new value with the same name as an existing value
 * overwrites the existing value.
 */
public final class JsonObjectNode extends JsonElement2 {
  /**
   * LinkedTreeMap keeps members in insertion order when iterated.
   */
  public final LinkedTreeMap<String, JsonElement2> members =
      new LinkedTreeMap<String, JsonElement2>();

  /**
   * Returns whether this object contains a member with the specified name.
   */
  public boolean hasMember(String memberName) {
    return members.containsKey(memberName);
  }

  /**
   * Equality and hashCode depend only on members. Map equality ignores member order.
   */
  @Override public boolean equals(Object o) {
    return (o == this) || (o instanceof JsonObjectNode
        && ((JsonObjectNode) o).members.equals(members));
  }

  @Override public int hashCode() {
    return members.hashCode();
  }

  /**
   * Adds a member, which is a name-value pair, to this object. A null value
   * is stored as JsonNull.
   *
   * @param property name of the member.
   * @param value the member object.
   */
  public void put(String property, JsonElement2 value) {
    // Storing JsonNull for null keeps an explicitly null member distinct from an absent one.
    members.put(property, value == null ? JsonNull.INSTANCE : value);
  }

  /**
   * Convenience method to add a primitive member. The specified value
   * is converted to a JsonPrimitive of Boolean.
   *
   * @param property name of the member.
   * @param value the boolean value associated with the member.
   */
  public void addBoolean(String property, Boolean value) {
    put(property, value == null ? JsonNull.INSTANCE : new JsonPrimitive(value));
  }

  /**
   * Convenience method to add a primitive member. The specified value
   * is converted to a JsonPrimitive of Number.
   *
   * @param property name of the member.
   * @param value the number value associated with the member.
   */
  public void addNumber(String property, Number value) {
    put(property, value == null ? JsonNull.INSTANCE : new JsonPrimitive(value));
  }

  /**
   * Convenience method to add a string member.  The specified value
   * is converted to a JsonPrimitive of String.
   *
   * @param property name of the member.
   * @param value the string value associated with the member.
   */
  public void addString(String property, String value) {
    put(property, value == null ? JsonNull.INSTANCE : new JsonPrimitive(value));
  }

  /**
   * Returns a Set view of the members of this object.
   */
  public Set<Map.Entry<String, JsonElement2>> entrySet() {
    // The returned set is a view of members, so changes through it alter this object.
    return members.entrySet();
  }

  /**
   * Returns a member of this object.
   */
  public JsonElement2 getMember(String memberName) {
    // Returns null when no member has that name. A member added as null comes back as JsonNull.
    return members.get(memberName);
  }
}
