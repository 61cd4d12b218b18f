/*
 * Runs JQL searches for a user through Jira's search provider, in three forms. The collector
 * methods build a SearchQuery and stream every hit to the caller's Lucene Collector, optionally
 * with an extra Lucene query attached or with security overridden. The sorted methods fetch one
 * pager-limited page that loads only the issue_id field and turn it into a LongArray of ids in
 * result order. searchForIssues returns full Issue objects through SearchService instead. The two
 * injected services are the only state, and no call order is required.
 */
package com.almworks.structure.compat.lucene7;

import com.almworks.integers.LongArray;
import com.almworks.structure.compat.lucene.SearchProviderBridge;
import com.atlassian.jira.bc.issue.search.SearchService;
import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.search.DocumentWithId;
import com.atlassian.jira.issue.search.SearchException;
import com.atlassian.jira.issue.search.SearchProvider;
import com.atlassian.jira.issue.search.SearchQuery;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.jira.web.bean.PagerFilter;
import com.atlassian.query.Query;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.lucene.search.Collector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wraps {@link SearchProvider} and {@link SearchService} and provides common methods.
 */
public class SearchProviderBridgeV7 implements SearchProviderBridge {
  private static final Logger logger = LoggerFactory.getLogger(SearchProviderBridgeV7.class);
  /**
   * Limits the fields loaded per document to issue_id, the only field extractIssueIds reads.
   */
  private static final Set<String> ISSUE_ID = Collections.singleton("issue_id");
  private final SearchProvider mySearchProvider;
  private final SearchService mySearchService;

  public SearchProviderBridgeV7(SearchProvider searchProvider, SearchService searchService) {
    mySearchProvider = searchProvider;
    mySearchService = searchService;
  }

  @Override
  public void search(Query query, ApplicationUser searcher, Collector collector) throws SearchException {
    SearchQuery searchQuery = SearchQuery.create(query, searcher);
    mySearchProvider.search(searchQuery, collector);
  }

  @Override
  public void search(Query query, ApplicationUser searcher, Collector collector, org.apache.lucene.search.Query andQuery) throws SearchException {
    // The Lucene query is attached to the same SearchQuery as the JQL, so both are sent to the
    // provider in one search.
    SearchQuery searchQuery = SearchQuery.create(query, searcher).luceneQuery(andQuery);
    mySearchProvider.search(searchQuery, collector);
  }

  @Override
  public void searchOverrideSecurity(Query query, ApplicationUser searcher, Collector collector) throws SearchException {
    // overrideSecurity(true) asks the provider not to restrict results by the searcher's
    // permissions.
    SearchQuery searchQuery = SearchQuery.create(query, searcher).overrideSecurity(true);
    mySearchProvider.search(searchQuery, collector);
  }

  @Override
  public List<Issue> searchForIssues(Query query, ApplicationUser searcher, PagerFilter pager)
      throws SearchException {
    // Only the page selected by the pager is returned, not every match.
    return mySearchService.search(searcher, query, pager).getResults();
  }

  @Override
  public LongArray searchAndSort(Query query, ApplicationUser searcher, PagerFilter pagerFilter) throws SearchException {
    SearchQuery searchQuery = SearchQuery.create(query, searcher);
    // The provider applies the query's ordering and the pager, and extractIssueIds keeps that
    // order.
    List<DocumentWithId> results = mySearchProvider.search(searchQuery, pagerFilter, ISSUE_ID).getResults();
    return extractIssueIds(results);
  }

  @Override
  public LongArray searchAndSortOverrideSecurity(Query query, ApplicationUser searcher, PagerFilter pagerFilter) throws SearchException {
    SearchQuery searchQuery = SearchQuery.create(query, searcher).overrideSecurity(true);
    List<DocumentWithId> results = mySearchProvider.search(searchQuery, pagerFilter, ISSUE_ID).getResults();
    return extractIssueIds(results);
  }

  private LongArray extractIssueIds(List<DocumentWithId> docs) {
    // Sized for the document count, but skipped documents can make the result shorter.
    LongArray issueIds = new LongArray(docs.size());
    for (DocumentWithId doc : docs) {
      String issueId = doc.getDocument().get("issue_id");
      try {
        // Long.parseLong also throws NumberFormatException for null, so a document without
        // issue_id is logged and skipped rather than failing the search.
        issueIds.add(Long.parseLong(issueId));
      } catch (NumberFormatException e) {
        logger.warn("error reading issue document " + doc + " id [" + issueId + "]", e);
      }
    }
    return issueIds;
  }

  @Override
  public void afterSearchOperation() {}
}
