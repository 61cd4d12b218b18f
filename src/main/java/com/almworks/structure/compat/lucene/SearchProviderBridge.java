/*
 * Interface for running JQL issue searches as a given user. The results either stream into a
 * Lucene collector, optionally narrowed by an extra Lucene query, or come back as one page of
 * issues or of sorted issue ids in a LongArray. The OverrideSecurity variants run the same search
 * with the query's security override turned on.
 */
package com.almworks.structure.compat.lucene;

import com.almworks.integers.LongArray;
import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.search.SearchException;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.web.bean.PagerFilter;
import com.atlassian.query.Query;

import java.util.List;

import org.apache.lucene.search.Collector;

public interface SearchProviderBridge {
  void search(Query query, ApplicationUser searcher, Collector collector) throws SearchException;

  /**
   * The extra Lucene query further restricts the hits that reach the collector. In the Lucene 7
   * test a term query on issue_id "3" yields only issue 3.
   */
  void search(Query query, ApplicationUser searcher, Collector collector, org.apache.lucene.search.Query andQuery) throws SearchException;

  void searchOverrideSecurity(Query query, ApplicationUser searcher, Collector collector) throws SearchException;

  List<Issue> searchForIssues(Query query, ApplicationUser searcher, PagerFilter pager) throws SearchException;

  LongArray searchAndSort(Query query, ApplicationUser searcher, PagerFilter pagerFilter) throws SearchException;

  LongArray searchAndSortOverrideSecurity(Query query, ApplicationUser searcher, PagerFilter pagerFilter) throws SearchException;

  void afterSearchOperation();
}
