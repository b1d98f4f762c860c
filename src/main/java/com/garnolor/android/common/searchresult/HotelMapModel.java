/*
 * Carries the data a hotel map screen is opened with: the hotels to plot, a maximum location
 * distance, the search target position with its country, a point-of-interest id and the result
 * page. It is a plain Serializable bean with no logic, and each getter returns exactly what its
 * setter last stored.
 */
package com.garnolor.android.common.searchresult;

import com.garnolor.android.common.model.GeoPositionWithCountry;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelMapModel implements Serializable
{
	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds, as long as the
	 * field layout stays compatible.
	 */
	private static final long serialVersionUID = 1574091837120283869L;
	/**
	 * Typed as ArrayList, which implements Serializable, rather than as List.
	 */
	private ArrayList<SearchResultHotelModel> hotels;
	private int maxLocationDistance;
	private GeoPositionWithCountry searchTargetGeoPosition;
	private int targetLocationPoiId;
	/**
	 * The result page the map was opened from, -1 when unknown.
	 */
	private int currentPage;

	public ArrayList<SearchResultHotelModel> getHotels()
	{
		return hotels;
	}

	public int getMaxLocationDistance()
	{
		return maxLocationDistance;
	}

	public GeoPositionWithCountry getSearchTargetGeoPosition()
	{
		return searchTargetGeoPosition;
	}

	public int getTargetLocationPoiId()
	{
		return targetLocationPoiId;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through getHotels.
	 */
	public void setHotels(final ArrayList<SearchResultHotelModel> hotels)
	{
		this.hotels = hotels;
	}

	public void setMaxLocationDistance(final int maxLocationDistance)
	{
		this.maxLocationDistance = maxLocationDistance;
	}

	public void setSearchTargetGeoPosition(final GeoPositionWithCountry searchTargetGeoPosition)
	{
		this.searchTargetGeoPosition = searchTargetGeoPosition;
	}

	public void setTargetLocationPoiId(final int targetLocationPoiID)
	{
		this.targetLocationPoiId = targetLocationPoiID;
	}

	public int getCurrentPage()
	{
		return currentPage;
	}

	public void setCurrentPage(final int currentPage)
	{
		this.currentPage = currentPage;
	}
}
