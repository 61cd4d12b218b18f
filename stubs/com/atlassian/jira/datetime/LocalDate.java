// Stand-in for Jira's date-only LocalDate, holding the number the index stores.
package com.atlassian.jira.datetime;

public class LocalDate {
  private final long myValue;

  public LocalDate(long value) {
    myValue = value;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof LocalDate && ((LocalDate) o).myValue == myValue;
  }
}
