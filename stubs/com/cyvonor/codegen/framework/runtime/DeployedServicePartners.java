/*
 * Stand-in for the engine runtime's DeployedServicePartners, which no registry serves: load
 * creates the implementation class it is named, which gives the request handler of a partner.
 */
package com.cyvonor.codegen.framework.runtime;

import javax.naming.Context;

public abstract class DeployedServicePartners {

    public static DeployedServicePartners load(ClassLoader loader, String className, Context ctx)
            throws Exception {
        return (DeployedServicePartners) Class.forName(className, true, loader)
                .getDeclaredConstructor().newInstance();
    }

    public abstract CMRequestHandler getRequestHandler(String partnerName);
}
