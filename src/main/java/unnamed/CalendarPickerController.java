/*
 * Connects a date-range button and its text view to a calendar dialog fragment. The constructor
 * binds the views: it reuses a dialog already registered in the FragmentManager under the dialog
 * class's simple name, or creates one, and gives it calendarDialogListener. A click takes the
 * current start and end dates as a Pair and routes them through FragmentHelper to handlePair and
 * then showDialog. Dates picked in the dialog pass through updateDates to the optional
 * DateSelectedListener, while setDates normalizes dates set from code before showing them.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garnolor.android.common.components.calendar.CalendarDialogFragment;
import com.garnolor.cn.android.R;

import java.util.Calendar;

public class CalendarPickerController implements View.OnClickListener {
    public static final String TAG = CalendarPickerController.class.getSimpleName();

    public final Context context;
    public final FragmentManager fragmentManager;
    public Calendar startDate;
    public Calendar endDate;
    public TextView dateText;
    public CalendarDialogFragment dialogFragment;
    public DateSelectedListener listener;

    /**
     * Field initializers run before the constructor body, so this is already set when bindViews
     * hands it to the dialog.
     */
    public final CalendarDialogFragment.CalendarDialogFragmentListener calendarDialogListener
            = new CalendarDialogFragment.CalendarDialogFragmentListener() {
        @Override
        public void onDateSelected(Calendar startDate, Calendar endDate) {
            updateDates(startDate, endDate);

            if(listener!=null) {
                listener.onDateSelected(startDate, endDate); // Notify Listener
            }
        }
    };

    public CalendarPickerController(Context context, FragmentManager fragmentManager, View view) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        // Needs context and fragmentManager assigned first, since bindViews uses both.
        bindViews(view); // Find Views and add Click Listener
    }

    public final void bindViews(View view) {
        // Get Date-Picker fragment / If not found, get new instance with context
        dialogFragment = (CalendarDialogFragment) fragmentManager.findFragmentByTag(
                CalendarDialogFragment.class.getSimpleName());
        // A fragment found under the tag is kept and given this controller's listener, so its
        // picks arrive here; a new one is made only when none is found.
        if(dialogFragment==null) dialogFragment = CalendarDialogFragment.newInstance(
                context);
        dialogFragment.setCalendarDialogFragmentListener(calendarDialogListener); // Set listener

        // Both ids must exist in the given view; without the button, the setOnClickListener call
        // below throws NullPointerException.
        View searchCalendarButton = view.findViewById(R.id.searchCalendarButton);
        dateText = (TextView) view.findViewById(R.id.chosenDate);

        searchCalendarButton.setOnClickListener(ClickListenerFactory.wrap(this));
    }

    public void unregisterSelf() {
        FragmentHelper.unregister(TAG);
    }

    public void registerSelf() {
        FragmentHelper.register(TAG, this);
    }

    /**
     * Stores and renders the range as given, without normalizing it or calling the listener; the
     * dialog callback notifies the listener itself.
     */
    public final void updateDates(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;

        String startDateText = DateUtils2.formatCalendarWeekDay(context, startDate);
        String endDateText = DateUtils2.formatCalendarWeekDay(context, this.endDate);
        dateText.setText(context.getString(R.string.Hotel_Search_Date_Pattern, startDateText, endDateText));
    }

    public void setListener(DateSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Example: with today the 10th, a start on the 8th and a null end become now and now plus one
     * day, and the listener fires; a start on the 12th and an end on the 14th are shown unchanged
     * and the listener stays silent.
     */
    public void setDates(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        boolean callListener = false;
        // Uses the current time, not midnight, as the replacement start.
        if (this.startDate == null || DateUtils2.isBeforeToday(this.startDate)) {
            this.startDate = Calendar.getInstance();
            callListener = true;
        }

        // Compares against the already normalized start, so the range always spans at least one
        // day.
        if (this.endDate == null || DateUtils2.isSameDay(this.endDate, this.startDate)
                || DateUtils2.isDateBefore(this.endDate, this.startDate)) {
            // Cloned so that adding a day leaves startDate untouched.
            this.endDate = (Calendar) this.startDate.clone();
            this.endDate.add(Calendar.DATE, 1);
            callListener = true;
        }

        String startDateText = DateUtils2.formatCalendarWeekDay(context, this.startDate);
        String endDateText = DateUtils2.formatCalendarWeekDay(context, this.endDate);
        dateText.setText(context.getString(R.string.Hotel_Search_Date_Pattern, startDateText, endDateText));

        if (callListener && listener != null) {
            listener.onDateSelected(this.startDate, this.endDate);
        }
    }

    // Show Date picker dialog with start & end date
    public final void showDialog(Calendar startDate, Calendar endDate) {
        // Prevents showing the same fragment twice; the tag matches the lookup in bindViews.
        if (!dialogFragment.isAdded()) { // IF not already added
            dialogFragment.setDates(startDate, endDate);
            dialogFragment.show(fragmentManager, CalendarDialogFragment.class.getSimpleName());
        }
    }

    /**
     * The casts are unchecked; a Pair holding anything other than a Calendar or null throws
     * ClassCastException.
     */
    public static void handlePair(CalendarPickerController controller, Pair pair) {
        controller.showDialog((Calendar)(pair.first), (Calendar)(pair.second));
    }

    @Override // Open date-picker on click
    public void onClick(View view) {
        if(view.getId() == R.id.searchCalendarButton) {
            // Runs queued fragment transactions so that isAdded in showDialog sees a dialog whose
            // show was committed but not yet executed.
            fragmentManager.executePendingTransactions();

            final Pair<Calendar, Calendar> pair = new Pair<Calendar, Calendar>(startDate, endDate);
            FragmentHelper.findMethod(context,
                "showCalendar",
                CalendarPickerController.class,
                Pair.class)
                .withAction((controller, ignored) -> handlePair(controller, pair))
                .invoke(pair, TAG);
        }
    }

    
    public interface DateSelectedListener {
        void onDateSelected(Calendar startDate, Calendar endDate);
    }
}
