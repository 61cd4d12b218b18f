/*
 * Parses a decimal string into a Long. Null, non-numeric or out-of-range input gives null instead
 * of an exception, because each of them makes Long.valueOf throw NumberFormatException.
 */
package com.almworks.jira.structure.api.util;

public class StructureUtil {
  public static Long lvn(String value) {
    try {
      return Long.valueOf(value);
    } catch (NumberFormatException e) {
      return null;
    }
  }
}
