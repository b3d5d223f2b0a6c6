/*
 * Adapts a WLMPersistableMessage to the runtime's PersistentBeanMessage interface. A JXPath
 * context built over the wrapped bean lets getPart read and setPart write bean properties by path
 * expression, and serialize writes the bean through its own persist method. The context is bound
 * to one bean object, so the constructor and setBean each build a new one whenever the bean is
 * set.
 */
package com.cyvonor.bpms.wlm.messages;

import com.cyvonor.bpms.bpel.runtime.EvaluationContext;
import com.cyvonor.bpms.bpel.runtime.PersistentBeanMessage;
import com.cyvonor.bpms.bpel.runtime.WSMessage;
import com.cyvonor.bpms.wlm.util.Logger;
import org.apache.commons.jxpath.JXPathContext;
import org.apache.commons.jxpath.JXPathContextFactory;
import org.apache.commons.jxpath.Pointer;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Set;

public class WLMPersistableMessageWrapper
    implements PersistentBeanMessage
{
    private static Logger mLog =
        Logger.getLogger(
            WLMPersistableMessageWrapper.class);

    /**
     * Read once when the class loads, so a later change to the logger level does not change which
     * debug messages are built.
     */
    private static boolean mDebugEnabled = mLog.isDebugEnabled();
    
    static final JXPathContextFactory JXPATH_CONTEXT_FACTORY = JXPathContextFactory.newInstance();
    private static final Set NAMESPACES = Collections.singleton("bpws");

    WLMPersistableMessage mBean;
    JXPathContext mJXPathContext;

    public WLMPersistableMessageWrapper(WLMPersistableMessage bean)
    {
        mBean = bean;
        mJXPathContext = JXPATH_CONTEXT_FACTORY.newContext(null, mBean);
    }

    public Object getRoot()
    {
        return mBean;
    }

    public Object getBean()
    {
        return mBean;
    }
    
    /**
     * An object that does not implement WLMPersistableMessage makes the cast throw
     * ClassCastException before assignment, leaving the old bean and context in place.
     */
    public void setBean(Object bean)
    {
        mBean = (WLMPersistableMessage) bean;
        mJXPathContext = JXPATH_CONTEXT_FACTORY.newContext(null, mBean);
    }
    
    /**
     * This returns the part property from the message
     */
    public Object getPart(String partName)
    {
        // partName is a JXPath expression evaluated against the bean's JavaBean properties, so for
        // a WLMBeanMessage "taskPart" resolves to the object returned by getTaskPart().
        return mJXPathContext.getPointer(partName).getNode();
    }

    public void setPart(String partName, String xpath, Object value)
    {
        setPart(partName, xpath, value, null);
    }
    
    /**
     * The part path is located or created first, then xpath is applied relative to that part node,
     * so xpath names a property inside the part rather than on the whole bean. A null xpath
     * changes nothing and only logs an error.
     */
    public void setPart(String partName, String xpath, Object value, EvaluationContext evalCtx)
    {
        //  Sanity check.
        if (xpath != null)
        {
            // Create the "part" node path in the bean context.
            Pointer p = mJXPathContext.createPath(partName);

            // Create a JXPathContext with "part" node as context node.
            JXPathContext subContext = JXPATH_CONTEXT_FACTORY.newContext(null, p.getNode());

            subContext.setValue(xpath, value);
        }
        else
            mLog.error("xpath query is expected while setPart is called. Passed partName = " + partName + " xpath = " + xpath + " value = " + value);
    }
    
    /**
     * Wraps os in a buffered data stream and calls persist; closing that stream in finally also
     * closes os, so the caller cannot write to os afterwards. A null bean writes nothing.
     */
    public void serialize(OutputStream os)
    {
        // The print() text is built only when debug logging is enabled, since it walks every field
        // of the bean.
        if (mDebugEnabled && mBean != null)
        {
            mLog.debug(
                ">>>>>WLMPersistableMessageWrapper serialize called on bean:  " +
                    mBean.print());
        }
        if (mBean != null)
        {
            DataOutputStream dataOut = null;
            try
            {
                dataOut = new DataOutputStream(new BufferedOutputStream(os));
                mBean.persist(dataOut);
                dataOut.flush();
            }
            catch (Exception e)
            {
                // Persist failures are logged, not thrown: the caller gets no error, and os may
                // hold partial data.
                mLog.warn("WARNING: "
                    + mBean.getClass().getName()
                    + " Message could not be serialized."
                    + " Ignore this message if the business process does"
                    + " not need persistence.", e);
            }
            finally
            {
                if (dataOut != null)
                {
                    try
                    {
                        dataOut.close();
                    }
                    catch (Exception ex)
                    {
                        if (mDebugEnabled)
                            mLog.debug("WARNING: Unable to close output stream.");
                    }
                }
            }
        }
        else if (mDebugEnabled)
            mLog.debug("WARNING: bean is null. not serializing. Ignore this message if the business process does not have any compensation handlers.");
    }
    
    /**
     * Returns this same wrapper, not a copy, so changes made through the result also change the
     * original's bean.
     */
    public WSMessage duplicate()
    {
        return this;
    }
    
    /**
     * Uses the bean's toString, not its print() text.
     */
    public String toString()
    {
        return "BeanMessage: " + mBean;
    }
 
}
