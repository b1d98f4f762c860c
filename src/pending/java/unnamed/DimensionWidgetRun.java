/*
 * Dependency-graph run for a Guideline in the constraint solver. d() links node h to the parent
 * widget's nodes in e_3 when p1() is 1, and in f_3 otherwise; connect() then ties h both ways to
 * the guideline's own nodes. a() derives a value from the first entry of h.l and passes it to h.d.
 * e() writes the solved h.g back to the widget through j1 or k1.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.Guideline;
import androidx.constraintlayout.core.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

public class DimensionWidgetRun extends WidgetRun {

    /**
     * The cast requires the widget to be a Guideline, otherwise it throws ClassCastException; p1()
     * is cached in f.
     */
    public DimensionWidgetRun(ConstraintWidget widget) {
        super(widget);
        widget.e_3.f();
        widget.f_3.f();
        f = ((Guideline) widget).p1();
    }

    @Override
    public boolean m() {
        return false;
    }

    @Override
    public void a(LayoutMeasurer layoutMeasurer) {
        final DependencyNode start = h;
        // Nothing happens until h.c is set, and a set h.j stops a second computation.
        if (!start.c) {
            return;
        }
        if (start.j) {
            // already set.
            return;
        }
        DependencyNode dimensionRef = start.l.get(0);
        final Guideline guideline = (Guideline) b;
        // referenced dimension scaled by the guideline's percentage, rounded
        int left = (int) (0.5f + dimensionRef.g * guideline.s1());
        // For example, g of 1000 and s1() of 0.25 yield (int)(250.5), which is 250, passed to h.d.
        h.d(left);
    }

    @Override
    public void d() {
        Guideline guideline = (Guideline) b;
        int offset = guideline.q1();
        int percent = guideline.r1();
        guideline.s1();
        if (guideline.p1() == 1) {
            if (offset != -1) {
                h.l.add(b.b0.e_3.h);
                b.b0.e_3.h.k.add(h);
                h.f = offset;
            } else if (percent != -1) {
                h.l.add(b.b0.e_3.i);
                b.b0.e_3.i.k.add(h);
                // The percent is stored negated, so r1() of 30 sets h.f to -30, unlike the
                // positive offset branch.
                h.f = -percent;
            } else {
                h.b = true;
                h.l.add(b.b0.e_3.i);
                b.b0.e_3.i.k.add(h);
            }
            connect(b.e_3.h);
            connect(b.e_3.i);
        } else {
            if (offset != -1) {
                h.l.add(b.b0.f_3.h);
                b.b0.f_3.h.k.add(h);
                h.f = offset;
            } else if (percent != -1) {
                h.l.add(b.b0.f_3.i);
                b.b0.f_3.i.k.add(h);
                h.f = -percent;
            } else {
                h.b = true;
                h.l.add(b.b0.f_3.i);
                b.b0.f_3.i.k.add(h);
            }
            connect(b.f_3.h);
            connect(b.f_3.i);
        }
    }

    @Override
    public void e() {
        if (((Guideline) b).p1() == 1) {
            b.j1(h.g);
        } else {
            b.k1(h.g);
        }
    }

    @Override
    public void f() {
        h.c();
    }

    /**
     * Adds node to h.k and h to node.l, keeping both lists in step.
     */
    public final void connect(DependencyNode node) {
        h.k.add(node);
        node.l.add(h);
    }
}
