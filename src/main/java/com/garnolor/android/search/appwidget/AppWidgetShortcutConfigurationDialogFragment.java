/*
 * Lets the user set up a home-screen shortcut widget for a hotel search: destination (picked from
 * suggestions or typed), start day, nights, single and double room counts, filters, label and
 * icon. When the positive button is pressed, the current view state is gathered into an
 * AppShortcutConfigurationState and saved. A RemoteViews whose click PendingIntent launches that
 * search is built and pushed to the widget, and the host activity finishes with RESULT_OK and the
 * widget id. The counters live in fields mirrored by text views, and the chosen destination is set
 * by a suggestion click and cleared by any edit. onCreateCustomView must have run, binding views
 * and reading the widget id, before the positive button can work.
 */
package com.garnolor.android.search.appwidget;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RemoteViews;
import android.widget.Spinner;
import android.widget.TextView;

import com.andreaszeiser.jalousie.JalousieListener;
import com.andreaszeiser.jalousie.LinearLayoutJalousie;
import com.andreaszeiser.jalousie.indicator.RelativeLayoutIndicator;
import com.garnolor.android.common.components.dialogs.CustomDialogFragment;
import com.garnolor.android.common.model.autocompletion.AutoCompletionLocation;
import com.garnolor.android.common.model.autocompletion.AutoCompletionResult;
import com.garnolor.cn.android.R;

import org.lucasr.twowayview.TwoWayView;

import unnamed.AppPreferences;
import unnamed.AppShortcutUtils;
import unnamed.ComponentProvider;
import unnamed.DestinationMappingHelper;
import unnamed.DistanceHelper;
import unnamed.FilterViewController;
import unnamed.FragmentInjector;
import unnamed.HotelNameSuggestionConnection;
import unnamed.IconSelectAdapter;
import unnamed.LocationAutoCompletionAdapter;
import com.newrelic.agent.android.tracing.Trace;
import unnamed.ViewBinder;

public class AppWidgetShortcutConfigurationDialogFragment extends CustomDialogFragment
{
    /**
     * Handed to the FilterViewController when setUpViews first creates it.
     */
    public DistanceHelper distanceHelper;
    private AutoCompleteTextView mAutoCompletion;
    private LocationAutoCompletionAdapter mAutoCompletionAdapter;
    /**
     * Both this and the suggestion connection below are passed to the
     * LocationAutoCompletionAdapter built in onCreateCustomView.
     */
    public DestinationMappingHelper destinationMappingHelper;
    public HotelNameSuggestionConnection hotelNameAutoCompletionConnection;
    /**
     * Read from the host activity's intent extras; it stays 0 when there are no extras, or becomes
     * INVALID_APPWIDGET_ID when the key is missing. It names the widget to update and serves as
     * the PendingIntent request code.
     */
    private int mAppWidgetId;
    private AppPreferences prefs;
    /**
     * Single and double room counts stay within 0..99 and nights within 1..15, kept by the guards
     * in onClick; these defaults are pushed to the views in onCreateCustomView.
     */
    private int mSingleRoomCount = 1;
    private int mDoubleRoomCount = 0;
    /**
     * Non-null only between a suggestion click and the next text change; while it is null, the
     * typed text is used as the location name.
     */
    private AutoCompletionResult mCurrentSelectedDestination;
    private Spinner fromDaySpinner;
    private int mNightCount = 1;
    private TextView srText;
    private TextView drText;
    private TextView nightText;
    private TextView srAddButton;
    private TextView srSubButton;
    private TextView drAddButton;
    private TextView drSubButton;
    private TextView nightAddButton;
    private TextView nightSubButton;
    private FilterViewController filterViews;
    private EditText mShortcutName;
    private TwoWayView mIconStrip;
    private IconSelectAdapter iconAdapter;

    /**
     * Replaces an empty label with the current-location string so the widget never shows a blank
     * label; a null text leaves the field untouched.
     */
    private void checkShortcutName()
    {
        if ((mShortcutName.getText() != null) && ("".equals(mShortcutName.getText().toString())))
        {
            mShortcutName.setText(getString(R.string.Hotel_Search_Current_Location));
        }
    }

