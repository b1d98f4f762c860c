/*
 * Collects points through setPoint. Each point is a frame position with a wave value, a period and
 * an offset. buildCurve then sorts the points by position, keeps one row per position, scales
 * positions by 0.01 and fits a CurveFit over them. evaluate returns the periodic base shape chosen
 * by waveType. Only the first pointCount entries of the arrays hold data.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.CurveFit;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.util.Arrays;

/**
 * Periodic wave curve built from points that are sorted by position.
 */
public abstract class WaveformCurve {
  public static float TWO_PI = (float) (Math.PI * 2);
  public long duration;
  public String name;
  public CurveFit curve;
  public int pointCount;
  /**
   * Raised by setPoint to the largest type seen and never lowered here.
   */
  public int waveType = 0;
  /**
   * Parallel arrays: positions[i] is the frame of point i, and values[i] holds its wave value,
   * period and offset.
   */
  public int[] positions = new int[10];
  public float[][] values = (float[][]) Array.newInstance(float.class, 10, 3);
  public float[] tempValues = new float[3];
  public boolean dirty = false;
  public float cachedValue = Float.NaN;

  /**
   *       Evaluate the curve at a specific position
   *
   * @param position location of the curve
   * @return value at the position
   */
  public float evaluate(float position) {
    switch (waveType) {
      default:
        // Type 0 and any unlisted type give a sine with one period per unit of position.
        return (float) Math.sin(position * TWO_PI);

      case 1:
        // Java % keeps the sign of the dividend. Position 0.25 gives 1, position 0.75 gives -1,
        // and exactly 0.5 gives 0.
        float pos = position % 1;
        return Math.signum(0.5f - pos);

      case 2:
        // Triangle wave: position 0 gives 0, 0.25 gives 1, 0.5 gives 0 and 0.75 gives -1.
        return 1 - Math.abs((position * 4 + 1) % 4 - 2);

      case 3:
        // Rising sawtooth: position 0 gives 0 and position 0.25 gives 0.5.
        pos = (position * 2 + 1f) % 2;
        return pos - 1;

      case 4:
        // Mirror of type 3: position 0.25 gives -0.5.
        pos = (position * 2 + 1f) % 2;
        return 1 - pos;

      case 5:
        return (float) Math.cos(position * TWO_PI);

      case 6:
        // Two bumps per unit of position: 0 at position 0, 1 at 0.25, 0 at 0.5.
        pos = (position * 4) % 4; // 2 period
        pos = 1 - Math.abs(pos - 2); // triangle
        pos = 1 - (pos * pos); // inverse parabola
        return pos;
    }
  }

  /**
   * Appends at pointCount. The arrays start with ten points and grow when they are full.
   */
  public void setPoint(int frame, float waveValue, float period, int type, float offset) {
    int index = pointCount;
    // When full, both arrays double. copyOf pads the row array with nulls, so the loop gives every
    // new row its own float[3].
    if (index >= positions.length) {
      positions = Arrays.copyOf(positions, positions.length * 2);
      values = Arrays.copyOf(values, values.length * 2);
      for (int i = index; i < values.length; i++) {
        values[i] = new float[3];
      }
    }
    positions[index] = frame;
    values[index][0] = waveValue;
    values[index][1] = period;
    values[index][2] = offset;

    waveType = Math.max(waveType, type);
    pointCount++;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public void setName(String name) {
    this.name = name;
  }

  /**
   * setup the Curve after all of the points have been added
   */
  public void buildCurve(int periodSteps) {
    // With no points, curve is left unchanged.
    if (pointCount == 0) {
      System.err.println("Error no points added to " + name);
      return;
    }
    // Sorts only the first pointCount entries, moving each row together with its position.
    PointSorter.sort(positions, values, 0, pointCount - 1);
    // Counts distinct positions in sorted order: positions 0, 50, 50, 100 give 3.
    int distinct = 1;
    for (int i = 1; i < pointCount; i++) {
      if (positions[i] != positions[i - 1]) {
        distinct++;
      }
    }
    if (distinct == 0) {
      distinct++;
    }

    double[] pos = new double[distinct];
    double[][] value = new double[distinct][3];
    for (int i = 0, k = 0; i < pointCount; i++) {
      // Keeps the first row for a repeated position. The sort is not stable, so which duplicate
      // survives is not fixed. Frame 50 becomes 0.5.
      if (i > 0 && positions[i] == positions[i - 1]) continue;
      pos[k] = positions[i] * 0.01;
      value[k][0] = values[i][0];
      value[k][1] = values[i][1];
      value[k][2] = values[i][2];
      k++;
    }
    // periodSteps is passed to CurveFit.get as its first argument, which selects the kind of fit.
    curve = CurveFit.get(periodSteps, pos, value);

  }

  @Override
  public String toString() {
    // Prints each point as [frame , value , period , offset] with at most two decimals. A null
    // name prints as "null".
    String ret = name;
    DecimalFormat df = new DecimalFormat("##.##");
    for (int i = 0; i < this.pointCount; i++) {
      ret += "[" + positions[i] + " , " + df.format(this.values[i][0]) + " , " + df.format(this.values[i][1]) + " , " + df.format(this.values[i][2]) + "] ";
    }
    return ret;
  }

  public static class PointSorter {

    // iterative quicksort that keeps the value rows aligned with their keys
    public static void sort(int[] key, float[][] value, int low, int hi) {
      // Pending ranges are held as pairs of ints. Each pair is pushed hi first so that it pops low
      // first.
      int maxlevels = (key.length) + 10;
      int[] stack = new int[maxlevels];

      int top = 0;

      stack[top++] = hi;
      stack[top++] = low;

      while (top > 0) {
        low = stack[--top];
        hi = stack[--top];

        if (low < hi) {
          int p = partition(key, value, low, hi);
          // Pushes the ranges left and right of p. The pivot at p is already in its final place.
          stack[top++] = p - 1;
          stack[top++] = low;
          stack[top++] = hi;
          stack[top++] = p + 1;
        }
      }
    }

    public static int partition(int[] key, float[][] value, int low, int hi) {
      // Uses the last key as pivot and moves keys not greater than it to the front. For keys 30,
      // 10, 20 the result is 10, 20, 30 with p = 1.
      int pivot = key[hi];
      int p = low;
      for (int i = low; i < hi; i++) {
        if (key[i] <= pivot) {
          swap(key, value, p, i);
          p++;
        }
      }
      swap(key, value, p, hi);
      return p;
    }

    public static void swap(int[] key, float[][] value, int i, int j) {
      int temp = key[i];
      key[i] = key[j];
      key[j] = temp;
      // Swaps row references, so each value row stays with its key.
      float[] ftemp = value[i];
      value[i] = value[j];
      value[j] = ftemp;
    }

  }

}
