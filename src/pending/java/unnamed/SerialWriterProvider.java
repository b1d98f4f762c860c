/*
 * Factory for SerialWriter whose single shared provider lives in a nested holder class, so it is
 * created only when the holder is first used. get() builds a new SerialWriter on every call rather
 * than reusing one.
 */
package unnamed;

public final class SerialWriterProvider implements Factory<SerialWriter> {

    public static final class Holder {

        public static final SerialWriterProvider INSTANCE = new SerialWriterProvider();

        public static SerialWriterProvider getInstance() {
            return Holder.INSTANCE;
        }
    }

    public static SerialWriterProvider getInstance() {
        return Holder.getInstance();
    }

    public static SerialWriter createSerialWriter() {
        return new SerialWriter();
    }

    @Override
    public SerialWriter get() {
        return createSerialWriter();
    }
}
