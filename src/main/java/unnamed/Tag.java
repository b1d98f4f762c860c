/*
 * Value type wrapping a long tag number, with equality and hashing based on that number alone.
 */
package unnamed;

public class Tag {
    public final long tagNumber;

    public Tag(long tagNumber) {
        this.tagNumber = tagNumber;
    }

    public long getTagNumber() {
        return tagNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared, so an instance of a subclass never equals a plain Tag.
        if (o == null || getClass() != o.getClass()) return false;
        Tag tag = (Tag) o;
        return tagNumber == tag.tagNumber;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones; for example 1L<<32 hashes to 1.
        return (int) (tagNumber ^ (tagNumber >>> 32));
    }

    @Override
    public String toString() {
        return "Tag{" +
                "tagNumber=" + tagNumber +
                '}';
    }
}
