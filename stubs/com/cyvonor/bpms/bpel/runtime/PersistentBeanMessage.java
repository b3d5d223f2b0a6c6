/*
 * Stand-in for the BPEL engine runtime's PersistentBeanMessage, which no registry serves: a
 * WSMessage backed by a bean, with the members the WLM implements.
 */
package com.cyvonor.bpms.bpel.runtime;

public interface PersistentBeanMessage extends WSMessage {

    Object getRoot();

    Object getBean();

    void setBean(Object bean);
}
