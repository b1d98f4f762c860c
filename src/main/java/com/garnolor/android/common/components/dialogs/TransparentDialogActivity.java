package com.garnolor.android.common.components.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.garnolor.android.common.app.HrsBaseFragmentActivity;

import java.util.ArrayList;

import unnamed.AppComponent3;

/**
 * {@link TransparentDialogActivity} is a helper activity to show dialogs above different activities.
 */
public class TransparentDialogActivity extends HrsBaseFragmentActivity implements
		SimpleDialogFragment.DismissListener {

	/**
	 * Key for the saved list of open dialog tags, so the activity can finish correctly after
	 * recreation.
	 */
	public static final String DIALOG_TAGS_KEY = "dialogTags";
	private static final String DIALOG_KEY = "DIALOG_KEY";
	private static final String DIALOG_TAG = "DIALOG_TAG";
	private static final String DIALOG_CANCELABLE = "DIALOG_CANCELABLE";

	// fields
	// ///////////////////////////////////////////////////////////////////////////////////////////

	public ArrayList<String> dialogTags = new ArrayList<>(); // needed to finish this activity once all dialogs are dismissed

	// constructors, builder, create
	// ///////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Builds an intent, which can be used to show a fragment within the {@link TransparentDialogActivity}.
	 */
	public static Intent buildIntent( Context context, SimpleDialogFragment.AbstractBuilder builder, String tag ) {
		return buildIntent( context, builder, tag, true );
	}

	/**
	 * Builds an intent, which can be used to show a fragment within the {@link TransparentDialogActivity}.
	 * This method takes a "cancelable" parameter which is applied to the shown dialog.
	 */
	public static Intent buildIntent( Context context, SimpleDialogFragment.AbstractBuilder builder, String tag,
	                                  boolean cancelable )
	{
		Intent intent = new Intent( context, TransparentDialogActivity.class );
		// The builder goes into the intent as a Serializable, so its fields must be serializable.
		intent.putExtra( DIALOG_KEY, builder );
		intent.putExtra( DIALOG_TAG, tag );
		intent.putExtra( DIALOG_CANCELABLE, cancelable );
		return intent;
	}

	// activity
	// ///////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		injectDependencies(AppComponent3.ComponentBuilder.build());
		super.onCreate( savedInstanceState );

		// Disabling transitions makes the activity appear without animation over the caller.
		overridePendingTransition(0,0);

		// After recreation the fragment manager restores the dialogs itself. Showing them again
		// from the intent would create duplicates, so only the tag list is restored.
		if ( savedInstanceState == null ) {
			showDialogFromIntent( getIntent() );
		} else { //noinspection unchecked
			this.dialogTags = savedInstanceState.getStringArrayList( DIALOG_TAGS_KEY );
		}
	}

	@Override
	public void onNewIntent( Intent intent ) {
		super.onNewIntent( intent );
		showDialogFromIntent( intent );
	}

	@Override
	public void onSaveInstanceState( Bundle outState ) {
		super.onSaveInstanceState( outState );
		outState.putStringArrayList( DIALOG_TAGS_KEY, this.dialogTags );
	}

	// dialog-lifecycle
	// ///////////////////////////////////////////////////////////////////////////////////////////

	public final void showDialogFromIntent( Intent intent ) {
		SimpleDialogFragment.AbstractBuilder builder = (SimpleDialogFragment.AbstractBuilder) intent.getSerializableExtra( DIALOG_KEY );
		String tag = intent.getStringExtra( DIALOG_TAG );
		boolean cancelable = intent.getBooleanExtra( DIALOG_CANCELABLE, true );

		// A dialog already shown under the same tag is not recreated; the existing one is acted on
		// instead.
		Fragment existingFragment = getSupportFragmentManager().findFragmentByTag(tag);

		if ( existingFragment == null ) {
			// The tag is recorded before showing, so onDismiss can find and remove it.
			this.dialogTags.add( tag );
			DialogFragment dialogFragment = builder.build();
			dialogFragment.show(getSupportFragmentManager(), tag);
			// Cancelable is set after show, which the fragment still applies when its dialog is
			// built.
			dialogFragment.setCancelable( cancelable );
		} else {
			getSupportFragmentManager().beginTransaction().show( existingFragment ).commit();
		}
	}

	// implement callback
	// ///////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * This dialog-activity is finished, if all shown dialogs were dismissed.
	 */
	@Override
	public void onDismiss( SimpleDialogFragment fragment ) {
		// Only one occurrence is removed per dismiss. The activity finishes when no tracked
		// dialogs remain.
		this.dialogTags.remove( fragment.getTag() );
		if ( this.dialogTags.isEmpty() ) {
			finish();
		}
	}
}
