/*
 * EnabledState whose isEnabled is always true; asSelf returns this same instance, and toString
 * defers to BaseNode.
 */
package unnamed;

public final class AlwaysEnabledValue extends BaseNode implements EnabledState {


    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public AlwaysEnabledValue asSelf() {
        return this;
    }
}
