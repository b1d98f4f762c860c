/*
 * Shows a dialog that lists extra services as clickable rows and reports which service the user
 * tapped. The Builder copies the service models into the fragment arguments, and onCreate reads
 * them back. onCreateCustomView inflates the layout, then initViews adds one TextView per model to
 * the container. Each row carries its service id as its tag, so onClick can recover the id and
 * pass it to a listener chosen at click time, or dismiss the dialog if there is none.
 */
package com.garnolor.android.reservationinfo;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garnolor.android.common.components.dialogs.CustomDialogFragment;
import com.garnolor.android.common.components.dialogs.SimpleDialogFragment;
import com.garnolor.cn.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ClickListenerFactory;
import androidx.core.content.ContextCompat;
import unnamed.DateUtils2;
import unnamed.DrawableHelper;
import androidx.core.widget.TextViewCompat;

public class ExtraServicesDialogFragment extends CustomDialogFragment {

    public static final String ARG_EXTRA_SERVICES_LIST = "arg_extra_services_list";

    private List<ExtraServiceModel> extraServicesModelList;
    /**
     * Filled in createExtraServiceView, with each row keyed by its service id; a repeated id
     * overwrites the earlier row's entry.
     */
    private final HashMap<String, View> serviceIdToViewMap = new HashMap<>();
    private LayoutInflater inflater;
    private LinearLayout extraServicesDialogItemsContainer;
    /**
     * Set explicitly through the setter; it takes precedence over an activity or target fragment
     * listener and is cleared on dismiss.
     */
    private OnExtraServiceClickListener onExtraServiceDialogItemClickListener;
    private View contentView;

    @Override
    public void onPostCreateCustomView(View contentView) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments the list stays null and initViews adds no rows.
            extraServicesModelList = arguments.getParcelableArrayList(ARG_EXTRA_SERVICES_LIST);
        }
    }

    @Nullable
    @Override
    public View onCreateCustomView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.jolo_dialog_reservation_information_extra_services, parent, false);

        // Must be stored before initViews, which returns early while contentView or inflater is
        // null.
        this.inflater = inflater;

        initViews();

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Once the explicit listener is dropped, a later click lookup falls back to the activity
        // or target fragment.
        onExtraServiceDialogItemClickListener = null;

    }

    private void initViews() {
        if (contentView == null || inflater == null) {
            return;
        }

        extraServicesDialogItemsContainer = (LinearLayout) contentView.findViewById(R.id.extra_services_dialog_items_container);

        if (extraServicesModelList != null) {
            for (final ExtraServiceModel extraServiceItem : extraServicesModelList) {
                final TextView extraServiceView = createExtraServiceView(inflater, extraServiceItem);

                extraServicesDialogItemsContainer.addView(extraServiceView);
            }
        }
    }

    private TextView createExtraServiceView(final LayoutInflater inflater, final ExtraServiceModel item) {
        // Inflated with the container as parent so its layout params apply, but attached later by
        // initViews through addView.
        final TextView extraServiceView = (TextView) inflater.inflate(R.layout.jolo_textview_extra_service, extraServicesDialogItemsContainer, false);

        // On non-handset devices the row gets a smaller text appearance; the color list set below
        // comes after it, so that list still decides the text color.
        if (DateUtils2.isNotHandset(extraServiceView.getContext())) {
            TextViewCompat.setTextAppearance(extraServiceView, R.style.Jolo_TextAp_Dyn_Small_DarkBlue);
        }
        extraServiceView.setText(item.getTitle());
        extraServiceView.setCompoundDrawablesWithIntrinsicBounds(item.getIconResId(), 0, 0, 0);
        extraServiceView.setClickable(true);
        extraServiceView.setOnClickListener(ClickListenerFactory.create(this));
        extraServiceView.setTag(item.getServiceId());

        // the icon is tinted with the same color state list as the text
        final Drawable icon = DrawableHelper.wrap(ContextCompat.getDrawable(getContext(), item.getIconResId()));
        // Replaces the icon set from the raw resource id with the wrapped drawable, so the tint
        // applied next affects what is drawn.
        extraServiceView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        final ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.extra_service_color);
        DrawableHelper.setTintList(icon, colorStateList);
        extraServiceView.setTextColor(colorStateList);


        // Both helpers run after text, icon and tag are set, so they see the fully configured row.
        ExtraServicesController.assignViewId(item, extraServiceView);

        ExtraServicesController.updateViewState(extraServiceView, item);

        serviceIdToViewMap.put(item.getServiceId(), extraServiceView);

        return extraServiceView;
    }

    @Override
    public void onClick(final View view) {
        // Only rows built here carry a String tag, so clicks on any view without one are ignored.
        if (view.getTag() instanceof String) {
            final String serviceId = (String) view.getTag();
            notifyOnExtraServiceClick(serviceId);
        }
    }

    private void notifyOnExtraServiceClick(final String serviceId) {
        final OnExtraServiceClickListener listener = getOnExtraServiceDialogItemClickListener();
        if (listener != null) {
            listener.onExtraServiceClick(serviceId);
        } else {
            // With no listener anywhere, a tap simply closes the dialog.
            dismiss();
        }
    }

    /**
     * Resolves the listener in this order: the explicitly set one, then the hosting activity, then
     * the target fragment; the first match wins.
     */
    private OnExtraServiceClickListener getOnExtraServiceDialogItemClickListener() {
        if (onExtraServiceDialogItemClickListener != null) {
            return onExtraServiceDialogItemClickListener;
        }
        final FragmentActivity activity = getActivity();
        if (activity instanceof OnExtraServiceClickListener){
            return (OnExtraServiceClickListener) activity;
        }
        final Fragment targetFragment = getTargetFragment();
        if (targetFragment instanceof OnExtraServiceClickListener){
            return (OnExtraServiceClickListener) targetFragment;
        }

        return null;
    }

    public void setOnExtraServiceDialogItemClickListener(final OnExtraServiceClickListener onExtraServiceDialogItemClickListener) {
        this.onExtraServiceDialogItemClickListener = onExtraServiceDialogItemClickListener;
    }

    public interface OnExtraServiceClickListener {
        void onExtraServiceClick(@NonNull final String serviceId);
    }

    public static class Builder extends SimpleDialogFragment.AbstractBuilder<ExtraServicesDialogFragment, Builder> {
        private ArrayList<ExtraServiceModel> extraServicesList = null;

        @Override
        public ExtraServicesDialogFragment createFragment() {
            return new ExtraServicesDialogFragment();
        }

        public Builder setExtraServices(@NonNull final List<ExtraServiceModel> extraServicesList) {
            // Copies into an ArrayList because putParcelableArrayList accepts only that type; if
            // this is never called, createArguments stores null and the dialog shows no rows.
            this.extraServicesList = new ArrayList<>(extraServicesList);
            return this;
        }

        @Override
        public Bundle createArguments() {
            final Bundle arguments = super.createArguments();
            arguments.putParcelableArrayList(ARG_EXTRA_SERVICES_LIST, extraServicesList);
            return arguments;
        }
    }

}
