/*
 * Ingredient with a display amount, a second amount string, unit, name, string id, source recipe
 * reference, sort ordinal and a deleted flag. It sorts by ordinal and is Parcelable, but the
 * parcel carries only name, ordinal, both amounts and unit, so after a round trip id, fromRecipe
 * and deleted come back as null, null and false.
 */
package com.dorrolio.android.dorrolio.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Ingredient implements Parcelable, Comparable<Ingredient> {
   private static final String ZERO_AMOUNT = "0";
   /**
    * Equals the initial ordinal, so ingredients built without one sort ahead of ordinal 0 under
    * compareTo.
    */
   public static final int INT_DEFAULT_ORDINAL = -1;
   private String amount;
   private String amountString;
   private String id;
   private String unit;
   private String name;
   private String fromRecipe;
   private int ordinal = -1;
   private boolean deleted = false;
   public static final Creator<Ingredient> CREATOR = new Creator<Ingredient>() {
      public Ingredient createFromParcel(Parcel in) {
         return new Ingredient(in);
      }

      public Ingredient[] newArray(int size) {
         return new Ingredient[size];
      }
   };

   public String getAmount() {
      return this.amount;
   }

   public String getAmountString() {
      return this.amountString;
   }

   public String getFromRecipe() {
      return this.fromRecipe;
   }

   public String getId() {
      return this.id;
   }

   public String getIngredientText() {
      StringBuilder ingredientSB = new StringBuilder();
      ingredientSB.append(this.getName());
      ingredientSB.append(" ");
      // The amount is left out when null or exactly "0": name "flour", amount "2", unit "cups"
      // gives "flour 2 cups", amount "0" gives "flour cups", and a null unit leaves a trailing
      // space.
      if (this.getAmountString() != null && !this.getAmountString().equals("0")) {
         ingredientSB.append(this.getAmountString());
         ingredientSB.append(" ");
      }

      if (this.getUnit() != null) {
         ingredientSB.append(this.getUnit());
      }

      return ingredientSB.toString();
   }

   public String getName() {
      return this.name;
   }

   public int getOrdinal() {
      return this.ordinal;
   }

   public String getUnit() {
      return this.unit;
   }

   public Boolean isDeleted() {
      return this.deleted;
   }

   public void setAmount(String amount) {
      this.amount = amount;
   }

   public void setAmountString(String amountString) {
      this.amountString = amountString;
   }

   public void setDeleted(boolean deleted) {
      this.deleted = deleted;
   }

   public void setFromRecipe(String fromRecipe) {
      this.fromRecipe = fromRecipe;
   }

   public void setId(String id) {
      this.id = id;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setOrdinal(int ordinal) {
      this.ordinal = ordinal;
   }

   public void setUnit(String unit) {
      this.unit = unit;
   }

   public String toString() {
      return "Ingredient{name='" + this.name + "'amountString='" + this.amountString + "'unit='" + this.unit + "', ordinal=" + this.ordinal + ", amount=" + this.amount + "}";
   }

   /**
    * amountFloat is stored in amount, not amountString; the two amounts are kept separately.
    */
   public Ingredient(String id, String name, String amountStr, String unit, String amountFloat, int ordinal, boolean deleted, String fromRecipe) {
      this.id = id;
      this.name = name;
      this.amountString = amountStr;
      this.unit = unit;
      this.amount = amountFloat;
      this.ordinal = ordinal;
      this.deleted = deleted;
      this.fromRecipe = fromRecipe;
   }

   public Ingredient() {
   }

   public Ingredient(String name, int ordinal) {
      this.name = name;
      this.ordinal = ordinal;
   }

   public Ingredient(String name, String amountStr, String unit, int ordinal) {
      this.name = name;
      this.amountString = amountStr;
      // The same string goes into both amounts, so they start equal.
      this.amount = amountStr;
      this.unit = unit;
      this.ordinal = ordinal;
   }

   /**
    * Reads in writeToParcel's order: name, ordinal, amountString, unit, amount; both sides must
    * change together.
    */
   public Ingredient(Parcel in) {
      this.name = in.readString();
      this.ordinal = in.readInt();
      this.amountString = in.readString();
      this.unit = in.readString();
      this.amount = in.readString();
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.name);
      dest.writeInt(this.ordinal);
      dest.writeString(this.amountString);
      dest.writeString(this.unit);
      dest.writeString(this.amount);
   }

   public int compareTo(Ingredient o) {
      // Orders by ascending ordinal: ordinals 2 and 5 give -3, so the 2 comes first; equal
      // ordinals give 0.
      return this.getOrdinal() - o.getOrdinal();
   }
}
