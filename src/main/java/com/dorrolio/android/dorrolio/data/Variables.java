/*
 * Holds two values, max and unlimited, as strings in a mutable bean with getters, setters and a
 * toString; both start null, and no numeric parsing happens here.
 */
package com.dorrolio.android.dorrolio.data;

public class Variables {

    private String max;
    private String unlimited;

    public String getMax() {
        return max;
    }

    public String getUnlimited() {
        return unlimited;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setUnlimited(String unlimited) {
        this.unlimited = unlimited;
    }

    @Override
    public String toString() {
        return "Variables{"
               + "max='" + max + '\''
               + ", unlimited='" + unlimited + '\''
               + '}';
    }
}
