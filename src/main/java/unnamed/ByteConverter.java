package unnamed;

public class ByteConverter implements StringConverter<Byte> {
  @Override
  public Byte deserialize(String paramString) {
    // Byte.valueOf throws NumberFormatException for non-numeric text or values outside -128..127.
    return Byte.valueOf(paramString);
  }
  
  @Override
  public String serialize(Byte paramByte) {
    return paramByte.toString();
  }
}
