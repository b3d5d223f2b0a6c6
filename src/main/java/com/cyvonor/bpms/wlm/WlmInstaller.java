package com.cyvonor.bpms.wlm;

import com.cyvonor.bpms.wlm.util.Logger;

import org.openide.modules.ModuleInstall;

public class WlmInstaller extends ModuleInstall {
    private Logger mLogger = Logger.getLogger(this.getClass());
    
    /** 
     * Method that will be called on install of the WlmInstaller 
     */
    public void installed() {
        mLogger.info("BPEL Installer:Install... ");
        // A fresh install runs the same startup steps as a restore.
        restored();
    }
    
    /**
     * Method that will be called on restore of the WlmInstaller
     */
    @Override
    public void restored() {
        // Runs the superclass restore before logging.
        super.restored();
        mLogger.info("BPEL Installer:Restore... settings");

    }
    
    /**
     * Method that will be called on uninstall of the WlmInstaller
     */
    public void uninstalled() {
        mLogger.info("BPEL Installer:Uninstall... settings");
     }
 
}
