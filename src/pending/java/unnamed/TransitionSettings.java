/*
 * Holds the transition factory for a request builder; CHILD is the concrete subtype, so
 * transition(...) and clone() return it for chaining. The transition starts as
 * EmptyTransition.factory(), and transition(...) passes a new one through
 * Preconditions3.checkNotNull before storing it.
 */
package unnamed;

public abstract class TransitionSettings<CHILD extends TransitionSettings<CHILD, TranscodeType>, TranscodeType>
        implements Cloneable {

    public TransitionCreator<? super TranscodeType> transition = EmptyTransition.factory();

    @SuppressWarnings("unchecked")
    @Override
    public final CHILD clone() {
        try {
            // Object.clone is shallow, so the copy shares the same transition object until either
            // side calls transition again.
            CHILD result = (CHILD) super.clone();
            return result;
        } catch (CloneNotSupportedException e) {
            // Reached only if a subclass stops being cloneable; wrapping keeps clone free of
            // checked exceptions.
            throw new RuntimeException(e);
        }
    }

    public final TransitionCreator<? super TranscodeType> getTransition() {
        return transition;
    }

    public final CHILD transition(TransitionCreator<? super TranscodeType> transition) {
        this.transition = Preconditions3.checkNotNull(transition);
        return self();
    }

    @SuppressWarnings("unchecked")
    public final CHILD self() {
        return (CHILD) this;
    }
}
