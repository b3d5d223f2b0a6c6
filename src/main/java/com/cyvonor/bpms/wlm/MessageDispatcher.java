/*
 * Turns a completed Task into a "complete" request and hands it to the request handler of the
 * deployed partner that serves the task's business process. The constructor copies the given
 * properties, reads PortType and Operation from them, and loads the deployed partners using a new
 * InitialContext; if that load fails, getEngineBean retries it on first dispatch. dispatchMessage
 * builds an Input from the task, wraps it, fills a locally defined CMRequest with cookie,
 * operation, port type and destination, then resolves the handler by mapping the business process
 * name to a partner name. Partners and the name mapping are lazily set instance fields with no
 * locking.
 */
package com.cyvonor.bpms.wlm;

import com.cyvonor.bpms.wlm.messages.Input;
import com.cyvonor.bpms.wlm.messages.WLMBeanMessage;
import com.cyvonor.bpms.wlm.messages.WLMPersistableMessageWrapper;
import com.cyvonor.bpms.wlm.model.Task;
import com.cyvonor.bpms.wlm.util.Logger;
import com.cyvonor.codegen.framework.runtime.CMFault;
import com.cyvonor.codegen.framework.runtime.CMReply;
import com.cyvonor.codegen.framework.runtime.CMRequest;
import com.cyvonor.codegen.framework.runtime.CMRequestHandler;
import com.cyvonor.codegen.framework.runtime.DeployedServicePartners;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.naming.InitialContext;

public class MessageDispatcher {
    private String mPortType;
    private String mOperation;
    
    private Properties mProperties = new Properties();
    /**
     * Filled on first use by getBpNameToPartnerNameProperties, so the mapping file is read once
     * per instance and later edits to it are not seen.
     */
    private Properties mBpNameToPartnerNameProperties = null;
    
    private static Logger logger;
    private DeployedServicePartners mPartners = null;
    
    /**
     * A missing PortType or Operation key leaves the field null, and that null is then set on
     * every request this dispatcher builds.
     */
    MessageDispatcher(Properties prop) {
        mPortType = prop.getProperty("PortType");
        mOperation = prop.getProperty("Operation");
        
        mProperties.putAll(prop);
        
        initialize();
    }
    
    static {
        logger = Logger.getLogger(MessageDispatcher.class);
    }
    
    public void initialize() {
        try {
            InitialContext ctx = new InitialContext();

            // Keeps a later explicit call to initialize from reloading partners once a load has
            // succeeded.
            if (mPartners == null) {
                mPartners = DeployedServicePartners.load(this.getClass().getClassLoader(), "com.cyvonor.codegen.frameworkImpl.runtime.DeployedServicePartners", ctx); 
            }
            
        } catch (Exception e) {
            // The failure is only logged; mPartners stays null, so the first getEngineBean call
            // loads again.
            logger.error(e.getMessage(), e);
        }
    }
    
    /**
     * The prefix is the property keyed by the task's business process name, so an unmapped name
     * appends the text "null"; only the two date strings have spaces escaped, the owner and ids
     * are appended as they are. Null start or complete dates throw a NullPointerException.
     */
    public void frameURLforCompleteMessage(Task task) {
    StringBuilder str =
            new StringBuilder();
        str.append(mProperties.get(task.getBusinessProcess())).append(task.getTaskId()).append("&userAction=complete").append("&created=").append(formatString(task.getStartDate().toString())).append("&completed=").append(formatString(task.getCompleteDate().toString())).append("&completedBy=").append(task.getOwner()).append("&WLMBPID=").append(task.getBpiId())
    ;
}
     
    /**
     * The pattern is a single space, so "a b" becomes "a%20b"; tabs and other characters pass
     * through unchanged.
     */
    private String formatString(String str) {
        return str.replaceAll(" ","%20");
    }

    /**
     * Needs non-null start and complete dates on the task; a failure to load partners or find a
     * handler reaches the caller as IllegalStateException.
     */
    public void dispatchMessage(Task task) {
        
        WLMBeanMessage beanMessage = new WLMBeanMessage();

        beanMessage.setInput(createCompleteInput(task));
        WLMPersistableMessageWrapper wrappedInputBeanMessage = new WLMPersistableMessageWrapper(beanMessage);
        CMRequest cmRequest = createCMRequest(wrappedInputBeanMessage);

        
        Map cookieMap = new HashMap();
        // The value is the task's BPI id, the same id also stored in the Input.
        cookieMap.put("com.cyvonor.bpms.bpel.runtime.BPELEngine.BPID_COOKIE", task.getBpiId());
        cmRequest.setCMCookie(cookieMap);
        
        cmRequest.setCMOperation(mOperation);
        cmRequest.setCMPortType(mPortType);
        
        // The destination is the task's own partner, while the handler below is chosen from the
        // business process name, so the two can differ.
        cmRequest.setDestination(task.getPartner());
        
        
        getEngineBean(task.getBusinessProcess()).handleRequest(cmRequest);
                
    }
    
