/*
 * Holds a user's profile and purchase data as a mutable bean. Rights and transactions exist both
 * as typed lists and as the strings userRights and userTransactions, next to a single transaction
 * field; nothing here keeps these forms in step, so whoever sets one must update the others.
 */
package com.dorrolio.android.dorrolio.data;

import java.util.ArrayList;
import java.util.List;

public class User {

    private String authId;
    /**
     * collection is a primitive long, so it reads 0 until set rather than null.
     */
    private long collection;
    private String country;
    private String lastName;
    private String name;
    private Transaction transaction;
    private String userId;
    private String userRights;
    private String userTransactions;
    /**
     * Both lists start empty, so getRights and getTransactions return non-null until a setter
     * passes null. Getters hand out the live list and setters keep the caller's list, so adding to
     * either changes this User.
     */
    private List<Right> rights = new ArrayList<>();
    private List<Transaction> transactions = new ArrayList<>();

    public String getAuthId() {
        return authId;
    }

    public long getCollection() {
        return collection;
    }

    public String getCountry() {
        return country;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }

    public List<Right> getRights() {
        return rights;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserRights() {
        return userRights;
    }

    public String getUserTransactions() {
        return userTransactions;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public void setCollection(long collection) {
        this.collection = collection;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRights(List<Right> rights) {
        this.rights = rights;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }

    public void setTransactions(List<Transaction> transactions) {
        this.transactions = transactions;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserRights(String userRights) {
        this.userRights = userRights;
    }

    public void setUserTransactions(String userTransactions) {
        this.userTransactions = userTransactions;
    }

    @Override
    public String toString() {
        // The single transaction field is left out of this text; the lists print their elements'
        // own toString, so transactions expand through Transaction.toString and empty lists print
        // as [].
        return "User{"
               + "country='" + country + '\''
               + ", lastName='" + lastName + '\''
               + ", userId='" + userId + '\''
               + ", authId='" + authId + '\''
               + ", name='" + name + '\''
               + ", userTransactions='" + userTransactions + '\''
               + ", userRights='" + userRights + '\''
               + ", rights=" + rights
               + ", transactions=" + transactions
               + ", collection=" + collection
               + '}';
    }
}
