/*
 * Loads the security message bundle once, when the class loads, and returns or formats its
 * entries. A missing key throws MissingResourceException.
 */
package com.cyvonor.bpms.wlm.security;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Gives the security realm messages from the security bundle.
 */
public class MessageProvider {

    private static final ResourceBundle BUNDLE =
            ResourceBundle.getBundle("com.cyvonor.bpms.wlm.security.Bundle");

    public static String getString(String key) {
        return BUNDLE.getString(key);
    }

    /**
     * The argument fills the {0} placeholder: a pattern such as "Login failed for {0}" with "ann"
     * gives "Login failed for ann".
     */
    public static String getString(String key, Object argument) {
        return MessageFormat.format(BUNDLE.getString(key), new Object[] {argument});
    }
}
