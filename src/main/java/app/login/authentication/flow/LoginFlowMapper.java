/*
 * Builds a LoginStepViewModel from one flow step, choosing which buttons and inputs to bind by
 * their counts and by the stage name. The model is initialized, marked required and ready, and
 * given the helper text as its email before any button or input is mapped. A visible "t_and_c"
 * third input is then attached and clears the ready flag. A null flow gives null.
 */
package app.login.authentication.flow;

import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;

import app.login.binding.LoginStepViewModel;

import org.apache.commons.lang3.StringUtils;

public class LoginFlowMapper {

    public static LoginStepViewModel mapLoginFlow(AuthenticationFlowResponse.Flow flow, String helperText) {
        LoginStepViewModel loginStepViewModel = null;
        if (flow != null){
            loginStepViewModel = new LoginStepViewModel();
            loginStepViewModel.setTitle(flow.getHeader());
            loginStepViewModel.setDescription(flow.getDescription());
            loginStepViewModel.initialize();
            loginStepViewModel.email = helperText;
            loginStepViewModel.setRequired(true);
            loginStepViewModel.setReady(true);
            // Exactly two buttons fill primary and secondary, with their texts as hint and
            // caption; exactly one fills only primary; any other count, or a null list, leaves
            // both unset.
            if (flow.getButtons() != null && flow.getButtons().size() == 2) {
                loginStepViewModel.primaryButton = flow.getButtons().get(0);
                loginStepViewModel.secondaryButton = flow.getButtons().get(1);
                loginStepViewModel.hint = loginStepViewModel.primaryButton.getButtonText();
                loginStepViewModel.caption = loginStepViewModel.secondaryButton.getButtonText();
            }
            else if (flow.getButtons() != null && flow.getButtons().size() == 1) {
                loginStepViewModel.primaryButton = flow.getButtons().get(0);
                loginStepViewModel.hint = loginStepViewModel.primaryButton.getButtonText();
            }
            // The navigation button is looked up over the full list whatever its count.
            loginStepViewModel.navigationButton = LoginStepViewModel.findNavigationButton(flow.getButtons());
            // "set_new_password" binds the second input as primary and "update_password" binds the
            // first two; both need at least two inputs, or nothing is bound.
            if (StringUtils.equals(flow.getStage(), "set_new_password")) {
                if (flow.getInputs() != null && flow.getInputs().size() >= 2) {
                    loginStepViewModel.primaryInput = flow.getInputs().get(1);
                    loginStepViewModel.errorMessage = loginStepViewModel.primaryInput.getHelpText();
                    loginStepViewModel.inputsVisible = true;
                }
            } else if (StringUtils.equals(flow.getStage(), "update_password")) {
                if (flow.getInputs() != null && flow.getInputs().size() >= 2) {
                    loginStepViewModel.primaryInput = flow.getInputs().get(0);
                    loginStepViewModel.secondaryInput = flow.getInputs().get(1);
                    loginStepViewModel.inputsVisible = true;
                }
            } else {
                // Other stages bind an input only when there is exactly one.
                if (flow.getInputs() != null && flow.getInputs().size() == 1) {
                    loginStepViewModel.primaryInput = flow.getInputs().get(0);
                    loginStepViewModel.errorMessage = loginStepViewModel.primaryInput.getHelpText();
                    // editable is true only when hidden is non-null and true; a null hidden flag
                    // gives false.
                    loginStepViewModel.editable = loginStepViewModel.primaryInput.getHidden() != null && loginStepViewModel.primaryInput.getHidden();
                    loginStepViewModel.helperText = helperText;
                }
            }
            // Boolean.TRUE.equals treats a null hidden flag as visible; for example,
            // "update_password" with inputs [current, new, visible t_and_c] sets primary,
            // secondary and tertiary and leaves ready false.
            if (flow.getInputs() != null && flow.getInputs().size() > 2
                    && StringUtils.equals(flow.getInputs().get(2).getFieldName(), "t_and_c")
                    && !Boolean.TRUE.equals(flow.getInputs().get(2).getHidden())) {
                loginStepViewModel.setTertiaryInput(flow.getInputs().get(2));
                loginStepViewModel.setReady(false);
            }
            loginStepViewModel.setFooter(flow.getFooter());
        }
        return loginStepViewModel;
    }
}