    /**
     * When loading partners or resolving the handler fails, the error is logged and rethrown with
     * its cause. A bpName missing from the mapping file passes a null partner name to
     * getRequestHandler.
     */
    private CMRequestHandler getEngineBean(String bpName)
    {
        CMRequestHandler engineBean = null;

        try {
            if (mPartners == null) {
                // partners were not loaded during initialize, try again
                InitialContext ctx = new InitialContext();
                mPartners = DeployedServicePartners.load(this.getClass().getClassLoader(), "com.cyvonor.codegen.frameworkImpl.runtime.DeployedServicePartners", ctx);
            }
            engineBean = mPartners.getRequestHandler(getBpNameToPartnerNameProperties().getProperty(bpName));
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            // Wrapping as an unchecked exception lets dispatchMessage avoid declaring checked
            // exceptions while keeping the original message and cause.
            throw new IllegalStateException(e.getMessage(), e);
        }
        return engineBean;
    }
    

    /**
     * Unsynchronized check-then-set: two threads arriving first may both read the file, and each
     * builds an equal copy.
     */
    private Properties getBpNameToPartnerNameProperties() {
        if (mBpNameToPartnerNameProperties == null) {
            mBpNameToPartnerNameProperties = new Properties();
            mBpNameToPartnerNameProperties.putAll(WlmFactory.getBpNameToPartnerNamePropertyFile());
        }
        return mBpNameToPartnerNameProperties;
    }
    
   
    private Input createCompleteInput(Task task)
    {
        Input inputPart = new Input();
        inputPart.setUserAction("complete");
        inputPart.setCreated(task.getStartDate().toString());
        inputPart.setCompleted(task.getCompleteDate().toString());
        // completedBy here comes from getChangedBy, whereas frameURLforCompleteMessage uses
        // getOwner for the same field.
        inputPart.setCompletedBy(task.getChangedBy());
        inputPart.setTaskId(task.getTaskId());
        inputPart.setBpiId(task.getBpiId());
        return inputPart;
    }
    
   
    private CMRequest createCMRequest(WLMPersistableMessageWrapper wrappedInputBeanMessage)
    {
        // The anonymous request is a plain holder whose setters store values that the matching
        // getters return; getInputMessage returns the wrapper captured from the method parameter.
        return new CMRequest()
        {
            private Object cookie;
            private String operation;
            private String partner;
            private String portType;
            private String source;
            private String trigger;
            public Object getInputMessage()
            {
                return wrappedInputBeanMessage;           
            }

            public CMReply createCMReply()
            {
                // Each call returns a new reply; its request field is never assigned, so
                // getCMRequest returns null, and output and fault values passed in are dropped.
                return new CMReply()
                            {
                                CMRequest request;
                                Object output;
                                String faultName;
                                boolean isFault;
        
                                public CMRequest getCMRequest()
                                {
                                    return this.request;
                                }
        
                                public void setFaultMessage(String faultName, Object value)
                                {
                                }
        
                                public void setOutputMessage(Object value)
                                {
                                
                                }
        
                                public String getTrigger()
                                {
                                    return null;
                                }
                            };
                        }

            public void setCMOperation(String operation)
            {
                this.operation = operation;
            }

            public String getCMOperation()
            {
                return this.operation;
            }

            public void setCMPortType(String portType)
            {
                 this.portType = portType;            
            }

            public String getCMPortType()
            {
                return this.portType;            
            }

            public void setCMCookie(Object cookie)
            {
                this.cookie = cookie;
            }

            public Object getCMCookie()
            {
                return this.cookie;
            }

            public void setDestination(String partner)
            {
                this.partner = partner;
            }

            public String getDestination()
            {
                return this.partner;
            }

            public void setSource(String source)
            {
                this.source = source;
            }

            public String getSource()
            {
                return this.source;
            }

            public void setTrigger(String trigger)
            {
                this.trigger = trigger;
            }

            public String getTrigger()
            {
                return this.trigger;
            }

            public CMFault createCMFault()
            {
                // Each call returns a new fault whose getCMRequest returns null, because its
                // request field is never assigned.
                return new CMFault()
                        {
                            CMRequest request;
                            Object faultValue;
                            String faultName;
    
                            public CMRequest getCMRequest()
                            {
                                return this.request;
                            }
    
                            public void setFaultMessage(String faultName, Object value)
                            {
                                // The fault name and value are logged at error level and then kept
                                // in fields that no method here reads back.
                                logger.error("CMFault.setFaultMessage " + faultName + " " + value);
                                this.faultName = faultName;
                                this.faultValue = value;
                            }
    
                            public String getTrigger()
                            {
                                return null;
                            }
                        };
                    }
        };
    }
}
