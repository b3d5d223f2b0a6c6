/*
 * Stand-in for the engine runtime's CMRequest, which no registry serves, with the members the
 * WLM implements.
 */
package com.cyvonor.codegen.framework.runtime;

public interface CMRequest {

    Object getInputMessage();

    CMReply createCMReply();

    CMFault createCMFault();

    void setCMOperation(String operation);

    String getCMOperation();

    void setCMPortType(String portType);

    String getCMPortType();

    void setCMCookie(Object cookie);

    Object getCMCookie();

    void setDestination(String partner);

    String getDestination();

    void setSource(String source);

    String getSource();

    void setTrigger(String trigger);

    String getTrigger();
}
