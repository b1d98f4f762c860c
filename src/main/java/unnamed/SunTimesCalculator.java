/*
 * Computes sunrise and sunset instants for a date and position, and whether that date falls in
 * daylight, storing the results in public fields of a lazily created shared instance. Callers run
 * calculate and then read sunriseMillis, sunsetMillis and sunState; each call overwrites all
 * three.
 */
package unnamed;

public class SunTimesCalculator {
    public static SunTimesCalculator instance;
    private static final int SUNSTATE_DAY = 0;
    private static final int SUNSTATE_NIGHT = 1;
    public long sunriseMillis;
    public long sunsetMillis;
    public int sunState;

    public static SunTimesCalculator getInstance() {
        if (instance == null) {
            instance = new SunTimesCalculator();
        }
        return instance;
    }

    /**
     * Calculates the sun times for the given date and location and stores them
     * in the fields of this instance.
     *
     * @param date           time in milliseconds
     * @param latitude       coordinates
     * @param longtitude     coordinates
     */
    public void calculate(long date, double latitude, double longtitude) {
        latitude *= 0.01745329238474369;
        // Counts fractional days since the reference instant 946728000000L, which is also the base
        // the results are added to; 1000*60*60*24 is milliseconds per day.
        float currentDays = (date - 946728000000L) / (1000 * 60 * 60 * 24F);

        float meanAnomalyFormula = 0.01720197F * currentDays + 6.24006F;
        double m = meanAnomalyFormula;
        double l = Math.sin(m) * 0.03341960161924362 + m + Math.sin(2.0F * meanAnomalyFormula) * 0.00034906598739326
                + Math.sin(meanAnomalyFormula * 3.0F) * 5.236000106378924e-06 + 1.796593063 + Math.PI;
        double j = -longtitude / 360.0;
        double n = Math.round(currentDays - 0.0009F - j) + 0.0009F + j;
        double jstar = n + 0.0053 * Math.sin(m) + (-0.0069) * Math.sin(2.0 * l);
        double L = 0.4092797040939331;
        double delta = Math.asin(Math.sin(l) * Math.sin(L));
        double h0 = -0.10471975803375244;
        double merideanArc = (Math.sin(h0) - Math.sin(latitude) * Math.sin(delta)) / (Math.cos(latitude) * Math.cos(delta));
        // A ratio outside [-1, 1] means no crossing on that day. At 1 or above the state is night,
        // at -1 or below it is day, and both times are set to -1.
        if (merideanArc >= +1) {
            sunState = SUNSTATE_NIGHT;
            sunriseMillis = -1L;
            sunsetMillis = -1L;
            return;
        } else if (merideanArc <= -1) {
            sunState = SUNSTATE_DAY;
            sunriseMillis = -1L;
            sunsetMillis = -1L;
            return;
        }

        // H is a fraction of a day; sunrise and sunset lie H days before and after jstar.
        float H = (float) (Math.acos(merideanArc) / (2 * Math.PI));

        // Day values are converted back to epoch milliseconds by multiplying by 8.64E07
        // (milliseconds per day) and adding the reference instant.
        sunriseMillis = 946728000000L + Math.round((jstar - H) * 8.64E07);
        sunsetMillis = 946728000000L + Math.round((jstar + H) * 8.64E07);
        // Daylight requires date to lie strictly between the two instants.
        if (sunriseMillis < date && sunsetMillis > date) {
            sunState = SUNSTATE_DAY;
        } else {
            sunState = SUNSTATE_NIGHT;
        }
    }
}
