/*
 * Holds one account's values in plain fields, with a getter and a setter for each and nothing
 * checked or derived. Until a setter runs, numbers are 0, text is null and the flag is false.
 */
package com.dorrolio.android.dorrolio.data;

/**
 * An account that shares its recipes with the signed-in user, as the server lists it.
 */
public class ApprovedSharedAccount {
    /**
     * id and userId are separate numbers; nothing here ties one to the other.
     */
    private long id;
    private long userId;
    private String uuid;
    /**
     * created and updated are kept as text as given; nothing here parses them.
     */
    private String created;
    private String updated;
    private String email;
    private String userName;
    private String name;
    private String channel;
    /**
     * Read through isDefault() and written through setIsDefault().
     */
    private boolean isDefault;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }


}
