/*
 * Shows a small rate label whose text and background are chosen by PriceLabelType. setLabelType
 * first resets the label to a plain visible state and then lets each type set its own text and
 * background. EXCLUSIVE_PRICE is the only type that shows the extra split segment, and BPP_RATE
 * replaces the main label with a separate bpp label. The company types take their colors from the
 * branding in priceProvider through updateMainLabelColors. initView must run before any setter,
 * because every setter uses the child views it looks up.
 */
package com.garnolor.android.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnolor.cn.android.R;

import unnamed.AccessibilityUtils;
import unnamed.AppComponent3;
import unnamed.BusinessTariffFormatter;
import unnamed.CorporateDataProvider2;
import unnamed.DateUtils2;
import unnamed.DisplayUtils;
import unnamed.ReceiverInjector;

/**
 * This view shows a variable rate label.
 */
public class PriceLabelView extends LinearLayout
{
	/**
	 * A list of all possible supported label types.
	 */
	public enum PriceLabelType
	{

		/**
		 * Indicates that this view is not visible.
		 */
		NONE,

		/**
		 * Corporate tariffs
		 */
		BUSINESS_TARIFF_GOLD,

		/**
		 * Corporate tariffs
		 */
		BUSINESS_TARIFF,

		/**
		 * Company contracts.
		 */
		COMPANY_CONTRACT,
		/**
		 * Company rates.
		 */
		COMPANY_RATE,
		/**
		 * Exclusive company discount.
		 */
		COMPANY_DISCOUNT,
		/**
		 * Preferred hotels.
		 */
		PREFERRED_HOTEL,
		/**
		 * Mobile specials with orange background.
		 */
		MOBILE_SPECIAL,
		/**
		 * Exclusive priceIndicator with red/blue background.
		 */
		EXCLUSIVE_PRICE,
		/**
		 * Hot tariff with red background.
		 */
		HOT_TARIF,
		/**
		 * 'Sensational prices' with green background.
		 */
		HRS_DEAL,
		/**
		 * best price promise tariff
		 */
		BPP_RATE

	};

	/**
	 * Holds the text for every type except BPP_RATE, which hides it in favour of bppLabel.
	 */
	public TextView mainLabel;

	/**
	 * Shown only for EXCLUSIVE_PRICE; every other type except NONE hides it explicitly.
	 */
	public TextView splitLabel;

	/**
	 * Hidden at the start of every setLabelType call and shown again only for BPP_RATE.
	 */
	public TextView bppLabel;

