/*
 * Drives a minimal BasicActivityWithPresentationModel subclass to show the binding loop.
 * BenefitsModel exposes values through annotated getters and a click method. BenefitsActivity
 * binds the content view into a BindingRegistry, sets that registry as the model's change listener
 * and pushes the current values once. After that, notifyPropertyChanged re-reads the named
 * property into its view. A click on the title calls the model, which changes state and notifies,
 * so the view updates without the test touching it.
 */
package com.garnolor.android.common.presentationmodel;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garnolor.cn.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A presentation-model screen, started from an Intent: its views show the model's bound values,
 * follow the model's change notifications and hand clicks back to the model.
 */
@RunWith(RobolectricTestRunner.class)
public class BasicActivityWithPresentationModelTest {

    /**
     * Fields are package-private so the test can change them directly and then announce the change
     * by property name.
     */
    public static class BenefitsModel extends PresentationModel<Object> {
        String title = "Free services";
        boolean detailsVisible = false;
        int clicks;

        @TextBinding(id = R.id.hotel_all_infor_propertyBenefitsTitleTextView, property = "title")
        public String getTitle() {
            return title;
        }

        /**
         * The false start value shows as GONE and true as VISIBLE, as the assertions below expect.
         */
        @BooleanBinding(id = R.id.hotel_all_infor_propertyBenefits, property = "detailsVisible")
        public boolean isDetailsVisible() {
            return detailsVisible;
        }

        @PresentationBindings.ClickBinding(id = R.id.hotel_all_infor_propertyBenefitsTitleTextView)
        public void onTitleClicked() {
            clicks++;
            // The state changes before the notification so the registry reads the new value when
            // it queries isDetailsVisible again.
            detailsVisible = true;
            notifyPropertyChanged("detailsVisible");
        }
    }

    public static class BenefitsActivity extends BasicActivityWithPresentationModel<BenefitsModel> {
        @Override
        public BenefitsModel createPresentationModel() {
            return new BenefitsModel();
        }

        @Override
        public int getLayoutRes() {
            return R.layout.hotel_details_information_benefits_fragment;
        }

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ViewBindings.BindingRegistry registry = new ViewBindings.BindingRegistry();
            // Binding scans the whole content view, so every bound id must exist in the layout
            // returned by getLayoutRes.
            bindViewsToModel(findViewById(android.R.id.content), registry);
            // as the app's screens do: attach the model's listener and push its values once bound
            presentationModel.setChangeListener(registry);
            registry.notifyUnflagged();
        }
    }

    @Test
    public void showsBoundValuesAndFollowsTheModel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BenefitsActivity.class);
        BenefitsActivity activity = Robolectric.buildActivity(BenefitsActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.hotel_all_infor_propertyBenefitsTitleTextView);
        View details = activity.findViewById(R.id.hotel_all_infor_propertyBenefits);

        assertEquals("Free services", title.getText().toString());
        assertEquals(View.GONE, details.getVisibility());

        // The field is set directly and then announced by the property name given in @TextBinding,
        // which is how the registry finds the view to refresh.
        activity.presentationModel.title = "Parking included";
        activity.presentationModel.notifyPropertyChanged("title");
        assertEquals("Parking included", title.getText().toString());

        title.performClick();
        assertEquals(1, activity.presentationModel.clicks);
        assertEquals(View.VISIBLE, details.getVisibility());
    }
}
