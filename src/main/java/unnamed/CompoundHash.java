/*
 * Holds n hashes together with n-1 post lists, checks that count on construction and exposes both
 * through read-only views.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class CompoundHash {
    public final List<List<String>> posts;
    public final List<String> hashes;

    public CompoundHash(List<List<String>> posts, List<String> hashes) {
        // For example 3 hashes need 2 posts; an empty hash list always throws, since no list can
        // have size -1.
        if (posts.size() != (hashes.size() - 1)) {
            throw new IllegalArgumentException(
                    "Number of posts need to be n-1 for n hashes in CompoundHash");
        }
        this.posts = posts;
        this.hashes = hashes;
    }

    public List<String> getHashes() {
        return Collections.unmodifiableList(hashes);
    }

    public List<List<String>> getPosts() {
        return Collections.unmodifiableList(posts);
    }
}