    /**
     * The label check must run before updateWidgetOnClickIntent, because both the saved state and
     * the widget text read mShortcutName.
     */
    private void finishAndReturnWidgetConfiguration()
    {
        checkShortcutName();
        updateWidgetOnClickIntent();
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        getActivity().setResult(Activity.RESULT_OK, resultValue);
        getActivity().finish();
    }

    /**
     * Snapshots every setting into a new state object. Only an AutoCompletionLocation supplies a
     * name and ids; any other selected result, or none, falls back to the raw typed text, so no
     * location or POI id is set.
     */
    private AppShortcutConfigurationState getConfigurationState()
    {
        AppShortcutConfigurationState appShortcutConfigurationState = new AppShortcutConfigurationState();
        appShortcutConfigurationState.setWidgetId(mAppWidgetId);
        if (mCurrentSelectedDestination instanceof AutoCompletionLocation)
        {
            AutoCompletionLocation autoCompletionLocation = (AutoCompletionLocation) mCurrentSelectedDestination;
            appShortcutConfigurationState.setLocationName(autoCompletionLocation.getLocationName());
            Integer locationId = autoCompletionLocation.getLocationId();
            // Ids are optional on a suggestion and are copied only when present, leaving the
            // state's own defaults otherwise.
            if (locationId != null)
            {
                appShortcutConfigurationState.setLocationId(locationId);
            }
            Integer poiId = autoCompletionLocation.getPoiId();
            if (poiId != null)
            {
                appShortcutConfigurationState.setPoiId(poiId);
            }
        }
        else
        {
            appShortcutConfigurationState.setLocationName(mAutoCompletion.getText().toString());
        }
        appShortcutConfigurationState.setStartDayIndex(fromDaySpinner.getSelectedItemPosition());
        appShortcutConfigurationState.setNights(mNightCount);
        appShortcutConfigurationState.setDr(mDoubleRoomCount);
        appShortcutConfigurationState.setSr(mSingleRoomCount);
        final String hotelChain = filterViews.getHotelName();
        // An empty hotel name is stored as null rather than "", so "no chain filter" has one form.
        if (!TextUtils.isEmpty(hotelChain))
        {
            appShortcutConfigurationState.setHotelChain(hotelChain);
        }
        else
        {
            appShortcutConfigurationState.setHotelChain(null);
        }
        appShortcutConfigurationState.setMinStars(filterViews.getCategoryProgress());
        appShortcutConfigurationState.setMinRating(filterViews.getRating());
        appShortcutConfigurationState.setMaxPrice(filterViews.getMaxPrice());
        appShortcutConfigurationState.setMinPrice(filterViews.getMinPrice());
        appShortcutConfigurationState.setCurrency(prefs.getCurrency());
        appShortcutConfigurationState.setWidgetLabel(mShortcutName.getText().toString());
        // Stores the icon by resource name, not id; updateWidgetOnClickIntent turns it back into
        // an id with getIdentifier.
        appShortcutConfigurationState.setShortcutIconResourceName(iconAdapter.getIconName(iconAdapter.selectedPosition));
        return appShortcutConfigurationState;
    }

    /**
     * Updates the count, its label and button states. At 0 only the minus button is disabled and
     * at 99 only the plus button; the other button keeps its state, which is enabled because the
     * count reached the limit by one step from inside the range (for example 1 to 0).
     */
    private void setDoubleRoomCount(int count)
    {
        mDoubleRoomCount = count;
        drText.setText(String.valueOf(count));
        if (mDoubleRoomCount == 0)
        {
            drSubButton.setEnabled(false);
        }
        else if (mDoubleRoomCount == 99)
        {
            drAddButton.setEnabled(false);
        }
        else
        {
            drSubButton.setEnabled(true);
            drAddButton.setEnabled(true);
        }
    }

