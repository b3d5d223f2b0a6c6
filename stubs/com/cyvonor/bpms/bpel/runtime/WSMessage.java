/*
 * Stand-in for the BPEL engine runtime's WSMessage, which no registry serves: a message whose
 * parts are read and written by name, with the members the WLM implements.
 */
package com.cyvonor.bpms.bpel.runtime;

import java.io.OutputStream;

public interface WSMessage {

    Object getPart(String partName);

    void setPart(String partName, String xpath, Object value);

    void setPart(String partName, String xpath, Object value, EvaluationContext evalCtx);

    void serialize(OutputStream os);

    WSMessage duplicate();
}
