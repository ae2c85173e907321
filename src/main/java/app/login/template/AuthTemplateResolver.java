package app.login.template;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;

import app.login.binding.FlowScreenViewModel;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * This class wraps the flow data of an AuthenticationFlowResponse and
 * resolves the templates of its flows.
 */
public class AuthTemplateResolver {

    /**
     * Flow code used when no flow matches a stage and for resolveDefaultTemplate.
     */
    public static String defaultFlowCode = "default";
    public AuthFlowTemplate flowData;

    public enum TemplateType {
        TEMPLATE_LANDING, TEMPLATE_REGISTER, TEMPLATE_LOGIN,
        TEMPLATE_NOTIFICATION, TEMPLATE_SSO, TEMPLATE_ERROR,
        TEMPLATE_MULTITENANT_LANDING
    }

    public AuthTemplateResolver(AuthFlowTemplate data) {
        flowData = data;
    }

    public ApiButtonModel getButton(String buttonIdentifier) {
        return flowData.getButton(buttonIdentifier);
    }

    /**
     * @return the index of the pill that is set to be selected by default, or 0 by default
     * */
    public int getSelectedPillIndex() {
        List<AuthenticationFlowResponse.Pill> pills = flowData.getPills();
        if(pills != null){
            for (int i = 0; i < pills.size(); i++) {
                if (pills.get(i).getDefaultSelected()) {
                    return i;
                }
            }
        }
        return 0;
    }

    public String getDescription() {
        return flowData.getDescription();
    }

    public String getHeader() {
        return flowData.getHeader();
    }

    public List<AuthenticationFlowResponse.Pill> getPills() {
        return flowData.getPills();
    }

    public String getFlowCode(String stage) {
        return flowData.getFlowCode(stage);
    }

    public TemplateType resolveTemplate(String flowCode) {
        AuthenticationFlowResponse.Flow flow = flowData.getFlow(flowCode);
        return resolveTemplateType(flow);
    }

    /**
     * Will use the default flow code to assign the template. Default will be "default".
     *
     * @return the template type of the default flow
     */
    public TemplateType resolveDefaultTemplate() {
        return resolveTemplate(defaultFlowCode);
    }

    public AuthenticationFlowResponse.Flow getFlow(String flowcode) {
        return flowData.getFlow(flowcode);
    }

    public final TemplateType resolveTemplateType(AuthenticationFlowResponse.Flow flow) {

        // An unknown stage or a missing flow resolves to the error template.
        TemplateType result = TemplateType.TEMPLATE_ERROR;

        if (flow != null) {
            if (StringUtils.equals(flow.getStage(), "register")) {
                result = TemplateType.TEMPLATE_REGISTER;
            } else if (StringUtils.equals(flow.getStage(), "login")) {
                result = TemplateType.TEMPLATE_LOGIN;
            } else if (StringUtils.equals(flow.getStage(), "landing")) {
                result = TemplateType.TEMPLATE_LANDING;
            } else if (StringUtils.equals(flow.getStage(), "sso_login")) {
                result = TemplateType.TEMPLATE_SSO;
            } else if (StringUtils.equals(flow.getStage(), "multitenant_landing") ||
                    StringUtils.equals(flow.getStage(),"org_lookup")) {
                result = TemplateType.TEMPLATE_MULTITENANT_LANDING;
            } else if (StringUtils.equals(flow.getStage(), "confirmation") ||
                    StringUtils.equals(flow.getStage(), "locked") ||
                    StringUtils.equals(flow.getStage(), "blocked") ||
                    StringUtils.equals(flow.getStage(), "under_review") ||
                    StringUtils.equals(flow.getStage(), "reset_password") ||
                    StringUtils.equals(flow.getStage(), "reset_password_sent") ||
                    StringUtils.equals(flow.getStage(), "verify_email") ||
                    StringUtils.equals(flow.getStage(), "set_new_password") ||
                    StringUtils.equals(flow.getStage(), "update_password")) {
                result = TemplateType.TEMPLATE_NOTIFICATION;
            }
        }

        return result;
    }

    /**
     * Binds the canvas elements of the flow to the view model.
     * @param vm the view model to fill
     * @param flow the flow whose canvas elements are bound
     * @param selectedPillIndex the index of the pill that should be marked as selected/highlighted. If -1 is passed, the pill with the isDefault flag will be selected.
     */
    public FlowScreenViewModel bindCanvas(FlowScreenViewModel vm, AuthenticationFlowResponse.Flow flow, int selectedPillIndex) {

        // Elements are applied in the order the flow lists them, so a later button element
        // replaces an earlier one in vm.button.
        if ((vm != null) && (flow != null) && (flow.getCanvasElements() != null)) {
            for (String k : flow.getCanvasElements()) {
                switch (k) {
                case "header":
                    vm.setTitle(getHeader());
                    break;
                case "description":
                    vm.setDescription(getDescription());
                    break;
                default: {
                    // Button elements look like "buttons.<identifier>"
                    if (StringUtils.contains(k, "buttons")) {
                        // For "buttons.signin" parts[1] is "signin"; an element without a dot is
                        // skipped.
                        String[] parts = StringUtils.split(k, '.');
                        if (parts != null && parts.length > 1) {
                            vm.button = getButton(parts[1]);
                            if (vm.button != null) {
                                vm.setSubtitle(vm.button.getButtonText());
                            }
                        }
                    }
                    break;
                }
                case "pills":
                    //The pills are passed to the VM in the same order sent in the response.
                    vm.setPills(getPills());
                    break;
                }
            }
        }
        // Runs even when the checks above fail, so a null vm throws here.
        vm.flow = flow;

        // -1 asks for the default pill from the response; other values are used unchanged with no
        // bounds check.
        if (selectedPillIndex == -1) {
            vm.setSelectedIndex(getSelectedPillIndex());
        } else {
            vm.setSelectedIndex(selectedPillIndex);
        }
        return vm;
    }

    /**
     * Returns 4 for notification stages and 0 otherwise, including an unknown flow code; the stage
     * list must match the notification branch of resolveTemplateType.
     */
    public int getNotificationTypeCode(String s) {
        int typeCode = 0;

        AuthenticationFlowResponse.Flow flow = flowData.getFlow(s);
        if (flow != null) {
            if (StringUtils.equals(flow.getStage(), "confirmation") ||
                    StringUtils.equals(flow.getStage(), "locked") ||
                    StringUtils.equals(flow.getStage(), "blocked") ||
                    StringUtils.equals(flow.getStage(), "under_review") ||
                    StringUtils.equals(flow.getStage(), "reset_password") ||
                    StringUtils.equals(flow.getStage(), "reset_password_sent") ||
                    StringUtils.equals(flow.getStage(), "verify_email") ||
                    StringUtils.equals(flow.getStage(), "set_new_password") ||
                    StringUtils.equals(flow.getStage(), "update_password") ) {
                typeCode = 4;
            }
        }
        return typeCode;
    }

}
