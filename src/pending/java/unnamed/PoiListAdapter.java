/*
 * RecyclerView adapter that draws rows from a RecommendPoiPresentationModel. Each row's view type
 * is the model's getChildCount value for that position: 1 gives a group header; 2 gives a
 * four-column child row when the language helper reported Chinese and a single-name row otherwise;
 * any other value gives an empty row. Both setters call notifyDataSetChanged, and each bind passes
 * the model, the position, the language flag and the selected PoiModel. A row's text is
 * highlighted when it equals the selected PoiModel's English name. Clicks go back to the model
 * through selectChildPoi, selectPoi or clickShowMore.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnolor.android.search.searchlocation.searchpoi.presentationmodel.PoiModel;
import com.garnolor.android.search.searchlocation.searchpoi.presentationmodel.RecommendPoiPresentationModel;
import com.garnolor.cn.android.R;

public final class PoiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setRecommendModel is called; while it is null the list shows no rows.
     */
    public RecommendPoiPresentationModel recommendModel;
    /**
     * May be null. It is used only to decide which text gets the highlight color.
     */
    public PoiModel poiModel;
    public final Context context;
    /**
     * Read once in the constructor, so the layout used for type 2 rows stays fixed for the
     * adapter's lifetime.
     */
    public final boolean chinese;
    public static final Companion Companion = new Companion(null);

    public PoiListAdapter(Context context, ChinaLanguageHelper chinaLanguageHelper) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(chinaLanguageHelper, "chinaLanguageHelper");
        this.context = context;
        this.chinese = chinaLanguageHelper.isChinese();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // case 0 shares the default branch, so any type other than 1 or 2 (for example 3) gets the
        // empty-list layout and an EmptyViewHolder.
        switch(viewType) {
            case 0:
            default:
                // attachToRoot is false because RecyclerView adds the row view to the parent
                // itself.
                View v3 = inflater.inflate(R.layout.common_list_empty, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(v3, "v3");
                return new EmptyViewHolder(v3);
            case 1:
                View v1 = inflater.inflate(R.layout.poi_list_group_item, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(v1, "v1");
                return new GroupViewHolder(v1);
            case 2:
                // With chinese true, a type 2 row becomes a PoiTextViewHolder showing four child
                // names; with false it becomes an ItemViewHolder showing one name.
                if (this.chinese) {
                    View v2 = inflater.inflate(R.layout.poi_list_child_item, viewGroup, false);
                    Intrinsics.checkNotNullExpressionValue(v2, "v2");
                    return new PoiTextViewHolder(v2);
                } else {
                    View v2 = inflater.inflate(R.layout.extra_list_item, viewGroup, false);
                    Intrinsics.checkNotNullExpressionValue(v2, "v2");
                    return new ItemViewHolder(v2);
                }
        }
    }

    public final void setRecommendModel(RecommendPoiPresentationModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        this.recommendModel = model;
        // A full refresh, because the item count, the view types and all bound text can change
        // with a new model.
        this.notifyDataSetChanged();
    }

    public final void setPoiModel(PoiModel poiModel) {
        // Null is accepted. The refresh is needed so every visible row recomputes its highlight
        // color.
        this.poiModel = poiModel;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        RecommendPoiPresentationModel model = this.recommendModel;
        return model != null ? model.getItemCount() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        RecommendPoiPresentationModel model = this.recommendModel;
        // The model's child count is returned as the view type itself, so it must be 0, 1 or 2 to
        // match the branches in onCreateViewHolder.
        return model != null ? model.getChildCount(position) : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // EmptyViewHolder is not a BaseViewHolder and gets no binding. Nothing is bound while
        // recommendModel is null either.
        if (holder instanceof BaseViewHolder) {
            if (this.recommendModel != null) {
                ((BaseViewHolder)holder).bind(this.recommendModel, position, this.chinese, this.poiModel);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row's place and not its content.
        return (long)position;
    }

    /**
     * Holds no state. The marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }

        /**
         * Implementations set text and listeners from the model at this position and use poiModel
         * only to choose a text color.
         */
        public abstract void bind(RecommendPoiPresentationModel model, int position, boolean chinese, PoiModel poiModel);
    }

    /**
     * Row showing child slots 0 to 3 of one position, each slot in its own TextView.
     */
    public static final class PoiTextViewHolder extends BaseViewHolder {
        public TextView poi1Text;
        public TextView poi2Text;
        public TextView poi3Text;
        public TextView poi4Text;

        public PoiTextViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View view = itemView.findViewById(R.id.tv_poi1);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tv_poi1)");
            this.poi1Text = (TextView)view;
            view = itemView.findViewById(R.id.tv_poi2);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tv_poi2)");
            this.poi2Text = (TextView)view;
            view = itemView.findViewById(R.id.tv_poi3);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tv_poi3)");
            this.poi3Text = (TextView)view;
            view = itemView.findViewById(R.id.tv_poi4);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tv_poi4)");
            this.poi4Text = (TextView)view;
        }

        @Override
        public void bind(final RecommendPoiPresentationModel model, final int position, boolean useChinese, PoiModel poiModel) {
            Intrinsics.checkNotNullParameter(model, "model");
            this.poi1Text.setText(model.getChildName(position, 0));
            this.poi1Text.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    model.selectChildPoi(position, 0);
                }
            });

            updateTextColor(poiModel, poi1Text);

            this.poi2Text.setText(model.getChildName(position, 1));
            this.poi2Text.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    model.selectChildPoi(position, 1);
                }
            });

            updateTextColor(poiModel, poi2Text);

            this.poi3Text.setText(model.getChildName(position, 2));
            this.poi3Text.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    model.selectChildPoi(position, 2);
                }
            });

            updateTextColor(poiModel, poi3Text);

            this.poi4Text.setText(model.getChildName(position, 3));
            this.poi4Text.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    model.selectChildPoi(position, 3);
                }
            });

            updateTextColor(poiModel, poi4Text);
        }

        /**
         * Uses R.color.hrs_blue_active when the text equals the selected PoiModel's English name,
         * and R.color.jolo_grey otherwise. With no poiModel the text is compared against null.
         */
        public final void updateTextColor(final PoiModel poiModel, TextView textView) {
            if(Intrinsics.areEqual(poiModel != null ? poiModel.getNameEn() : null, textView.getText())) {
                textView.setTextColor(ColorHelper.getColor(itemView.getContext(), R.color.hrs_blue_active));
            } else {
                textView.setTextColor(ColorHelper.getColor(itemView.getContext(), R.color.jolo_grey));
            }
        }
    }

    /**
     * Single-name row whose top and bottom lines mark where runs of rows begin and end.
     */
    public static final class ItemViewHolder extends BaseViewHolder {
        public TextView nameText;
        public LinearLayout bottomLine;
        public LinearLayout topLine;

        public ItemViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View view = itemView.findViewById(R.id.tv_name);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.tv_name)");
            this.nameText = (TextView)view;
            view = itemView.findViewById(R.id.bottom_line);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.bottom_line)");
            this.bottomLine = (LinearLayout)view;
            view = itemView.findViewById(R.id.top_line);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.top_line)");
            this.topLine = (LinearLayout)view;
        }

        @Override
        public void bind(final RecommendPoiPresentationModel model, final int position, boolean chinese, PoiModel poiModel) {
            Intrinsics.checkNotNullParameter(model, "model");
            this.nameText.setText(model.getPoiName(position));
            this.itemView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    model.selectPoi(position);
                }
            });

            // The bottom line is hidden when the next row has a different poi type; the last row
            // always shows it. With 5 rows, position 4 shows the line, and position 2 hides it if
            // types 2 and 3 differ.
            if(position < model.getItemCount() - 1 && !Intrinsics.areEqual(model.getPoiType(position), model.getPoiType(position + 1))) {
                this.bottomLine.setVisibility(View.GONE);
            } else {
                this.bottomLine.setVisibility(View.VISIBLE);
            }

            // The top line is shown when the previous row has a different child count, for example
            // when a type 2 row follows a group header with value 1. Position 0 never shows it.
            if(position > 0 && model.getChildCount(position) != model.getChildCount(position - 1)) {
                this.topLine.setVisibility(View.VISIBLE);
            } else {
                this.topLine.setVisibility(View.GONE);
            }

            // Same highlight rule as PoiTextViewHolder.updateTextColor, applied to the single
            // name.
            if(Intrinsics.areEqual(poiModel != null ? poiModel.getNameEn() : null, nameText.getText())) {
                nameText.setTextColor(ColorHelper.getColor(itemView.getContext(), R.color.hrs_blue_active));
            } else {
                nameText.setTextColor(ColorHelper.getColor(itemView.getContext(), R.color.jolo_grey));
            }
        }
    }

    /**
     * Group header row showing an icon, a name chosen by locale, and a show-more action.
     */
    public static final class GroupViewHolder extends BaseViewHolder {
        public ImageView icon;
        public TextView nameText;
        public LinearLayout actionLayout;
        public TextView actionText;
        public ImageView actionIcon;

        public GroupViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View view = itemView.findViewById(R.id.poi_group_icon);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.poi_group_icon)");
            this.icon = (ImageView)view;
            view = itemView.findViewById(R.id.poi_group_name_text);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.poi_group_name_text)");
            this.nameText = (TextView)view;
            view = itemView.findViewById(R.id.poi_group_action);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.poi_group_action)");
            this.actionLayout = (LinearLayout)view;
            view = itemView.findViewById(R.id.poi_group_action_text);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.poi_group_action_text)");
            this.actionText = (TextView)view;
            view = itemView.findViewById(R.id.poi_group_action_icon);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.poi_group_action_icon)");
            this.actionIcon = (ImageView)view;
        }

        @Override
        public void bind(final RecommendPoiPresentationModel model, final int position, boolean chinese, PoiModel poiModel) {
            Intrinsics.checkNotNullParameter(model, "model");
            this.icon.setImageResource(model.getPoiIconResId(position));
            // The chinese flag passed to bind picks which localized name the model returns.
            this.nameText.setText(model.getPoiNameByLocale(position, chinese));
            this.actionText.setText(model.getMoreTextResId(position));
            this.actionIcon.setImageResource(model.getArrowIconResId(position));
            this.actionLayout.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    model.clickShowMore(position);
                }
            });

            // The show-more action is visible only while the model reports this position's poi as
            // selected.
            this.actionLayout.setVisibility(model.isPoiSelected(position) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Placeholder row for type 0 and any unexpected type. onBindViewHolder never binds it.
     */
    public static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }
}
