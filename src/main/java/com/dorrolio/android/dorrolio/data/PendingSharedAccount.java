/*
 * Plain mutable holder for a pending shared-account record: the sender's name, email and user id,
 * the recipient email, a group name, ids and timestamps, with one getter and one setter per field
 * and no validation or other logic.
 */
package com.dorrolio.android.dorrolio.data;

public class PendingSharedAccount {
    /**
     * created and updated are kept as raw strings; nothing here parses or checks their format.
     */
    private String created;
    private String fromEmail;
    private String fromName;
    /**
     * fromUserId and id are primitive longs, so an unset value reads as 0, while unset String
     * fields read as null.
     */
    private long fromUserId;
    private String groupName;
    private long id;
    private String toEmail;
    private String updated;
    private String uuid;

    public String getCreated() {
        return created;
    }

    public String getFromEmail() {
        return fromEmail;
    }

    public String getFromName() {
        return fromName;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public String getGroupName() {
        return groupName;
    }

    public long getId() {
        return id;
    }

    public String getToEmail() {
        return toEmail;
    }

    public String getUpdated() {
        return updated;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setFromEmail(String fromEmail) {
        this.fromEmail = fromEmail;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setFromUserId(long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setToEmail(String toEmail) {
        this.toEmail = toEmail;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
