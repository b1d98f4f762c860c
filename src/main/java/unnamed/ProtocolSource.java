/*
 * Supplies an OkHttp Protocol through a single getter.
 */
package unnamed;

import okhttp3.Protocol;

public interface ProtocolSource {

    Protocol getProtocol();
}
