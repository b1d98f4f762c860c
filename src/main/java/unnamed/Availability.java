package unnamed;

/**
 * The availability a search result view applies to a hotel avail model (SearchResultView).
 */
public class Availability {
}
