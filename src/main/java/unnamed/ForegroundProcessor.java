package unnamed;

/**
 * Moves work into and out of the foreground.
 */
public interface ForegroundProcessor {
    /**
     * Starts a workSpecId in the foreground mode.
     */
    void startForeground(String workSpecId, ForegroundInfo foregroundInfo);

    /**
     * Stops a particular workSpecId.
     */
    void stopForeground(String workSpecId);
}
