package com.cyvonor.bpms.wlm;

import com.cyvonor.bpms.wlm.util.Logger;

import java.io.Serializable;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * LoginCallbackHandler is used for JAAS Login authentication for 
 * login module like Jndiloginmodule, Ldaploginmodule etc.
 */
public class LoginCallbackHandler implements CallbackHandler, Serializable {
    /**
     * Static, so the logger is not part of the serialized state of this Serializable handler.
     */
    private static Logger mLogger = Logger.getLogger(LoginCallbackHandler.class);
    
    /** User Name used for authentication. */
    private String userName;
    
    /** Password used for authentication. */
    private String password;
    
    /**
     * Default Constructor
     */
    public LoginCallbackHandler() {
    }
    
    /**
     * Constructor that will set up the user name and password values
     *
     * @param userNameString User Name used for authentication.
     * @param passwordString Password used for authentication.
     */
    public LoginCallbackHandler(String userNameString, String passwordString) {
        userName = userNameString;
        password = passwordString;
    }
    
    /** 
     * Getter function for Password value
     *
     * @return Password.
     */
    public String getPassword() {
        return password;
    }
    
    /**
     * Setter function for Password value
     * 
     * @param password Password.
     */
    public void setPassword(String password) {
        this.password = password;
    }
    
    /** 
     * Getter function for User Name value
     * 
     * @return User Name.
     */
    public String getUserName() {
        return userName;
    }
    
    /**
     * Setter function for User Name value
     * 
     * @param userName User Name.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
    
    /**
     * Method that will call methods to set username and password
     * for different login module callbacks like NameCallback and PasswordCallback.
     * Other callbacks are ignored and errors are logged.
     *
     * @param callbacks Array of callbacks.
     * @throws UnsupportedCallbackException Declared by the interface; not thrown here.
     */
    public void handle(Callback[] callbacks) throws UnsupportedCallbackException {
        try {
            // A null callbacks array throws NullPointerException here, which the catch below logs,
            // so handle returns normally.
            for (int index = 0; index < callbacks.length; index++) {
                if (callbacks[index] instanceof NameCallback) {
                    NameCallback nameCallback = (NameCallback)callbacks[index];
                    
                    // A null user name leaves the NameCallback unset rather than setting null, so
                    // the login module sees whatever default it had.
                    if (nameCallback != null && userName != null) {
                        nameCallback.setName(userName);
                    }
                } else if (callbacks[index] instanceof PasswordCallback) {
                    PasswordCallback passwordCallback = (PasswordCallback)callbacks[index];
                    
                    if (passwordCallback != null && password != null) {
                        // Each call hands the callback a new char array built from the stored
                        // password.
                        passwordCallback.setPassword(password.toCharArray());
                    }
                }
            }
        } catch (Exception ex) {
            // Every exception is logged and swallowed. The caller then proceeds with whatever
            // values were set before the failure.
            mLogger.error(ex.getMessage(), ex);
        }
    }
}
