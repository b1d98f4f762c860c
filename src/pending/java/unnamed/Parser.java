package unnamed;

import java.io.InputStream;
import java.io.Reader;

/**
 * Parser
 *
 * <p>
 * Parses content read from an input stream or a reader.
 * <p>
 */

public interface Parser {
    /**
     * Parse input stream
     *
     * @param is inputstream
     * @return parse result
     */
    public ParseResult parseStream(InputStream is) throws Exception;

    /**
     * Parse reader
     *
     * @param reader reader
     * @return parse result
     */
    public ParseResult parseReader(Reader reader) throws Exception;

}
