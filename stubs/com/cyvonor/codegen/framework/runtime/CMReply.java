/*
 * Stand-in for the engine runtime's CMReply, which no registry serves, with the members the WLM
 * implements.
 */
package com.cyvonor.codegen.framework.runtime;

public interface CMReply {

    CMRequest getCMRequest();

    void setFaultMessage(String faultName, Object value);

    void setOutputMessage(Object value);

    String getTrigger();
}
