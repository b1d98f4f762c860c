package io.logz.sender.com.google.gson;

/**
 * Defines the expected format for a {@code long} or {@code Long} type when its
 * serialized.
 *
 */
public enum LongSerializationPolicy {

	/**
	 * This is the "default" serialization policy that will output a {@code long}
	 * object as a JSON number. For example, assume an {@code long} object is
	 * assigned to the value 620610100_900L, then the serialized output would be the
	 * number 620610100900.
	 *
	 */
	DEFAULT {
		@Override
		public JsonElement serialize(Long value) {
			// A null value here produces a primitive wrapping null rather than a JSON null.
			return new JsonPrimitive(value);
		}
	},

	/**
	 * Serialize the {@code long} or {@code Long} object as a JSON string. For
	 * example, assume an {@code long} object is assigned to the value 620610100_900,
	 * then the serialized output would be the string "620610100900".
	 *
	 */
	STRING {
		@Override
		public JsonElement serialize(Long value) {
			// String.valueOf turns a null Long into the four-character string "null", not a JSON
			// null.
			return new JsonPrimitive(String.valueOf(value));
		}
	};

	/**
	 * Serialize this {@code value} using this serialization policy.
	 *
	 * @param value
	 *            the long value to be serialized into a {@link JsonElement}
	 * @return the serialized version of {@code value}
	 */
	public abstract JsonElement serialize(Long value);

}
