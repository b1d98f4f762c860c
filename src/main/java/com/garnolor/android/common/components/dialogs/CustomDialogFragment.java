package com.garnolor.android.common.components.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.garnolor.cn.android.R;

import com.newrelic.agent.android.tracing.Trace;

/**
 * Base for dialogs that insert an optional custom view into the shared custom layout and then
 * adjust the whole dialog view.
 */
public abstract class CustomDialogFragment extends SimpleDialogFragment {

    public int getLayout() {
        return R.layout.dialog_custom;
    }

	/**
	 * Implement this method to provide your own custom view.
	 *
	 * If implementing a simple yet dynamic dialog, set the default values within the <tt>custom
     * View</tt>, e.g. by using {@link #onPostCreateCustomView(View)}
	 *
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 * @return the custom view, or null if there is none
	 */
    public abstract View onCreateCustomView( LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState );

	/**
	 * This callback is called after the <tt>customView</tt> that may have been supplied through
	 * {@link #onCreateCustomView(LayoutInflater, ViewGroup, Bundle)} has been added to the dialogView.
	 * <p/>
	 * This callback is useful to set values to the <tt>customView</tt> or anything else.
	 *
	 * @param dialogView
	 */
    public abstract void onPostCreateCustomView( View dialogView );

    @Override
    public View onCreateView( final LayoutInflater inflater, ViewGroup viewGroup,
                              final Bundle savedInstanceState )
    {
        final FragmentActivity activity = getActivity();
        if ( activity == null )
        {
            // With no activity there is no context to inflate from, so no view is created.
            return null;
        }
        View contentView = null;

        // create view and apply its arguments
        View dialogView = LayoutInflater.from( activity ).inflate( getLayout(), viewGroup, false );
        // Arguments are applied before the custom view is built, so subclasses can read the same
        // arguments in onCreateCustomView.
        applyArguments( dialogView, getArguments() );


        // insert customView (if any) into the content-frame
        contentView = onCreateCustomView( inflater, viewGroup, savedInstanceState );
        if ( contentView != null )
        {
            final FrameLayout fl = (FrameLayout) dialogView.findViewById( R.id.custom_view );
            // The custom layout must contain a FrameLayout with id custom_view; it is shown only
            // when a custom view exists.
            fl.addView( contentView );
            fl.setVisibility( View.VISIBLE );

            if ( isFullScreen() )
            {   // make sure the full view will be visible
                // In full-screen mode the frame fills its parent so the custom content is not
                // clipped.
                fl.setLayoutParams(
                    new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT ) );
            }
        }
        // This runs even when no custom view was supplied, so progress dialogs can configure the
        // base layout here.
        onPostCreateCustomView( dialogView );

        return dialogView;
    }

    @Override
    public void _nr_setTrace(Trace traceContext) {
        // no-op tracing hook
    }

}
