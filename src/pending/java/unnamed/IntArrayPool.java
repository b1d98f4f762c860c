/*
 * Fulfils the q8 contract for int arrays: c gives an array's length, newArray allocates a
 * zero-filled int[], a returns 4, and b returns a fixed label.
 */
package unnamed;

public final class IntArrayPool implements q8<int[]> {

  @Override
  public int c(int[] data) {
    return data.length;
  }

  @Override
  public int[] newArray(int length) {
    return new int[length];
  }

  @Override
  public int a() {
    return 4;
  }

  @Override
  public String b() {
    return "IntegerArrayPool";
  }
}
