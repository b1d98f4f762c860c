/*
 * One parser class plus top-level helpers. The date-of-birth functions share one yyyy-MM-dd
 * parser, which builds its own SimpleDateFormat on each call and so keeps no parser state between
 * calls.
 */
package unnamed

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Reads and writes dates in one pattern.
 */
class DateFormatParser(private val pattern: String) {
    fun format(calendar: Calendar?): String? = calendar?.let { SimpleDateFormat(pattern, Locale.US).format(it.time) }

    /**
     * Text that cannot be parsed throws ParseException; parseDateOfBirth turns that into null.
     */
    @Throws(ParseException::class)
    fun parse(text: String): Calendar = Calendar.getInstance().apply { time = SimpleDateFormat(pattern, Locale.US).parse(text)!! }
}

// The profile's date of birth as the server writes it.
private val profileDates = DateFormatParser("yyyy-MM-dd")

/**
 * Null or empty text returns null before any parsing is tried.
 */
fun parseDateOfBirth(text: String?): Calendar? =
    if (text.isNullOrEmpty()) null else try { profileDates.parse(text) } catch (e: ParseException) { null }

fun formatDateOfBirth(calendar: Calendar?): String? = profileDates.format(calendar)

fun equal(first: String?, second: String?) = first == second

fun <T> ViewBinder2<*>.boundProp(vararg propertyKeys: String) = BoundViewField<T>(this, null, arrayOf(*propertyKeys))
