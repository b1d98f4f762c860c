/*
 * Callback interface that receives a long value through onTick.
 */
package unnamed;

public interface TickListener {
    void onTick(long value);
}
