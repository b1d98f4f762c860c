package unnamed;

/**
 * Receives an input value to process or pass on.
 * @param <S> the type of input to accept
 */
public interface Acceptor<S> {
    /**
     * Receives one value per call; what happens to it is up to the implementation.
     */
    void accept(S val);
}
