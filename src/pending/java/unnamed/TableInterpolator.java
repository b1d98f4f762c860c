/*
 * Piecewise-linear curve through the rows of yValues, with row i at knot xValues[i] and each
 * column a separate dimension. The position methods interpolate between the two knots around t.
 * Outside the knot range they either hold the end row or, when extrapolate is set, continue along
 * the end segment's slope taken from the slope methods. getPos and getPosFloat fill a caller array
 * for all columns and keep the end slopes in derivatives.
 */
package unnamed;

public class TableInterpolator extends FittedCurve {
    /**
     * Sized to the column count; getPos and getPosFloat overwrite it whenever they extrapolate.
     */
    public double[] derivatives;
    public double[] xValues;
    /**
     * NaN unless there are more than two columns, in which case the constructor sets it to 0.0.
     */
    public double boundaryValue = Double.NaN;
    /**
     * True by default, so a t outside the knot range is extended linearly instead of clamped to
     * the end row.
     */
    public boolean extrapolate = true;

    public double[][] yValues;

    public TableInterpolator(double[] xValues, double[][] yValues) {
        int count = xValues.length;
        // Columns are counted from the first row, so yValues must be non-empty and have a row for
        // every entry of xValues.
        int dimensions = yValues[0].length;
        this.derivatives = new double[dimensions];
        this.xValues = xValues;
        // Both arrays are stored as given, not copied, so later changes by the caller change the
        // curve.
        this.yValues = yValues;
        if (dimensions > 2) {
            double current;
            double previous = 0.0D;

            for(int i = 0; i < xValues.length; ++i) {
                current = yValues[i][0];
                if (i > 0) {
                    // the distance is computed but not accumulated
                    Math.hypot(current - previous, current - previous);
                }

                previous = current;
            }

            this.boundaryValue = 0.0D;
        }

    }

    @Override
    public double getPosition(double t, int column) {
        int count = this.xValues.length;
        double x0;
        double x1;
        int index;
        if (this.extrapolate) {
            x0 = this.xValues[0];
            double y;
            // With knots 0, 1, 3 and values 0, 2, 8, t = -1 uses the first segment's slope 2 and
            // gives 0 + (-1) * 2 = -2.
            if (t <= x0) {
                y = this.yValues[0][column];
                x1 = t - x0;
                double slope = this.getSlopeAt(x0, column);
                return y + x1 * slope;
            }

            index = count - 1;
            x1 = this.xValues[index];
            // At t = 4 the slope at the last knot comes from segment 1..3, which is 3, giving 8 +
            // 1 * 3 = 11.
            if (t >= x1) {
                y = this.yValues[index][column];
                x0 = t - x1;
                double slope = this.getSlopeAt(x1, column);
                return y + x0 * slope;
            }
        } else {
            // Without extrapolation the result clamps to the first or last row.
            if (t <= this.xValues[0]) {
                return this.yValues[0][column];
            }

            index = count - 1;
            if (t >= this.xValues[index]) {
                return this.yValues[index][column];
            }
        }

        // Looks for the first knot above t, which relies on xValues being ascending; t = 2 falls
        // in 1..3 with fraction 0.5, giving 0.5 * 2 + 0.5 * 8 = 5.
        for(index = 0; index < count - 1; ++index) {
            x0 = this.xValues[index];
            if (t == x0) {
                return this.yValues[index][column];
            }

            x1 = this.xValues[index + 1];
            if (t < x1) {
                double fraction = (t - x0) / (x1 - x0);
                return (1.0D - fraction) * this.yValues[index][column] + fraction * this.yValues[index + 1][column];
            }
        }

        // Reached only when no segment matched, for example when t is NaN, since every comparison
        // with NaN is false.
        return 0.0D;
    }

    @Override
    public void getPos(double t, double[] out) {
        int count = this.xValues.length;
        int dimensions = this.yValues[0].length;
        int index;
        double x;
        int i;
        if (this.extrapolate) {
            x = this.xValues[0];
            if (t <= x) {
                // Slopes for every column go into the shared derivatives buffer before they are
                // applied.
                this.getSlopeArray(x, this.derivatives);

                for(i = 0; i < dimensions; ++i) {
                    out[i] = this.yValues[0][i] + (t - this.xValues[0]) * this.derivatives[i];
                }

                return;
            }

            index = count - 1;
            x = this.xValues[index];
            if (t >= x) {
                this.getSlopeArray(x, this.derivatives);

                for(i = 0; i < dimensions; ++i) {
                    out[i] = this.yValues[index][i] + (t - this.xValues[index]) * this.derivatives[i];
                }

                return;
            }
        } else {
            if (t <= this.xValues[0]) {
                for(index = 0; index < dimensions; ++index) {
                    out[index] = this.yValues[0][index];
                }

                return;
            }

            index = count - 1;
            if (t >= this.xValues[index]) {
                for(i = 0; i < dimensions; ++i) {
                    out[i] = this.yValues[index][i];
                }

                return;
            }
        }

        // When t equals a knot the row is copied, then the t < next branch runs with fraction 0,
        // writes the same values and returns.
        for(index = 0; index < count - 1; ++index) {
            if (t == this.xValues[index]) {
                for(i = 0; i < dimensions; ++i) {
                    out[i] = this.yValues[index][i];
                }
            }

            double next = this.xValues[index + 1];
            if (t < next) {
                double previous = this.xValues[index];
                double fraction = (t - previous) / (next - previous);

                for(int j = 0; j < dimensions; ++j) {
                    out[j] = (1.0D - fraction) * this.yValues[index][j] + fraction * this.yValues[index + 1][j];
                }

                return;
            }
        }

    }

