package unnamed;

import android.animation.TypeEvaluator;

/**
 * Evaluate arrays for animation. The length of the values assumed to be
 * the same length as the start and end arrays if a reusable array not
 * given at construction.
 */
public class ArrayEvaluator implements TypeEvaluator<float[]> {
    public float[] mArray;

    /**
     * @param reuseArray Return this rather than creating a new one
     */
    public ArrayEvaluator(float[] reuseArray) {
        mArray = reuseArray;
    }

    @Override
    public float[] evaluate(float fraction, float[] startValue, float[] endValue) {
        // With a reuse array, every call returns the same instance. A result kept by the caller is
        // overwritten by the next call.
        float[] array = mArray;
        if (array == null) {
            array = new float[startValue.length];
        }
        // Loops over the output length, so start and end must be at least that long. For example,
        // fraction 0.25 between 0 and 8 gives 2.
        for (int i = 0; i < array.length; i++) {
            float a = startValue[i];
            float b = endValue[i];
            array[i] = a + (b - a) * fraction;
        }
        return array;
    }
}
