/*
 * Reader contract: supplies validators, reports whether a value is required, and reads an object
 * from a source.
 */
package unnamed;

import java.util.List;

public interface XmlValueReader {

	public List<Validator> getValidators();

	public boolean isRequired();

	public Object read(org.simpleframework.xml.core.i source)
			throws Exception;

}
