package com.cyvonor.bpms.wlm.messages;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Implementations must make restore read exactly the sequence persist writes, in the same order.
 */
public interface WLMPersistableMessage
{
    /**
     * Persists a Message into a stream.
     *
     * @param dos the stream to write to
     * @throws Exception any errors that may occur 
     *         while persisting a message. 
     */
    public void persist(DataOutput dos) throws Exception;
    
    /**
     * Restore a Message from a stream.
     *
     * @param dis the stream to read from
     * @throws Exception any errors that may occur 
     *         while restoring a message. 
     */
    public void restore(DataInput dis) throws Exception;
    
    /**
     * print a message.
     *
     * @return the printable text of the message.
     */
    public String print();
    
}
