/*
 * Declares the binding annotations and the reflective binder that reads them. bindItem walks the
 * model's public methods, resolves each annotation to a view below root through findView, and
 * hands the pair to bindMember. bindMember dispatches on the annotation's simple name and the
 * view's type. Getters become refresh updates keyed by property in the registry, while void
 * setters and click handlers become listeners that call back into the model. Every model call goes
 * through invoke, which passes the item ordinal to members whose first parameter is an int, and
 * unbindViews repeats the same scan to drop the registered updates.
 */
package com.garnolor.android.common.presentationmodel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.garnolor.android.common.myhrs.password.PasswordWithHintsView;
import com.garnolor.android.common.util.BPPBenefitsView;
import com.garnolor.android.common.widget.CategoryView;
import com.garnolor.android.common.widget.FullScreenCardsLayout;
import com.garnolor.android.common.widget.NumberedListLayout;
import com.garnolor.android.common.widget.PhoneNumberView;
import com.garnolor.android.common.widget.TargetTimeCountdownTextView;
import com.garnolor.android.common.widget.UserRatingCircleView;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.CollectionLayout;

/**
 * The binding annotations of presentation models and view binders. Each one marks a getter, setter
 * or click handler of the model and names the view (by id, or by idName for a resource looked up by
 * name) and the property whose change notification refreshes that view.
 */
public final class PresentationBindings {

    /**
     * Holds only static members and nested annotation types; the private constructor keeps it from
     * being instantiated.
     */
    private PresentationBindings() {
    }

    /**
     * RUNTIME retention on every annotation here is what lets getAnnotations in bindItem see them;
     * with a shorter retention the member would be skipped without any error.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface AdapterBinding {
        // id 0 is the default and means no view: for annotations without an idName member, such as
        // this one, findView returns null and the member is never bound.
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface BindClick {
        // Resolved with getIdentifier at bind time, so a name with no matching id resource leaves
        // the member unbound without an error.
        String idName() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface BindVisibility {
        String idName() default "";
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface BooleanBinding {
        int id() default 0;
        String property() default "";
        boolean isOptional() default false;
        boolean withAnimation() default false;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface CalendarBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface CheckedBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface ClickBinding {
        int id() default 0;
        boolean isOptional() default false;
        boolean singleClickOnly() default false;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface ClickEvent {
        int id() default 0;
        boolean singleClickOnly() default false;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface ContentDesc {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface ContentDescriptionBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface CountBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface DoubleBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface DrawableBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface DrawableResourceBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface EditTextValue {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface Enabled {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface EnabledBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface ErrorBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface ErrorText {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface ErrorTextBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface ExpandBinding {
        int id() default 0;
        String property() default "";
        boolean withAnimation() default false;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface FlagBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface FocusBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface HintsBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface IconBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface ImageBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface ImageResourceBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface ImageUrlBinding {
        int id() default 0;
        String property() default "";
        boolean isOptional() default false;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface IntBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface InvisibilityBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface ItemClickBinding {
        int id() default 0;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface ItemCountBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface ListBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface LongClickBinding {
        int id() default 0;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface ObjectBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface OnClick {
        int id() default 0;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface OnClickBinding {
        int id() default 0;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface PairBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface PhoneBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface PredicateBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface PropertyBinding {
        int id() default 0;
        String property() default "";
        // Passed unchanged to bindCardsLayout when a FullScreenCardsLayout is bound; 0 unless the
        // annotation sets it.
        int titleId() default 0;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface RequestFocus {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface ResourceBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface SelectedBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface SelectionBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface SelectionMarkerBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface SpinnerBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface SpinnerItems {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface SpinnerSelection {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface StringBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface SwitchBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface TagBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface TextBinding {
        int id() default 0;
        String property() default "";
        boolean isOptional() default false;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface TextErrorBinding {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface Visibility {
        int id() default 0;
        String property() default "";
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface VisibilityBinding {
        int id() default 0;
        String property() default "";
        boolean isOptional() default false;
        boolean withAnimation() default false;
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.FIELD})
    public @interface Visible {
        int id() default 0;
        String property() default "";
    }

    /**
     * Binds the members of the model to the views below root. The updates stay pending: the owner
     * attaches the model's change listener and pushes them (notifyUnflagged, notifyPending) once
     * its model holds data, so no getter is read at bind time.
     */
    public static void bindViews(ViewBindings.BindingRegistry registry, ViewGroup root, Object model, boolean notify) {
        // The ordinal -1 marks a view that is not a collection item; a member declared with a
        // leading int parameter is still called, with -1 as its index.
        bindItem(registry, root, model, -1, notify);
    }

