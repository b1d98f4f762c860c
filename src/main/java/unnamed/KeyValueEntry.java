package unnamed;

import org.json.JSONArray;

/**
 * Plain holder. Every field is null until set, and values is independent of value.
 */
public class KeyValueEntry {

	public String value = null;
	public String key = null;
	public JSONArray values = null;

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * @param values
	 *            the values to set
	 */
	public void setValues(JSONArray values) {
		this.values = values;
	}

	/**
	 * @return the values
	 */
	public JSONArray getValues() {
		return values;
	}

	/**
	 * @param key
	 *            the key to set
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * @return the key
	 */
	public String getKey() {
		return key;
	}
}
