/*
 * Checked exception that keeps an optional cause and returns it from getCause; the message-only
 * constructor leaves that cause null.
 */
package com.cyvonor.bpms.wlm;

public class CascadingException
    extends Exception
    implements CascadingThrowable {
  private final Throwable theThrowable;
  
  public CascadingException(String message) {
    this(message, null);
  }
  
  public CascadingException(String message, Throwable throwable) {
    super(message);
    
    theThrowable = throwable;
  }
  
  public final Throwable getCause() {
    return theThrowable;
  }  
}
