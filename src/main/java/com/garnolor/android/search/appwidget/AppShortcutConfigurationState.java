package com.garnolor.android.search.appwidget;

/**
 * Mutable holder for one widget shortcut's saved search. AppWidgetShortcut reads the label, the
 * icon resource name and the whole state to build the launch intent.
 */
public class AppShortcutConfigurationState {
	private int widgetId;
	private String widgetLabel;
	
	private String locationName;
	private int locationId;
	private int poiId;

	private int startDayIndex;
	private int nights;
	private int sr;

	private int dr;
	private String hotelChain;
	private int minStars;
	private double minRating;
	private double maxPrice;
	private double minPrice;
	private String currency;
	
	/**
	 * In AppWidgetShortcut the icon is resolved from shortcutIconResourceName, not from this id.
	 */
	private int shortcutIconResourceId;
	private String shortcutIconResourceName;

	/**
	 * @return the widgetId
	 */
	public int getWidgetId() {
		return widgetId;
	}

	/**
	 * @return the widgetLabel
	 */
	public String getWidgetLabel() {
		return widgetLabel;
	}

	/**
	 * @return the locationName
	 */
	public String getLocationName() {
		return locationName;
	}

	/**
	 * @return the locationId
	 */
	public int getLocationId() {
		return locationId;
	}

	/**
	 * @return the poiId
	 */
	public int getPoiId() {
		return poiId;
	}

	/**
	 * @return the startDayIndex
	 */
	public int getStartDayIndex() {
		return startDayIndex;
	}

	/**
	 * @return the nights
	 */
	public int getNights() {
		return nights;
	}
	
	/**
	 * @return the sr
	 */
	public int getSr() {
		return sr;
	}

	/**
	 * @return the dr
	 */
	public int getDr() {
		return dr;
	}

	/**
	 * @return the hotelChain
	 */
	public String getHotelChain() {
		return hotelChain;
	}

	/**
	 * @return the minStars
	 */
	public int getMinStars() {
		return minStars;
	}

	/**
	 * @return the minRating
	 */
	public double getMinRating() {
		return minRating;
	}

	/**
	 * @return the maxPrice
	 */
	public double getMaxPrice() {
		return maxPrice;
	}

	/**
	 * @return the minPrice
	 */
	public double getMinPrice() {
		return minPrice;
	}

	/**
	 * @return the currency
	 */
	public String getCurrency() {
		return currency;
	}

	/**
	 * @param widgetId the widgetId to set
	 */
	public void setWidgetId(int widgetId) {
		this.widgetId = widgetId;
	}

	/**
	 * @param widgetLabel the widgetLabel to set
	 */
	public void setWidgetLabel(String widgetLabel) {
		this.widgetLabel = widgetLabel;
	}

	/**
	 * @param locationName the locationName to set
	 */
	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	/**
	 * @param locationId the locationId to set
	 */
	public void setLocationId(int locationId) {
		this.locationId = locationId;
	}

	/**
	 * @param poiId the poiId to set
	 */
	public void setPoiId(int poiId) {
		this.poiId = poiId;
	}

	/**
	 * @param startDayIndex the startDayIndex to set
	 */
	public void setStartDayIndex(int startDayIndex) {
		this.startDayIndex = startDayIndex;
	}

	/**
	 * @param nights the nights to set
	 */
	public void setNights(int nights) {
		this.nights = nights;
	}
	
	/**
	 * @param sr the sr to set
	 */
	public void setSr(int sr) {
		this.sr = sr;
	}

	/**
	 * @param dr the dr to set
	 */
	public void setDr(int dr) {
		this.dr = dr;
	}

	/**
	 * @param hotelChain the hotelChain to set
	 */
	public void setHotelChain(String hotelChain) {
		this.hotelChain = hotelChain;
	}

	/**
	 * @param minStars the minStars to set
	 */
	public void setMinStars(int minStars) {
		this.minStars = minStars;
	}

	/**
	 * @param minRating the minRating to set
	 */
	public void setMinRating(double minRating) {
		this.minRating = minRating;
	}

	/**
	 * @param maxPrice the maxPrice to set
	 */
	public void setMaxPrice(double maxPrice) {
		this.maxPrice = maxPrice;
	}

	/**
	 * @param minPrice the minPrice to set
	 */
	public void setMinPrice(double minPrice) {
		this.minPrice = minPrice;
	}

	/**
	 * @param currency the currency to set
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * @return the shortcutIconResourceId
	 */
	public int getShortcutIconResourceId() {
		return shortcutIconResourceId;
	}

	/**
	 * @param shortcutIconResourceId the shortcutIconResourceId to set
	 */
	public void setShortcutIconResourceId(int shortcutIconResourceId) {
		this.shortcutIconResourceId = shortcutIconResourceId;
	}

	/**
	 * @return the shortcutIconResourceName
	 */
	public String getShortcutIconResourceName() {
		return shortcutIconResourceName;
	}

	/**
	 * @param shortcutIconResourceName the shortcutIconResourceName to set
	 */
	public void setShortcutIconResourceName(String shortcutIconResourceName) {
		this.shortcutIconResourceName = shortcutIconResourceName;
	}

	@Override
	public String toString() {
		return "AppShortcutConfigurationState [widgetId=" + widgetId + ", widgetLabel=" + widgetLabel + ", locationName="
		        + locationName + ", locationId=" + locationId + ", poiId=" + poiId + ", startDayIndex=" + startDayIndex
		        + ", nights=" + nights + ", sr=" + sr + ", dr=" + dr + ", hotelChain=" + hotelChain + ", minStars="
		        + minStars + ", minRating=" + minRating + ", maxPrice=" + maxPrice + ", minPrice=" + minPrice + ", currency=" + currency
		        + ", shortcutIconResourceId=" + shortcutIconResourceId + ", shortcutIconResourceName="
		        + shortcutIconResourceName + "]";
	}
}
