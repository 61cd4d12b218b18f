// Stand-in for Jira's SearchResults: one page of results.
package com.atlassian.jira.issue.search;

import java.util.List;

public class SearchResults<T> {
  private final List<T> myResults;

  public SearchResults(List<T> results) {
    myResults = results;
  }

  public List<T> getResults() {
    return myResults;
  }
}
