/*
 * Setter-only contract through which a calendar view receives its header styling. It covers
 * visibility switches for the header, the nights text and the separator, text appearance resource
 * ids, and colour ints.
 */
package unnamed;

/**
 * Receives the visibility, appearance and color values for the calendar header.
 */
public interface HeaderStyleable {
    void setHeaderVisible(boolean headerVisible);

    void setSelectedNightsVisible(boolean selectedNightsVisible);

    void setSeperatorVisible(boolean seperatorVisible);

    void setArrivalTextAppearance(int arrivalTextAppearance);

    void setDepartureTextAppearance(int departureTextAppearance);

    void setHeaderBackgroundColor(int backgroundColor);

    void setSelectedNightsTextAppearance(int selectedNightsTextAppearance);

    void setSeperatorBackgroundColor(int seperatorBackgroundColor);
}
