/*
 * Stand-in for the BPEL engine runtime's EvaluationContext, which no registry serves. It has no
 * members: the WLM only passes it through WSMessage.setPart.
 */
package com.cyvonor.bpms.bpel.runtime;

public interface EvaluationContext {
}
