/*
 * Wraps another RecyclerView adapter and plays a combined slide-up and fade-in on items as they
 * are bound for the first time at a new, further position. Item creation, counts and view types
 * are delegated to the wrapped adapter, and its data changes come back out as this wrapper's
 * notifications through DataObserver. Binding also delegates and then decides whether to animate.
 * lastPosition keeps the furthest position bound so far, any scroll state change switches off the
 * staggered start offset, and running animators sit in a shared list so that rebinding a view
 * within 600 ms cancels them.
 */
package com.garnolor.android.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.IndexedCallback;
import androidx.core.view.ViewCompat;

public class AnimatingAdapterWrapper<H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {
    /**
     * An animator is added when it starts and removed when it ends, so the list holds only
     * animators currently running on any item.
     */
    public ArrayList<Animator> animators = new ArrayList<>();
    /**
     * Only the scroll listener sets this, and nothing in this class clears it. Once true, every
     * newly animated item starts from factor 1 with no stagger.
     */
    public boolean animationsLocked;
    /**
     * The stagger for each item is measured from this position; it is set by the first item that
     * animates.
     */
    public int animationStartPosition;
    /**
     * -1 until the first bind; after that it only grows.
     */
    public int lastPosition = -1;
    /**
     * Holds the list only while attached and is null otherwise; each translation setter reads the
     * list's height from it.
     */
    public RecyclerView recyclerView;
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            AnimatingAdapterWrapper.this.animationsLocked = true;
        }
    };
    public final RecyclerView.Adapter<H> wrappedAdapter;

    /**
     * This object occupies the item view's plain tag, and onBindViewHolder casts that tag, so the
     * view must not carry any other tag object. lastAnimatedTime is the uptime of the view's
     * previous bind.
     */
    public static class AnimationTag {
        public long lastAnimatedTime;
        public FractionalTranslationYSetter setter;
    }

    public static class DataObserver extends RecyclerView.AdapterDataObserver {
        public RecyclerView.Adapter adapter;

        public DataObserver(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onChanged() {
            this.adapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            this.adapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            this.adapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            this.adapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            this.adapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            this.adapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Keep
    public static class FractionalTranslationYSetter {
        private final View view;
        private final RecyclerView recyclerView;

        public FractionalTranslationYSetter(View view, RecyclerView recyclerView) {
            this.view = view;
            this.recyclerView = recyclerView;
        }

        @Keep
        public void setTranslationYFraction(float fraction) {
            // Fraction 1 puts the view's top at the list's bottom edge, and 0 leaves the view in
            // place. For example, with a list height of 1000 and a view top of 200, fraction 1
            // gives a translation of 800 and 0.5 gives 400.
            this.view.setTranslationY(((float) (this.recyclerView.getMeasuredHeight() - this.view.getTop())) * fraction);
        }
    }

    public AnimatingAdapterWrapper(RecyclerView.Adapter<H> adapter) {
        this.wrappedAdapter = adapter;
        // This call sits in the constructor because RecyclerView rejects a stable-ids change once
        // observers are registered on the adapter. Ids equal positions, so an item's id changes
        // when it moves.
        setHasStableIds(true);
        adapter.registerAdapterDataObserver(new DataObserver(this));
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemCount() {
        return this.wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return this.wrappedAdapter.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(this.scrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(this.scrollListener);
        this.recyclerView = null;
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * Returning true tells RecyclerView to recycle the holder even though it still has transient
     * state from an animation.
     */
    @Override
    public boolean onFailedToRecycleView(H holder) {
        holder.itemView.clearAnimation();
        return true;
    }

    @Override
    public void onViewRecycled(H holder) {
        holder.itemView.clearAnimation();
        // The translation is reset so that a recycled view interrupted mid-slide does not reappear
        // offset when it is bound again.
        holder.itemView.setTranslationY(0.0f);
    }

    @Override
    public void onBindViewHolder(final H holder, int position) {
        final int adapterPosition = holder.getAdapterPosition();
        this.wrappedAdapter.onBindViewHolder(holder, adapterPosition);
        AnimationTag tag = (AnimationTag) holder.itemView.getTag();
        if (tag == null) {
            tag = new AnimationTag();
        }
        // A freshly created tag has lastAnimatedTime 0, so the span equals the whole uptime and
        // the view counts as not recently bound.
        long visibleTimespan = SystemClock.uptimeMillis() - tag.lastAnimatedTime;
        tag.lastAnimatedTime = SystemClock.uptimeMillis();
        holder.itemView.setTag(tag);
        // Only items beyond the furthest bound position animate in; rapid rebinds cancel running animations.
        if (adapterPosition <= this.lastPosition || visibleTimespan <= 600) {
            if (visibleTimespan <= 600) {
                // The loop runs backwards because each cancel fires onAnimationEnd, which removes
                // that animator from this list during the loop. Every running animator on every
                // item is cancelled, not only this view's.
                for (int i = this.animators.size() - 1; i >= 0; i--) {
                    this.animators.get(i).cancel();
                }
            }
        } else {
            float globalYFactor = 1.0f;
            if (!this.animationsLocked) {
                // lastPosition is -1 only before anything has been bound, so the first animated
                // item becomes the base of the stagger.
                if (this.lastPosition == -1) {
                    this.animationStartPosition = adapterPosition;
                }
                // Example: with start 5, position 7 gives 1 + 0.6 × 2 = 2.2, so that item begins
                // 2.2 times its top-to-bottom distance below its place, and items further down
                // arrive later on screen.
                globalYFactor = 1.0f + (0.6f * ((float) (adapterPosition - this.animationStartPosition)));
            }
            tag.setter = new FractionalTranslationYSetter(holder.itemView, this.recyclerView);
            // The factor animates to 0 over 450 ms, and the decelerating interpolator slows the
            // item as it settles.
            ObjectAnimator animator = ObjectAnimator.ofFloat(tag.setter, "translationYFraction", new float[]{globalYFactor, 0.0f}).setDuration(450);
            animator.setInterpolator(new DecelerateInterpolator(1.3f));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    holder.itemView.setTranslationY(0.0f);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    // Transient state keeps RecyclerView from recycling the view while it is
                    // animating.
                    ViewCompat.setHasTransientState(holder.itemView, true);
                    AnimatingAdapterWrapper.this.animators.add(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ViewCompat.setHasTransientState(holder.itemView, false);
                    AnimatingAdapterWrapper.this.animators.remove(animation);
                    // onAnimationEnd also fires after a cancel, so an IndexedCallback adapter
                    // hears about the captured position whether the slide finished or was cut
                    // short.
                    if (AnimatingAdapterWrapper.this.wrappedAdapter instanceof IndexedCallback) {
                        ((IndexedCallback) AnimatingAdapterWrapper.this.wrappedAdapter).onItemAt(holder, adapterPosition);
                    }
                }
            });
            // The fade runs alongside the slide for the same 450 ms, and a cancel snaps alpha back
            // to fully opaque.
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(holder.itemView, "alpha", new float[]{0.0f, 1.0f}).setDuration(450);
            alphaAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    holder.itemView.setAlpha(1.0f);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    ViewCompat.setHasTransientState(holder.itemView, true);
                    AnimatingAdapterWrapper.this.animators.add(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ViewCompat.setHasTransientState(holder.itemView, false);
                    AnimatingAdapterWrapper.this.animators.remove(animation);
                }
            });
            AnimatorSet set = new AnimatorSet();
            set.play(animator).with(alphaAnimator);
            set.start();
        }
        // Nothing in this class resets this value, so after data changes only positions beyond the
        // highest one ever bound animate.
        this.lastPosition = Math.max(adapterPosition, this.lastPosition);
    }
}
