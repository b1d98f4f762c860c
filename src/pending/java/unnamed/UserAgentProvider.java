/*
 * Builds a user-agent-style label of "key/value" pairs joined by spaces. The injected LibraryInfo
 * set is formatted once at construction, and getLabel appends the registry's current entries on
 * each call. getComponent declares a component that depends on the set of LibraryInfo. create
 * builds the instance from a container's set and LibraryRegistry's shared instance.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public class UserAgentProvider implements Labeled {
    public final String baseUserAgent;
    public final LibraryRegistry libraryList;

    public UserAgentProvider(Set<LibraryInfo> libs, LibraryRegistry registry) {
        this.baseUserAgent = formatLibraries(libs);
        this.libraryList = registry;
    }

    public static ComponentBuilder<Labeled> getComponent() {
        return ComponentBuilder.builder(Labeled.class).dependency(Dependency.setOf(LibraryInfo.class)).factory(Factories.labelFactory()).build();
    }

    public static Labeled create(ComponentContainer componentContainer) {
        return new UserAgentProvider(componentContainer.setOf(LibraryInfo.class), LibraryRegistry.getInstance());
    }

    /**
     * Pairs follow set iteration order, and the space goes only between entries. For example,
     * entries a/1 and b/2 give "a/1 b/2", and an empty set gives "".
     */
    public static String formatLibraries(Set<LibraryInfo> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryInfo> it = set.iterator();
        while (it.hasNext()) {
            LibraryInfo next = it.next();
            sb.append(next.getKey());
            sb.append('/');
            sb.append(next.getValue());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String getLabel() {
        // With an empty registry the base string is returned unchanged, so no trailing space is
        // added.
        if (this.libraryList.getListeners().isEmpty()) {
            return this.baseUserAgent;
        }
        return this.baseUserAgent + " " + formatLibraries(this.libraryList.getListeners());
    }
}
