/*
 * Bundles a task part, a flex part and an input part into one message, and persists, restores and
 * prints them in that fixed order. Each part is preceded by a presence flag and then writes its
 * own data, so the stream holds the three parts' encodings back to back.
 */
package com.cyvonor.bpms.wlm.messages;

import java.io.DataInput;
import java.io.DataOutput;

public class WLMBeanMessage implements WLMPersistableMessage
{  
    /**
     * The TaskPart has got the constant and extended part properties.
     */
    TaskPart        mWLMTaskPart;

    /**
     * The FlexPart has the extended complex property data.
     */
    Flex            mWLMFlexPart;

    /**
     * The Input holds the input data.
     */
    Input           mInput;
    
    public WLMBeanMessage() {
    }

    public TaskPart getTaskPart() { return mWLMTaskPart; }
    public void setTaskPart(TaskPart wlmTaskPart)
    {
        mWLMTaskPart = wlmTaskPart;
    }

    public Flex getFlex() { return mWLMFlexPart; }
    public void setFlex(Flex wlmFlexPart) {mWLMFlexPart = wlmFlexPart;}

    public Input getInput() { return mInput; }
    public void setInput(Input input) {mInput = input; }

    public void persist(
        DataOutput dout) 
        throws Exception {
        if (mWLMTaskPart != null) {
            dout.writeBoolean(true);
            mWLMTaskPart.persist(dout);
        } else {
            dout.writeBoolean(false);
        }
        if (mWLMFlexPart != null) {
            dout.writeBoolean(true);
            mWLMFlexPart.persist(dout);
        } else {
            dout.writeBoolean(false);
        }
        if (mInput != null) {
            dout.writeBoolean(true);
            mInput.persist(dout);
        } else {
            dout.writeBoolean(false);
        }
    }
    
    /**
     * A true flag creates a fresh part before reading into it, so restored parts never share
     * objects with earlier ones. A false flag leaves the existing reference unchanged, which is
     * null only on a new message.
     */
    public void restore(
        DataInput din) 
        throws Exception {
        if (din.readBoolean()) { 
            mWLMTaskPart = new TaskPart();
            mWLMTaskPart.restore(din); 
        }
        if (din.readBoolean()) { 
            mWLMFlexPart = new Flex();
            mWLMFlexPart.restore(din); 
        }
        if (din.readBoolean()) { 
            mInput = new Input();
            mInput.restore(din); 
        }
    }

    /**
     * Appends each non-null part's text with no separators or labels between parts; with all three
     * parts null it returns an empty string.
     */
    public String print() {
        StringBuffer resultSB = new StringBuffer(); 
          
        if (mWLMTaskPart != null) {
            resultSB.append(mWLMTaskPart.print());
        }        
        

        if (mWLMFlexPart != null) {
            resultSB.append(mWLMFlexPart.print());
        }    
    
        if (mInput != null) {
            resultSB.append(mInput.print());
        }  
        return resultSB.toString();          
    }    
}
