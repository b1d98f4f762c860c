package unnamed;

public class ArcDrawable extends CornerShape {
    public float sweepOverride = -1;

    @Override
    public void drawArc(ShapeOutline path, float sweep, float scale, float _start) {

        // The outline starts at the scaled start height before the arc is added.
        path.reset(0, _start * scale, 180, 180 - sweep);
        // The arc's square box has a side of twice the scaled start.
        float radius = _start * 2 * scale;
        // arc inside the box from (0, 0) to (radius, radius), starting at 180 degrees
        path.addArc(0,0, radius,radius, 180, sweep);

    }
}
