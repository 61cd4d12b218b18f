// Stand-in for Jira's PagerFilter: the first result of a page and the page's size.
package com.atlassian.jira.web.bean;

public class PagerFilter {
  private final int myStart;
  private final int myMax;

  public PagerFilter(int start, int max) {
    myStart = start;
    myMax = max;
  }

  public int getStart() {
    return myStart;
  }

  public int getMax() {
    return myMax;
  }
}
