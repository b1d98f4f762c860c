/*
 * Navigation event that carries one DialogFragmentConfig, fixed at construction after being passed
 * to fk1.h with the label screen.
 */
package unnamed;

public final class ScreenWrapper implements NavigationEvent {
    public final DialogFragmentConfig screen;

    public ScreenWrapper(DialogFragmentConfig screen) {
        String name = "screen";
        fk1.h(screen, name);
        this.screen = screen;
    }

    public final DialogFragmentConfig getScreen() {
        return this.screen;
    }
}