    /**
     * Same pattern as the room counters, but for the range 1..15: 15 disables plus, 1 disables
     * minus, and anything between enables both.
     */
    private void setNightCount(int count)
    {
        mNightCount = count;
        nightText.setText(String.valueOf(count));
        if (mNightCount == 15)
        {
            nightAddButton.setEnabled(false);
        }
        else if (mNightCount == 1)
        {
            nightSubButton.setEnabled(false);
        }
        else
        {
            nightSubButton.setEnabled(true);
            nightAddButton.setEnabled(true);
        }
    }

    private void setSingleRoomCount(int count)
    {
        mSingleRoomCount = count;
        srText.setText(String.valueOf(count));
        if (mSingleRoomCount == 0)
        {
            srSubButton.setEnabled(false);
        }
        else if (mSingleRoomCount == 99)
        {
            srAddButton.setEnabled(false);
        }
        else
        {
            srSubButton.setEnabled(true);
            srAddButton.setEnabled(true);
        }
    }

    /**
     * Builds the dialog with its title and OK/Cancel labels stored under argument keys; the widget
     * id comes later from the activity intent, not from these arguments.
     */
    public static AppWidgetShortcutConfigurationDialogFragment newInstance(final Context context)
    {
        AppWidgetShortcutConfigurationDialogFragment appWidgetShortcutConfigurationDialogFragment = new AppWidgetShortcutConfigurationDialogFragment();
        final Bundle arguments = new Bundle();
        arguments.putString("arg_title", context.getString(R.string.Dialog_CreateWidget));

        //set the labels of action buttons
        arguments.putString("arg_pos_button_text", context.getString(R.string.Dialog_okButton));
        arguments.putString("arg_neg_button_text", context.getString(R.string.Dialog_cancelButton));
        appWidgetShortcutConfigurationDialogFragment.setArguments(arguments);
        return appWidgetShortcutConfigurationDialogFragment;
    }

    /**
     * Finds the counter views and routes their clicks to onClick, pads the filter section and its
     * indicator, binds the filter controller, hides the children section and fills the start-day
     * spinner. It must run before any setXCount call, since those use the views found here.
     */
    private void setUpViews(View view)
    {
        srText = view.findViewById(R.id.searchSingleValue);
        drText = view.findViewById(R.id.searchDoubleValue);
        nightText = view.findViewById(R.id.searchNightsValue);
        srAddButton = view.findViewById(R.id.searchSingleAddButton);
        srSubButton = view.findViewById(R.id.searchSingleSubButton);
        drAddButton = view.findViewById(R.id.searchDoubleAddButton);
        drSubButton = view.findViewById(R.id.searchDoubleSubButton);
        nightAddButton = view.findViewById(R.id.searchNightsAddButton);
        nightSubButton = view.findViewById(R.id.searchNightsSubButton);
        srAddButton.setOnClickListener(this);
        srSubButton.setOnClickListener(this);
        drAddButton.setOnClickListener(this);
        drSubButton.setOnClickListener(this);
        nightAddButton.setOnClickListener(this);
        nightSubButton.setOnClickListener(this);

        int smallMarginHorizontal = this.getResources().getDimensionPixelSize(R.dimen.small);
        final LinearLayoutJalousie jalousie = view.findViewById(R.id.filterJalousie);
        jalousie.setPadding(smallMarginHorizontal, 0, smallMarginHorizontal, 0);
        jalousie.invalidate();

        // When the filter section starts an expand or collapse action, focus is moved to it.
        jalousie.addJalousieListener(new JalousieListener()
        {
            @Override
            public void onActionStart(int action, int duration)
            {
                jalousie.requestFocus();
            }

            @Override
            public void onActionEnd(int action)
            {
            }
        });

        // The same local now holds the large dimension, used as the indicator's horizontal
        // padding.
        smallMarginHorizontal = this.getResources().getDimensionPixelSize(R.dimen.large);
        final int smallMarginVertical = this.getResources().getDimensionPixelSize(R.dimen.jolo_margin_vertical_large);
        final RelativeLayoutIndicator filterJoloIndicator = view.findViewById(R.id.filter_jalousie_indicator);
        filterJoloIndicator.setPadding(smallMarginHorizontal, smallMarginVertical, smallMarginHorizontal, smallMarginVertical);
        filterJoloIndicator.invalidate();

        ViewBinder viewBinder = new ViewBinder(view);
        // The controller is created once per fragment instance and reused if the view is rebuilt;
        // reset() then clears its filter values on every bind.
        if (filterViews == null)
        {
            filterViews = new FilterViewController(getActivity(), distanceHelper, null);
        }
        filterViews.bind(view, false);
        filterViews.reset();
        filterViews.setExpanded(false);
        filterViews.setViewBinder(viewBinder);

        final View childrenJolo = view.findViewById(R.id.children_jalousie);
        // The children section is hidden only when the inflated layout contains it.
        if (childrenJolo != null)
        {
            childrenJolo.setVisibility(View.GONE);
        }

        // The spinner's position is saved as the start-day index, so it depends on the order of
        // the widget_shortcut_startDays array.
        fromDaySpinner = view.findViewById(R.id.startDaySpinner);
        ArrayAdapter<CharSequence> fromDaySpinnerAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.widget_shortcut_startDays,
                R.layout.view_spinner_item_jolo);
        fromDaySpinnerAdapter.setDropDownViewResource(R.layout.view_spinner_drowpdown_item_jolo);
        fromDaySpinner.setAdapter(fromDaySpinnerAdapter);

