/*
 * Computes, for a moment and a location, the times on either side of solar transit when the sun is
 * at the altitude named below, as epoch milliseconds plus a state flag. Results are stored in
 * fields of one lazily created shared instance, and each calculate call overwrites all three
 * fields.
 */
package unnamed;

public class SunriseSunsetCalculator {

    public long sunriseMillis;
    public long sunsetMillis;
    public int state;

    public static SunriseSunsetCalculator instance = null;

    public static SunriseSunsetCalculator getInstance() {
        if (instance == null) {
            instance = new SunriseSunsetCalculator();
        }
        return instance;
    }

    public void calculate(final long currentTimeInMillis, final double locationLat, final double locationLon) {
        // Days since 2000-01-01 12:00 UTC
        float daysSince2000 = (currentTimeInMillis - 946728000000L) / 8.64E07F;
        float meanAnomaly = 0.01720197F * daysSince2000 + 6.24006F;
        double anomaly = meanAnomaly;
        double solarLng = Math.sin(anomaly) * 0.03341960161924362 + anomaly + Math.sin(2.0F * meanAnomaly) * 0.00034906598739326
                + Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + 1.796593063 + 3.141592653589793;

        double arcLongitude = -locationLon / 360.0;
        // This is a day count on the same scale as daysSince2000; multiplying by 8.64E07, the
        // milliseconds in a day, turns it back into epoch milliseconds below.
        double solarTransit = Math.round(daysSince2000 - 0.0009F - arcLongitude) + 0.0009F + arcLongitude
                + Math.sin(anomaly) * 0.0053 + Math.sin(2.0 * solarLng) * -0.0069;

        double solarDec = Math.asin(Math.sin(solarLng) * Math.sin(0.4092797040939331));
        double latRad = 0.01745329238474369 * locationLat;
        // Cosine of the hour angle at which the sun is 6 degrees below the horizon
        double cosHourAngle = (Math.sin(-0.10471975803375244) - Math.sin(latRad) * Math.sin(solarDec)) / (Math.cos(latRad) * Math.cos(solarDec));

        // At 1 or above, no hour angle exists and the sun stays below that altitude all day,
        // giving state 1 like the outside-window case; at -1 or below it stays above, giving state
        // 0. Both times are -1 in these cases.
        if (cosHourAngle >= 1.0) {
            state = 1;
            sunriseMillis = -1L;
            sunsetMillis = -1L;
            return;
        } else if (cosHourAngle <= -1.0) {
            state = 0;
            sunriseMillis = -1L;
            sunsetMillis = -1L;
            return;
        }

        // Fraction of a day: acos ranges over 0 to π, so this ranges over 0 to 0.5. Example: a
        // cosine of 0 gives π/2 / 2π = 0.25, which puts the times 6 hours before and after
        // transit.
        double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586);
        // sunriseMillis is transit minus the hour angle, so it is the earlier of the two times.
        sunriseMillis = Math.round((solarTransit - hourAngle) * 8.64E07) + 946728000000L;
        sunsetMillis = Math.round((solarTransit + hourAngle) * 8.64E07) + 946728000000L;

        // State 0 only when the current time is strictly between the two times, and 1 otherwise.
        if (sunriseMillis < currentTimeInMillis && sunsetMillis > currentTimeInMillis){
            state = 0;
        } else {
            state = 1;
        }
    }
}
