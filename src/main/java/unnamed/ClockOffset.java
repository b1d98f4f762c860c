/*
 * Holds one static long offset, shared by every caller, behind plain get and set accessors.
 */
package unnamed;

public final class ClockOffset {

	public static final ClockOffset INSTANCE = new ClockOffset();

	public static long offset;

	public final long getOffset() {
		return offset;
	}

	public final void setOffset(final long value) {
		offset = value;
	}
}