        mShortcutName = view.findViewById(R.id.shortcut_name_text);
        mIconStrip = view.findViewById(R.id.shortcut_icon_strip);
    }

    /**
     * Saves the configuration, then rebuilds the widget's RemoteViews with label, icon and a click
     * PendingIntent for the saved search, and pushes it to AppWidgetManager.
     */
    private void updateWidgetOnClickIntent()
    {
        final AppShortcutConfigurationState configuration = getConfigurationState();
        // persist configuration
        AppShortcutUtils.saveConfiguration(getActivity(), configuration);

        // update widget click intent with parameters from configuration
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getActivity().getApplicationContext());

        RemoteViews appShortcut = new RemoteViews(getActivity().getPackageName(), R.layout.app_widget_shortcut);

        Intent launchAppIntent = AppShortcutUtils.createShortcutIntent(getActivity(), configuration);
        // The widget id is the request code, so shortcuts for different widgets get distinct
        // PendingIntents instead of one shared match.
        PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), mAppWidgetId, launchAppIntent,
                PendingIntent.FLAG_IMMUTABLE);
        appShortcut.setOnClickPendingIntent(R.id.app_shortcut_mainLayout, pendingIntent);

        appShortcut.setTextViewText(R.id.app_shortcut_label, mShortcutName.getText().toString());

        int shortcutIconResourceId = getResources().getIdentifier(configuration.getShortcutIconResourceName(), "drawable",
                getActivity().getPackageName());
        // getIdentifier returns 0 when no drawable has that name, so the app icon is used instead.
        if (shortcutIconResourceId == 0)
        {
            shortcutIconResourceId = R.drawable.app_icon;
        }
        appShortcut.setImageViewResource(R.id.app_shortcut_icon, shortcutIconResourceId);

        appWidgetManager.updateAppWidget(mAppWidgetId, appShortcut);
    }

    @Override
    public void onAttach(final Context activity)
    {
        // Injection happens before super.onAttach, so the public helper fields are set before the
        // rest of the lifecycle runs.
        FragmentInjector.inject(this, ComponentProvider.Builder.build());
        super.onAttach(activity);
    }

    /**
     * Each plus or minus button changes its counter by one only inside its range; any other view
     * id goes to the superclass handler.
     */
    @Override
    public void onClick(final View v)
    {
        switch (v.getId())
        {
            case R.id.searchSingleAddButton:
                if (mSingleRoomCount < 99)
                {
                    setSingleRoomCount(mSingleRoomCount + 1);
                }
                break;
            case R.id.searchSingleSubButton:
                if (mSingleRoomCount > 0)
                {
                    setSingleRoomCount(mSingleRoomCount - 1);
                }
                break;
            case R.id.searchDoubleAddButton:
                if (mDoubleRoomCount < 99)
                {
                    setDoubleRoomCount(mDoubleRoomCount + 1);
                }
                break;
            case R.id.searchDoubleSubButton:
                if (mDoubleRoomCount > 0)
                {
                    setDoubleRoomCount(mDoubleRoomCount - 1);
                }
                break;
            case R.id.searchNightsAddButton:
                if (mNightCount < 15)
                {
                    setNightCount(mNightCount + 1);
                }
                break;
            case R.id.searchNightsSubButton:
                if (mNightCount > 1)
                {
                    setNightCount(mNightCount - 1);
                }
                break;
            default:
                super.onClick(v);
        }
    }

    /**
     * Inflates the configuration layout, wires the icon strip and destination autocompletion, and
     * syncs the counter views with the field defaults. It also reads the widget id from the
     * activity's intent.
     */
    @Override
    public View onCreateCustomView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        prefs = AppPreferences.getInstance(getActivity());
        View view = inflater.inflate(R.layout.app_widget_shortcut_configuration, container, false);

        setUpViews(view);

        iconAdapter = new IconSelectAdapter(getActivity());
        mIconStrip.setAdapter(iconAdapter);
        // The selected icon is tracked in the adapter. The first visible position is saved before
        // notifyDataSetChanged and restored after, so the strip stays where the user left it.
        mIconStrip.setOnItemClickListener((parent, view1, position, id) -> {
            iconAdapter.selectedPosition = position;
            final int firstVisiblePosition = mIconStrip.getFirstVisiblePosition();
            iconAdapter.notifyDataSetChanged();
            mIconStrip.setSelection(firstVisiblePosition);
            mIconStrip.requestFocus();
        });

        // These calls set the labels and disable the buttons that start at a limit: single minus
        // is not disabled because 1 is inside 0..99, double minus is disabled at 0, and nights
        // minus is disabled at 1.
        setSingleRoomCount(mSingleRoomCount);
        setDoubleRoomCount(mDoubleRoomCount);
        setNightCount(mNightCount);

        mAutoCompletion = view.findViewById(R.id.locationEditText);
        mAutoCompletionAdapter = new LocationAutoCompletionAdapter(getActivity(), destinationMappingHelper, hotelNameAutoCompletionConnection, true);
        mAutoCompletion.setAdapter(mAutoCompletionAdapter);
        mAutoCompletion.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Picking a suggestion also changes the text, but AutoCompleteTextView does that
                // before its item click listener runs, so the selection set there survives.
                mCurrentSelectedDestination = null;
            }
        });
        mAutoCompletion.setOnItemClickListener((listView, view1, index, id) -> {
            // Only a chosen suggestion sets the destination; typing afterwards clears it, so the
            // typed text is used instead.
            mCurrentSelectedDestination = mAutoCompletionAdapter.getItem(index);
            ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mAutoCompletion.getWindowToken(),
                    0);
            // The shortcut label is prefilled from the chosen suggestion's display name; the user
            // can still edit it.
            mShortcutName.setText(mCurrentSelectedDestination.getDisplayName());
        });

        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null)
        {
            mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Lets the dialog resize when the keyboard shows, and keeps the keyboard hidden when the
        // dialog first appears.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null)
        {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        return dialog;
    }

    /**
     * Any dismissal finishes the host activity. The null check covers a fragment already detached
     * from it.
     */
    @Override
    public void onDismiss(final DialogInterface dialog)
    {
        super.onDismiss(dialog);
        if (getActivity() != null)
        {
            getActivity().finish();
        }
    }

    @Override
    public void onPostCreateCustomView(View customView)
    {
        // intentionally empty
    }

    /**
     * Finishes without calling setResult, so the host sees the activity's default result,
     * RESULT_CANCELED, unless one was set earlier.
     */
    @Override
    public boolean onNegativeButtonClicked()
    {
        getActivity().finish();
        return true;
    }

    @Override
    public boolean onPositiveButtonClicked()
    {
        finishAndReturnWidgetConfiguration();
        return true;
    }

    @Override
    public void _nr_setTrace(Trace traceContext)
    {
    }
}
