/*
 * Builds command options from button models in list order, all with one fixed command layout. A
 * button with a blank image URL first gets the program's icon URL, and each option's order is its
 * position in the result.
 */
package app.assistant.mapper;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.hhe.android.googleplay.R;

import d.u.a.assistant.AssistantItemType;
import app.assistant.cards.PollOption;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CommandItemMapper {

    /**
     * Sets no order; createCommandItems assigns it afterwards.
     */
    public PollOption createCommandItem(ApiButtonModel buttonModel){
        return new PollOption(AssistantItemType.COMMAND, R.layout.assistant_commands_item_layout,
                buttonModel.getButtonText(), buttonModel);
    }

    public List<PollOption> createCommandItems(List<ApiButtonModel> apiButtonModelList) {
        List<PollOption> pollOptions = new ArrayList<>();
        for(ApiButtonModel buttonModel:apiButtonModelList) {
            // When StringUtils.isBlank flags the button image URL, the program's icon URL is stored in the
            // button model itself. This changes the caller's object, not a copy.
            if (StringUtils.isBlank(buttonModel.getButtonImageUrl())) {
                buttonModel.setButtonImageUrl(CacheManager.instance
                        .getProgramDataCache().getProgramIconUrl());
            }
            PollOption pollOption = createCommandItem(buttonModel);
            // Order equals the position in the result list, so three buttons get 0, 1 and 2.
            pollOption.setOrder(pollOptions.size());
            pollOptions.add(pollOption);
        }

        return pollOptions;
    }
}
