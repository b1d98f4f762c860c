/*
 * Checks a TLS peer's hostname against its leaf certificate, returning true and notifying
 * TlsStateHelper when verifyHost passes, and false when an SSLException is thrown.
 */
package unnamed;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public class CertificateHostnameVerifier implements HostnameVerifier {

	@Override
	public final boolean verify(final String host, final SSLSession session) {

		try {
			// Index 0 of the peer chain is the peer's own certificate; an unverified peer throws
			// SSLPeerUnverifiedException, a subclass of SSLException, so it ends in the catch and
			// returns false.
			final Certificate unverifiedCert =
					session.getPeerCertificates()[0];
			final X509Certificate x509Cert = (X509Certificate) unverifiedCert;

			Logger.e("", "verify: certificate is : " + x509Cert.getSubjectDN().getName());

			CertificateChecker.verifyHost(host, x509Cert, true);

			// Runs only after verifyHost returned without throwing.
			TlsStateHelper.onHostVerified();

			return true;
		} catch (final SSLException e) {
			Logger.d("", "SSLException : " + e.getMessage());
			return false;
		}
	}
}
