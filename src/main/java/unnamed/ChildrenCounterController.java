/*
 * Drives the children counter of a search form: bindViews wires the plus and minus buttons, the
 * count label and an AddedChildrenView, and the constructor calls it once, so every other method
 * depends on those views being bound. Plus opens a ChildAddFragment dialog. Its listener checks
 * the chosen criterion against the room count, adult count and existing criteria through
 * ChildAccommodationValidator. A criterion that passes is added to both searchParameter and the
 * view; one that fails shows an alert instead. searchParameter and the view hold the same list of
 * children and each method changes both together.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garnolor.android.common.components.children.ChildAddFragment;
import com.garnolor.android.common.components.children.widget.AddedChildrenView;
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.android.common.search.SearchParameter;
import com.garnolor.android.common.soapcore.baseclasses.HRSHotelChildAccommodationCriterion;
import com.garnolor.cn.android.R;

public class ChildrenCounterController implements View.OnClickListener {
    public final Context context;
    public final FragmentManager fragmentManager;
    /**
     * Assigned in bindViews, so the view fields are null until the constructor has run it.
     */
    public TextView subButton;
    public TextView countText;
    public AddedChildrenView addedChildrenView;
    public SearchParameter searchParameter;
    /**
     * One listener serves both new dialogs and a dialog found already in the fragment manager. It
     * reads searchParameter through the static accessor on each call, so a replaced
     * searchParameter is picked up.
     */
    public final ChildAddFragment.ChildAddFragmentListener childAddListener = new ChildAddFragment.ChildAddFragmentListener() {
        @Override
        public void onCriterionSelected(HRSHotelChildAccommodationCriterion selectedCriterion) {
            int error = ChildAccommodationValidator.getChildError(getSearchParameter(ChildrenCounterController.this).getRoomCount(), getSearchParameter(ChildrenCounterController.this).getAdultCount(), selectedCriterion, getSearchParameter(ChildrenCounterController.this).getChildAccommodationCriteria());
            // Only ERROR_NONE adds the child. Any other code picks the alert message and root view
            // id from the validator for that code, shown under the tag "frgmt_alert".
            if (error == ChildAccommodationValidator.ERROR_NONE) {
                onChildAdded(selectedCriterion);
            }
            else {
                new SimpleDialogFragment.Builder().setTitle(context.getString(R.string.Dialog_Hint_Title)).setMessage(ChildAccommodationValidator.getErrorMessage(context, error)).setPositiveButtonText(context.getString(R.string.Dialog_okButton)).setRootViewId(ChildAccommodationValidator.getErrorCheckStateId(error)).withDefaults().build().show(fragmentManager, "frgmt_alert");
            }
        }
    };

    public ChildrenCounterController(Context context, FragmentManager fragmentManager, SearchParameter searchParameter, View rootView) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.searchParameter = searchParameter;
        // Runs after fragmentManager is set, because bindViews looks up an existing dialog through
        // it.
        this.bindViews(rootView);
    }

    /**
     * The label shows the view's child count rather than the parameter's, so both lists must stay
     * in step. Minus is enabled because at least one child now exists.
     */
    public final void onChildAdded(HRSHotelChildAccommodationCriterion selectedCriterion) {
        this.searchParameter.addChildAccommodationCriterion(selectedCriterion);
        this.addedChildrenView.addChild(selectedCriterion);
        int count = this.addedChildrenView.getChildCount();
        this.countText.setText(String.valueOf(count));
        this.subButton.setEnabled(true);
    }

    /**
     * The minus button is only ever enabled here, never disabled, so with zero children it keeps
     * the state set in the layout.
     */
    public final void bindViews(View rootView) {
        TextView addButton = (TextView)rootView.findViewById(R.id.searchChildAddButton);
        this.subButton = (TextView)rootView.findViewById(R.id.searchChildSubButton);
        this.countText = (TextView)rootView.findViewById(R.id.searchChildValue);
        addButton.setOnClickListener(this);
        this.subButton.setOnClickListener(this);
        this.addedChildrenView = (AddedChildrenView)rootView.findViewById(R.id.added_children);
        this.countText.setText(String.valueOf(this.addedChildrenView.getChildCount()));
        if (this.addedChildrenView.getChildCount() > 0) {
            this.subButton.setEnabled(true);
        }
        // Same tag as showAddChildDialog uses, so a dialog already on screen gets this
        // controller's listener again.
        ChildAddFragment childAddFragment = (ChildAddFragment)this.fragmentManager.findFragmentByTag(ChildAddFragment.class.getSimpleName());
        if (childAddFragment != null) {
            childAddFragment.setChildAddFragmentListener(this.childAddListener);
        }
    }

    /**
     * Rebuilds the view from searchParameter, which is the source of truth here. Example: two
     * criteria give the label "2" and an enabled minus button; none gives "0" and a disabled one.
     */
    public void updateViews() {
        this.addedChildrenView.setChildren(this.searchParameter.getChildAccommodationCriteria());
        if (this.addedChildrenView.getChildCount() == 0) {
            this.subButton.setEnabled(false);
        }
        else {
            this.subButton.setEnabled(true);
        }
        this.countText.setText(String.valueOf(this.addedChildrenView.getChildCount()));
    }

    /**
     * Drops the last child from both lists. Minus is disabled once the count reaches 0, which
     * stops clicks from reaching this on an empty list.
     */
    public final void removeChild() {
        this.searchParameter.removeLastChildAccommodationCriterion();
        this.addedChildrenView.removeLastChild();
        int count = this.addedChildrenView.getChildCount();
        this.countText.setText(String.valueOf(count));
        if (count == 0) {
            this.subButton.setEnabled(false);
        }
    }

    public final void showAddChildDialog() {
        ChildAddFragment childAddFragment = ChildAddFragment.newInstance(this.context);
        childAddFragment.setChildAddFragmentListener(this.childAddListener);
        // Tagged with the class's simple name so bindViews can find it later.
        childAddFragment.show(this.fragmentManager.beginTransaction(), ChildAddFragment.class.getSimpleName());
    }

    @Override
    public void onClick(View view) {
        // Plus opens the dialog, minus removes one child, and any other view id is ignored.
        int id = view.getId();
        if (id != R.id.searchChildAddButton) {
            if (id == R.id.searchChildSubButton) {
                this.removeChild();
            }
        }
        else {
            this.showAddChildDialog();
        }
    }

    /**
     * Static passthroughs to the fields; the listener reaches searchParameter through
     * getSearchParameter.
     */
    public static Context getContext(ChildrenCounterController controller) {
        return controller.context;
    }

    public static FragmentManager getFragmentManager(ChildrenCounterController controller) {
        return controller.fragmentManager;
    }

    public static SearchParameter getSearchParameter(ChildrenCounterController controller) {
        return controller.searchParameter;
    }

    public static void notifyChildAdded(ChildrenCounterController controller, HRSHotelChildAccommodationCriterion criterion) {
        controller.onChildAdded(criterion);
    }

}
