/*
 * Stand-in for the engine runtime's CMFault, which no registry serves, with the members the WLM
 * implements.
 */
package com.cyvonor.codegen.framework.runtime;

public interface CMFault {

    CMRequest getCMRequest();

    void setFaultMessage(String faultName, Object value);

    String getTrigger();
}
