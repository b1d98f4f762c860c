/*
 * Keeps two room counts in step with their value texts and sub buttons: every change goes through
 * the two setters, which store the count, show it and enable the sub button only above zero.
 * onClick listens to all four buttons, changes one count by one and then reports the new value.
 * Setting a count from outside reports nothing.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.garnolor.cn.android.R;

/**
 * Drives the single and double room counters of the search mask: the add and sub buttons change
 * the count, the value text shows it, and the listener hears each change. The sub button is
 * disabled at zero; the upper limit is checked by SearchMaskManager when the search starts.
 */
public class RoomsViewController implements View.OnClickListener {

    /**
     * Called after the count and its text are updated, with the new count.
     */
    public interface RoomCountListener {
        void onSingleRoomCountChanged(int count);

        void onDoubleRoomCountChanged(int count);
    }

    private final TextView singleRoomValueText;
    private final TextView singleRoomSubButton;
    private final TextView doubleRoomValueText;
    private final TextView doubleRoomSubButton;
    private int singleRoomCount;
    private int doubleRoomCount;
    private RoomCountListener roomCountListener;

    public RoomsViewController(View rootView) {
        this.singleRoomValueText = (TextView) rootView.findViewById(R.id.searchSingleValue);
        this.singleRoomSubButton = (TextView) rootView.findViewById(R.id.searchSingleSubButton);
        this.doubleRoomValueText = (TextView) rootView.findViewById(R.id.searchDoubleValue);
        this.doubleRoomSubButton = (TextView) rootView.findViewById(R.id.searchDoubleSubButton);
        rootView.findViewById(R.id.searchSingleAddButton).setOnClickListener(this);
        this.singleRoomSubButton.setOnClickListener(this);
        rootView.findViewById(R.id.searchDoubleAddButton).setOnClickListener(this);
        this.doubleRoomSubButton.setOnClickListener(this);
        // Starting both counts at zero through the setters shows 0 and disables both sub buttons
        // before any click.
        setSingleRoomCount(0);
        setDoubleRoomCount(0);
    }

    public void setRoomCountListener(RoomCountListener roomCountListener) {
        this.roomCountListener = roomCountListener;
    }

    /**
     * Shows the count without calling the listener, as the caller already holds it.
     */
    public void setSingleRoomCount(int count) {
        this.singleRoomCount = count;
        this.singleRoomValueText.setText(String.valueOf(count));
        this.singleRoomSubButton.setEnabled(count > 0);
    }

    /**
     * Works like setSingleRoomCount for the double rooms, and also reports nothing.
     */
    public void setDoubleRoomCount(int count) {
        this.doubleRoomCount = count;
        this.doubleRoomValueText.setText(String.valueOf(count));
        this.doubleRoomSubButton.setEnabled(count > 0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The zero check repeats the disabled state, so a sub click that still arrives at zero is
        // ignored: count 2 goes to 1 and reports 1, while count 0 stays 0 and reports nothing.
        // Clicks on other views fall through both branches.
        if (id == R.id.searchSingleAddButton || (id == R.id.searchSingleSubButton && singleRoomCount > 0)) {
            setSingleRoomCount(id == R.id.searchSingleAddButton ? singleRoomCount + 1 : singleRoomCount - 1);
            if (roomCountListener != null) {
                roomCountListener.onSingleRoomCountChanged(singleRoomCount);
            }
        } else if (id == R.id.searchDoubleAddButton || (id == R.id.searchDoubleSubButton && doubleRoomCount > 0)) {
            setDoubleRoomCount(id == R.id.searchDoubleAddButton ? doubleRoomCount + 1 : doubleRoomCount - 1);
            if (roomCountListener != null) {
                roomCountListener.onDoubleRoomCountChanged(doubleRoomCount);
            }
        }
    }
}
