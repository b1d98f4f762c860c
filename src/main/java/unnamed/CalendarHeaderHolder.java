/*
 * Wraps the calendar's header view, found in a given layout, and forwards geometry queries, header
 * texts and styling to it. Every method checks for a missing header, so a layout without the
 * header container gives 0 or null for geometry and ignores the setters.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bridetor.android.toolkit.widget.traveldatecalendar.R;
import com.bridetor.android.toolkit.widget.traveldatecalendar.gui.HeaderView;

public class CalendarHeaderHolder {
    public HeaderView headerView;

    public CalendarHeaderHolder(View view) {
        findHeaderView(view);
    }

    public final void findHeaderView(View view) {
        // Stays null when the view has no child with this id, which is the case every later null
        // check covers.
        this.headerView = (HeaderView) view.findViewById(R.id.calendar_header_container);
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        HeaderView header = this.headerView;
        if (header != null) {
            return header.getLayoutParams();
        }
        return null;
    }

    public int getLeft() {
        HeaderView header = this.headerView;
        if (header != null) {
            return header.getLeft();
        }
        return 0;
    }

    public int getMeasuredHeight() {
        HeaderView header = this.headerView;
        if (header != null) {
            return header.getMeasuredHeight();
        }
        return 0;
    }

    public int getMeasuredWidth() {
        HeaderView header = this.headerView;
        if (header != null) {
            return header.getMeasuredWidth();
        }
        return 0;
    }

    public int getTop() {
        HeaderView header = this.headerView;
        if (header != null) {
            return header.getTop();
        }
        return 0;
    }

    public void setArrivalText(String text) {
        HeaderView header = this.headerView;
        if (header != null) {
            header.setArrivalText(text);
        }
    }

    public void setDepartureText(String text) {
        HeaderView header = this.headerView;
        if (header != null) {
            header.setDepartureText(text);
        }
    }

    public void setSelectedNightsText(String text) {
        HeaderView header = this.headerView;
        if (header != null) {
            header.setSelectedNightsText(text);
        }
    }

    public void applyStyle(CalendarStyle.HeaderTheme headerTheme) {
        // HeaderView is used through its HeaderStyleable interface, so all the theme's visibility
        // flags, colors and text appearance resources are applied in one pass. Any new theme
        // attribute needs both a getter on HeaderTheme and a matching setter on that interface.
        HeaderStyleable headerStyleable = this.headerView;
        if (headerStyleable != null) {
            headerStyleable.setHeaderVisible(headerTheme.isHeaderEnabled());
            headerStyleable.setSelectedNightsVisible(headerTheme.isSelectedNightsEnabled());
            headerStyleable.setSeperatorVisible(headerTheme.isSeparatorEnabled());
            headerStyleable.setArrivalTextAppearance(headerTheme.getArrivalAppearanceResource());
            headerStyleable.setDepartureTextAppearance(headerTheme.getDepartureAppearanceResource());
            headerStyleable.setHeaderBackgroundColor(headerTheme.getBackgroundColor());
            headerStyleable.setSelectedNightsTextAppearance(headerTheme.getSelectedNightsAppearanceResource());
            headerStyleable.setSeperatorBackgroundColor(headerTheme.getSeparatorBackgroundColor());
        }
    }
}
