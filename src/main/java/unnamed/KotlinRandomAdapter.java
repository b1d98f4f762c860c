package unnamed;

import kotlin.random.Random;

/**
 * Adapter to bridge {@code java.util.Random} and {@code kotlin.random.Random}.
 */
public abstract class KotlinRandomAdapter extends Random {

    /**
     * Only nextInt is forwarded to the wrapped java.util.Random.
     */
    public abstract java.util.Random getJavaRandom();

    @Override
    public int nextInt() {
        return getJavaRandom().nextInt();
    }
}
