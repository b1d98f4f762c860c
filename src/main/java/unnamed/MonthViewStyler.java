package unnamed;

/**
 * Callback contract for setting a month view's appearance and background from ints.
 */
public interface MonthViewStyler {
    void setMonthViewAppearance(int appearance);

    void setMonthViewBackground(int background);
}
