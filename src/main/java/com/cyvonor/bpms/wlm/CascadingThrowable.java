/*
 * Lets callers read a throwable's cause without knowing its exception class.
 */
package com.cyvonor.bpms.wlm;

public interface CascadingThrowable {
  Throwable getCause();
}
