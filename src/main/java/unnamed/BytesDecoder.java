package unnamed;

/**
 * can be implemented to decode byte array to String
 */
public interface BytesDecoder {

    /**
     * decodes the bytes, converts them into String
     *
     * @param bytes byte array to be decoded
     * @return a String representation of input bytes
     */
    String decode(byte[] bytes);
}