	/**
	 * Each constructor calls initView right after super, so the child labels exist before any
	 * setter can run.
	 */
	public PriceLabelView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView();
	}

	public PriceLabelView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}

	public PriceLabelView(Context context)
	{
		super(context);
		initView();
	}

	/**
	 * The argument is a drawable resource id, for example R.drawable.bg_rate_label_blue, which is
	 * loaded here before it is applied.
	 */
	private void setMainLabelBackground(int labelType)
	{
		Drawable drawable = getContext().getResources().getDrawable(labelType);
		setMainLabelBackgroundDrawable(drawable);
	}

	private void setMainLabelBackgroundDrawable(Drawable drawable)
	{
		// clear the old background first so the new one is applied
		mainLabel.setBackground(null);
		mainLabel.setBackground(drawable);
	}

	private void setMainLabelText(String text)
	{
		this.mainLabel.setText(text);
	}

	/**
	 * Expects a resolved color int, not a resource id; callers pass either Color.WHITE or the
	 * result of getColor.
	 */
	private void setMainLabelTextColor(int textRessourceId)
	{
		this.mainLabel.setTextColor(textRessourceId);
	}

	private void setSplitLabelBackground(int labelType)
	{
		this.splitLabel.setBackgroundDrawable(getContext().getResources().getDrawable(labelType));
	}

	private void setSplitLabelText(String text)
	{
		this.splitLabel.setText(text);
	}

	private void setSplitLabelVisible(boolean visible)
	{
		if (visible)
		{
			this.splitLabel.setVisibility(VISIBLE);
		}
		else
		{
			this.splitLabel.setVisibility(GONE);
		}
	}

	/**
	 * Read only by updateMainLabelColors; it must be set before a company type is chosen, because
	 * that path calls it without a null check.
	 */
	public CorporateDataProvider2 priceProvider;

	/**
	 * Supplies the label text for BUSINESS_TARIFF and BUSINESS_TARIFF_GOLD; it must be set before
	 * either type is chosen.
	 */
	public BusinessTariffFormatter businessTariffFormatter;

	public final Drawable createLabelBackground(int backgroundColor)
	{
		GradientDrawable background = new GradientDrawable();
		background.setColor(backgroundColor);
		if (DisplayUtils.isLightColor(backgroundColor))
		{
			// Light fills get a dark grey outline so that the label edge stays visible. Math.max
			// keeps the stroke at least 1 px, for example when dpToPx returns 0 on a low-density
			// screen.
			background.setStroke(Math.max(1, DateUtils2.dpToPx(getContext(), 1)), getContext().getResources().getColor(R.color.jolo_darkgrey));
		}
		return background;
	}

	public final int getLabelTextColor(int backgroundColor)
	{
		// Uses the same lightness test as createLabelBackground, so a light branding color gets
		// dark grey text and a dark one gets white.
		return DisplayUtils.isLightColor(backgroundColor) ? getContext().getResources().getColor(R.color.jolo_darkgrey) : getContext().getResources().getColor(android.R.color.white);
	}

	/**
	 * Does the init stuff.
	 */
	public final void initView()
	{
		ReceiverInjector.inject(this, ((AppComponent3.Holder) null).getComponent());
		LayoutInflater.from(getContext()).inflate(R.layout.view_rate_label, this);

		mainLabel = (TextView) findViewById(R.id.rate_label_main);
		splitLabel = (TextView) findViewById(R.id.rate_label_split);
		bppLabel = (TextView) findViewById(R.id.rate_label_bpp);
		// Starting with NONE keeps the view hidden until a caller sets a type. In the layout
		// editor, HOT_TARIF is shown instead so that the preview has content.
		setLabelType(PriceLabelType.NONE);
		if (isInEditMode())
		{
			setLabelType(PriceLabelType.HOT_TARIF);
			setVisibility(VISIBLE);
		}
	}

	public final void updateMainLabelColors()
	{
		// A branding color is used only when the provider reports branding and also returns an
		// object; otherwise the default blue background with white text applies.
		if (priceProvider.hasCompanyBranding() && priceProvider.getCompanyBranding() != null)
		{
			int backgroundColor = priceProvider.getCompanyBranding().getHeaderFooterColor();
			setMainLabelBackgroundDrawable(createLabelBackground(backgroundColor));
			setMainLabelTextColor(getLabelTextColor(backgroundColor));
		}
		else
		{
			setMainLabelBackground(R.drawable.bg_rate_label_blue);
			setMainLabelTextColor(getContext().getResources().getColor(android.R.color.white));
		}
	}

	/**
	 * Sets the label type.
	 * 
	 * @param labelType
	 *            the new label type
	 */
	public void setLabelType(PriceLabelType labelType)
	{
		setLabelType(labelType, false);
	}


	/**
	 * Sets the label type.
	 * 
	 * @param labelType
	 *            the new label type
	 */
	public void setLabelType(PriceLabelType labelType, boolean noRounded)
	{
		// Resets the state on every call so that nothing from the previous type carries over. Each
		// case below overrides only what it needs.
		this.setVisibility(VISIBLE);
		this.bppLabel.setVisibility(GONE);
		this.mainLabel.setVisibility(VISIBLE);
		this.mainLabel.setTextColor(Color.WHITE);
		switch (labelType)
		{
		// NONE and unknown types hide the whole view and clear the text; the split label is left
		// as it was.
		case NONE:
			setVisibility(GONE);
			setMainLabelText("");
			break;
		case COMPANY_CONTRACT:
			// Company types set their colors first. With a light branding color this replaces the
			// white text color set above with dark grey.
			updateMainLabelColors();
			setMainLabelText(getContext().getString(R.string.rate_label_company_contract));
			setSplitLabelVisible(false);
			break;
		case COMPANY_RATE:
			updateMainLabelColors();
			setMainLabelText(getContext().getString(R.string.rate_label_company_rate));
			setSplitLabelVisible(false);
			break;
		case COMPANY_DISCOUNT:
			updateMainLabelColors();
			setMainLabelText(getContext().getString(R.string.rate_label_company_discount));
			setSplitLabelVisible(false);
			break;
		case PREFERRED_HOTEL:
			updateMainLabelColors();
			setMainLabelText(getContext().getString(R.string.rate_label_preferred_hotel));
			setSplitLabelVisible(false);
			break;
		case MOBILE_SPECIAL:
			setMainLabelText(getContext().getString(R.string.rate_label_mobile_special));
			setMainLabelBackground(R.drawable.bg_rate_label_orange);
			setSplitLabelVisible(false);
			break;
		// The only type that shows both segments: blue main text and a red split label.
		case EXCLUSIVE_PRICE:
			setMainLabelText(getContext().getString(R.string.rate_label_exclusive_price_main));
			setMainLabelBackground(R.drawable.bg_rate_label_blue);
			setSplitLabelText(getContext().getString(R.string.rate_label_exclusive_price_split));
			setSplitLabelBackground(R.drawable.bg_rate_label_red);
			setSplitLabelVisible(true);
			break;
		case HOT_TARIF:
			setMainLabelText(getContext().getString(R.string.rate_label_hot_tariff));
			setMainLabelBackground(R.drawable.bg_rate_label_red);
			setSplitLabelVisible(false);
			break;
		case HRS_DEAL:
			setMainLabelText(getContext().getString(R.string.rate_label_hrs_deal));
			setMainLabelBackground(R.drawable.bg_rate_label_green);
			setSplitLabelVisible(false);
			break;
		case BPP_RATE:
			this.bppLabel.setVisibility(VISIBLE);
			this.mainLabel.setVisibility(GONE);
			setSplitLabelVisible(false);
			// noRounded is read only in this case; it selects the bg_rate_label_bpp_no_rounded
			// background instead of bg_rate_label_bpp.
			if(noRounded){
				this.bppLabel.setBackgroundResource(R.drawable.bg_rate_label_bpp_no_rounded);
			} else {
				this.bppLabel.setBackgroundResource(R.drawable.bg_rate_label_bpp);
			}
			break;
		case BUSINESS_TARIFF:
			// Both business types take their text from the formatter and differ only in
			// background: blue for BUSINESS_TARIFF and yellow for BUSINESS_TARIFF_GOLD.
			String businessLabel = businessTariffFormatter.getRateLabel(getContext());
			setMainLabelBackground(R.drawable.bg_rate_label_blue);
			setMainLabelText(businessLabel);
			setSplitLabelVisible(false);
			break;
		case BUSINESS_TARIFF_GOLD:
			String goldBusinessLabel = businessTariffFormatter.getRateLabel(getContext());
			setMainLabelBackground(R.drawable.bg_rate_label_yellow);
			setMainLabelText(goldBusinessLabel);
			setSplitLabelVisible(false);
			break;
		default:
			setVisibility(GONE);
			setMainLabelText("");
		}
		if (AccessibilityUtils.isUiAutomationActive())
		{
			// During UI automation the content description is set to the enum name, for example
			// "HOT_TARIF", so tests can identify the type without relying on localized text.
			mainLabel.setContentDescription(labelType.name());
		}
	}

}
