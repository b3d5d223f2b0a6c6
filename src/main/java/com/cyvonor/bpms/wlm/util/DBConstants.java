/*
 * Declares no constants or methods; implementing it adds nothing.
 */
package com.cyvonor.bpms.wlm.util;

public interface DBConstants {
}
