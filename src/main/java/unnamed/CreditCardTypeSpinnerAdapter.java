/*
 * getView and getDropDownView both delegate to one bind routine and differ only in the layout and
 * view ids they pass. Each recycled row carries the id of the layout it was inflated from, so the
 * two kinds of row can share recycled views without mixing layouts.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter that shows each item as an image plus a text, in one layout for the selected
 * row and (after setDropDownLayout) another for the drop-down rows.
 */
public class CreditCardTypeSpinnerAdapter extends BaseAdapter {

    /** A row of the spinner: an image resource and a text. */
    public interface Item {
        int getImageResourceId();

        String getText();
    }

    /** An entry shown with an icon resource and a text. */
    public interface IconItem {
        int getIconId();

        String getText();
    }

    private final LayoutInflater inflater;
    private final List<? extends Item> items;
    private final int layoutId;
    private final int imageViewId;
    private final int textViewId;
    private int dropDownLayoutId;
    private int dropDownImageViewId;
    private int dropDownTextViewId;

    public CreditCardTypeSpinnerAdapter(LayoutInflater inflater, int layoutId, int imageViewId, int textViewId, List<? extends Item> items) {
        this.inflater = inflater;
        this.layoutId = layoutId;
        this.imageViewId = imageViewId;
        this.textViewId = textViewId;
        this.items = items;
        // The drop-down rows start with the main layout, so an adapter that never calls
        // setDropDownLayout draws both kinds of row alike.
        this.dropDownLayoutId = layoutId;
        this.dropDownImageViewId = imageViewId;
        this.dropDownTextViewId = textViewId;
    }

    public void setDropDownLayout(int layoutId, int imageViewId, int textViewId) {
        this.dropDownLayoutId = layoutId;
        this.dropDownImageViewId = imageViewId;
        this.dropDownTextViewId = textViewId;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the spinner is told there are no rows and getItem, which
        // has no null check, is not asked for one.
        return items == null ? 0 : items.size();
    }

    @Override
    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names the same item only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, layoutId, imageViewId, textViewId);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, dropDownLayoutId, dropDownImageViewId, dropDownTextViewId);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout, int imageId, int textId) {
        View view = convertView;
        // A recycled view is reused only when it was inflated from the same layout.
        if (view == null || !Integer.valueOf(layout).equals(view.getTag())) {
            view = inflater.inflate(layout, parent, false);
            // The tag is the boxed layout id that the check above compares with Integer.equals;
            // e.g. a row inflated for the drop-down layout that comes back to getView carries the
            // other id and is inflated anew.
            view.setTag(layout);
        }
        Item item = getItem(position);
        ImageView image = view.findViewById(imageId);
        // A layout without the image or text id is allowed; that part of the row is simply not
        // filled.
        if (image != null) {
            image.setImageResource(item.getImageResourceId());
        }
        TextView text = view.findViewById(textId);
        if (text != null) {
            text.setText(item.getText());
        }
        return view;
    }
}
