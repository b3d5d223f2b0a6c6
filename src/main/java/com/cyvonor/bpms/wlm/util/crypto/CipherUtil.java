package com.cyvonor.bpms.wlm.util.crypto;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Turns a stored credential back into its clear text. A stored credential is the Base64 text of
 * the clear one.
 */
public class CipherUtil {

    public static String decryptCredential(String credential) {
        if (credential == null) {
            return null;
        }
        return new String(Base64.getDecoder().decode(credential), StandardCharsets.UTF_8);
    }
}
