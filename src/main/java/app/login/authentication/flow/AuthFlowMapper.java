/*
 * Turns one authentication flow step into the view-state objects the login screens bind to. Each
 * mapper copies the flow's header, description, buttons, inputs, footer and stage into a fresh
 * object, and returns null when flow is null. Buttons and inputs are read by fixed position, so
 * the flow must carry at least as many entries as a method indexes. The form and password mappers
 * take caller-supplied helper text as footer text. The password and confirmation mappers attach a
 * visible "t_and_c" input when one is present and otherwise enable submission or visibility
 * directly.
 */
package app.login.authentication.flow;

import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;

import app.login.binding.LoginButtonState;
import app.login.binding.SignInFormViewModel;
import app.programs.AppUtils;

import d.u.a.m1.login.form.LoginFormModel;

import org.apache.commons.lang3.StringUtils;

public class AuthFlowMapper {
    /**
     * Needs at least three buttons and two inputs; fewer entries throw IndexOutOfBoundsException.
     */
    public static SignInFormViewModel mapFlowToForm(AuthenticationFlowResponse.Flow flow, String helperText){
       SignInFormViewModel formViewModel = null;
       if (flow != null){
            formViewModel = new SignInFormViewModel();
            formViewModel.setTitle(flow.getHeader());
            formViewModel.setDescription(flow.getDescription());
            formViewModel.setFooterText(helperText);

            // Buttons map by position: index 0 is primary, 1 is the link and 2 is the footer, and
            // the third button's text also becomes the email-address property.
            formViewModel.setPrimaryLabel(flow.getButtons().get(0).getButtonText());
            formViewModel.setSecondaryLabel(flow.getButtons().get(1).getButtonText());
            formViewModel.setEmailAddress(flow.getButtons().get(2).getButtonText());
            formViewModel.setHintText(flow.getFooter());

            formViewModel.setPrimaryButton(flow.getButtons().get(0));
            formViewModel.setLinkButton(flow.getButtons().get(1));
            formViewModel.setFooterButton(flow.getButtons().get(2));

            formViewModel.setEmailInput(flow.getInputs().get(0));
            formViewModel.setPasswordInput(flow.getInputs().get(1));
            // The flow's stage string is what goes into the icon URL property.
            formViewModel.setIconUrl(flow.getStage());
        }
       return formViewModel;
    }

    /**
     * Needs at least one button and one input; a second button is used only when present.
     */
    public static LoginFormModel mapFlowToPrompt(AuthenticationFlowResponse.Flow flow){
        LoginFormModel signInPrompt = null;
        if (flow != null){
            signInPrompt = new LoginFormModel();
            signInPrompt.setTitle(flow.getHeader());
            signInPrompt.setDescription(flow.getDescription());
            signInPrompt.setPrimaryButtonText(flow.getButtons().get(0).getButtonText());
            signInPrompt.setPrimaryButton(flow.getButtons().get(0));
            // With a single button the secondary text and button stay unset.
            if(flow.getButtons().size()>1){
                signInPrompt.setSecondaryButtonText(flow.getButtons().get(1).getButtonText());
                signInPrompt.setSecondaryButton(flow.getButtons().get(1));
            }
            signInPrompt.setAuthInput(flow.getInputs().get(0));
            signInPrompt.setLinkText(flow.getFooter());
            signInPrompt.setFlowType(flow.getStage());
            // Secondary visibility follows the flow's display-help-text flag.
            signInPrompt.setSecondaryVisible(flow.getDisplayHelpText());
        }
        return signInPrompt;
    }

    /**
     * Needs at least one button and two inputs; the lone button becomes the link button.
     */
    public static SignInFormViewModel mapFlowToPasswordForm(AuthenticationFlowResponse.Flow flow, String helperText){
        SignInFormViewModel passwordViewModel = null;
        if (flow != null){
            passwordViewModel = new SignInFormViewModel();
            passwordViewModel.setTitle(flow.getHeader());
            passwordViewModel.setDescription(flow.getDescription());
            passwordViewModel.setFooterText(helperText);

            passwordViewModel.setSecondaryLabel(flow.getButtons().get(0).getButtonText());

            passwordViewModel.setLinkButton(flow.getButtons().get(0));

            passwordViewModel.setEmailInput(flow.getInputs().get(0));
            passwordViewModel.setPasswordInput(flow.getInputs().get(1));
            // A visible third input named "t_and_c" becomes the OTP input and submission stays at
            // its default; otherwise submission is enabled, so inputs [email, password] give
            // setSubmitEnabled(true).
            if (flow.getInputs() != null
                    && flow.getInputs().size() > 2
                    && StringUtils.equals(flow.getInputs().get(2).getFieldName(), "t_and_c")
                    && !flow.getInputs().get(2).getHidden()) {
                passwordViewModel.setOtpInput(flow.getInputs().get(2));
            } else {
                passwordViewModel.setSubmitEnabled(true);
            }

            passwordViewModel.setHintText(flow.getFooter());

            // The rules message comes from the second input's requirements, and a blank message
            // leaves the subheader untouched.
            String message = AppUtils.buildPasswordRulesMessage(flow.getInputs().get(1).getRequirements());
            if(!StringUtils.isBlank(message)){
                passwordViewModel.setSubheaderText(message);
            }
            passwordViewModel.setIconUrl(flow.getStage());

        }

        return passwordViewModel;
    }

    /**
     * Needs at least one button, whose text becomes the description.
     */
    public static LoginButtonState mapFlowToConfirmation(AuthenticationFlowResponse.Flow flow){
        LoginButtonState buttonState = null;
        if (flow != null) {
            buttonState = new LoginButtonState();
            buttonState.setDescription(flow.getButtons().get(0).getButtonText());
            buttonState.setButton(flow.getButtons().get(0));
            // Same "t_and_c" rule as the password form, but on the first input: a visible match is
            // attached, otherwise the state is made visible, including when the input list is null
            // or empty.
            if (flow.getInputs() != null && flow.getInputs().size() > 0
                    && StringUtils.equals(flow.getInputs().get(0).getFieldName(), "t_and_c")
                    && !flow.getInputs().get(0).getHidden()) {
                buttonState.setAuthInput(flow.getInputs().get(0));
            } else {
                buttonState.setVisible(true);
            }
            buttonState.setSsoText(flow.getFooter());
            // The flow's stage string is stored as the policy URL.
            buttonState.setPolicyUrl(flow.getStage());
        }
        return buttonState;
    }
}
