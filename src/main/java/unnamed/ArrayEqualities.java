/*
 * Compares two primitive arrays element by element for byte, int, long and short by delegating to
 * Arrays.equals, so two null arrays count as equal and a null array never equals a non-null one.
 */
package unnamed;

import org.simpleframework.xml.Element;

import java.util.Arrays;

public class ArrayEqualities extends Placeholder {

	public static final boolean contentEqualsImpl(byte[] array, byte[] other) {
		return Arrays.equals(array, other);
	}

	public static final boolean contentEqualsImpl(int[] array, int[] other) {
		return Arrays.equals(array, other);
	}

	public static final boolean contentEqualsImpl(long[] array, long[] other) {
		return Arrays.equals(array, other);
	}

	public static final boolean contentEqualsImpl(short[] array, short[] other) {
		return Arrays.equals(array, other);
	}
}
