/*
 * Exposes a mutable session field through SessionProvider; getSession returns null until the field
 * is set.
 */
package unnamed;

public class SessionHolder implements SessionProvider {

    public BaseDialogConfig session;

    public BaseDialogConfig getSession() {
        return session;
    }
}