    /**
     * Delegates unchanged to bindViews, as does bindViewGroup, so all three entry points bind the
     * same way.
     */
    public static void bind(ViewBindings.BindingRegistry registry, ViewGroup root, Object model, boolean notify) {
        bindViews(registry, root, model, notify);
    }

    public static void bindViewGroup(ViewBindings.BindingRegistry registry, ViewGroup root, Object model, boolean notify) {
        bindViews(registry, root, model, notify);
    }

    /**
     * Binds one item view of a collection: members that take an int receive the ordinal.
     */
    public static void bindItem(ViewBindings.BindingRegistry registry, ViewGroup root, Object model, int ordinal, boolean notify) {
        // getMethods returns only public methods, inherited ones included, so an annotated private
        // or package-private member is never bound; the order of the returned methods is
        // unspecified, so no binding may rely on another being made first.
        for (Method method : model.getClass().getMethods()) {
            // getAnnotations sees only RUNTIME-retained annotations; one of another kind that has
            // neither an id nor an idName member resolves to no view and is dropped by the null
            // check below.
            for (Annotation annotation : method.getAnnotations()) {
                // findView runs once per annotation, so one method carrying several annotations
                // binds several views.
                View view = findView(root, annotation);
                if (view != null) {
                    // The property name becomes the registry key; annotations without a property
                    // member, such as the click ones, pass the empty string.
                    bindMember(registry, view, model, method, annotation, attribute(annotation, "property", ""), ordinal);
                }
            }
        }
    }

