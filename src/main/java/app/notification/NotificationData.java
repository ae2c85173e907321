/*
 * Serializable holder for one push message: alert text, target URL, program id and a numeric type
 * code, read and written through public fields or the matching getters and setters.
 */
package app.notification;

import java.io.Serializable;

public class NotificationData implements Serializable {
    public String alert;
    public String url;
    public String programId;
    /**
     * Starts at 0 unless set; show() handles 0 like any code other than 1, 3 and 4, building a
     * content deep-link notification.
     */
    public int type;

    public NotificationData() {
    }

    public String getAlert() {
        return this.alert;
    }

    public int getType() {
        return this.type;
    }

    public String getProgramId() {
        return this.programId;
    }

    public String getUrl() {
        return this.url;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
