/*
 * Wraps each IconItem program as the Item type that the parent spinner adapter draws. This reuses
 * the parent's layout, image and text ids unchanged.
 */
package unnamed;

import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner of loyalty programs, each shown with its icon and name.
 */
public class LoyaltyProgramSpinnerAdapter extends CreditCardTypeSpinnerAdapter {

    public LoyaltyProgramSpinnerAdapter(LayoutInflater inflater, int layoutId, int imageViewId, int textViewId,
                                        List<? extends IconItem> programs) {
        super(inflater, layoutId, imageViewId, textViewId, asItems(programs));
    }

    private static List<Item> asItems(List<? extends IconItem> programs) {
        List<Item> items = new ArrayList<>();
        // Items keep the order of the list, and an empty list gives an empty spinner.
        for (final IconItem program : programs) {
            // The anonymous Item reads the program on every call instead of copying its values, so
            // it shows the program's current icon and text.
            items.add(new Item() {
                @Override
                public int getImageResourceId() {
                    return program.getIconId();
                }

                @Override
                public String getText() {
                    return program.getText();
                }
            });
        }
        return items;
    }
}
