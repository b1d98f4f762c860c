/*
 * Shows a dialog that lets the user pin a home-screen shortcut to a hotel. The hotel key, name and
 * image URL arrive as arguments from newInstance. onCreate restores or builds a
 * HotelShortcutPresentationModel, and onPostCreateCustomView binds the layout to it, seeds the
 * name and starts fetching the hotel image. The positive button builds a shortcut from the model's
 * chosen name and icon, with an intent that opens the hotel through DeepLinkActivity, and asks the
 * launcher to pin it. The image result comes back through FragmentHelper under COMPONENT_ID, which
 * the fragment registers in onResume and unregisters in onPause.
 */
package com.garnolor.android.shortcut;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.drawable.IconCompat;

import com.garnolor.android.common.components.dialogs.CustomDialogFragment;
import com.garnolor.android.common.model.hoteldetail.HotelDetailsModel;
import com.garnolor.android.common.presentationmodel.PresentationBindings;
import com.garnolor.android.common.presentationmodel.ViewBindings;
import com.garnolor.android.common.searchresult.SearchResultHotelModel;
import com.garnolor.android.deeplink.DeepLinkActivity;
import com.garnolor.cn.android.R;

import unnamed.ActivityStringResolver;
import unnamed.BitmapUtils;
import unnamed.ComponentProvider;
import unnamed.CursorUtils;
import unnamed.FragmentHelper;
import unnamed.FragmentInjector;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.content.pm.ShortcutInfoCompat;

public class HotelShortcutDialogFragment extends CustomDialogFragment implements HotelShortcutPresentationModel.PreviewClickListener {

	public static final String ARG_HOTEL_KEY = "hotelKey";
	public static final String ARG_HOTEL_NAME = "hotelName";
	public static final String ARG_HOTEL_IMAGE_URL = "hotelImageURL";

	private static final String COMPONENT_ID = HotelShortcutDialogFragment.class.getSimpleName();
	private HotelShortcutPresentationModel presentationModel;
	private static final String KEY_BUNDLE_PRESENTATION_MODEL = "KEY_BUNDLE_PRESENTATION_MODEL";


	/**
	 * Views are bound only when the root is a ViewGroup, but the registry becomes the change
	 * listener either way, so model notifications reach whatever was bound.
	 */
	private void bindViewsToModel(View view, ViewBindings.BindingRegistry registry) {
		if(view instanceof ViewGroup) {
			PresentationBindings.bind(registry, (ViewGroup) view, presentationModel, true);
		}

		presentationModel.setChangeListener(registry);
	}

	/**
	 * These extras identify the hotel for DeepLinkActivity; key and name are copied straight from
	 * the arguments, so a missing one is passed on as null.
	 */
	private Intent buildStartIntent() {
		Bundle arguments = getArguments();
		Intent startIntent = new Intent(getActivity(), DeepLinkActivity.class);
		startIntent.putExtra("app2app", true);
		startIntent.putExtra("activity", "hotel");
		startIntent.putExtra("hotelnumber", arguments.getString(ARG_HOTEL_KEY));
		startIntent.putExtra("hotelname", arguments.getString(ARG_HOTEL_NAME));
		return startIntent;
	}

	/**
	 * When the launcher cannot pin shortcuts nothing is requested, and onPositiveButtonClicked
	 * still dismisses the dialog.
	 */
	private void createShortcut() {
		if (ShortcutManagerCompat.isRequestPinShortcutSupported(getActivity())) {
			Intent startIntent = buildStartIntent();
			startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startIntent.setAction(Intent.ACTION_MAIN);

			ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(getActivity(), getShortcutId())
					.setIcon(getShortcutIcon())
					.setShortLabel(presentationModel.getShortcutName())
					.setIntent(startIntent)
					.build();

			// The launcher invokes this IntentSender once the shortcut has been pinned, which
			// sends a broadcast to ShortcutCreatedReceiver; FLAG_IMMUTABLE stops the sent intent
			// from being filled in or changed by the sender's user.
			Intent callbackIntent = new Intent(getActivity(), ShortcutCreatedReceiver.class);
			PendingIntent callback = PendingIntent.getBroadcast(getContext(), 0, callbackIntent,
					PendingIntent.FLAG_IMMUTABLE);
			ShortcutManagerCompat.requestPinShortcut(getActivity(), shortcutInfo, callback.getIntentSender());
		}
	}

	/**
	 * The placeholder covers the case where the hotel icon was chosen but no bitmap is present,
	 * for example when no image URL was given or loading failed.
	 */
	private IconCompat getShortcutIcon() {
		if (presentationModel.isHotelIconSelected()) {
			Bitmap iconBitmap = presentationModel.getIconBitmap();
			if (iconBitmap != null) {
				return IconCompat.createWithBitmap(iconBitmap);
			} else {
				return IconCompat.createWithResource(getContext(), R.drawable.placeholder_hotel_shortcut_icon);
			}
		} else {
			return IconCompat.createWithResource(getContext(), R.drawable.default_hotel_shortcut_icon);
		}
	}

	/**
	 * Concatenates key, name, selection flag and, only for the hotel icon, the image URL, so each
	 * combination yields its own shortcut ID. Example: key "123", name "Hotel A", hotel icon
	 * chosen, URL "a/b.jpg" gives "123Hotel Atruea/b.jpg"; with the default icon it is "123Hotel
	 * Afalse".
	 */
	private String getShortcutId() {
		String id = getArguments().getString(ARG_HOTEL_KEY, "");
		id += presentationModel.getShortcutName();
		id += presentationModel.isHotelIconSelected();
		if (presentationModel.isHotelIconSelected()) {
			id += getArguments().getString(ARG_HOTEL_IMAGE_URL, "");
		}
		return id;
	}

