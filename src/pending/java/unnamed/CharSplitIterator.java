/*
 * Split iterator whose separators are single characters matched by the CharMatcher in
 * owner.service. separatorStart scans forward from start and returns the first matching index, or
 * -1 if none matches before the end. separatorEnd returns the following index, since every
 * separator is exactly one character long.
 */
package unnamed;

public final class CharSplitIterator extends AbstractSplitIterator {
  public final ServiceHolder owner;

  public CharSplitIterator(ServiceHolder serviceHolderVar, StringSplitter splitter, CharSequence charSequence) {
    super(splitter, charSequence);
    owner = serviceHolderVar;
  }

  @Override
  public final int separatorStart(int start) {
    CharMatcher charMatcher = owner.service;
    CharSequence charSequence = input;
    int limit = charSequence.length();
    Checks.checkPositionIndex(start, limit, "index");
    while (start < limit) {
      if (charMatcher.matches(charSequence.charAt(start))) {
        return start;
      }
      start++;
    }
    return -1;
  }

  @Override
  public final int separatorEnd(int separatorPosition) {
    return separatorPosition + 1;
  }
}
