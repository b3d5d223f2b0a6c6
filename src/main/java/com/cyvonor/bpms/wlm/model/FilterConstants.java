/*
 * Shared string constants for describing a filter condition: the names of its parts, the words
 * that join conditions, and the comparison operators.
 */
package com.cyvonor.bpms.wlm.model;

public final class FilterConstants {
 public static final String KEY_TYPE ="Type";
 public static final String KEY_ATTRIBUTE ="Attribute";
 public static final String KEY_OPERATOR ="Operator";
 public static final String KEY_VALUE ="Value";
 public static final String KEY_JOIN ="Join";
 
 public static final String JOIN_AND ="AND";
 public static final String JOIN_OR ="OR";
 
 /**
  * The symbolic operators use SQL spelling, with <> for not-equal; Contains, Start With, End With
  * and IN are words with the spaces and case shown, so comparisons against them must match
  * exactly.
  */
 public static final String OPERATOR_GREATER_THAN = ">";
 public static final String OPERATOR_GREATER_THAN_OR_EQUAL = ">=";
 public static final String OPERATOR_LESS_THAN = "<";
 public static final String OPERATOR_LESS_THAN_OR_EQUAL = "<=";
 public static final String OPERATOR_EQUAL = "=";
 public static final String OPERATOR_NOT_EQUAL = "<>";
 public static final String OPERATOR_CONTAINS = "Contains";
 public static final String OPERATOR_START_WITH = "Start With";
 public static final String OPERATOR_END_WITH = "End With";
 public static final String OPERATOR_IN = "IN";
}
