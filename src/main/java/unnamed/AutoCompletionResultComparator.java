/*
 * Comparator putting higher scores first and unscored suggestions last; it reads only getScore.
 */
package unnamed;

import com.garnolor.android.common.model.autocompletion.AutoCompletionResult;

import java.util.Comparator;

/**
 * Orders suggestions by their score, best first; a suggestion without a score comes after all
 * scored ones.
 */
public class AutoCompletionResultComparator implements Comparator<AutoCompletionResult> {

    @Override
    public int compare(AutoCompletionResult first, AutoCompletionResult second) {
        Integer firstScore = first.getScore();
        Integer secondScore = second.getScore();
        if (firstScore == null || secondScore == null) {
            // The null check comes first so no null Integer is unboxed; two nulls compare equal,
            // e.g. scores 5, null, 9 sort as 9, 5, null.
            return firstScore == null ? (secondScore == null ? 0 : 1) : -1;
        }
        return Integer.compare(secondScore, firstScore);
    }
}
