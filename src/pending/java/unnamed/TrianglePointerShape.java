/*
 * Draws a pointer as an open triangle path of three points, all derived from radius. The apex sits
 * at middleX, and the two corners lie symmetrically left and right of it. isClosed reports true so
 * the path is treated as closed.
 */
package unnamed;

public final class TrianglePointerShape extends Shape {

    public final float radius;

    public TrianglePointerShape(final float radius) {
        // Stores slightly less than the given radius; for example, 10 becomes 9.999.
        this.radius = radius - 0.001f;
    }

    @Override
    public void drawPointer(final float widthMean, final float middleX, final float midY,
            PathBuilder rectPathBuilder) {

        // Example with radius 10: the half-width is 10·√2/2 ≈ 7.07, and the apex y is 10 − 10·√2 ≈
        // −4.14.
        final float xDiffTopCorneToMidTop = (float) (radius * Math.sqrt(2) / 2);
        final float yDiffTopCornerToMid = (float) -(radius * Math.sqrt(2) - radius);
        final float xDiffLeftToRight = xDiffTopCorneToMidTop * 2;

        final double pow1 = Math.pow(radius, 2);
        final double pow2 = Math.pow(xDiffTopCorneToMidTop, 2);
        // sqrt(r² − r²/2) equals r/√2, about 7.07 for r = 10.
        final float yDiffMidCornerToMid = (float) Math.sqrt(pow1 - pow2);
        // Corner y is r·(1 − √2/2), about 2.93 for r = 10, so the corners sit about 7.07 below the
        // apex.
        final float yDiffCornerToRightCorner = yDiffTopCornerToMid + yDiffMidCornerToMid;

        // Path order: left corner, then apex, then right corner, which is middleX plus half of the
        // full width.
        rectPathBuilder.moveTo(middleX - xDiffTopCorneToMidTop,
                yDiffCornerToRightCorner);
        rectPathBuilder.lineTo(middleX, yDiffTopCornerToMid);
        rectPathBuilder.lineTo(middleX + xDiffLeftToRight / 2, yDiffCornerToRightCorner);
    }

    @Override
    public boolean isClosed() {
        return true;
    }
}
