/*
 * Groups ConstraintWidget objects for one orientation, gives each group a sequential id and
 * measures the group by running its widgets through the system object passed in. addWidget keeps
 * the list free of duplicates. applyTo copies the widgets into another group and records that
 * group's id in targetId, and mergeInto later uses targetId to move the widgets into the matching
 * group. mergeInto also drops this group from the list when it is empty. computeSize saves a
 * WidgetState for each widget as well.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class WidgetGroup {
    /**
     * Shared by all instances and incremented in the constructor, so ids run 0, 1, 2 in order of
     * creation.
     */
    public static int idCounter = 0;
    public ArrayList<ConstraintWidget> widgets = new ArrayList();
    public boolean resolved = false;
    public ArrayList<WidgetState> widgetStates = null;
    public int targetId = -1;
    public int id;
    public int orientation;

    public WidgetGroup(int orientation) {
        this.orientation = orientation;
        this.id = idCounter++;
    }

    public boolean addWidget(ConstraintWidget widget) {
        if (this.widgets.contains(widget)) {
            return false;
        }
        this.widgets.add(widget);
        return true;
    }

    public void mergeInto(ArrayList<WidgetGroup> groups) {
        int n = this.widgets.size();
        // targetId stays -1 until applyTo sets it, so a group never applied to another is affected
        // only by the empty check below.
        if (this.targetId != -1 && n > 0) {
            for (int i = 0; i < groups.size(); ++i) {
                WidgetGroup widgetGroup = groups.get(i);
                if (this.targetId != widgetGroup.id) continue;
                this.applyTo(this.orientation, widgetGroup);
            }
        }
        // ArrayList.remove uses equals, which this class does not override, so only this same
        // instance is removed.
        if (n == 0) {
            groups.remove(this);
        }
    }

    public int getId() {
        return this.id;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public final String orientationName() {
        if (this.orientation == 0) {
            return "Horizontal";
        }
        if (this.orientation == 1) {
            return "Vertical";
        }
        if (this.orientation == 2) {
            return "Both";
        }
        return "Unknown";
    }

    public int measure(androidx.constraintlayout.core.c system, int orientation) {
        // Guards computeSize, which reads list.get(0) and would throw on an empty list.
        if (this.widgets.size() == 0) {
            return 0;
        }
        return this.computeSize(system, this.widgets, orientation);
    }

    public void applyTo(int orientation, WidgetGroup widgetGroup) {
        for (ConstraintWidget constraintWidget : this.widgets) {
            widgetGroup.addWidget(constraintWidget);
            // Orientation 0 writes the target id to Q0; any other value, including 2, writes it to
            // R0.
            if (orientation == 0) {
                constraintWidget.Q0 = widgetGroup.getId();
            } else {
                constraintWidget.R0 = widgetGroup.getId();
            }
        }
        this.targetId = widgetGroup.id;
    }

    public void setResolved(boolean resolved) {
        this.resolved = resolved;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public final int computeSize(androidx.constraintlayout.core.c system, ArrayList<ConstraintWidget> list, int orientation) {
        ConstraintWidget constraintWidget = list.get(0);
        // The container comes from the first widget only; M() of the other widgets is never read.
        androidx.constraintlayout.core.widgets.d container = (androidx.constraintlayout.core.widgets.d) constraintWidget.M();
        system.D();
        container.g(system, false);
        for (int i = 0; i < list.size(); ++i) {
            ConstraintWidget child = list.get(i);
            child.g(system, false);
        }
        // b.b runs only for orientation 0 with container.e1 above zero or orientation 1 with
        // container.f1 above zero, so orientation 2 skips both calls.
        if (orientation == 0 && container.e1 > 0) {
            androidx.constraintlayout.core.widgets.b.b(container, system, list, 0);
        }
        if (orientation == 1 && container.f1 > 0) {
            androidx.constraintlayout.core.widgets.b.b(container, system, list, 1);
        }
        // An exception from z is printed and then ignored, so the states and the size below are
        // still read from system.
        try {
            system.z();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        this.widgetStates = new ArrayList<>();
        for (int i = 0; i < list.size(); ++i) {
            ConstraintWidget child = list.get(i);
            WidgetState widgetState = new WidgetState(child, system, orientation);
            this.widgetStates.add(widgetState);
        }
        // Orientation 0 returns x(R) minus x(P), the pair that WidgetState stores as right and
        // left; other orientations return S minus Q, stored as bottom and top. D is called again
        // before returning.
        if (orientation == 0) {
            int start = system.x(container.P);
            int end = system.x(container.R);
            system.D();
            return end - start;
        }
        int start = system.x(container.Q);
        int end = system.x(container.S);
        system.D();
        return end - start;
    }

    public String toString() {
        // For orientation 1 and id 4 with two widgets this gives "Vertical [4] < a b >", where a
        // and b are the widgets' v() results.
        String text = this.orientationName() + " [" + this.id + "] <";
        Iterator iterator = this.widgets.iterator();
        while (iterator.hasNext()) {
            ConstraintWidget constraintWidget = (ConstraintWidget)iterator.next();
            text = text + " " + constraintWidget.v();
        }
        return text + " >";
    }

    public class WidgetState {
        public WeakReference<ConstraintWidget> widgetRef;
        public int left;
        public int top;
        public int right;
        public int bottom;
        public int baseline;
        public int index;

        public WidgetState(ConstraintWidget constraintWidget, androidx.constraintlayout.core.c system, int orientation) {
            this.widgetRef = new WeakReference<>(constraintWidget);
            this.left = system.x(constraintWidget.P);
            this.top = system.x(constraintWidget.Q);
            this.right = system.x(constraintWidget.R);
            this.bottom = system.x(constraintWidget.S);
            this.baseline = system.x(constraintWidget.T);
            // index holds the orientation passed in, not a position in a list.
            this.index = orientation;
        }
    }
}
