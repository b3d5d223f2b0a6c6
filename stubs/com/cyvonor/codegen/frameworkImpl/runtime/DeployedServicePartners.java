/*
 * Stand-in for the BPEL engine's deployed service partners: no engine runs here. The handler of
 * a partner takes the request and logs what it received: operation, port type, destination, the
 * BPID cookie and the input message's parts.
 */
package com.cyvonor.codegen.frameworkImpl.runtime;

import com.cyvonor.bpms.bpel.runtime.WSMessage;
import com.cyvonor.codegen.framework.runtime.CMRequest;
import com.cyvonor.codegen.framework.runtime.CMRequestHandler;

import java.util.Map;
import java.util.logging.Logger;

public class DeployedServicePartners
        extends com.cyvonor.codegen.framework.runtime.DeployedServicePartners {

    private static final Logger LOGGER = Logger.getLogger(DeployedServicePartners.class.getName());

    private static final String[] INPUT_PARTS =
            {"userAction", "taskId", "bpiId", "created", "completed", "completedBy"};

    public CMRequestHandler getRequestHandler(final String partnerName) {
        return new CMRequestHandler() {
            public void handleRequest(CMRequest request) {
                StringBuilder sb = new StringBuilder("partner ").append(partnerName)
                        .append(" received operation=").append(request.getCMOperation())
                        .append(" portType=").append(request.getCMPortType())
                        .append(" destination=").append(request.getDestination())
                        .append(" BPID=").append(((Map) request.getCMCookie())
                                .get("com.cyvonor.bpms.bpel.runtime.BPELEngine.BPID_COOKIE"));
                WSMessage input = (WSMessage) request.getInputMessage();
                for (String part : INPUT_PARTS) {
                    sb.append(' ').append(part).append('=').append(input.getPart("input/" + part));
                }
                LOGGER.info(sb.toString());
            }
        };
    }
}
