package com.cyvonor.bpms.wlm.security;

import java.security.Principal;

/**
 * A simple representation of a Principal
 * @see         java.security.Principal
 */
public class PrincipalImpl implements Principal {
    private String name;
    /** Creates a new instance of PrincipalImpl */
    public PrincipalImpl(String aName) {
        name = aName;
    }

  /**
   * Returns the name exactly as given to the constructor.
   */
  public String getName() {
      return name;
  }
}
