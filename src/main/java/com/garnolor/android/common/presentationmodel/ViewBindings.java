package com.garnolor.android.common.presentationmodel;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;

import com.andreaszeiser.jalousie.IndicatedLinearLayoutJalousie;
import com.andreaszeiser.jalousie.JalousieListener;
import com.andreaszeiser.jalousie.LinearLayoutJalousie;
import com.andreaszeiser.jalousie.indicator.IndicatorText;
import com.google.android.material.textfield.TextInputLayout;
import com.garnolor.cn.android.R;
import com.garnolor.android.common.model.hoteldetail.BPPServiceInformationList;
import com.garnolor.android.common.myhrs.password.PasswordWithHintsView;
import com.garnolor.android.common.util.BPPBenefitsView;
import com.garnolor.android.common.widget.CategoryView;
import com.garnolor.android.common.widget.FullScreenCardsLayout;
import com.garnolor.android.common.widget.NumberedListLayout;
import com.garnolor.android.common.widget.PhoneModel;
import com.garnolor.android.common.widget.PhoneNumberView;
import com.garnolor.android.common.widget.PriceLabelView;
import com.garnolor.android.common.widget.TargetTimeCountdownTextView;
import com.garnolor.android.common.widget.UserRatingCircleView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import unnamed.DrawableHolder;
import unnamed.ImageLoader;
import unnamed.CacheStrategy;
import unnamed.BookingPropertyListener;
import unnamed.Pair2;
import unnamed.CountedModelView;
import unnamed.ClickListenerFactory;
import unnamed.ImageTransforms;
import unnamed.IdGenerator;
import unnamed.MultilineArrayAdapter;

/**
 * Static helpers that bind presentation model values to views and forward view events back to the model.
 */
@SuppressWarnings("UnusedDeclaration")
public final class ViewBindings {

    /**
     * Returns the view itself if it is a LinearLayoutJalousie, the wrapped jalousie if the view is an
     * IndicatedLinearLayoutJalousie, or null in all other cases.
     */
    public static LinearLayoutJalousie findJalousie(View potential) {
        // Checked first, so a view that is both types is returned as itself.
        if (potential instanceof LinearLayoutJalousie) {
            return (LinearLayoutJalousie) potential;
        } else if (potential instanceof IndicatedLinearLayoutJalousie) {
            return ((IndicatedLinearLayoutJalousie) potential).getLinearLayoutJalousie();
        }
        return null;
    }

