/*
 * Shows a hotel review form, checks its numeric rating fields and gathers rating votes and
 * free-text feedback from it. onCreate injects dependencies, sets the layout, registers
 * observeResponse with the request executor, fills both spinners and wires the post button to
 * submitReview. submitReview reads the two spinners, runs collectRatingVote over every rating
 * field, stops with a toast if any field fails, then builds the positive and negative text
 * entries. Results delivered to observeResponse go two ways: success shows a toast and closes the
 * screen, and failure shows the error message and keeps the form open.
 */
package com.garnolor.android.reservationinfo.reviews;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRatingText;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelRatingVote;
import com.garnolor.android.common.soapcore.baseclasses.error.HRSException;
import com.garnolor.android.common.soapcore.baseclasses.response.base.HRSResponse;
import com.garnolor.android.common.soapcore.controllings.PerformWebserviceRequestUseCase;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickListenerFactory;
import unnamed.ComponentProvider;
import unnamed.PersonTypeItem;
import unnamed.StringUtils3;
import unnamed.SuccessOrFailure;
import unnamed.UseCaseExecutor;

public class HotelReviewActivity extends HrsBaseFragmentActivity {

    public static final String HOTEL_KEY = "hotel_key";
    public static final String RESERVATION_KEY = "reservation_key";
    /**
     * Builder used once in onCreate to register observeResponse for the webservice use case and to
     * produce webserviceRequest.
     */
    public UseCaseExecutor.UseCaseExecutorBuilder requestFactory;
    public UseCaseExecutor webserviceRequest;

    /**
     * Assigned in initPersonTypeSpinner; submitReview reads its selected item, so the spinner must
     * be initialized before the post button can be used.
     */
    public Spinner personTypeSpinner;

    public Spinner personAgeTypeSpinner;

    public PerformWebserviceRequestUseCase performWebserviceRequestUseCase;

