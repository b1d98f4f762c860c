package unnamed;

public final class ProgressionUtilKt {
   /**
    * Both operands are reduced first, so the result stays in 0 until c even for negative inputs.
    */
   public static final int differenceModulo(int a, int b, int c) {
      return mod(mod(a, c) - mod(b, c), c);
   }

   // Non-negative remainder of value divided by other
   public static final int mod(int value, int other) {
      // Java's % keeps the sign of value, for example -3 % 5 is -3, which is shifted to 2.
      int i = value % other;
      return i >= 0 ? i : i + other;
   }

   // Last element reached when stepping from start towards end
   public static final int progressionLastElement(int start, int end, int step) {
      if (step > 0) {
         // Example: start 1, end 10, step 3 gives 10 - 0 = 10; with end 9 it gives 9 - 2 = 7.
         return start >= end ? end : end - differenceModulo(end, start, step);
      } else if (step < 0) {
         return start <= end ? end : end + differenceModulo(start, end, -step);
      } else {
         throw new IllegalArgumentException("Step is zero.");
      }
   }
}
