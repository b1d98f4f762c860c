/*
 * Holds one ServiceHandle, fixed at construction in a final field.
 */
package unnamed;

public final class ServiceHolder {


    public final ServiceHandle service;

    public ServiceHolder(ServiceHandle service) {
        this.service = service;
    }
}