    @Override
    public void getPosFloat(double t, float[] out) {
        // Same steps as getPos, with each result narrowed to float, which can lose precision.
        int count = this.xValues.length;
        int dimensions = this.yValues[0].length;
        int index;
        double x;
        int i;
        if (this.extrapolate) {
            x = this.xValues[0];
            if (t <= x) {
                this.getSlopeArray(x, this.derivatives);

                for(i = 0; i < dimensions; ++i) {
                    out[i] = (float)(this.yValues[0][i] + (t - this.xValues[0]) * this.derivatives[i]);
                }

                return;
            }

            index = count - 1;
            x = this.xValues[index];
            if (t >= x) {
                this.getSlopeArray(x, this.derivatives);

                for(i = 0; i < dimensions; ++i) {
                    out[i] = (float)(this.yValues[index][i] + (t - this.xValues[index]) * this.derivatives[i]);
                }

                return;
            }
        } else {
            if (t <= this.xValues[0]) {
                for(index = 0; index < dimensions; ++index) {
                    out[index] = (float)this.yValues[0][index];
                }

                return;
            }

            index = count - 1;
            if (t >= this.xValues[index]) {
                for(i = 0; i < dimensions; ++i) {
                    out[i] = (float)this.yValues[index][i];
                }

                return;
            }
        }

        for(index = 0; index < count - 1; ++index) {
            if (t == this.xValues[index]) {
                for(i = 0; i < dimensions; ++i) {
                    out[i] = (float)this.yValues[index][i];
                }
            }

            double next = this.xValues[index + 1];
            if (t < next) {
                double previous = this.xValues[index];
                double fraction = (t - previous) / (next - previous);

                for(int j = 0; j < dimensions; ++j) {
                    out[j] = (float)((1.0D - fraction) * this.yValues[index][j] + fraction * this.yValues[index + 1][j]);
                }

                return;
            }
        }

    }

    @Override
    public double getSlopeAt(double t, int column) {
        // Clamps t to the knot range, then returns the difference quotient of the first segment
        // whose right knot is at or above it; at an interior knot that is the segment to its left.
        int count = this.xValues.length;
        double clamped;
        if (t < this.xValues[0]) {
            clamped = this.xValues[0];
        } else {
            clamped = t;
            if (t >= this.xValues[count - 1]) {
                clamped = this.xValues[count - 1];
            }
        }

        int index = 0;

        while(index < count - 1) {
            // next starts as index + 1, so when the segment does not match, the cast below just
            // moves index on by one.
            double next = (double)(index + 1);
            if (clamped <= this.xValues[index + 1]) {
                next = this.xValues[index + 1];
                double previous = this.xValues[index];
                return (this.yValues[index + 1][column] - this.yValues[index][column]) / (next - previous);
            }

            index = (int)next;
        }

        // Reached with a single knot, where the loop never runs, or when t is NaN.
        return 0.0D;
    }

    @Override
    public void getSlopeArray(double t, double[] out) {
        // Picks the segment the same way as getSlopeAt, for all columns at once; with a single
        // knot or a NaN t, out is left unchanged.
        int count = this.xValues.length;
        int dimensions = this.yValues[0].length;
        double clamped;
        if (t <= this.xValues[0]) {
            clamped = this.xValues[0];
        } else {
            clamped = t;
            if (t >= this.xValues[count - 1]) {
                clamped = this.xValues[count - 1];
            }
        }

        int index = 0;

        while(index < count - 1) {
            double next = (double)(index + 1);
            if (clamped <= this.xValues[index + 1]) {
                next = this.xValues[index + 1];
                double previous = this.xValues[index];

                for(int i = 0; i < dimensions; ++i) {
                    out[i] = (this.yValues[index + 1][i] - this.yValues[index][i]) / (next - previous);
                }

                return;
            }

            index = (int)next;
        }

    }

    @Override
    public double[] getTimePoints() {
        // Returns the stored knot array itself, so writes by the caller change the curve.
        return this.xValues;
    }
}
