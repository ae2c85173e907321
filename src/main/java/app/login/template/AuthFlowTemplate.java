/*
 * Indexes an authentication-flow response for lookup. The constructor stores the flow list and
 * canvas, then indexFlows fills flowsByCode by flow code and buttonsById by button identifier.
 * Getters read from these maps or from the canvas. A missing canvas or a blank header or
 * description gives an empty string, and a missing canvas gives null pills.
 */
package app.login.template;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class AuthFlowTemplate {

    public Map<String, AuthenticationFlowResponse.Flow> flowsByCode = new HashMap<>();
    public Map<String, ApiButtonModel> buttonsById = new HashMap<>();


    public List<AuthenticationFlowResponse.Flow> flows;
    public AuthenticationFlowResponse.Canvas canvas;

    public AuthFlowTemplate(List<AuthenticationFlowResponse.Flow> newFlows, AuthenticationFlowResponse.Canvas newCanvas) {
        this.flows = newFlows;
        this.canvas = newCanvas;
        indexFlows();
    }

    public ApiButtonModel getButton(String buttonIdentifier) {
        ApiButtonModel btn = buttonsById.get(buttonIdentifier);
        return btn;
    }

    public String getDescription() {
        String description = "";
        if (canvas != null) {
            if (StringUtils.isNotBlank(canvas.getDescription())) {
                description = canvas.getDescription();
            }
        }
        return description;
    }

    public String getHeader() {
        String header = "";
        if (canvas != null) {
            if (StringUtils.isNotBlank(canvas.getHeader())) {
                header = canvas.getHeader();
            }
        }
        return header;
    }

    public List<AuthenticationFlowResponse.Pill> getPills() {
        List<AuthenticationFlowResponse.Pill> pills = null;
        if (canvas != null) {
            pills = canvas.getPills();
        }
        return pills;
    }

    /**
     * Keeps the code of the last flow whose stage matches, in HashMap iteration order, so which
     * flow wins among several matches depends on that order. With no match it returns
     * AuthTemplateResolver.defaultFlowCode, which is "default".
     */
    public String getFlowCode(String stage) {
        String flowCode = AuthTemplateResolver.defaultFlowCode;
        for (AuthenticationFlowResponse.Flow flot : flowsByCode.values()) {
            if (StringUtils.equals(stage, flot.getStage())) {
                flowCode = flot.getCode();
            }
        }
        return flowCode;
    }

    public AuthenticationFlowResponse.Flow getFlow(String flowCode) {
        return flowsByCode.get(flowCode);
    }

    public final void indexFlows() {

        if (flows != null) {
            for (AuthenticationFlowResponse.Flow next : flows) {
                // A later flow with the same code replaces an earlier one; a null flow list leaves
                // the map empty.
                flowsByCode.put(next.getCode(), next);
            }
        }

        if ((canvas != null) && (canvas.getButtons() != null)) {
            for (ApiButtonModel btn : canvas.getButtons()) {
                // Buttons follow the same rule: for a duplicate identifier, the last button is
                // kept.
                buttonsById.put(btn.getIdentifier(), btn);
            }
        }
    }

}
