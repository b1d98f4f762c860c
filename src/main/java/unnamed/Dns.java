package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public interface Dns {

	Companion COMPANION = Companion.INSTANCE;

	/**
	 * A DNS that uses {@link InetAddress#getAllByName} to look up IP addresses.
	 */
	Dns system = new Companion.SystemDns();

	/**
	 * Returns the IP addresses of {@code hostname}.
	 */
	List<InetAddress> lookup(String hostname) throws UnknownHostException;

	final class Companion {

		public static final Companion INSTANCE = new Companion();

		/**
		 * A DNS that uses {@link InetAddress#getAllByName} to look up IP addresses.
		 */
		public static final class SystemDns implements Dns {
			/**
			 * @throws UnknownHostException if no IP address for the hostname could be found
			 */
			@Override
			public List<InetAddress> lookup(String hostname) throws UnknownHostException {

				// Lookup failures always surface as UnknownHostException.
				Intrinsics.checkNotNullParameter(hostname, "hostname");
				try {
					InetAddress[] addresses = InetAddress.getAllByName(hostname);
					return ArraysKt.toList(addresses);
				} catch (NullPointerException e) {
					UnknownHostException unknownHostException = new UnknownHostException(
							"Broken system behaviour for dns lookup of " + hostname);
					unknownHostException.initCause(e);
					throw unknownHostException;
				}
			}
		}
	}
}
