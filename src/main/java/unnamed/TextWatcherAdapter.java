package unnamed;

/**
 * A TextWatcher whose callbacks do nothing, for subclasses that override only some of them.
 */
public class TextWatcherAdapter extends ValueTextWatcher {
}
