// Stand-in for Jira's NumberTools: '0' or '-' and 13 base-36 digits of the value, or of value + 2^63.
package com.atlassian.jira.lucenelegacy;

public class NumberTools {
  public static long stringToLong(String str) {
    if (str.length() != 14 || str.charAt(0) != '0' && str.charAt(0) != '-') {
      throw new NumberFormatException("not an index number: " + str);
    }
    long value = Long.parseLong(str.substring(1), 36);
    return str.charAt(0) == '0' ? value : value + Long.MIN_VALUE;
  }
}
