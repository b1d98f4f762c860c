package unnamed;

/**
 * A navigation command that the router sends to the bound navigator.
 */
public interface ResultItem {
}
