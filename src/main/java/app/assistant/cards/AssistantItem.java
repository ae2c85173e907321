/*
 * Plain observable data holder for a single row inside a card; each subclass fills a different
 * subset of these text fields.
 */
package app.assistant.cards;

import androidx.databinding.BaseObservable;

public class AssistantItem extends BaseObservable {

    public int layoutRes;
    public String subject;
    public String summary;
    public String detail;
    public String actionUrl;
    public String groupId;
    public String reference;
    public String label;

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }
}
