/*
 * Holds a single recipe step: its text and an ordinal position. It is Parcelable so it can pass
 * between Android components, and Comparable so a list of steps sorts by ascending ordinal. Steps
 * built without an ordinal keep INT_DEFAULT_ORDINAL.
 */
package com.dorrolio.android.dorrolio.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Step of {@link Recipe}.
 */

public class Step implements Parcelable, Comparable<Step> {
    /**
     * -1 marks an ordinal that was never assigned; under compareTo such steps sort before any step
     * with ordinal 0 or more.
     */
    public static final int INT_DEFAULT_ORDINAL = -1;

    private String text;
    private int ordinal;

    public Step() {
        ordinal = INT_DEFAULT_ORDINAL;
    }

    /**
     * The default ordinal set first is always replaced by readInt; text and ordinal are read in
     * the same order writeToParcel writes them.
     */
    public Step(Parcel in) {
        ordinal = INT_DEFAULT_ORDINAL;
        this.text = in.readString();
        this.ordinal = in.readInt();
    }

    public Step(String text, int ordinal) {
        this.text = text;
        this.ordinal = ordinal;
    }

    public Step(String text) {
        ordinal = INT_DEFAULT_ORDINAL;
        this.text = text;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public String getText() {
        return text;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "Step{" +
                "text='" + text + '\'' +
                ", ordinal=" + ordinal +
                '}';
    }

    public static final Parcelable.Creator<Step> CREATOR
            = new Parcelable.Creator<Step>() {
        public Step createFromParcel(Parcel in) {
            return new Step(in);
        }

        public Step[] newArray(int size) {
            return new Step[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(ordinal);
    }

    /**
     * Subtracts the ordinals, so the sign gives the order: ordinals 2 and 5 give -3, which places
     * the first step earlier, and equal ordinals give 0.
     */
    @Override
    public int compareTo(Step another) {
        return this.getOrdinal() - another.getOrdinal();
    }
}
