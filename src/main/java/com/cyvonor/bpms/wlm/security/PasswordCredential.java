/*
 * Holds a user id and password, together with a security domain, a security realm and a target
 * name, all of which default to values set at the field declarations. Two credentials are equal
 * when their user id, password, domain and realm match; the target name is not compared. toString
 * masks the password.
 */
package com.cyvonor.bpms.wlm.security;

public class PasswordCredential {
  private String mPassword;
  private String mUserID;
  private String mSecurityDomain = "default";
  private String mSecurityRealm = "default";
  private byte[] mTargetName = new byte[]{};

  public PasswordCredential() {
  }

  public PasswordCredential(String aUserID, String aPassword,
                            String aSecurityDomain,
                            String aSecurityRealm, byte[] aTargetName) {
      mUserID = aUserID;
      mPassword = aPassword;
      mSecurityDomain = aSecurityDomain;
      mSecurityRealm = aSecurityRealm;
      mTargetName = aTargetName;
  }
  public PasswordCredential(String aUserID, String aPassword) {
      mUserID = aUserID;
      mPassword = aPassword;
  }
  /**
   * The password chars are copied into a new String. The caller's array is left unchanged.
   */
  public PasswordCredential(String aUserID, char[] aPassword) {
    mUserID = aUserID;
    mPassword = new String(aPassword);
  }
  public String getPassword() {
    return mPassword;
  }
  public String getUserID() {
    return mUserID;
  }
  public void setPassword(String aPassword) {
    mPassword = aPassword;
  }
  public void setUserID(String aUserID) {
    mUserID = aUserID;
  }

  public String getSecurityDomain() {
    return mSecurityDomain;
  }
  public String getSecurityRealm() {
    return mSecurityRealm;
  }
  public byte[] getTargetName() {
    return mTargetName;
  }

  public boolean equals(Object o) {
    if (o instanceof PasswordCredential) {
      PasswordCredential pc = (PasswordCredential) o;
      // Compares with the argument's getters first, so a null user id, password, domain or realm
      // in the argument throws NullPointerException.
      if (pc.getUserID().equals(mUserID) &&
          pc.getPassword().equals(mPassword) &&
          pc.getSecurityDomain().equals(mSecurityDomain) &&
          pc.getSecurityRealm().equals(mSecurityRealm)) {
        return true;
      }
    }
    return false;
  }

  public int hashCode() {
    // Agrees with equals, because equal objects share the user id and password. A null user id or
    // password throws NullPointerException.
    return mUserID.hashCode() + mPassword.hashCode();
  }

  public String toString() {
      String s = "UserID=" + mUserID + "; Password=********"
                 + "; Security Domain=" + mSecurityDomain
                 + "; Security Realm=" + mSecurityRealm
                 + "; Target Name=" + new String(mTargetName);
      return s;
  }
}
