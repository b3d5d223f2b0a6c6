/*
 * Stand-in for the engine runtime's CMRequestHandler, which no registry serves: it takes a
 * request sent to a service partner.
 */
package com.cyvonor.codegen.framework.runtime;

public interface CMRequestHandler {

    void handleRequest(CMRequest request);
}
