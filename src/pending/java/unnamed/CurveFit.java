package unnamed;

/**
 * Base for curves sampled at time t; j selects one value dimension.
 */
abstract public class CurveFit {

    abstract public void getPos(double t, double[] v);

    abstract public void getPosFloat(double t, float[] v);

    abstract public double getPosition(double t, int j);

    abstract public void getSlopeArray(double t, double[] v);

    abstract public double getSlopeAt(double t, int j);

    /**
     * get the time points
     */
    abstract public double[] getTimePoints();

    /**
     * This creates the appropriate curve fit
     *
     * @param type     the type of curve: 0 for spline, 2 for constant,
     *                 anything else for table interpolation;
     *                 a single time point always gives a constant curve
     * @param time     the time points
     * @param y_values the ys at each time point
     */
    public static CurveFit create(int type,
            double[] time, double[][] y_values) {
        if (time.length == 1) {
            type = 2;
        }
        switch (type) {
            case 2:
                // Only the first time point and its values are used. time and y_values must not be
                // empty.
                return new ConstantCurve(time[0], y_values[0]);
            case 0:
                return new SplineInterpolator(time, y_values);
            default:
                return new TableInterpolator(time, y_values);
        }
    }

    /**
     * This creates the appropriate curve fit
     *
     * @param time     the time points
     * @param y_values the ys at each time point
     */
    public static CurveFit createIndexed(int[] indexes,
            double[] time, double[][] y_values) {
        // Always builds the indexed spline; there is no single-point special case.
        return new IndexedSplineInterpolator(indexes, time, y_values);
    }

    /**
     * Returns the same values for every t, with zero slope.
     */
    public static class ConstantCurve extends CurveFit {
        public double[] values;
        public double time;

        public ConstantCurve(double time, double[] value) {
            this.time = time;
            this.values = value;
        }

        @Override
        public void getPos(double t, double[] v) {
            // v must be at least as long as values. The values are copied into it, not shared.
            System.arraycopy(values, 0, v, 0, values.length);
        }

        @Override
        public void getPosFloat(double t, float[] v) {
            for (int i = 0; i < values.length; i++) {
                // Narrowing to float may lose precision.
                float k = (float) values[i];
                v[i] = k;
            }
        }

        @Override
        public double getPosition(double t, int j) {
            return values[j];
        }

        @Override
        public void getSlopeArray(double t, double[] v) {
            for (int i = 0; i < values.length; i++) {
                v[i] = 0;
            }
        }

        @Override
        public double getSlopeAt(double t, int j) {
            return 0;
        }

        /**
         * get the time points
         */
        @Override
        public double[] getTimePoints() {
            // Returns a new array on each call, so callers may change it.
            return new double[]{time};
        }
    }

}
