/*
 * Holds one share record taken from the "data" object of a response. The record carries its id and
 * uuid, the sender's user id, email and name, the recipient email, the group name, and created and
 * updated stamps. ShareResponseDeserializer builds it with the no-argument constructor and fills
 * every field through the setters, and the getters hand the values back unchanged.
 */
package com.dorrolio.android.dorrolio.model.remote.rest.data.share;

public class ShareResponse {

    /**
     * created and updated stay as the strings the deserializer read; nothing here parses or checks
     * them.
     */
    private String created;
    private String fromEmail;
    private String fromName;
    /**
     * The two long ids are primitives, so an instance that was never filled reports 0 for them
     * rather than null.
     */
    private long   fromUserId;
    private String groupName;
    private long   id;
    private String toEmail;
    private String updated;
    private String uuid;

//<editor-fold desc="Public API">

    /*==============================================================================================
    ===========================================  Public API  =====================================
    ==============================================================================================*/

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


    //</editor-fold>
}
