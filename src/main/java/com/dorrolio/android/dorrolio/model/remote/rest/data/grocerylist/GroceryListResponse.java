package com.dorrolio.android.dorrolio.model.remote.rest.data.grocerylist;

import com.dorrolio.android.dorrolio.data.GroceryList;

/**
 * Class which holds the deserialized grocery list data received from the server.
 */
public class GroceryListResponse {

    private GroceryList groceryList;
    private String userId;

    /**
     * Constructor of GroceryListResponse class.
     */
    public GroceryListResponse() {
        // Starts with an empty list so getGroceryList and setUserId work even when no data was
        // parsed.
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
        return this.groceryList;
    }

    /**
     * Setter for userId parameter.
     */
    public void setUserId(String userId){
        this.userId = userId;
        // Only the list held now receives the id, so set the list before the user id.
        groceryList.setUserId(userId);
    }

    /**
     * Getter for userId parameter.
     * @return user user id
     */
    public String getUserId(){
        return this.userId;
    }
}
