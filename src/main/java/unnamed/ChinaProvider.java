/*
 * Holds no state and offers no methods, only its injectable constructor.
 */
package unnamed;

import javax.inject.Inject;

/**
 * Injected where China-specific behaviour may be asked for; the login screen asks nothing of it.
 */
public class ChinaProvider {

    @Inject
    public ChinaProvider() {
    }
}
