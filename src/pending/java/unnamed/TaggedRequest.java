/*
 * Request that carries the given tag and has caching switched off.
 */
package unnamed;

public class TaggedRequest extends BaseRequest {
    public TaggedRequest(String tag) {
        setTag(tag);
        setShouldCache(false);
    }

}
