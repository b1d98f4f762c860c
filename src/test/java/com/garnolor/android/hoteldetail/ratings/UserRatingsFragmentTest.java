/*
 * Runs UserRatingsFragment inside a plain AppCompatActivity with three ratings and reads back the
 * order of the rating rows after each choice in the sorting spinner. The rating helper builds the
 * entries. shownNames scrolls through the RecyclerView and collects each row's name. The spinner
 * sits in the list's own row 1, so every selection must be followed by idling the main looper
 * before the rows are read again. The class-level en-rUS qualifier fixes the locale under which
 * the "eng" rating is expected first.
 */
package com.garnolor.android.hoteldetail.ratings;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.common.model.ratings.RatingsSummary;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRatingVote;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelUserRating;
import com.garnolor.android.common.soapcore.baseclasses.HRSLanguage;
import com.garnolor.android.common.soapcore.baseclasses.response.HRSHotelRatingsResponse;
import com.garnolor.cn.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/** The ratings list of a tab shows the guests' ratings in the order the user picks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class UserRatingsFragmentTest {

    /**
     * Every rating has the same person type and one cleanliness vote, so only the name, language,
     * date and vote value differ between entries.
     */
    private static HRSHotelUserRating rating(String name, String language, String date, int value) {
        HRSHotelUserRating rating = new HRSHotelUserRating();
        rating.setPublicUserName(name);
        rating.setRatingTextLanguage(new HRSLanguage(language, null));
        rating.setRatingPersonType("business");
        rating.setRatingDate(date);
        rating.setRatingVotes(Arrays.asList(new HRSHotelRatingVote("cleanliness", value)));
        return rating;
    }

    /**
     * Reading starts at adapter position 2 because rows 0 and 1 are not ratings; row 1 holds the
     * spinner. Each row is scrolled to and the looper idled so that its holder is bound, since
     * findViewHolderForAdapterPosition returns null for an unbound position. The name is the
     * second piece of the travel_date_and_type text split on ", ", so a text without that
     * separator throws.
     */
    private static List<String> shownNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 2; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            TextView title = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.travel_date_and_type);
            names.add(title.getText().toString().split(", ")[1]);
        }
        return names;
    }

    @Test
    public void sortsTheRatingsAsTheUserChooses() {
        HRSHotelRatingsResponse response = new HRSHotelRatingsResponse(3, 1, 1, Arrays.asList(
                rating("Anna", "deu", "2024-03-01", 6),
                rating("Ben", "eng", "2023-05-10", 9),
                rating("Cleo", "fra", "2024-07-20", 8)));
        List<RatingsSummary> summaries = new ArrayList<>();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, UserRatingsFragment.newInstance(summaries, response, "average", 3))
                .commitNow();
        RecyclerView list = host.findViewById(R.id.ratingsRecyclerView);
        // Idling lets the adapter bind its first rows before they are read.
        ShadowLooper.idleMainLooper();

        // The English rating comes first, the others keep their order.
        assertEquals(Arrays.asList("Ben", "Anna", "Cleo"), shownNames(list));

        // The spinner lives in adapter row 1, so that row must be scrolled into view and bound
        // before the spinner can be found.
        list.scrollToPosition(1);
        ShadowLooper.idleMainLooper();
        Spinner sorting = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sortingSpinner);
        // Selection 2 gives Ben, Cleo, Anna, which matches votes of 9, 8 and 6: highest value
        // first.
        sorting.setSelection(2);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Ben", "Cleo", "Anna"), shownNames(list));

        // The spinner is looked up again because the row may have been rebound after the list was
        // re-sorted. Selection 1 gives Cleo, Anna, Ben, which matches newest rating date first.
        sorting = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sortingSpinner);
        sorting.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Cleo", "Anna", "Ben"), shownNames(list));
    }
}
