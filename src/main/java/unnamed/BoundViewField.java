/*
 * Holds one value and reports changes to it in two separate ways. setValue calls an optional
 * callback, and updateBoundProperties makes the view binder notify once per bound property key.
 * Both return early when the new value equals the current one under Intrinsics.areEqual, which is
 * null-safe, so setting an equal value fires nothing. Neither setter triggers the other's
 * notification.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.simpleframework.xml.Default;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BoundViewField<T> {
    public final String[] boundPropertyKeys;
    public Function1<? super T, Unit> onValueChanged;
    public final ViewBinder2<?> viewBinder;
    public T value;

    public BoundViewField(ViewBinder2<?> viewBinder, Function1<? super T, Unit> onValueChanged, String[] boundPropertyKeys) {
        Intrinsics.checkNotNullParameter(viewBinder, "viewBinder");
        Intrinsics.checkNotNullParameter(boundPropertyKeys, "boundPropertyKeys");
        this.viewBinder = viewBinder;
        this.onValueChanged = onValueChanged;
        this.boundPropertyKeys = boundPropertyKeys;
    }

    /**
     * Constructor for Kotlin default arguments, where bit 2 of mask marks onValueChanged as
     * omitted. For example, mask 2 gives a null listener and mask 0 keeps the one passed in.
     */
    public BoundViewField(ViewBinder2 viewBinder, Function1 onValueChanged, String[] boundPropertyKeys, int mask, DefaultConstructorMarker marker) {
        this(viewBinder, (mask & 2) != 0 ? null : onValueChanged, boundPropertyKeys);
    }

    public final T getValue() {
        return this.value;
    }

    public final void setOnValueChanged(Function1<? super T, Unit> onValueChanged) {
        this.onValueChanged = onValueChanged;
    }

    public final void setValue(T value) {
        if (Intrinsics.areEqual(this.value, value)) {
            return;
        }
        this.value = value;
        Function1<? super T, Unit> listener = this.onValueChanged;
        if (listener != null) {
            listener.invoke(value);
        }
    }

    public final void updateBoundProperties(T value) {
        if (Intrinsics.areEqual(this.value, value)) {
            return;
        }
        this.value = value;
        // Keys are notified in array order. With an empty array the value changes with no
        // notification.
        for (String key : this.boundPropertyKeys) {
            this.viewBinder.notifyPropertyChanged(key);
        }
    }
}