	/**
	 * A model saved by onSaveInstanceState is reused, keeping the name and icon choice. The view
	 * host and listener are set on every call because they refer to the current activity and this
	 * fragment, not to saved state.
	 */
	private void initPresentationModel(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			presentationModel = (HotelShortcutPresentationModel) savedInstanceState.getSerializable(KEY_BUNDLE_PRESENTATION_MODEL);
		}
		if (presentationModel == null) {
			presentationModel = new HotelShortcutPresentationModel();
		}
		presentationModel.setViewHost(new ActivityStringResolver(requireActivity()));
		presentationModel.setModel(this);
	}

	/**
	 * With an empty or missing URL nothing is loaded, the bitmap stays null and a chosen hotel
	 * icon falls back to the placeholder.
	 */
	private void loadBitmap() {
		final String hotelImageUrl = getArguments().getString(ARG_HOTEL_IMAGE_URL);
		if (!CursorUtils.isEmpty(hotelImageUrl)) {
			FragmentHelper.prepare(getContext(), "loadBitmap", HotelShortcutDialogFragment.class, String.class)
					.mapResult((context, url, task) -> {
						ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
						// The bitmap is requested as a square of this size because it becomes the
						// launcher icon.
						int size;
						if (am != null) {
							size = am.getLauncherLargeIconSize();
						} else {
							// without the activity service, use the app's own icon size
							size = context.getResources().getDimensionPixelSize(R.dimen.shortcut_icon_size);
						}

						try {
							RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
									.asBitmap()
									.load(url)
									.centerCrop();
							
							// get() blocks until Glide has the centre-cropped bitmap. Any failure
							// is printed and mapped to null, and the delivered value, bitmap or
							// null, is set on the model of the fragment registered under
							// COMPONENT_ID.
							Bitmap bitmap = requestBuilder.submit(size, size)
									.get();
							Bitmap bitmapFullySloped =
									BitmapUtils.convert(bitmap);
							return bitmapFullySloped;
						} catch (Exception e) {
							e.printStackTrace();
							return null;
						}
					})
					.onDelivered((hotelShortcutDialogFragment, v) -> hotelShortcutDialogFragment.presentationModel.setIconBitmap(v))
					.start(hotelImageUrl, COMPONENT_ID);
		}
	}

	/**
	 * Prefers the main media URL and falls back to the thumbnail URL when the main one is empty.
	 */
	public static HotelShortcutDialogFragment newInstance(Context context, HotelDetailsModel hotel) {
		
		String imageUrl = !CursorUtils.isEmpty(hotel.getMainMediaUrl()) ? hotel.getMainMediaUrl() : hotel.getThumbnailUrl();
		return newInstance(context, hotel.getHotelKey(), hotel.getHotelName(), imageUrl);
	}

	public static HotelShortcutDialogFragment newInstance(Context context, SearchResultHotelModel hotel) {
		return newInstance(context, hotel.getHotelKey(), hotel.getHotelName(), hotel.getMainMediaUrl());
	}

	/**
	 * Stores the hotel data under the ARG_ constants that the rest of this class reads, plus the
	 * title and button texts, which are resolved from resources now with the given context.
	 */
	public static HotelShortcutDialogFragment newInstance(Context context, String hotelKey, String hotelName, String hotelImageURL) {
		HotelShortcutDialogFragment dialog = new HotelShortcutDialogFragment();
		Bundle args = new Bundle();
		args.putString(ARG_HOTEL_KEY, hotelKey);
		args.putString(ARG_HOTEL_NAME, hotelName);
		args.putString(ARG_HOTEL_IMAGE_URL, hotelImageURL);
		args.putString("arg_title", context.getString(R.string.HotelShortcut_DialogTitle));
		args.putString("arg_pos_button_text", context.getString(R.string.HotelShortcut_PositiveButton));
		args.putString("arg_neg_button_text", context.getString(R.string.Dialog_cancelButton));
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		FragmentInjector.inject(this, ComponentProvider.ComponentBuilder.build());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPresentationModel(savedInstanceState);
	}

	@Override
	public View onCreateCustomView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_create_hotel_shortcut, container, false);
	}

	@Override
	public boolean onNegativeButtonClicked() {
		dismiss();
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the register call in onResume for the same COMPONENT_ID that loadBitmap
		// passes to start.
		FragmentHelper.unregister(COMPONENT_ID);
	}

	@Override
	public boolean onPositiveButtonClicked() {
		// The shortcut is built and requested first, then the dialog closes, whether or not
		// pinning is supported.
		createShortcut();
		dismiss();
		return true;
	}

	@Override
	public void onPostCreateCustomView(View view) {
		ViewBindings.BindingRegistry bindingRegistry = new ViewBindings.BindingRegistry();
		bindViewsToModel(view, bindingRegistry);
		// Seeds both the original and the current name from the arguments. The original is the
		// fallback when the user clears the name field. This runs on each view creation, so it
		// also replaces a name restored with the model.
		presentationModel.setOriginalHotelName(getArguments().getString(ARG_HOTEL_NAME));
		loadBitmap();
	}

	@Override
	public void onResume() {
		super.onResume();
		FragmentHelper.register(COMPONENT_ID, HotelShortcutDialogFragment.this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the whole model (name, original name and icon choice) so that
		// initPresentationModel can restore it.
		outState.putSerializable(KEY_BUNDLE_PRESENTATION_MODEL, presentationModel);
	}

	/**
	 * Receives the picker position forwarded by the presentation model; the selection itself is
	 * already stored in the model.
	 */
	@Override
	public void onClickPreview(int position) {
	}

}
