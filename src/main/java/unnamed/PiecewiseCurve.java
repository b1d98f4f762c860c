/*
 * Collects (time, value) points in two parallel growable arrays and turns them into a CurveFit
 * that can be sampled. Points can be added in any order. buildCurve sorts them by time, keeps one
 * value per distinct time and scales each time by 0.01 before calling CurveFit.get. sampleValue
 * and sampleDerivative read the curve built last, so buildCurve must run with at least one point
 * first.
 */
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
    /**
     * Only the first pointCount entries of times and values are valid; both arrays are always
     * resized together.
     */
    public int[] times = new int[10];
    public float[] values = new float[10];

    public static class PairSorter {
        /**
         * Lomuto partition on the last key. Keys <= pivot move left, each moving its paired value
         * with it. Example: [3,1,2] becomes [1,2,3] and returns 1.
         */
        public static int partition(int[] keys, float[] values, int low, int high) {
            int pivot = keys[high];
            int storeIndex = low;
            for (int index = low; index < high; index++) {
                if (keys[index] <= pivot) {
                    swapPair(keys, values, storeIndex, index);
                    storeIndex++;
                }
            }
            swapPair(keys, values, storeIndex, high);
            return storeIndex;
        }

        public static void swapPair(int[] keys, float[] values, int a, int b) {
            int tempKey = keys[a];
            keys[a] = keys[b];
            keys[b] = tempKey;
            float tempValue = values[a];
            values[a] = values[b];
            values[b] = tempValue;
        }

        /**
         * Sorts the inclusive range low..high without recursion, using an explicit stack of (high,
         * low) bounds.
         */
        public static void sortPairs(int[] keys, float[] values, int low, int high) {
            // The stack holds (low, high) pairs, with high pushed below low, so each pop reads
            // start first and then end.
            int[] stack = new int[(keys.length + 10)];
            int lowIndex = 0 + 1;
            stack[0] = high;
            int top = lowIndex + 1;
            stack[lowIndex] = low;
            while (top > 0) {
                top--;
                int start = stack[top];
                top--;
                int end = stack[top];
                if (start < end) {
                    int partition = partition(keys, values, start, end);
                    // Pushes the left range and then the right one, so the right range is popped
                    // and sorted first. A range of one element or none fails start < end and is
                    // dropped.
                    stack[top] = partition - 1;
                    top++;
                    stack[top] = start;
                    top++;
                    stack[top] = end;
                    top++;
                    stack[top] = partition + 1;
                    top++;
                }
            }
        }
    }

    /**
     * Uses the curve from the last buildCurve call; t is on the 0.01-scaled time axis.
     */
    public float sampleValue(float t) {
        return (float) this.curve.getPos(t, 0);
    }

    public float sampleDerivative(float t) {
        return (float) this.curve.getSlope(t, 0);
    }

    public void addPoint(int time, float value) {
        // Doubles both arrays when full, for example from 10 to 20 slots on the eleventh point.
        if (this.times.length < this.pointCount + 1) {
            this.times = Arrays.copyOf(this.times, this.times.length * 2);
            this.values = Arrays.copyOf(this.values, this.values.length * 2);
        }
        this.times[this.pointCount] = time;
        this.values[this.pointCount] = value;
        this.pointCount++;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void buildCurve(int curveType) {
        // With no points the method returns early, and curve keeps whatever it held before.
        if (this.pointCount != 0) {
            PairSorter.sortPairs(this.times, this.values, 0, this.pointCount - 1);
            // Counts distinct times on the sorted keys. Example: times 0, 50, 50, 100 give 3.
            int distinctCount = 1;
            for (int index = 1; index < this.pointCount; index++) {
                if (this.times[index - 1] != this.times[index]) {
                    distinctCount++;
                }
            }
            double[] curveTimes = new double[distinctCount];
            double[][] curveValues = (double[][]) Array.newInstance(Double.TYPE, new int[]{distinctCount, 1});
            int distinctIndex = 0;
            for (int index = 0; index < this.pointCount; index++) {
                // Among equal times only the pair the sort left first is kept. The sort does not
                // keep insertion order for equal keys.
                if (index <= 0 || this.times[index] != this.times[index - 1]) {
                    // Example: time 150 becomes 1.5.
                    curveTimes[distinctIndex] = ((double) this.times[index]) * 0.01d;
                    curveValues[distinctIndex][0] = (double) this.values[index];
                    distinctIndex++;
                }
            }
            this.curve = CurveFit.get(curveType, curveTimes, curveValues);
        }
    }

    @Override
    public String toString() {
        String text = this.label;
        NumberFormat decimalFormat = new DecimalFormat("##.##");
        for (int i = 0; i < this.pointCount; i++) {
            // Appends "[time , value] " for each point, with the value shown to at most two
            // decimals. Example: label "x" and point (50, 0.333) give "x[50 , 0.33] ".
            text = ((text + "[" + this.times[i] + " , ") + decimalFormat.format((double) this.values[i])) + "] ";
        }
        return text;
    }
}
