/*
 * State with a single active flag. toString shows the flag as Active or New, and getState returns
 * null.
 */
package unnamed;

public final class EmptyState implements StateContract {
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public boolean isActive() {
        return this.active;
    }

    @Override
    public String toString() {
        return "Empty{" + (this.isActive() ? "Active" : "New") + '}';
    }

    @Override
    public AlwaysEnabledValue getState() {
        return null;
    }
}
