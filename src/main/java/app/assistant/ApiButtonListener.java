/*
 * Callback that receives an ApiButtonModel through onButtonAction.
 */
package app.assistant;

import com.weldatra.advodroid.api.model.ApiButtonModel;

public interface ApiButtonListener {
    void onButtonAction(ApiButtonModel model);
}
