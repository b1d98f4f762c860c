/*
 * Binds a ResultsCallback listener and releases it again through unbind.
 */
package unnamed;

/**
 * Holds the navigator that executes the router's commands; without one bound, commands wait.
 */
public interface ModelBinding {

    void setListener(ResultsCallback listener);

    void unbind();
}
