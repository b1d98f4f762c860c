package unnamed;

import androidx.constraintlayout.core.motion.utils.CurveFit;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

public abstract class PiecewiseCurve {
    public CurveFit curve;
    public String label;
    public int pointCount;
    public int[] times = new int[10];
    public float[] values = new float[10];

    public static class PairSorter {
        /**
         * The last element is the pivot. Keys at or below it move left, with each value moving
         * alongside its key. Returns the pivot's final index.
         */
        public static int partition(int[] iArr, float[] fArr, int i, int i2) {
            int i3 = iArr[i2];
            int i4 = i;
            for (int i5 = i; i5 < i2; i5++) {
                if (iArr[i5] <= i3) {
                    swapPair(iArr, fArr, i4, i5);
                    i4++;
                }
            }
            swapPair(iArr, fArr, i4, i2);
            return i4;
        }

        public static void swapPair(int[] iArr, float[] fArr, int i, int i2) {
            int i3 = iArr[i];
            iArr[i] = iArr[i2];
            iArr[i2] = i3;
            float f = fArr[i];
            fArr[i] = fArr[i2];
            fArr[i2] = f;
        }

        /**
         * Sorts the inclusive range i..i2 without recursion, using an explicit stack of (high,
         * low) bounds.
         */
        public static void sortPairs(int[] iArr, float[] fArr, int i, int i2) {
            int[] iArr2 = new int[(iArr.length + 10)];
            int i3 = 0 + 1;
            iArr2[0] = i2;
            int i4 = i3 + 1;
            iArr2[i3] = i;
            while (i4 > 0) {
                i4--;
                int i5 = iArr2[i4];
                i4--;
                int i6 = iArr2[i4];
                if (i5 < i6) {
                    int partition = partition(iArr, fArr, i5, i6);
                    iArr2[i4] = partition - 1;
                    i4++;
                    iArr2[i4] = i5;
                    i4++;
                    iArr2[i4] = i6;
                    i4++;
                    iArr2[i4] = partition + 1;
                    i4++;
                }
            }
        }
    }

    public float sampleValue(float f) {
        return (float) this.curve.getPos(f, 0);
    }

    public float sampleDerivative(float f) {
        return (float) this.curve.getSlope(f, 0);
    }

    /**
     * Capacity doubles when full. Points stay in insertion order until buildCurve sorts them.
     */
    public void addPoint(int i, float f) {
        if (this.times.length < this.pointCount + 1) {
            this.times = Arrays.copyOf(this.times, this.times.length * 2);
            this.values = Arrays.copyOf(this.values, this.values.length * 2);
        }
        this.times[this.pointCount] = i;
        this.values[this.pointCount] = f;
        this.pointCount++;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    /**
     * With no points this does nothing and leaves the curve unchanged. Otherwise it sorts by time
     * and keeps one value per distinct time. The sort is unstable, so the surviving duplicate is
     * not necessarily the first one added.
     */
    public void buildCurve(int i) {
        if (this.pointCount != 0) {
            PairSorter.sortPairs(this.times, this.values, 0, this.pointCount - 1);
            // Counts distinct times to size the arrays; for example, times 0, 50, 50, 100 give 3.
            int i2 = 1;
            for (int i3 = 1; i3 < this.pointCount; i3++) {
                if (this.times[i3 - 1] != this.times[i3]) {
                    i2++;
                }
            }
            double[] dArr = new double[i2];
            double[][] dArr2 = (double[][]) Array.newInstance(Double.TYPE, new int[]{i2, 1});
            int i4 = 0;
            for (int i5 = 0; i5 < this.pointCount; i5++) {
                if (i5 <= 0 || this.times[i5] != this.times[i5 - 1]) {
                    // Times are scaled by 0.01, so time 50 becomes 0.5 on the curve's axis.
                    dArr[i4] = ((double) this.times[i5]) * 0.01d;
                    dArr2[i4][0] = (double) this.values[i5];
                    i4++;
                }
            }
            this.curve = CurveFit.get(i, dArr, dArr2);
        }
    }

    @Override
    public String toString() {
        String str = this.label;
        NumberFormat decimalFormat = new DecimalFormat("##.##");
        for (int i = 0; i < this.pointCount; i++) {
            str = ((str + "[" + this.times[i] + " , ") + decimalFormat.format((double) this.values[i])) + "] ";
        }
        return str;
    }
}
