/*
 * Gets the name of a changed property, one call per change.
 */
package unnamed;

/**
 * Told when a property of a presentation model changes, by its name.
 */
public interface PropertyObserver {

    void onPropertyChanged(String propertyName);
}
