/*
 * Clock source backed by System.nanoTime, suited to elapsed times but not wall-clock time.
 */
package unnamed;

public final class NanoTimeClock extends ClockSource {
    public static final NanoTimeClock instance = new NanoTimeClock();

    @Override
    public long nanoTime() {
        return System.nanoTime();
    }
}