    /**
     * Drops the updates registered for the views below root.
     */
    public static void unbindViews(ViewBindings.BindingRegistry registry, ViewGroup root, Object model, boolean notify) {
        // Mirrors the scan of bindItem so each (property, view) pair registered there is found
        // again; the model is used only for its class, so any instance of the same class finds the
        // same members.
        for (Method method : model.getClass().getMethods()) {
            for (Annotation annotation : method.getAnnotations()) {
                View view = findView(root, annotation);
                String property = attribute(annotation, "property", "");
                // Only members with a non-empty property are unregistered; the click annotations
                // have no property member and therefore fall out here.
                if (view != null && !property.isEmpty()) {
                    registry.unregister(property, view);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static boolean bindMember(ViewBindings.BindingRegistry registry, View view, final Object model, final Method method, Annotation annotation, String property, int ordinal) {
        // Reads the member for a given index through invoke with no further values, so it fits
        // both getName() and getName(int); the anonymous class captures model and method, which is
        // why both parameters are final.
        final ViewBindings.IndexedGetter getter = new ViewBindings.IndexedGetter() {
            @Override
            public Object getValue(int index) {
                return invoke(method, model, index);
            }
        };
        // Matching by simple name alone means the nested BooleanBinding and the top-level one
        // reach the same case; a new annotation binds nothing until its exact simple name appears
        // here.
        switch (annotation.annotationType().getSimpleName()) {
            case "TextBinding":
            case "StringBinding":
                if (method.getReturnType() == void.class) {
                    // the setter of a two-way text binding takes what the user types
                    if (view instanceof EditText) {
                        ViewBindings.bindEditText((EditText) view, property, ordinal, (index, value) -> invoke(method, model, index, value), registry);
                    }
                    return false;
                }
                // EditText extends TextView, so a getter bound to an editable field takes this
                // branch as well, and the equality check keeps it from setting the text the field
                // already holds.
                if (view instanceof TextView) {
                    // a field that shows the value already (null as empty) is not set again: its
                    // watcher would hand the setter "" for a null
                    registry.register(property, () -> {
                        // The getter must return a CharSequence or null; any other type fails this
                        // cast with ClassCastException when the update runs.
                        CharSequence text = (CharSequence) getter.getValue(ordinal);
                        // TextUtils.equals compares contents char by char, so an Editable holding
                        // "abc" equals the String "abc" and setText is skipped.
                        if (!TextUtils.equals(((TextView) view).getText(), text == null ? "" : text)) {
                            ((TextView) view).setText(text);
                        }
                    }, view);
                    return true;
                }
                if (view instanceof ImageView) {
                    // a string bound to an image is the address of its picture
                    ViewBindings.bindImageUrl((ImageView) view, property, ordinal, getter, registry);
                    return true;
                }
                return false;
            case "BooleanBinding":
            case "VisibilityBinding":
            case "BindVisibility":
            case "Visibility":
            case "Visible":
            case "PredicateBinding":
            case "SelectionMarkerBinding":
                if (method.getReturnType() == void.class) {
                    // a setter has no state to show; the getter of the property binds the view
                    return false;
                }
                // withAnimation comes from the annotation where it is declared; Visible,
                // Visibility, BindVisibility, PredicateBinding and SelectionMarkerBinding lack
                // that member, so attribute returns the fallback false for them.
                ViewBindings.bindToggledState(view, property, ordinal, getter, registry, attribute(annotation, "withAnimation", false));
                return true;
            case "InvisibilityBinding":
                // InvisibilityBinding declares no withAnimation, so the flag passed here is always
                // false.
                ViewBindings.bindFlagState(view, property, ordinal, getter, registry, attribute(annotation, "withAnimation", false));
                return true;
            case "EnabledBinding":
            case "Enabled":
                ViewBindings.bindEnabled(view, property, ordinal, getter, registry);
                return true;
            case "ErrorBinding":
            case "ErrorText":
            case "ErrorTextBinding":
            case "TextErrorBinding":
                if (method.getReturnType() == void.class) {
                    // the setter of an error binding is no getter of the error
                    return false;
                }
                ViewBindings.bindErrorForView(view, property, ordinal, getter, registry);
                return true;
            case "FocusBinding":
                ViewBindings.bindFocus(view, property, ordinal, getter, registry);
                return true;
            case "ContentDescriptionBinding":
            case "ContentDesc":
                ViewBindings.bindContentDescription(view, property, ordinal, getter, registry);
                return true;
            case "TagBinding":
                ViewBindings.bindViewTag(view, property, ordinal, getter, registry);
                return true;
            case "ImageUrlBinding":
                if (view instanceof ImageView) {
                    ViewBindings.bindImageUrl((ImageView) view, property, ordinal, getter, registry);
                    return true;
                }
                return false;
            case "DrawableResourceBinding":
            case "IconBinding":
            case "ImageResourceBinding":
            case "ImageBinding":
            case "DrawableBinding":
                // An ImageView always takes the resource; the text-view branch below is reached
                // only for other views.
                if (view instanceof ImageView) {
                    ViewBindings.bindImageResource((ImageView) view, property, ordinal, getter, registry);
                    return true;
                }
                // getReturnType is compared with the primitive int, so a getter declared as
                // returning Integer or a Drawable does not match, and a TextView bound to it gets
                // nothing.
                if (view instanceof TextView && method.getReturnType() == int.class) {
                    // a resource bound to a text view is its icon before the text
                    ViewBindings.bindLeftDrawable((TextView) view, property, ordinal, getter, registry);
                    return true;
                }
                return false;
            case "CheckedBinding":
            case "SwitchBinding":
            case "FlagBinding":
                if (method.getReturnType() == void.class) {
                    // the setter of a two-way checked binding takes what the user toggles
                    if (view instanceof CompoundButton) {
                        ViewBindings.bindCompoundButton((CompoundButton) view, property, ordinal, (index, value) -> invoke(method, model, index, value), registry);
                    }
                    return false;
                }
                // Only SwitchCompat and CheckBox getters are bound; a RadioButton or other
                // CompoundButton with a getter returns false here, although its setter is wired
                // above.
                if (view instanceof SwitchCompat) {
                    ViewBindings.bindSwitchChecked((SwitchCompat) view, property, ordinal, getter, registry);
                    return true;
                } else if (view instanceof CheckBox) {
                    ViewBindings.bindCheckBoxChecked((CheckBox) view, property, ordinal, getter, registry);
                    return true;
                }
                return false;
            case "IntBinding":
                // A CategoryView takes the int directly; any other view falls through into the
                // count cases below, so an IntBinding on a CollectionLayout sets its item count.
                if (view instanceof CategoryView) {
                    ViewBindings.bindCategory((CategoryView) view, property, ordinal, getter, registry);
                    return true;
                }
                // an int bound to a collection is its item count
            case "CountBinding":
            case "ItemCountBinding":
                if (view instanceof CollectionLayout) {
                    final CollectionLayout collection = (CollectionLayout) view;
                    // setModel runs at bind time, before any refresh, so the collection already
                    // holds the model when the first count arrives; the count itself is read only
                    // when the registry runs the update.
                    collection.setModel(model);
                    final int index = ordinal;
                    registry.register(property, new ViewBindings.BindingRegistry.Update() {
                        @Override
                        public void run() {
                            // The getter must return an Integer, e.g. 3 for three items; any other
                            // type fails this cast when the update runs.
                            collection.setCount((Integer) getter.getValue(index));
                        }
                    }, view);
                    return true;
                }
                return false;
            case "SelectedBinding":
                // Views other than a RadioButton use the plain selected state; their getter must
                // return a non-null Boolean, because the value is unboxed for setSelected.
                if (view instanceof RadioButton) {
                    ViewBindings.bindRadioChecked((RadioButton) view, property, ordinal, getter, registry);
                } else {
                    final int selectedIndex = ordinal;
                    registry.register(property, () -> view.setSelected((Boolean) getter.getValue(selectedIndex)), view);
                }
                return true;
            case "ResourceBinding":
                if (view instanceof TextView) {
                    // a string resource, 0 for none
                    final int resourceIndex = ordinal;
                    registry.register(property, () -> {
                        // getString(0) would throw Resources.NotFoundException, so 0 is turned
                        // into empty text before any lookup.
                        int resource = (Integer) getter.getValue(resourceIndex);
                        ((TextView) view).setText(resource != 0 ? view.getContext().getString(resource) : "");
                    }, view);
                    return true;
                }
                return false;
            // Each of the typed cases from here on binds only its one custom view class and
            // returns false for any other view.
            case "DoubleBinding":
                if (view instanceof UserRatingCircleView) {
                    ViewBindings.bindRatingValue((UserRatingCircleView) view, property, ordinal, getter, registry);
                    return true;
                }
                return false;
            case "CalendarBinding":
                if (view instanceof TargetTimeCountdownTextView) {
                    ViewBindings.bindTargetCalendar((TargetTimeCountdownTextView) view, property, ordinal, getter, registry);
                    return true;
                }
                return false;
            case "ObjectBinding":
                if (view instanceof BPPBenefitsView) {
                    ViewBindings.bindBenefits((BPPBenefitsView) view, property, ordinal, getter, registry);
                    return true;
                }
                return false;
            case "PairBinding":
                if (view instanceof ImageView) {
                    ViewBindings.bindImageUrlPair((ImageView) view, property, ordinal, getter, registry);
                    return true;
                }
                return false;
            case "SpinnerItems":
                if (view instanceof Spinner) {
                    ViewBindings.bindSpinnerItems((Spinner) view, property, ordinal, getter, registry);
                    return true;
                }
                return false;
            // Does exactly what SpinnerItems does: both fill a Spinner's items through
            // bindSpinnerItems.
            case "AdapterBinding":
                if (view instanceof Spinner) {
                    ViewBindings.bindSpinnerItems((Spinner) view, property, ordinal, getter, registry);
                    return true;
                }
                return false;
            case "PhoneBinding":
                // Both halves need a PhoneNumberView; on any other view neither the getter nor the
                // setter is bound.
                if (!(view instanceof PhoneNumberView)) {
                    return false;
                }
                if (method.getReturnType() == void.class) {
                    // the setter takes the number the user enters
                    ViewBindings.bindPhoneNumberChanged((PhoneNumberView) view, property, ordinal, (index, value) -> invoke(method, model, index, value), registry);
                    return false;
                }
                ViewBindings.bindPhoneNumber((PhoneNumberView) view, property, ordinal, getter, registry);
                return true;
            case "SpinnerBinding":
            case "SpinnerSelection":
            case "SelectionBinding":
                // As with PhoneBinding, the view type is checked before the setter and getter
                // halves are told apart.
                if (!(view instanceof Spinner)) {
                    return false;
                }
                if (method.getReturnType() == void.class) {
                    // the setter takes the position and item the user picks
                    ViewBindings.bindSpinnerSelection((Spinner) view, property, ordinal, (index, value) -> invoke(method, model, index, value), registry);
                    return false;
                }
                final Spinner spinner = (Spinner) view;
                final int selectionIndex = ordinal;
                registry.register(property, () -> {
                    // as on a device, a position the spinner's items don't hold selects nothing
                    int position = (Integer) getter.getValue(selectionIndex);
                    // The getter must return a non-null Integer. With no adapter the position is
                    // dropped, not kept for later; with three items, position 5 is skipped and the
                    // spinner keeps its current selection, while 2 selects the last item.
                    if (spinner.getAdapter() != null && position < spinner.getAdapter().getCount()) {
                        spinner.setSelection(position);
                    }
                }, view);
                return true;
            case "HintsBinding":
                if (view instanceof PasswordWithHintsView) {
                    ViewBindings.bindWasVerifyTapped((PasswordWithHintsView) view, property, ordinal, getter, registry);
                    return true;
                }
                return false;
            case "LongClickBinding":
                // The member is called with the ordinal when it takes a leading int, otherwise
                // with no arguments, and its result is handed back to bindLongClick.
                ViewBindings.bindLongClick(view, ordinal, index -> PresentationBindings.invoke(method, model, index));
                // A long click registers nothing under a property, so it reports false like the
                // other handlers.
                return false;
            case "EditTextValue":
                if (method.getReturnType() != void.class) {
                    // the getter side fills the field; only the setter takes what the user types
                    if (view instanceof EditText) {
                        ViewBindings.bindText((TextView) view, property, ordinal, getter, registry);
                        return true;
                    }
                    return false;
                }
                // A void setter on a view that is not an EditText binds nothing.
                if (view instanceof EditText) {
                    ViewBindings.bindEditText((EditText) view, property, ordinal, new ViewBindings.IndexedSetter<String>() {
                        @Override
                        public void accept(int index, String value) {
                            invoke(method, model, index, value);
                        }
                    }, registry);
                }
                return false;
            case "PropertyBinding":
                if (view instanceof FullScreenCardsLayout) {
                    // titleId is read from the annotation, 0 when the default is kept, and passed
                    // to the cards layout as is.
                    ViewBindings.bindCardsLayout((FullScreenCardsLayout) view, property, ordinal, getter, registry, attribute(annotation, "titleId", 0));
                    return true;
                }
                return false;
            case "ListBinding":
                if (view instanceof NumberedListLayout) {
                    ViewBindings.bindNumberedList((NumberedListLayout) view, property, ordinal, getter, registry);
                    return true;
                }
                return false;
            // All five click annotations bind the same way; the id, or for BindClick the idName,
            // has already located the view.
            case "ClickBinding":
            case "ClickEvent":
            case "OnClick":
            case "OnClickBinding":
            case "BindClick":
                ViewBindings.bindClickCallback(view, ordinal, new ViewBindings.IntCallback() {
                    @Override
                    public void invoke(int index) {
                        // The call is qualified because inside this anonymous IntCallback an
                        // unqualified invoke would resolve only to the callback's own invoke(int)
                        // and would not compile with three arguments.
                        PresentationBindings.invoke(method, model, index);
                    }
                });
                // Click handlers register no refresh, so they report false.
                return false;
            // Annotation names without a case, including foreign ones that happen to carry an id,
            // bind nothing.
            default:
                return false;
        }
    }

    /**
     * The view of the annotation's id, or of its idName looked up among the app's ids.
     */
    private static View findView(ViewGroup root, Annotation annotation) {
        // An explicit id wins; idName is consulted only when id is 0 or the annotation has no id
        // member, as with BindClick and BindVisibility.
        int id = attribute(annotation, "id", 0);
        if (id == 0) {
            String idName = attribute(annotation, "idName", "");
            if (!idName.isEmpty()) {
                // getIdentifier searches the app's own package for an id resource of that name and
                // returns 0 when none exists; idName "save" with no R.id.save, for instance,
                // leaves id at 0 and yields no view.
                id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
            }
        }
        // findViewById searches root and its descendants; a view outside root, or one absent from
        // the layout, gives null, and the caller skips the member.
        return id == 0 ? null : root.findViewById(id);
    }

    /**
     * Reads an annotation member by name through reflection, so one routine serves every
     * annotation type in this file. A member the annotation doesn't declare yields the fallback,
     * e.g. withAnimation on Visible gives false. The cast is unchecked, so a fallback whose type
     * differs from the member's, such as a String fallback for id, fails with ClassCastException
     * only where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    private static <T> T attribute(Annotation annotation, String name, T fallback) {
        try {
            return (T) annotation.annotationType().getMethod(name).invoke(annotation);
        } catch (NoSuchMethodException e) {
            return fallback;
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Calls the member with the ordinal when it takes an index first, else with the values alone.
     */
    static Object invoke(Method method, Object model, int ordinal, Object... values) {
        Class<?>[] types = method.getParameterTypes();
        Object[] args;
        // The ordinal is prepended only when there is exactly one more parameter than values and
        // that first parameter is a primitive int. Example: setName(int, String) with value "Ann"
        // and ordinal 2 receives (2, "Ann"); setName(String) receives ("Ann"); getName() and
        // getName(int) receive () and (ordinal).
        if (types.length == values.length + 1 && types[0] == int.class) {
            args = new Object[types.length];
            args[0] = ordinal;
            System.arraycopy(values, 0, args, 1, values.length);
        } else {
            // Otherwise the values pass through unchanged; a parameter list matching neither shape
            // makes Method.invoke throw IllegalArgumentException.
            args = values;
        }
        try {
            // a model class may be package-private (its members public), as the offer details' is
            method.setAccessible(true);
            return method.invoke(model, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // The model's own exception is unwrapped from InvocationTargetException and rethrown
            // as the cause of a RuntimeException, so listeners and updates see it unchecked.
            throw new RuntimeException(e.getCause());
        }
    }
}
