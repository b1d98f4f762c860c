/*
 * Parses shape and threshold from a definition string and maps values through a curve made of two
 * rational pieces. evaluate uses forwardCurve and evaluateReverse uses reverseCurve. reverseCurve
 * gives the slope, that is the derivative, of forwardCurve at the same x.
 */
package unnamed;

/**
 * A skewed curve defined by two values parsed from its definition string:<ul>
 * <li>shape</li>
 * <li>threshold - the x-value where the curve switches between its two halves</li>
 * </ul>
 */
public class SkewedCurve extends CurveFunction {

    public double shape;
    public double threshold;

    /**
     * Shape is the text between '(' and the first comma, and threshold is the text between the
     * first and second commas. For example, "skew(2, 0.5, x)" gives shape 2 and threshold 0.5.
     * With fewer than two commas, indexOf returns -1 and substring throws.
     */
    public SkewedCurve(String args) {
        this.definition = args;
        int start = args.indexOf('(');
        int end = args.indexOf(',', start);
        shape = Double.parseDouble(args.substring(start + 1, end).trim());

        start = end + 1;
        end = args.indexOf(',', start);
        threshold = Double.parseDouble(args.substring(start, end).trim());
    }

    @Override
    public double evaluate(double v) {
        return forwardCurve(v);
    }

    @Override
    public double evaluateReverse(double v) {
        return reverseCurve(v);
    }

    public final double reverseCurve(double x) {
        double result;

        if (x < threshold) {
            // Derivative of forwardCurve on the same half, e.g. shape 2, threshold 0.5 and x 0.25
            // give 2*0.25/0.75² ≈ 0.889.
            result = shape * threshold * threshold / ((shape * (threshold - x) + x) * (shape * (threshold - x) + x));
        } else {
            result = shape * (threshold - 1) * (threshold - 1) / ((-shape * (threshold - x) - x + 1) *
                                                                          (-shape * (threshold - x) - x + 1));
        }

        return result;
    }

    public final double forwardCurve(double x) {
        double result;

        if (x < threshold) {
            // Both pieces meet at (threshold, threshold), and the curve passes through (0, 0) and
            // (1, 1). For example, shape 2, threshold 0.5 and x 0.25 give 0.125/0.75 ≈ 0.167.
            result = threshold * x / (x + shape * (threshold - x));
        } else {
            result = (1 - threshold) * (x - 1) / (1 - x - shape * (threshold - x)) + 1;
        }
        return result;
    }
}
