/*
 * Looks up the three row views once in its constructor, so a recycled row can be bound again
 * without new lookups. A view the layout lacks is held as null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnolor.cn.android.R;

/**
 * The views of one autocompletion row: title, subtitle and destination type icon.
 */
public final class DestinationViewHolder {
    private final TextView titleView;
    private final TextView subtitleView;
    private final ImageView iconView;

    public DestinationViewHolder(View view) {
        this.titleView = (TextView) view.findViewById(R.id.autocompletion_title);
        this.subtitleView = (TextView) view.findViewById(R.id.autocompletion_subtitle);
        this.iconView = (ImageView) view.findViewById(R.id.autocompletion_icon);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getSubtitleView() {
        return subtitleView;
    }

    public ImageView getIconView() {
        return iconView;
    }
}
