/*
 * Holds two values of any types, with value equality and a hash built from both.
 */
package unnamed;

import androidx.core.util.ObjectsCompat;

public class Pair2<F, S> {
    public final F first;
    public final S second;

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair2<A, B> of(A a, B b) {
        return new Pair2<>(a, b);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Pair2)) {
            return false;
        }
        Pair2 other = (Pair2) obj;
        // ObjectsCompat.equals treats two nulls as equal; generic types are not checked, so pairs
        // with equal contents are equal whatever their declared types.
        return ObjectsCompat.equals(other.first, this.first) && ObjectsCompat.equals(other.second, this.second);
    }

    @Override
    public int hashCode() {
        F f = this.first;
        int i = 0;
        int hashCode = f == null ? 0 : f.hashCode();
        S s = this.second;
        if (s != null) {
            i = s.hashCode();
        }
        // A null half hashes as 0; XOR makes (a, b) and (b, a) hash alike, so hashes 5 and 3 give
        // 6 in either order.
        return hashCode ^ i;
    }

    @Override
    public String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
