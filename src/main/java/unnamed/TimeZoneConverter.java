/*
 * Converts between TimeZone objects and their ID strings; TimeZone.getTimeZone returns GMT for an
 * ID it does not recognise.
 */
package unnamed;

import java.util.TimeZone;

/**
 * Converts between Strings and TimeZones.
 */
public class TimeZoneConverter implements StringConverter<TimeZone> {
  @Override
  public TimeZone deserialize(String string) {
    return TimeZone.getTimeZone(string);
  }

  @Override
  public String serialize(TimeZone timeZone) {
    return timeZone.getID();
  }
}
