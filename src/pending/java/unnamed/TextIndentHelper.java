/*
 * Subclass of Kotlin's StringsKt__IndentKt that declares no members of its own.
 */
package unnamed;

import kotlin.text.StringsKt__IndentKt;

public class TextIndentHelper extends StringsKt__IndentKt {
}
