/*
 * Renders a card using the platform view's elevation and outline clipping, with a
 * RoundRectBackground stored on the host that holds radius, color and the max elevation, kept as
 * the drawable's padding. Every getter and setter reads the host's current background, so
 * initialize must run first to install it. Changes to max elevation, compat padding or corner
 * overlap all go through setMaxElevation, which updates the drawable and then recomputes the
 * host's shadow padding.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

public class CardViewDelegateImpl implements CardDelegate {
    /**
     * The cast expects the background installed by initialize; any other background type throws
     * ClassCastException.
     */
    public final RoundRectBackground getShadowDelegate(CardDelegateHost cardDelegateHost) {
        return (RoundRectBackground) cardDelegateHost.getCardBackground();
    }

    @Override
    public void initialize(CardDelegateHost cardDelegateHost, Context context, ColorStateList colorStateList, float f, float f2, float f3) {
        RoundRectBackground background = new RoundRectBackground(colorStateList, f);
        cardDelegateHost.setCardBackground(background);
        View view = cardDelegateHost.getCardView();
        view.setClipToOutline(true);
        view.setElevation(f2);
        setMaxElevation(cardDelegateHost, f3);
    }

    @Override
    public void setRadius(CardDelegateHost cardDelegateHost, float f) {
        getShadowDelegate(cardDelegateHost).setRadius(f);
    }

    @Override
    public float getRadius(CardDelegateHost cardDelegateHost) {
        return getShadowDelegate(cardDelegateHost).getRadius();
    }

    @Override
    public void setBackgroundColor(CardDelegateHost cardDelegateHost, ColorStateList colorStateList) {
        getShadowDelegate(cardDelegateHost).setColor(colorStateList);
    }

    @Override
    public ColorStateList getBackgroundColor(CardDelegateHost cardDelegateHost) {
        return getShadowDelegate(cardDelegateHost).getColor();
    }

    @Override
    public void setMaxElevation(CardDelegateHost cardDelegateHost, float f) {
        // The drawable stores the max elevation as its padding together with both host flags, and
        // getMaxElevation reads it back from there.
        getShadowDelegate(cardDelegateHost).setPadding(f, cardDelegateHost.getUseCompatPadding(), cardDelegateHost.getPreventCornerOverlap());
        updatePadding(cardDelegateHost);
    }

    @Override
    public float getElevation(CardDelegateHost cardDelegateHost) {
        return cardDelegateHost.getCardView().getElevation();
    }

    @Override
    public float getMinWidth(CardDelegateHost cardDelegateHost) {
        // Minimum size is twice the radius, e.g. radius 8 gives 16; getMinHeight uses the same
        // rule.
        return getRadius(cardDelegateHost) * 2.0f;
    }

    @Override
    public float getMinHeight(CardDelegateHost cardDelegateHost) {
        return getRadius(cardDelegateHost) * 2.0f;
    }

    /**
     * Needs no shared setup, so this is empty.
     */
    @Override
    public void initStatic() {
    }

    @Override
    public void onCompatPaddingChanged(CardDelegateHost cardDelegateHost) {
        // Re-applies the current max elevation so the drawable and padding pick up the changed
        // flag.
        setMaxElevation(cardDelegateHost, getMaxElevation(cardDelegateHost));
    }

    @Override
    public void onPreventCornerOverlapChanged(CardDelegateHost cardDelegateHost) {
        setMaxElevation(cardDelegateHost, getMaxElevation(cardDelegateHost));
    }

    @Override
    public void updatePadding(CardDelegateHost cardDelegateHost) {
        // Without compat padding no space is reserved for the shadow.
        if (!cardDelegateHost.getUseCompatPadding()) {
            cardDelegateHost.setShadowPadding(0, 0, 0, 0);
            return;
        }
        float maxElevation = getMaxElevation(cardDelegateHost);
        float radius = getRadius(cardDelegateHost);
        // Both paddings are rounded up to whole pixels, e.g. 3.2 and 4.7 become 4 and 5; the
        // horizontal value is passed first and third, the vertical second and fourth.
        int ceil = (int) Math.ceil(ShadowPaddingCalculator.calculateHorizontalPadding(maxElevation, radius, cardDelegateHost.getPreventCornerOverlap()));
        int ceil2 = (int) Math.ceil(ShadowPaddingCalculator.calculateVerticalPadding(maxElevation, radius, cardDelegateHost.getPreventCornerOverlap()));
        cardDelegateHost.setShadowPadding(ceil, ceil2, ceil, ceil2);
    }

    @Override
    public void setElevation(CardDelegateHost cardDelegateHost, float f) {
        cardDelegateHost.getCardView().setElevation(f);
    }

    @Override
    public float getMaxElevation(CardDelegateHost cardDelegateHost) {
        return getShadowDelegate(cardDelegateHost).getPadding();
    }
}
