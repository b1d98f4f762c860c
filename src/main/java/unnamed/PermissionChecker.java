/*
 * Declares permission checks, permission requests with a request code and version, and a setter
 * for the result listener.
 */
package unnamed;

public interface PermissionChecker {
	boolean checkSelfPermission(String[] permissions);

	void permissionsCheck(String[] permission, int requestCode, int version);

	void setResultListener(Lifecycle2 resultProvider);
}
