/*
 * Row for a service, holding its choices, a service id and an observable expanded flag.
 */
package app.assistant.cards;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import java.util.List;
import java.util.Objects;

public class ServiceItem extends AssistantItem {

    public List<PollOption> choices;
    public String serviceId;
    public ObservableBoolean expanded;

    public ServiceItem(String title, String summary, String detail, List<PollOption> choices, String groupId, String serviceId) {
        this.subject = title;
        // The arguments cross over: summary is stored in detail and detail in summary.
        this.detail = summary;
        this.summary = detail;
        this.choices = choices;
        this.groupId = groupId;
        this.actionUrl = String.format("sc://service/%s", groupId);
        this.serviceId = serviceId;
        this.expanded = new ObservableBoolean(false);
    }

    public void setExpanded(boolean value) {
        this.expanded.set(value);
    }

    /**
     * Only serviceId decides equality.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ServiceItem that = (ServiceItem) o;
        return Objects.equals(serviceId, that.serviceId);
    }
}
