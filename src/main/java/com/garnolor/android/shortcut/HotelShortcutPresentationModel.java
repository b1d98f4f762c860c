/*
 * Holds the state of the hotel shortcut dialog: the shortcut name, the hotel's own name as a
 * fallback, and which of two icons is selected. It exposes that state to the layout through
 * binding annotations keyed by view ID and property name. Position 0 of the icon picker is the
 * default drawable and position 1 is the downloaded hotel bitmap, and each per-position getter
 * answers for those two cases. Setters call notifyPropertyChanged, and clicks on the preview pager
 * are forwarded to the PreviewClickListener set as model.
 */
package com.garnolor.android.shortcut;

import android.graphics.Bitmap;

import com.garnolor.android.common.presentationmodel.PresentationBindings.CheckedBinding;
import com.garnolor.android.common.presentationmodel.PresentationBindings.ImageBinding;
import com.garnolor.android.common.presentationmodel.PresentationBindings.ItemClickBinding;
import com.garnolor.android.common.presentationmodel.PresentationBindings.ItemCountBinding;
import com.garnolor.android.common.presentationmodel.PresentationBindings.TextBinding;
import com.garnolor.android.common.presentationmodel.PresentationModel;
import com.garnolor.cn.android.R;

import unnamed.CursorUtils;

@SuppressWarnings({"unused", "WeakerAccess"})
public class HotelShortcutPresentationModel extends PresentationModel<HotelShortcutPresentationModel.PreviewClickListener> {
	private static final long serialVersionUID = 7213221473739874578L;

	private String shortcutName;

	private String originalHotelName;

	// False means the default icon at position 0; true means the hotel bitmap at position 1.
	private boolean isHotelIconSelected;

	// Transient, so it is not part of the serialized model. It stays null until a bitmap is
	// delivered, and stays null if loading fails.
	public transient Bitmap iconBitmap;

	public HotelShortcutPresentationModel() {
		super();
	}

	// Fixed at two: the default icon and the hotel image.
	@ItemCountBinding(id = R.id.icon_picker, property = HotelShortcutPresentationModel.Property.IconsCount)
	public int getIconsCount() {
		return 2;
	}

	@ItemClickBinding(id = R.id.picker_preview_pager)
	public void onClickOnPreview(int position) {
		// Any position other than 1 selects the default icon.
		isHotelIconSelected = position == 1;
		notifyPropertyChanged(Property.IconsCount);
		if(model != null) {
			model.onClickPreview(position);
		}
	}

	@ImageBinding(id = R.id.preview_image_view, property = Property.IconDrawable)
	public int getImageViewDrawable(int position) {
		// Position 1 returns 0, meaning no resource, because getImageViewBitmap supplies that
		// image instead.
		if (position == 0) {
			return R.drawable.default_hotel_shortcut_icon;
		} else {
			return 0;
		}
	}

	@ImageBinding(id = R.id.preview_image_view, property = Property.IconBitmap)
	public Bitmap getImageViewBitmap(int position) {
		if (position == 1) {
			return iconBitmap;
		} else {
			return null;
		}
	}

	@CheckedBinding(id = R.id.shortcut_icon_checkbox, property = Property.Checkbox)
	public boolean isChecked(int position) {
		// Both answers derive from one flag, so exactly one of the two positions is checked.
		if (position == 0) {
			return !isHotelIconSelected;
		} else {
			return isHotelIconSelected;
		}
	}

	@TextBinding(id = R.id.shortcut_name, property = HotelShortcutPresentationModel.Property.ShortcutName)
	public String getShortcutName() {
		return shortcutName;
	}

	public Bitmap getIconBitmap() {
		return iconBitmap;
	}

	public boolean isHotelIconSelected() {
		return isHotelIconSelected;
	}

	@TextBinding(id = R.id.shortcut_icon_name, property = "shortcutIconName")
	public String getIconShortcutName(int position) {
		return shortcutName;
	}

	public void setIconBitmap(Bitmap iconBitmap) {
		this.iconBitmap = iconBitmap;
		notifyPropertyChanged(HotelShortcutPresentationModel.Property.IconsCount);
	}

	public void setOriginalHotelName(String hotelName) {
		this.originalHotelName = hotelName;
		setShortcutName(hotelName);
	}

	// An empty value, such as a cleared text field, is replaced by the original hotel name: with
	// original "Hotel A", entering "" yields "Hotel A". This relies on setOriginalHotelName having
	// run first.
	@TextBinding(id = R.id.shortcut_name, property = HotelShortcutPresentationModel.Property.ShortcutName)
	public void setShortcutName(String shortcutName) {
		if (CursorUtils.isEmpty(shortcutName)) {
			this.shortcutName = originalHotelName;
		} else {
			this.shortcutName = shortcutName;
		}
		notifyPropertyChanged(HotelShortcutPresentationModel.Property.ShortcutName);
		notifyPropertyChanged(HotelShortcutPresentationModel.Property.IconsCount);
	}

	// Property names shared by the binding annotations and the notifyPropertyChanged calls.
	public interface Property {
		String IconsCount = "iconsCount";

		String IconDrawable = "iconDrawable";

		String IconBitmap = "iconBitmap";

		String Checkbox = "checkbox";

		String ShortcutName = "shortcutName";
	}

	// Implemented by the dialog fragment, which passes itself to setModel.
	public interface PreviewClickListener {
		void onClickPreview(int position);
	}
}