    /**
     * Sets the content description of the view to the string returned by the stringRetriever.
     * @param view The view of which the content description should be set.
     * @param stringRetriever The string getter returning the current value for the content description.
     */
    public static BindingRegistry bindContentDescription(View view, String subId, int ordinal, final IndexedGetter<String> stringRetriever, final BindingRegistry registry) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyContentDescription(view, stringRetriever, ordinal);
            }
        }, view);
        return registry;
    }

    public static void applyContentDescription(View view, IndexedGetter<String> stringRetriever, int ordinal) {
        view.setContentDescription(stringRetriever.getValue(ordinal));
    }

    /**
     * Enables/disables the view according to the current value retrieved by the valueGetter.
     * @param view The view to be enabled/disabled.
     * @param valueGetter The boolean getter supplying the current value.
     */
    public static BindingRegistry bindEnabled(View view, String subId, int ordinal, final IndexedGetter<Boolean> valueGetter, final BindingRegistry registry) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyEnabled(view, valueGetter, ordinal);
            }
        }, view);
        return registry;
    }

    public static void applyEnabled(View view, IndexedGetter<Boolean> valueGetter, int ordinal) {
        // Unboxing means the getter must not return null, or this throws NullPointerException. The
        // same holds for every Boolean, Integer or Double getter that is unboxed in this class.
        view.setEnabled(valueGetter.getValue(ordinal));
    }

    /**
     * Loads the image from the url returned by the getter into the view, showing a placeholder meanwhile.
     * The url is stored as content description so the same url is not loaded twice.
     * @param image The view to show the image on.
     * @param imageGetter The url getter providing the url of the source image.
     */
    public static BindingRegistry bindImageUrl(ImageView image, String subId, int ordinal, final IndexedGetter<String> imageGetter, final BindingRegistry registry) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyImageUrl(imageGetter, ordinal, image);
            }
        }, image);
        return registry;
    }

    public static void applyImageUrl(IndexedGetter<String> imageGetter, int ordinal, ImageView image) {
        String imageUrl = imageGetter.getValue(ordinal);
        // The content description holds the last url requested, so an unchanged url starts no new
        // load. A null url leaves the current image untouched. Because the description is set
        // before the load starts, a load that fails is not retried for the same url.
        if (imageUrl != null && !imageUrl.equals(image.getContentDescription())) {
            image.setContentDescription(imageUrl);
            // A failure while starting the load is only printed, so the binding still returns
            // normally.
            try {
                ImageLoader.getInstance().with(image.getContext()).load(imageUrl).cacheStrategy(CacheStrategy.FOR_LOADER).target(image).setOption(1).placeholder(new DrawableHolder(image.getContext().getResources().getDrawable(R.drawable.placeholder_image))).start();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void notifyPhoneNumberChanged(BindingRegistry registry, String subId, IndexedSetter<PhoneModel> callback, int ordinal, String countryCode, String nationalNumber) {
        // The listener delivers the country code first. PhoneModel takes the national number
        // first, so the arguments are swapped here on purpose.
        registry.setFlag(subId, true);
        callback.accept(ordinal, new PhoneModel(nationalNumber, countryCode));
        registry.setFlag(subId, false);
    }

    public static BindingRegistry bindLeftDrawable(TextView textView, String subId, int ordinal, final IndexedGetter<Integer> src, final BindingRegistry registry) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyLeftDrawable(textView, src, ordinal);
            }
        }, textView);
        return registry;
    }

    public static void applyLeftDrawable(TextView textView, IndexedGetter<Integer> src, int ordinal) {
        // The compound drawables come in the order left, top, right, bottom. Only the left one is
        // replaced and the others are kept.
        Drawable[] compoundDrawables = textView.getCompoundDrawables();
        // Unboxing a null resource id throws NullPointerException.
        int resId = src.getValue(ordinal);
        Drawable leftImage = ResourcesCompat.getDrawable(textView.getContext().getResources(), resId, null);
        textView.setCompoundDrawablesWithIntrinsicBounds(leftImage, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
    }

    /**
     * Binds a numbered list view to the items list retrieved by the passed getter.
     * @param numberedListLayout The view to bind the items to.
     * @param itemsGetter The getter providing the items to be shown.
     */
    public static BindingRegistry bindNumberedList(NumberedListLayout numberedListLayout, String subId, int ordinal, final IndexedGetter<List<NumberedListLayout.Item>> itemsGetter, final BindingRegistry registry) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyNumberedList(numberedListLayout, itemsGetter, ordinal);
            }
        }, numberedListLayout);
        return registry;
    }

    public static void applyNumberedList(NumberedListLayout numberedListLayout, IndexedGetter<List<NumberedListLayout.Item>> itemsGetter, int ordinal) {
        numberedListLayout.setItems(itemsGetter.getValue(ordinal));
    }

    /**
     * Binds a hint to a TextInputLayout.
     * @param textInputLayout The layout to bind the hint to.
     * @param hintGetter The hint getter providing the current hint for the view.
     */
    public static BindingRegistry bindHint(TextInputLayout textInputLayout, String subId, int ordinal, final IndexedGetter<CharSequence> hintGetter, final BindingRegistry registry) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyHint(textInputLayout, hintGetter, ordinal);
            }
        }, textInputLayout);
        return registry;
    }

    public static void applyHint(TextInputLayout textInputLayout, IndexedGetter<CharSequence> hintGetter, int ordinal) {
        textInputLayout.setHint(hintGetter.getValue(ordinal));
    }

    /**
     * Binds the error string to a TextView, a PhoneNumberView or a TextInputLayout.
     * Other views are ignored.
     * @param view The view to bind the error to.
     * @param valueGetter The actual error string getter retrieving the error for the view.
     */
    public static BindingRegistry bindErrorForView(View view, String subId, int ordinal, final IndexedGetter<String> valueGetter, final BindingRegistry registry) {
        if (view instanceof TextView) {
            final TextView textView = (TextView) view;

            registry.register(subId, new BindingRegistry.Update() {

                @Override
                public void run() {
                    applyError(textView, valueGetter, ordinal);
                }
            }, view);
        } else if (view instanceof PhoneNumberView) {
            final PhoneNumberView phoneNumberView = (PhoneNumberView) view;
            registry.register(subId, new BindingRegistry.Update() {

                @Override
                public void run() {
                    applyPhoneError(phoneNumberView, valueGetter, ordinal);
                }
            }, view);
        } else if (view instanceof TextInputLayout) {
            final TextInputLayout textInputLayout = (TextInputLayout) view;

            registry.register(subId, new BindingRegistry.Update() {

                @Override
                public void run() {
                    applyInputLayoutError(valueGetter, ordinal, textInputLayout);
                }
            }, view);
        }
        return registry;
    }

    public static void applyError(TextView textView, IndexedGetter<String> valueGetter, int ordinal) {
        textView.setError(valueGetter.getValue(ordinal));
    }

    public static void applyPhoneError(PhoneNumberView phoneNumberView, IndexedGetter<String> valueGetter, int ordinal) {
        phoneNumberView.setError(valueGetter.getValue(ordinal));
    }

    public static void applyInputLayoutError(IndexedGetter<String> valueGetter, int ordinal, TextInputLayout textInputLayout) {
        final String error = valueGetter.getValue(ordinal);
        textInputLayout.setError(error);
        // Without an error the error area is disabled as well.
        if (error == null) {
            // Clearing the error alone leaves the error area in place. Disabling it removes the
            // space it takes.
            textInputLayout.setErrorEnabled(false);
        }
    }

    /**
     * Binds a text that is used as both the collapse and the expand indicator text of an IndicatorText.
     * @param jalousieWithIndicator The indicator view to display the text on.
     * @param stringRetriever The String getter providing the text to be shown.
     */
    public static BindingRegistry bindIndicatorText(IndicatorText jalousieWithIndicator, String subId, int ordinal, final IndexedGetter<String> stringRetriever, final BindingRegistry registry) {
        registry.register(subId, new BindingRegistry.Update() {


            @Override
            public void run() {
                applyIndicatorText(jalousieWithIndicator, stringRetriever, ordinal);
            }
        }, jalousieWithIndicator);
        return registry;
    }

    public static void applyIndicatorText(IndicatorText jalousieWithIndicator, IndexedGetter<String> stringRetriever, int ordinal) {
        // The getter is called twice, so it should return the same value on both calls. A null
        // text keeps the current indicator texts.
        if (jalousieWithIndicator != null && stringRetriever.getValue(ordinal) != null) {
            final String text = stringRetriever.getValue(ordinal);
            jalousieWithIndicator.setCollapseIndicatorText(text);
            jalousieWithIndicator.setExpandIndicatorText(text);
        }
    }

    /**
     * Sets the image to be shown in the view by the bitmap provided by the passed bitmap getter.
     * A null bitmap is ignored.
     * @param view The view to show the bitmap in.
     * @param bitmapGetter The getter returning the current bitmap.
     */
    public static BindingRegistry bindBitmap(ImageView view, String subId, int ordinal, final IndexedGetter<Bitmap> bitmapGetter, final BindingRegistry registry) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyBitmap(bitmapGetter, ordinal, view);
            }
        }, view);
        return registry;
    }

    public static void applyBitmap(IndexedGetter<Bitmap> bitmapGetter, int ordinal, ImageView view) {
        final Bitmap bitmap = bitmapGetter.getValue(ordinal);
        // A null bitmap keeps the image that is currently shown.
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }

    /**
     * Selects the defined check state of the radio button.
     * The call does nothing if the state is equal to the current state.
     * @param view The radio button to be set.
     * @param valueGetter The boolean getter retrieving the actual state of the radio button.
     */
    public static BindingRegistry bindRadioChecked(final RadioButton view, String subId, final int ordinal, final IndexedGetter<Boolean> valueGetter, final BindingRegistry registry) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyRadioChecked(valueGetter, ordinal, view);
            }
        }, view);
        return registry;
    }

    public static void bindClickActionWithNotify(View view, String subId, final Action listener, BindingRegistry registry) {
        // The ordinal -1 is only a filler, because ClickActionListener ignores it.
        bindClickWithNotify(view, subId, -1, new ClickActionListener(listener), registry);
    }

    /**
     * Calls the action on the click-event for the view. While the action runs, the flag of the property
     * is set, so the registry does not push updates of that property.
     * @param view   The view to add the click listener to.
     * @param subId The property name flagged while the action runs.
     * @param action The callback to be called when the view is clicked.
     */
    public static void bindClickWithNotify(final View view, String subId, final int ordinal, final IntCallback action, final BindingRegistry registry) {
        // setOnClickListener replaces any listener set earlier on the view, including one from
        // another bind method in this class.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Suppress updates of this property while the action runs.
                notifyClickWithFlag(registry, subId, action, ordinal, v);
            }
        });
    }

    public static void notifyClickWithFlag(BindingRegistry registry, String subId, IntCallback action, int ordinal, View view) {
        registry.setFlag(subId, true);
        action.invoke(ordinal);
        registry.setFlag(subId, false);
    }

    /**
     * Calls the action on the click-event for the view.
     * @param view   The view to add the click listener to.
     * @param action The action to be called when the view is clicked.
     */
    public static void bindClick(final View view, final Action action) {
        bindWrappedClick(view, -1, new ClickActionListener(action));
    }

    /**
     * Calls the action with the ordinal on the click-event for the view.
     * @param view   The view to add the click listener to.
     * @param action The callback to be called when the view is clicked.
     */
    public static void bindClickCallback(final View view, final int ordinal, final IntCallback action) {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dispatchClick(action, ordinal, v);
            }
        });
    }

    /**
     * Calls the action with the ordinal on the click-event for the view. The click listener is passed
     * through the ClickListenerFactory before it is set.
     * @param view   The view to add the click listener to.
     * @param action The callback to be called when the view is clicked.
     */
    public static void bindWrappedClick(final View view, final int ordinal, final IntCallback action) {
        // Unlike bindClickCallback, the listener is wrapped by ClickListenerFactory before it is
        // set.
        view.setOnClickListener(ClickListenerFactory.wrap(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                invokeClickCallback(action, ordinal, v);
            }
        }));
    }

    /**
     * Calls the action with the ordinal on the long-click-event for the view. The long click is always consumed.
     * @param view   The view to add the long click listener to.
     * @param action The callback to be called when the view is long clicked.
     */
    public static void bindLongClick(final View view, final int ordinal, final IntCallback action) {
        view.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return handleLongClick(action, ordinal, v);
            }
        });
    }

    public static void dispatchClick(IntCallback action, int ordinal, View v) {
        action.invoke(ordinal);
    }

    public static boolean handleLongClick(IntCallback action, int ordinal, View v) {
        action.invoke(ordinal);
        // Returning true consumes the long click, so no normal click follows it.
        return true;
    }

    public static void invokeClickCallback(IntCallback action, int ordinal, View v) {
        action.invoke(ordinal);
    }

    public static <T> void bindSpinnerSelection(final Spinner view, final String subId, final int ordinal, final IndexedSetter<Pair2<Integer, T>> callback, final BindingRegistry registry) {
        view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> v) {
                // No selection is reported as position -1 with a null item.
                registry.setFlag(subId, true);
                callback.accept(ordinal, new Pair2<>(-1, null));
                registry.setFlag(subId, false);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onItemSelected(AdapterView<?> v, View vv, int position, long id) {
                registry.setFlag(subId, true);
                // The item is cast without a check. A T that does not match the adapter's items
                // fails later, where the item is used.
                T item = (T) v.getAdapter().getItem(position);
                callback.accept(ordinal, new Pair2<>(position, item));
                registry.setFlag(subId, false);
            }
        });
    }

    public static <T> void bindSpinnerSelectionValue(final Spinner spinner, String subId, final ValueSetter<Pair2<Integer, T>> callback, final BindingRegistry registry) {
        bindSpinnerSelection(spinner, subId, -1, new ValueSetterAdapter<>(callback), registry);
    }

    public static BindingRegistry bindSpinnerIndex(final Spinner view, String subId, final int ordinal, final IndexedGetter<Integer> valueGetter, final BindingRegistry registry) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applySpinnerSelection(view, valueGetter, ordinal);
            }
        }, view);
        return registry;
    }

    public static void applySpinnerSelection(Spinner view, IndexedGetter<Integer> valueGetter, int ordinal) {
        // setSelection can trigger the spinner's item selected listener. If that listener is bound
        // to the same property name, its flag suppresses the echo only while that listener's
        // setter runs.
        view.setSelection(valueGetter.getValue(ordinal));
    }

    public static BindingRegistry bindSpinnerIndexValue(final Spinner view, String subId, final ValueGetter<Integer> valueGetter, final BindingRegistry registry) {
        return bindSpinnerIndex(view, subId, -1, new ValueGetterAdapter<>(valueGetter), registry);
    }

    public static BindingRegistry bindSpinnerItems(final Spinner spinner, String subId, final int ordinal, final IndexedGetter<List<String>> itemsGetter, final BindingRegistry registry) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applySpinnerItems(itemsGetter, ordinal, spinner);
            }
        }, spinner);
        return registry;
    }

    public static BindingRegistry bindSpinnerMultilineItems(final Spinner spinner, String subId, final int ordinal, final IndexedGetter<List<String>> itemsGetter,
                                                            final BindingRegistry registry) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applySpinnerMultilineItems(itemsGetter, ordinal, spinner);
            }
        }, spinner);
        return registry;
    }

    public static void applySpinnerItems(IndexedGetter<List<String>> itemsGetter, int ordinal, Spinner spinner) {
        final List<String> items = itemsGetter.getValue(ordinal);
        // The application context is used so the adapter does not hold on to an activity.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(spinner.getContext().getApplicationContext(),
            // Custom layout with smaller size for spinner
            R.layout.jolo_view_simple_spinner_small_item, items);

        adapter.setDropDownViewResource(R.layout.jolo_view_simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    public static void applySpinnerMultilineItems(IndexedGetter<List<String>> itemsGetter, int ordinal, Spinner spinner) {
        final List<String> items = itemsGetter.getValue(ordinal);
        MultilineArrayAdapter<String> adapter = new MultilineArrayAdapter<>(spinner.getContext().getApplicationContext(),
            // Custom layout taking multiple lines.
            R.layout.jolo_view_simple_spinner_dropdown_multiline_item, R.id.multiline_text, items);

        adapter.setDropDownViewResource(R.layout.jolo_view_simple_spinner_dropdown_multiline_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Expands or collapses the LinearLayoutJalousie according to the value of the getter.
     * @param view         Any view: If it is a LinearLayoutJalousie or an IndicatedLinearLayoutJalousie, it will be used.
     *                     All other views will be ignored.
     * @param valueGetter  Getting the new expansion state: true expands, false collapses.
     * @param withCallback Passed on to expand() or collapse() of the jalousie.
     * @see #bindJalousieListener(View, String, int, IndexedSetter, BindingRegistry)
     * for reporting state changes to the model.
     */
    public static BindingRegistry bindExpansion(View view, String subId, int ordinal, final IndexedGetter<Boolean> valueGetter, final BindingRegistry registry, final boolean withCallback) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyJalousieExpansion(view, valueGetter, ordinal, withCallback);
            }
        }, view);
        return registry;
    }

    public static void applyJalousieExpansion(View view, IndexedGetter<Boolean> valueGetter, int ordinal, boolean withCallback) {
        final LinearLayoutJalousie jalousie = findJalousie(view);
        // The value is read now but applied later. The posted runnable uses the state as it was
        // when the update ran, not when the post executes.
        final boolean expand = valueGetter.getValue(ordinal);
        if (jalousie != null) {
            // Posting defers the expand or collapse until the view's message queue runs it, after
            // the current layout pass.
            jalousie.post(new Runnable() {

                @Override
                public void run() {
                    applyExpansion(expand, jalousie, withCallback);
                }
            });
        }
    }

    public static void applyExpansion(boolean expand, LinearLayoutJalousie jalousie, boolean withCallback) {
        if (expand) {
            jalousie.expand(withCallback);
        } else {
            jalousie.collapse(withCallback);
        }
    }

    /**
     * Reports the start of a jalousie action to the setter: true for action 1, false otherwise.
     * While the setter runs, the flag of the property is set.
     * @param view   Any view: If it is a LinearLayoutJalousie or an IndicatedLinearLayoutJalousie, it will be used.
     *               All other views will be ignored.
     * @param setter Receives the reported state.
     */
    public static void bindJalousieListener(View view, final String subId, final int ordinal, final IndexedSetter<Boolean> setter,
                                            final BindingRegistry registry) {
        // Views that are neither jalousie type get no listener, without an error. Calling this
        // again adds a second listener, because listeners are added rather than replaced.
        final LinearLayoutJalousie jalousie = findJalousie(view);
        if (jalousie != null) {
            jalousie.addJalousieListener(new JalousieListener() {

                @Override
                public void onActionStart(int action, int value) {
                    registry.setFlag(subId, true);
                    // Only action 1 reports true; every other action code reports false.
                    setter.accept(ordinal, action == 1);
                    registry.setFlag(subId, false);
                }

                @Override
                public void onActionEnd(int action) {
                }
            });
        }
    }

    /**
     * Makes the view be focused from touch or not, depending on the valueGetter's value.
     * @param view        The view that might get or loose focus.
     * @param valueGetter The boolean getter retrieving the current focus state.
     */
    public static BindingRegistry bindFocus(View view, String subId, int ordinal, final IndexedGetter<Boolean> valueGetter, final BindingRegistry registry) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyFocus(valueGetter, ordinal, view);
            }
        }, view);
        return registry;
    }

    public static void applyFocus(IndexedGetter<Boolean> valueGetter, int ordinal, View view) {
        final boolean focused = valueGetter.getValue(ordinal);
        if (focused) {
            view.requestFocusFromTouch();
        } else {
            view.clearFocus();
        }
    }

    /**
     * Binds a text to be shown on the view.
     * @param view The view to show the text on.
     * @param valueGetter The text getter returning the current text to be shown in the view.
     */
    public static BindingRegistry bindText(final TextView view, String subId, int ordinal, final IndexedGetter<CharSequence> valueGetter, final BindingRegistry registry) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyText(view, valueGetter, ordinal);
            }
        }, view);
        return registry;
    }

    public static BindingRegistry bindTextValue(final TextView view, String subId, final ValueGetter<CharSequence> valueGetter, final BindingRegistry registry) {
        return bindText(view, subId, -1, new ValueGetterAdapter<CharSequence>(valueGetter), registry);
    }

    public static void applyText(TextView view, IndexedGetter<CharSequence> valueGetter, int ordinal) {
        view.setText(valueGetter.getValue(ordinal));
    }

    public static BindingRegistry bindNonEmptyText(View view, String subId, final int ordinal, final IndexedGetter<String> stringRetriever, final BindingRegistry registry) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyNonEmptyText(view, stringRetriever, ordinal);
            }
        }, view);
        return registry;
    }

    public static void applyNonEmptyText(View view, IndexedGetter<String> stringRetriever, int ordinal) {
        // Skips a missing view or a missing value.
        if (view != null && stringRetriever.getValue(ordinal) != null) {
            ((TextView) view).setText(stringRetriever.getValue(ordinal));
        }
    }

    /**
     * Binds a set of benefits that are shown on the BPP benefits view.
     * @param bppBenefitsView The view showing the benefits.
     * @param benefitGetter The value getter providing the current benefit collection.
     */
    public static BindingRegistry bindBenefits(BPPBenefitsView bppBenefitsView, String subId, int ordinal, final IndexedGetter<BPPServiceInformationList> benefitGetter, final BindingRegistry registry) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyBenefits(bppBenefitsView, benefitGetter, ordinal);
            }
        }, bppBenefitsView);
        return registry;
    }

    public static void applyBenefits(BPPBenefitsView bppBenefitsView, IndexedGetter<BPPServiceInformationList> benefitGetter, int ordinal) {
        bppBenefitsView.setBenefits(benefitGetter.getValue(ordinal));
    }

    /**
     * Makes the view invisible or gone according to the value retrieved by the getter.
     * @param view        The view to be made invisible or to be removed from the hierarchy.
     * @param visibleGetter The boolean getter: true makes the view invisible, false makes it gone.
     */
    public static BindingRegistry bindVisibility(View view, String subId, int ordinal, final IndexedGetter<Boolean> visibleGetter, final BindingRegistry registry) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyVisibility(visibleGetter, ordinal, view);
            }
        }, view);
        return registry;
    }

    public static void applyVisibility(IndexedGetter<Boolean> visibleGetter, int ordinal, View view) {
        final boolean visible = visibleGetter.getValue(ordinal);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the value returned by the getter as the tag of the view.
     * The view can access the value by invoking getTag()
     */
    public static BindingRegistry bindViewTag(View view, String subId, int ordinal, final IndexedGetter<Integer> stringRetriever, final BindingRegistry registry) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyViewTag(view, stringRetriever, ordinal);
            }
        }, view);
        return registry;
    }

    public static void applyViewTag(View view, IndexedGetter<Integer> stringRetriever, int ordinal) {
        view.setTag(stringRetriever.getValue(ordinal));
    }

    /**
     * Sets the check-state of the view if the model notifies a change.
     * @param checkbox      The checkbox of which the state has to be set to the model's value.
     * @param valueGetter The getter describing whether the check box is checked or not.
     */
    public static BindingRegistry bindCheckBoxChecked(CheckBox checkbox, String subId, int ordinal, final IndexedGetter<Boolean> valueGetter,
                                                      final BindingRegistry registry) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyCheckBoxChecked(checkbox, valueGetter, ordinal);
            }
        }, checkbox);
        return registry;
    }

    public static void applyCheckBoxChecked(CheckBox checkbox, IndexedGetter<Boolean> valueGetter, int ordinal) {
        checkbox.setChecked(valueGetter.getValue(ordinal));
    }

    /**
     * Binds the state of the switchButton to the value that can be retrieved by the valueGetter.
     * @param switchButton The switch of which the state has to be set to the model's value.
     * @param valueGetter    The getter describing the check state of the switching button.
     */
    public static BindingRegistry bindSwitchChecked(SwitchCompat switchButton, String subId, int ordinal, final IndexedGetter<Boolean> valueGetter, final BindingRegistry registry) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applySwitchChecked(switchButton, valueGetter, ordinal);
            }
        }, switchButton);
        return registry;
    }

    public static void applySwitchChecked(SwitchCompat switchButton, IndexedGetter<Boolean> valueGetter, int ordinal) {
        switchButton.setChecked(valueGetter.getValue(ordinal));
    }

    public static BindingRegistry bindToggledState(final View button, String subId, final int ordinal, final IndexedGetter<Boolean> supplier, BindingRegistry registry,
                                                   final boolean visible) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyToggledState(visible, button, supplier, ordinal);
            }
        }, button);
        return registry;
    }

    public static void applyToggledState(boolean visible, View button, IndexedGetter<Boolean> supplier, int ordinal) {
        // true uses the alternative state setter and false the plain one.
        if (visible) {
            IdGenerator.setVisibleOrGoneAnimated(button, supplier.getValue(ordinal));
        } else {
            IdGenerator.setVisibleOrGone(button, supplier.getValue(ordinal));
        }
    }

    public static BindingRegistry bindFlagState(final View button, String subId, final int ordinal, final IndexedGetter<Boolean> supplier, BindingRegistry registry,
                                                final boolean visible) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyFlagPair(visible, button, supplier, ordinal);
            }
        }, button);
        return registry;
    }

    public static void applyFlagPair(boolean visible, View button, IndexedGetter<Boolean> supplier, int ordinal) {
        // true uses the alternative flag setter and false the plain one.
        if (visible) {
            IdGenerator.setVisibleOrInvisibleAnimated(button, supplier.getValue(ordinal));
        } else {
            IdGenerator.setVisibleOrInvisible(button, supplier.getValue(ordinal));
        }
    }

    /**
     * Forwards the check-state of the checkbox to the setter when the user changes it.
     * While the setter runs, the flag of the property is set, so changes of this property
     * triggered by the setter are not pushed back to the view.
     * @param checkbox      The checkbox of which the state triggers the setter.
     * @param subId        Use a unique setter's name to allot the flag
     * @param setter        The setter actually setting the checked value on the model.
     */
    public static void bindCheckBoxWithNotify(final CheckBox checkbox, final String subId, final int ordinal, final IndexedSetter<Boolean> setter,
                                              final BindingRegistry registry) {
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                notifyCheckedWithFlag(registry, subId, setter, ordinal, buttonView, isChecked);
            }
        });
    }

    public static void notifyCheckedWithFlag(BindingRegistry registry, String subId, IndexedSetter callback, int ordinal, CompoundButton buttonView, boolean isChecked) {
        registry.setFlag(subId, true);
        callback.accept(ordinal, isChecked);
        registry.setFlag(subId, false);
    }

    /**
     * Forwards the check state of the switch to the setter when the user changes it.
     * While the setter runs, the flag of the property is set, so changes of this property
     * triggered by the setter are not pushed back to the view.
     * @param switchButton The switch of which the state triggers the callback.
     * @param subId        Use a unique setter's name to allot the flag
     * @param setter        The setter actually setting the checked value on the model.
     */
    public static void bindSwitchWithNotify(final SwitchCompat switchButton, final String subId, final int ordinal, final IndexedSetter<Boolean> setter,
                                            final BindingRegistry registry) {
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                notifySwitchCheckedWithFlag(registry, subId, setter, ordinal, buttonView, isChecked);
            }
        });
    }

    public static void notifySwitchCheckedWithFlag(BindingRegistry registry, String subId, IndexedSetter setter, int ordinal, CompoundButton buttonView, boolean isChecked) {
        registry.setFlag(subId, true);
        setter.accept(ordinal, isChecked);
        registry.setFlag(subId, false);
    }

    public static void bindCompoundButton(final CompoundButton compoundButton, final String subId, final int ordinal, final IndexedSetter<Boolean> valueSetter,
                                          final BindingRegistry registry) {
        compoundButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                notifyCheckedState(registry, subId, valueSetter, ordinal, buttonView, isChecked);
            }
        });
    }

    public static void notifyCheckedState(BindingRegistry registry, String subId, IndexedSetter valueSetter, int ordinal, CompoundButton buttonView, boolean isChecked) {
        registry.setFlag(subId, true);
        valueSetter.accept(ordinal, isChecked);
        registry.setFlag(subId, false);
    }

    /**
     * Registers a text change listener to the view. The text is sent to the setterCallback.
     * For feedback loop prevention a flag with the subId's name is set by the setter.
     * @param editText            The view to add the text change listener to.
     * @param subId              The setter's name
     * @param textValueSetter Receives the text value currently set by the view.
     * @param registry            The registry holding the flag of the setter's name.
     */
    public static void bindEditText(final EditText editText, final String subId, final int ordinal, final IndexedSetter<String> textValueSetter,
                                    final BindingRegistry registry) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit, including text set by applyText. The flag keeps the
                // setter's own change notification from resetting the text while the user types.
                registry.setFlag(subId, true);
                textValueSetter.accept(ordinal, s.toString());
                registry.setFlag(subId, false);
            }
        });
    }

    /**
     * Binds the set of cards to the view generator.
     * @param view The view taking the auto generated cards.
     * @param itemsGetter The getter providing the model that is then rendered in to the cards to be shown on the view.
     * @param labelId The id of the string to be used as the title for the set of cards.
     */
    public static BindingRegistry bindCardsLayout(final FullScreenCardsLayout view, String subId, int ordinal, final IndexedGetter<List<FullScreenCardsLayout.CardItem>> itemsGetter, final BindingRegistry registry, final int labelId) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyCardsLayout(view, labelId, itemsGetter, ordinal);
            }
        }, view);
        return registry;
    }

    public static void applyCardsLayout(FullScreenCardsLayout view, int labelId, IndexedGetter<List<FullScreenCardsLayout.CardItem>> itemsGetter, int ordinal) {
        // The title is set again on every update, before the items.
        view.setTitle(labelId);
        final List<FullScreenCardsLayout.CardItem> itemList = itemsGetter.getValue(ordinal);
        view.setItems(itemList);
    }

    /**
     * Sets the drawable resource above the text of the view.
     * @param view The view to add the drawable to
     * @param imageIdGetter A getter that provides the resource id of the drawable.
     */
    public static BindingRegistry bindTopDrawable(final TextView view, String subId, int ordinal, final IndexedGetter<Integer> imageIdGetter, final BindingRegistry registry) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyTopDrawable(view, imageIdGetter, ordinal);
            }
        }, view);
        return registry;
    }

    public static void applyTopDrawable(TextView view, IndexedGetter<Integer> imageIdGetter, int ordinal) {
        // Only the top drawable (index 1) is replaced; left, right and bottom are kept.
        Drawable[] compoundDrawables = view.getCompoundDrawables();
        int resId = imageIdGetter.getValue(ordinal);
        Drawable topImage = ResourcesCompat.getDrawable(view.getContext().getResources(), resId, null);
        view.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], topImage, compoundDrawables[2], compoundDrawables[3]);
    }

    /**
     * Sets the image resource of the view.
     * @param imageView The view to show the image in
     * @param imageIdGetter A getter that provides the resource id of the drawable. An id of 0 is ignored.
     */
    public static BindingRegistry bindImageResource(final ImageView imageView, String subId, int ordinal, final IndexedGetter<Integer> imageIdGetter, final BindingRegistry registry) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyImageResource(imageIdGetter, ordinal, imageView);
            }
        }, imageView);
        return registry;
    }

    public static void applyImageResource(IndexedGetter<Integer> imageIdGetter, int ordinal, ImageView imageView) {
        int imageId = imageIdGetter.getValue(ordinal);
        // Resource id 0 means there is no resource, so the current image is kept.
        if (imageId != 0) {
            imageView.setImageResource(imageId);
        }
    }

    public static BindingRegistry bindImageUrlPair(ImageView imageView, String subId, final int ordinal, final IndexedGetter<Pair2<String, String>> imageGetter,
                                                   final BindingRegistry registry) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyImageUrlPair(imageGetter, ordinal, imageView);
            }
        }, imageView);
        return registry;
    }

    public static void applyImageUrlPair(IndexedGetter<Pair2<String, String>> imageGetter, int ordinal, ImageView imageView) {
        // The getter must return a pair. A null pair throws when its fields are read.
        Pair2<String, String> images = imageGetter.getValue(ordinal);
        String highQualityImageUrl = images.second;
        String lowQualityImageUrl = images.first;
        // The concatenation serves as the key of the last load. For example, high "h.jpg" and low
        // "l.jpg" give "h.jpgl.jpg", and an unchanged pair is not loaded again. A null part is
        // joined as "null", so two null urls give "nullnull", which is not empty.
        String contentDescription = highQualityImageUrl + lowQualityImageUrl;
        if (!TextUtils.isEmpty(contentDescription) && !contentDescription.equals(imageView.getContentDescription())) {
            imageView.setContentDescription(contentDescription);
            // Without a low quality url, the drawable already in the view stays shown until the
            // high quality image arrives.
            if (TextUtils.isEmpty(lowQualityImageUrl)) {
                Glide.with(imageView.getContext()).load(highQualityImageUrl).transition(ImageTransforms.transition(500)).centerCrop().skipMemoryCache(true).diskCacheStrategy(CacheStrategy.FOR_REQUESTS).placeholder(imageView.getDrawable()).into(imageView);
            } else {
                // The low quality image is loaded as thumbnail of the high quality image.
                Glide.with(imageView.getContext()).load(highQualityImageUrl).transition(ImageTransforms.transition(500)).centerCrop().diskCacheStrategy(CacheStrategy.FOR_REQUESTS).skipMemoryCache(true).thumbnail(Glide.with(imageView.getContext()).load(lowQualityImageUrl).centerCrop().sizeMultiplier(0.02F).diskCacheStrategy(CacheStrategy.FOR_REQUESTS)).into(imageView);
            }
        }
    }

    /**
     * Sets the model and the count returned by the countGetter on the view.
     * While both are set, the flag of the property is set.
     */
    public static BindingRegistry bindModelAndCount(CountedModelView stringCountFormatTextView, String subId, final ValueGetter<Integer> countGetter, Object model,
                                                    final BindingRegistry registry) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyModelAndCount(registry, subId, stringCountFormatTextView, model, countGetter);
            }
        }, (View) stringCountFormatTextView);
        return registry;
    }

    public static void applyModelAndCount(final BindingRegistry registry, final String subId, final CountedModelView stringCountFormatTextView, Object model,
                                          final ValueGetter<Integer> countGetter) {
        // The flag stays set while both values are applied, so notifications raised by setModel or
        // setCount for this property are ignored.
        registry.setFlag(subId, true);
        stringCountFormatTextView.setModel(model);
        stringCountFormatTextView.setCount(countGetter.getValue());
        registry.setFlag(subId, false);
    }

    public static BindingRegistry bindCategory(CategoryView categoryView, String subId, int ordinal, final IndexedGetter<Integer> getter, BindingRegistry registry) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyCategory(categoryView, getter, ordinal);
            }
        }, categoryView);
        return registry;
    }

    public static void applyCategory(CategoryView categoryView, IndexedGetter<Integer> getter, int ordinal) {
        categoryView.setCategory(getter.getValue(ordinal));
    }

    public static BindingRegistry bindPriceLabelType(PriceLabelView priceLabelView, String subId, final int ordinal, final IndexedGetter<Integer> getter,
                                                     BindingRegistry registry) {

        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyPriceLabelType(priceLabelView, getter, ordinal);
            }
        }, priceLabelView);
        return registry;
    }

    public static void applyPriceLabelType(PriceLabelView priceLabelView, IndexedGetter<Integer> getter, int ordinal) {
        // The integer is used as an index into the enum's declaration order. A value below 0 or
        // not less than the number of constants throws ArrayIndexOutOfBoundsException.
        priceLabelView.setLabelType(PriceLabelView.PriceLabelType.values()[getter.getValue(ordinal)]);
    }

    public static BindingRegistry bindPhoneNumber(PhoneNumberView phoneNumberView, String subId, final int ordinal, final IndexedGetter<PhoneModel> phoneGetter,
                                                  BindingRegistry registry) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyPhoneNumber(phoneNumberView, phoneGetter, ordinal);
            }
        }, phoneNumberView);
        return registry;
    }

    public static void applyPhoneNumber(PhoneNumberView phoneNumberView, IndexedGetter<PhoneModel> phoneGetter, int ordinal) {
        phoneNumberView.setPhoneNumber(phoneGetter.getValue(ordinal));
    }

    public static BindingRegistry bindPhoneNumberValue(final PhoneNumberView view, final String subId, final ValueGetter<PhoneModel> valueGetter, final BindingRegistry registry) {
        return bindPhoneNumber(view, subId, -1, new ValueGetterAdapter<>(valueGetter), registry);
    }

    /**
     * Registers a listener to the view. For feedback loop prevention a flag with the name of <code>subId</code> is set.
     */
    public static void bindPhoneNumberChanged(final PhoneNumberView view, final String subId, final int ordinal, final IndexedSetter<PhoneModel> valueSetter,
                                              final BindingRegistry registry) {
        view.setOnPhoneNumberChangedListener((countryCode, phoneNumber) ->
                notifyPhoneNumberChanged(registry, subId, valueSetter, ordinal, countryCode, phoneNumber));
    }

    /**
     * Registers a listener to the view that passes the number to a value setter. For feedback loop prevention a flag
     * with the name of <code>subId</code> is set.
     */
    public static void bindPhoneNumberValueListener(final PhoneNumberView view, final String subId, final ValueSetter<PhoneModel> valueSetter,
                                                    final BindingRegistry registry) {
        bindPhoneNumberChanged(view, subId, -1, new ValueSetterAdapter<>(valueSetter), registry);
    }

    public static BindingRegistry bindRatingValue(final UserRatingCircleView ratingView, String subId, int ordinal, final IndexedGetter<Double> ratingGetter,
                                                  final BindingRegistry registry) {
        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyRatingValue(ratingView, ratingGetter, ordinal);
            }
        }, ratingView);
        return registry;
    }

    public static void applyRatingValue(UserRatingCircleView ratingView, IndexedGetter<Double> ratingGetter, int ordinal) {
        ratingView.setRatingValue(ratingGetter.getValue(ordinal), true);
    }

    public static BindingRegistry bindTargetCalendar(final TargetTimeCountdownTextView tctv, String prop, int ordinal, final IndexedGetter<Calendar> calendarGetter,
                                                     final BindingRegistry registry) {
        registry.register(prop, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyTargetCalendar(tctv, calendarGetter, ordinal);
            }
        }, tctv);
        return registry;
    }

    public static void applyTargetCalendar(TargetTimeCountdownTextView tctv, IndexedGetter<Calendar> calendarGetter, int ordinal) {
        tctv.setTargetCalendar(calendarGetter.getValue(ordinal));
    }

    /** Callback receiving an ordinal. */
    public interface IntCallback {

        void invoke(int ordinal);
    }

    /** Getting a value of type T for an ordinal. */
    public interface IndexedGetter<T> {

        T getValue(int index);
    }

    /**
     * Executes the action in the implementation
     */
    public interface Action {

        void call();
    }

    /** Getting a value of type T. */
    public interface ValueGetter<T> {

        T getValue();
    }

    /** Receiving a value of type T. */
    public interface ValueSetter<T> {

        void setValue(T value);
    }

    /** Receiving an ordinal and a value of type T. */
    public interface IndexedSetter<T> {

        void accept(int index, T value);
    }

    /**
     * Adapts an Action to IntCallback and drops the ordinal.
     */
    public static class ClickActionListener implements IntCallback {

        public final Action action;

        public ClickActionListener(Action action) {
            this.action = action;
        }

        @Override
        public void invoke(int id) {
            action.call();
        }
    }

    /**
     * Connects model property names to view updates. A property whose flag is set is skipped by
     * onPropertyChanged, which stops a change coming from a view from being written back into that
     * same view. Each view is held weakly, so a registration never keeps its view alive.
     */
    public static class BindingRegistry implements BookingPropertyListener {

        public final HashMap<String, Boolean> flags = new HashMap<>();
        public final HashMap<String, ArrayList<ListenerEntry>> listeners = new HashMap<>();
        public final HashSet<String> pending = new HashSet<>();

        /**
         * A property that was never flagged has no entry, so it counts as unflagged.
         */
        public final boolean isFlagged(String prop) {
            final Boolean flag = flags.get(prop);
            return Boolean.TRUE.equals(flag);
        }

        public void setFlag(String prop, boolean visible) {
            flags.put(prop, visible);
        }

        public void clearPending() {
            pending.clear();
        }

        public void notifyUnflagged() {
            // The keys are copied first, so an update that registers a new property does not
            // change the map while it is being iterated.
            String[] keys = listeners.keySet().toArray(new String[listeners.size()]);
            for (String key : keys) {
                if (!isFlagged(key)) {
                    onPropertyChanged(key);
                }
            }
        }

        /**
         * Pending names stay in the set after this call. Only clearPending empties it, so calling
         * this twice runs every pending update twice.
         */
        public void notifyPending() {
            for (String prop : pending) {
                onPropertyChanged(prop);
            }
        }

        @Override
        public void onPropertyChanged(String prop) {
            ArrayList<ListenerEntry> set = listeners.get(prop);
            ArrayList<ListenerEntry> remove = new ArrayList<>();
            // While the property is flagged, nothing runs and nothing is pruned, even entries
            // whose view is already gone.
            if (set != null && !isFlagged(prop)) {
                // Dead entries are collected first and removed after the loop, because removing
                // from the list while iterating over it would throw
                // ConcurrentModificationException.
                for (ListenerEntry entry : set) {
                    if (!entry.fire()) {
                        remove.add(entry);
                    }
                }
            }
            if (set != null) {
                for (ListenerEntry r : remove) {
                    set.remove(r);
                }
            }
        }

        /**
         * Each view has at most one update per property. Registering the same view again replaces
         * its earlier update instead of adding a second one. The property is also marked pending
         * so notifyPending can push the first value.
         */
        public void register(String subId, Update l, View view) {
            ArrayList<ListenerEntry> listeners1 = listeners.get(subId);
            if (listeners1 == null) {
                listeners1 = new ArrayList<>();
                listeners.put(subId, listeners1);
            }
            ArrayList<ListenerEntry> remove = new ArrayList<>();
            for (ListenerEntry active : listeners1) {
                // Views are compared by identity. An entry whose view has been collected returns
                // null here and is left for onPropertyChanged to prune.
                if (active.viewRef.get() == view) {
                    remove.add(active);
                }
            }
            listeners1.removeAll(remove);
            listeners1.add(new ListenerEntry(view, l));
            pending.add(subId);
        }

        /**
         * Unknown property names are ignored. Only the entries for this exact view are removed.
         */
        public void unregister(String subId, View view) {
            ArrayList<ListenerEntry> listeners1 = listeners.get(subId);
            if (listeners1 == null) {
                return;
            }
            ArrayList<ListenerEntry> remove = new ArrayList<>();
            for (ListenerEntry active : listeners1) {
                if (active.viewRef.get() == view) {
                    remove.add(active);
                }
            }
            listeners1.removeAll(remove);
        }

        public interface Update {

            void run();
        }

        public static final class ListenerEntry {

            public final WeakReference viewRef;
            public final Update callback;

            public ListenerEntry(View view, Update l) {
                this.viewRef = new WeakReference<>(view);
                this.callback = l;
            }

            /** Runs the update if the view is still alive; returns false once the view is gone. */
            public boolean fire() {
                Object view = viewRef.get();
                if (view != null) {
                    callback.run();
                    return true;
                }
                return false;
            }
        }
    }

    /**
     * Lets a ValueGetter be used where an ordinal is expected. Callers pass -1, and the ordinal is
     * ignored.
     */
    public static class ValueGetterAdapter<T> implements IndexedGetter<T> {

        public final ValueGetter<T> valueGetter;

        public ValueGetterAdapter(ValueGetter<T> valueGetter) {
            this.valueGetter = valueGetter;
        }

        @Override
        public T getValue(int index) {
            return valueGetter.getValue();
        }
    }

    /**
     * Lets a ValueSetter be used as an IndexedSetter; the ordinal is dropped.
     */
    public static class ValueSetterAdapter<T> implements IndexedSetter<T> {

        public final ValueSetter<T> valueSetter;

        public ValueSetterAdapter(ValueSetter<T> valueSetter) {
            this.valueSetter = valueSetter;
        }

        @Override
        public void accept(int index, T value) {
            valueSetter.setValue(value);
        }
    }

    public static void applyWasVerifyTapped(PasswordWithHintsView passwordWithHintsView, IndexedGetter<Boolean> getter, int ordinal) {
        passwordWithHintsView.setWasVerifyTapped(getter.getValue(ordinal));
    }

    public static BindingRegistry bindWasVerifyTapped(PasswordWithHintsView passwordWithHintsView, String subId, final int ordinal,
                                                      final IndexedGetter<Boolean> getter, BindingRegistry registry) {

        registry.register(subId, new BindingRegistry.Update() {

            @Override
            public void run() {
                applyWasVerifyTapped(passwordWithHintsView, getter, ordinal);
            }
        }, passwordWithHintsView);
        return registry;
    }

    public static void applyRadioChecked(IndexedGetter<Boolean> tableReservationCheckInDateValid, int ordinal, RadioButton view) {
        // The check avoids calling setChecked when the state is unchanged, so no checked-change
        // listener fires needlessly. A null value throws when it is compared.
        Boolean value = tableReservationCheckInDateValid.getValue(ordinal);
        if (view.isChecked() != value) {
            view.setChecked(tableReservationCheckInDateValid.getValue(ordinal));
        }
    }
}
