/*
 * Callback with a single method that receives the new endpoint URL as a string.
 */
package unnamed;

/**
 * Told the SOAP endpoint URL after the developer setting changed it.
 */
public interface EndpointListener {
    void onUrlChanged(String url);
}