    /**
     * Success branch of observeResponse: confirms with a short toast and closes the activity; the
     * response body itself is not read.
     */
    private void onReviewPosted(HRSResponse unused) {
        Toast.makeText(this, "Review posted", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Failure branch: shows the exception message and leaves the form open, so the entered values
     * stay for another attempt.
     */
    private void onReviewFailed(HRSException exception) {
        Toast.makeText(this, exception.getMessage(), Toast.LENGTH_SHORT).show();

    }

    /**
     * Click target registered in onCreate; the View argument is ignored.
     */
    private void onPostReviewClicked(View v) {
        submitReview();
    }

    // Empty or non-numeric input is treated as -1, i.e. "no value"
    public final boolean collectRatingVote(List<HRSHotelRatingVote> votes, String ratingType, int viewId, boolean mandatory, int minVal, int maxVal) {

        // Reads the field behind viewId and checks it against the inclusive range minVal..maxVal.
        // A valid value appends one vote of ratingType to votes. The method returns false and sets
        // an inline error on the field when the value is out of range or when a mandatory field is
        // blank.
        EditText editText = (EditText) findViewById(viewId);
        int val = -1;
        try {
            // A typed -1 ends with val == -1 just like blank input, so it is handled as no value.
            val = Integer.parseInt(editText.getText().toString());
        } catch (NumberFormatException e) {
        }
        if (val != -1) {
            // Example: comfortFactor uses 1..3, so "4" sets the range error and adds nothing,
            // while "2" adds a vote with value 2.
            if (val < minVal || val > maxVal) {
                editText.setError(String.format("Value must be between %s and %s", minVal, maxVal));
                return false;

            } else {
                HRSHotelRatingVote rating = new HRSHotelRatingVote();
                rating.setRatingValue(val);
                rating.setRatingType(ratingType);
                votes.add(rating);
            }
        } else {
            // Optional fields left blank add no vote and still count as valid.
            if (mandatory) {
                editText.setError("This field is required");
                return false;
            }
        }

        return true;

    }


    /**
     * Callback registered with the executor in onCreate; handle routes success to onReviewPosted
     * and failure to onReviewFailed.
     */
    public final void observeResponse(SuccessOrFailure<HRSResponse, HRSException> result) {
        result.handle(this::onReviewPosted, this::onReviewFailed);
    }


    public final void initPersonAgeTypeSpinner() {
        // Each item pairs a key, which submitReview reads through getKey, with display text; with
        // a non-empty adapter the spinner starts on the first item.
        personAgeTypeSpinner = (Spinner) findViewById(R.id.personAgeTypeSpinner);

        List<PersonTypeItem> items = new ArrayList<PersonTypeItem>();
        items.add(new PersonTypeItem("unknown", "Unspecified"));
        items.add(new PersonTypeItem("upTo29", "below 30"));
        items.add(new PersonTypeItem("upTo29", "30 to 39"));
        items.add(new PersonTypeItem("upTo29", "40 to 49"));
        items.add(new PersonTypeItem("upTo29", "50 to 59"));
        items.add(new PersonTypeItem("upTo29", "over 60"));

        ArrayAdapter<PersonTypeItem> adapter = new ArrayAdapter<PersonTypeItem>(this,
                R.layout.jolo_view_simple_spinner_item, items);
        personAgeTypeSpinner.setAdapter(adapter);
    }


    public final void initPersonTypeSpinner() {
        personTypeSpinner = (Spinner) findViewById(R.id.personTypeSpinner);


        // Keys are the values submitReview reads as personType; labels come from string resources.
        List<PersonTypeItem> items = new ArrayList<PersonTypeItem>();
        items.add(new PersonTypeItem("private", getString(R.string.Hotel_Detail_Rating_Private)));
        items.add(new PersonTypeItem("youngCouple", getString(R.string.Hotel_Detail_Rating_YoungCouple)));
        items.add(new PersonTypeItem("elderCouple", getString(R.string.Hotel_Detail_Rating_ElderCouple)));
        items.add(new PersonTypeItem("familyWithSmallChildren",
                getString(R.string.Hotel_Detail_Rating_FamilyWithSmallChildren)));
        items.add(new PersonTypeItem("familyWithOlderChildren",
                getString(R.string.Hotel_Detail_Rating_FamilyWithOlderChildren)));
        items.add(new PersonTypeItem("group", getString(R.string.Hotel_Detail_Rating_Group)));
        items.add(new PersonTypeItem("business", getString(R.string.Hotel_Detail_Rating_Business)));
        items.add(new PersonTypeItem("conference", getString(R.string.Hotel_Detail_Rating_Conference)));
        ArrayAdapter<PersonTypeItem> adapter = new ArrayAdapter<PersonTypeItem>(this,
                R.layout.jolo_view_simple_spinner_item, items);
        personTypeSpinner.setAdapter(adapter);
    }

    public final void submitReview() {

        // All form values are read at click time, and getSelectedItem returns the first item
        // unless the user picked another.
        String publicUserName = ((EditText) findViewById(R.id.publicUserName)).getText().toString();
        PersonTypeItem personTypeItem = (PersonTypeItem) personTypeSpinner.getSelectedItem();
        String personType = personTypeItem.getKey();
        PersonTypeItem selectedItem = (PersonTypeItem) personAgeTypeSpinner.getSelectedItem();
        String ageType = selectedItem.getKey();

        List<HRSHotelRatingVote> votes = new ArrayList<HRSHotelRatingVote>();

        boolean ok = true;

        // The non-short-circuit & sends every field through collectRatingVote even after one
        // fails, so each invalid field shows its own error in a single pass; && would stop at the
        // first failure.
        ok = ok & collectRatingVote(votes, "comfortFactor", R.id.comfortFactor, true, 1, 3);
        // hotelRecommendation accepts only 0 or 1; it and comfortFactor are the only mandatory
        // ratings.
        ok = ok & collectRatingVote(votes, "hotelRecommendation", R.id.hotelRecommendation, true, 0, 1);
        ok = ok & collectRatingVote(votes, "freeServices", R.id.freeServices, false, 1, 3);
        ok = ok & collectRatingVote(votes, "ranking", R.id.ranking, false, 1, 5);

        ok = ok & collectRatingVote(votes, "hotelDescription", R.id.hotelDescription, false, 1, 10);
        ok = ok & collectRatingVote(votes, "hotelLocationRealistic", R.id.hotelLocationRealistic, false, 1, 10);
        ok = ok & collectRatingVote(votes, "hotelDescriptionRealistic", R.id.hotelDescriptionRealistic, false, 1, 3);

        ok = ok & collectRatingVote(votes, "hotelAtmosphere", R.id.hotelAtmosphere, false, 1, 10);
        ok = ok & collectRatingVote(votes, "hotelFacilities", R.id.hotelFacilities, false, 1, 10);
        ok = ok & collectRatingVote(votes, "cleanliness", R.id.cleanliness, false, 1, 10);
        ok = ok & collectRatingVote(votes, "wellness", R.id.wellness, false, 1, 10);
        ok = ok & collectRatingVote(votes, "priceValue", R.id.priceValue, false, 1, 10);

        ok = ok & collectRatingVote(votes, "roomSize", R.id.roomSize, false, 1, 10);
        ok = ok & collectRatingVote(votes, "soundproofingRoom", R.id.soundproofingRoom, false, 1, 10);
        ok = ok & collectRatingVote(votes, "bedQuality", R.id.bedQuality, false, 1, 10);
        ok = ok & collectRatingVote(votes, "sanitaryEquipment", R.id.sanitaryEquipment, false, 1, 10);
        ok = ok & collectRatingVote(votes, "roomFacilities", R.id.roomFacilities, false, 1, 10);

        ok = ok & collectRatingVote(votes, "friendlinessOfReception", R.id.friendlinessOfReception, false, 1, 10);
        ok = ok & collectRatingVote(votes, "serviceOfHotelEmployees", R.id.serviceOfHotelEmployees, false, 1, 10);

        ok = ok & collectRatingVote(votes, "breakfastQuality", R.id.breakfastQuality, false, 1, 10);
        ok = ok & collectRatingVote(votes, "restaurantQuality", R.id.restaurantQuality, false, 1, 10);

        // On failure, votes may already hold entries from the valid fields; they are dropped along
        // with the local list.
        if (!ok) {
            Toast.makeText(this, "Values are not correct", Toast.LENGTH_SHORT).show();
            return;
        }


        List<HRSHotelRatingText> texts = new ArrayList<HRSHotelRatingText>();

        // Free-text feedback is optional: each non-empty field becomes one rating text tagged with
        // its type, and empty ones are skipped.
        String positiveFeedback = ((EditText) findViewById(R.id.positiveHotel)).getText().toString();
        if (!StringUtils3.isNullOrEmpty(positiveFeedback)) {
            HRSHotelRatingText positiveHotelFeedback = new HRSHotelRatingText();
            positiveHotelFeedback.setRatingTextType("positiveHotel");
            positiveHotelFeedback.setText(positiveFeedback);
            texts.add(positiveHotelFeedback);

        }

        String negativeFeedback = ((EditText) findViewById(R.id.negativeHotel)).getText().toString();
        if (!StringUtils3.isNullOrEmpty(negativeFeedback)) {
            HRSHotelRatingText negativeHotelFeedback = new HRSHotelRatingText();
            negativeHotelFeedback.setRatingTextType("negativeHotel");
            negativeHotelFeedback.setText(negativeFeedback);
            texts.add(negativeHotelFeedback);

        }


    }

    /**
     * Uses the layout's toolbar as the action bar and shows an up arrow; taps on it are handled in
     * onOptionsItemSelected.
     */
    public final void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.hrs_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Post review");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestFactory and performWebserviceRequestUseCase are never assigned in this class but
        // are read a few lines below, so they must be set during this injection, which runs before
        // super.onCreate.
        injectDependencies(ComponentProvider.getComponent());
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call in the init methods below.
        setContentView(R.layout.activity_review_hotel);

        webserviceRequest =
                requestFactory.register(performWebserviceRequestUseCase, this::observeResponse).build(this);

        initToolbar();
        initPersonTypeSpinner();
        initPersonAgeTypeSpinner();

        findViewById(R.id.post_review).setOnClickListener(ClickListenerFactory.wrap(this::onPostReviewClicked));


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen, and the event is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


}
