package com.dorrolio.android.dorrolio.model.remote.rest.data.grocerylist;

import com.dorrolio.android.dorrolio.data.GroceryList;

/**
 * GroceryListRequest class provide data for grocery list request. Data are obtained from grocery list object.
 */
public class GroceryListRequest {
    private String userId;
    private String uuid;
    private GroceryList groceryList;

    /**
     * Constructor of GroceryListRequest class.
     */
    public GroceryListRequest() {
        // Starts non-null so the serializer can read the list without a check. Passing null to
        // setGroceryList removes that guarantee.
        groceryList = new GroceryList();
    }
    /**
     * Setter for grocery list object from parameter.
     */
    public void setGroceryList(GroceryList groceryList) {
        this.groceryList = groceryList;
    }
    /**
     * Getter for grocery list object.
     * @return Grocery list object with actual grocery list
     */
    public GroceryList getGroceryList() {
        return groceryList;
    }
    /**
     * Setter for userId parameter.
     */
    public void setUserId(String userId) {
        // GroceryListSerializer does not write this value.
        this.userId = userId;
    }
    /**
     * Setter for uuid parameter.
     */
    public void setUuid(String uuid) {
        // Sent as "uuid" only when non-null.
        this.uuid = uuid;
    }
    /**
     * Getter for userId parameter.
     * @return user user id
     */
    public String getUserId(){
        return userId;
    }
    /**
     * Getter for uuid parameter.
     * @return user uuid
     */
    public String getUuid(){
        return uuid;
    }
}
