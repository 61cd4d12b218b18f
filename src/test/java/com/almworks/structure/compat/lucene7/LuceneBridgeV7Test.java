/*
 * Tests the Lucene 7 bridge and the search-provider bridge against an in-memory index of three
 * segments. The first segment holds issues 1 and 2. The second holds a document without issue_id,
 * an issue with the non-numeric id "x" and issue 3. The third holds another document without an
 * id. An anonymous SearchProvider subclass records whether each search asked to override security,
 * and the tests check that flag along with the collected ids, fields, links, result pages, built
 * queries and decoded index values.
 */
package com.almworks.structure.compat.lucene7;

import com.almworks.integers.LongArray;
import com.atlassian.jira.datetime.LocalDate;
import com.atlassian.jira.issue.Issue;
import com.atlassian.jira.issue.search.SearchException;
import com.atlassian.jira.issue.search.SearchProvider;
import com.atlassian.jira.issue.search.SearchQuery;
import com.atlassian.jira.issue.search.SearchResults;
import com.atlassian.jira.web.bean.PagerFilter;
import com.atlassian.query.clause.Property;
import com.atlassian.query.clause.TerminalClause;
import com.google.common.collect.ImmutableMap;

import io.atlassian.fugue.Option;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.Collector;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.TermQuery;
import org.junit.Test;

import static com.almworks.structure.compat.Example.index;
import static com.almworks.structure.compat.Example.issue;
import static java.util.Arrays.asList;
import static org.apache.lucene.search.BooleanClause.Occur.*;
import static org.junit.Assert.*;

public class LuceneBridgeV7Test {
  private final LuceneBridgeV7 myLucene = new LuceneBridgeV7();
  /**
   * Callbacks append here. JUnit creates a new instance for each test, so the list starts empty in
   * every test, but it builds up across searches within one test.
   */
  private final List<Object> myCollected = new ArrayList<>();
  /**
   * Holds the security flag of the most recent search only.
   */
  private boolean myOverrideSecurity;
  private final IndexSearcher mySearcher;
  private final SearchProviderBridgeV7 mySearch;

  // Every collector and sorted search skips the document without issue_id, "x" and the last segment.
  public LuceneBridgeV7Test() throws IOException {
    Document noId = new Document();
    mySearcher = index(asList(issue("1", "10", "Epic"), issue("2", "10", "Story", "p:1", "q:7")),
      asList(noId, issue("x", "11", "Bad", "p:1"), issue("3", "11", "Task", "p:2")), asList(noId));
    // Captures the flag before delegating, so a test can see how the bridge built its SearchQuery.
    mySearch = new SearchProviderBridgeV7(new SearchProvider(mySearcher) {
      @Override
      public void search(SearchQuery query, Collector collector) throws SearchException {
        myOverrideSecurity = query.isOverrideSecurity();
        super.search(query, collector);
      }
    }, null);
  }

  /**
   * Runs a match-all search with null JQL and user, checks that security was not overridden, and
   * returns the shared list that the collector's callback filled.
   */
  private List<Object> collect(Collector collector) throws SearchException {
    mySearch.search(null, null, collector);
    assertFalse(myOverrideSecurity);
    return myCollected;
  }

  @Test
  public void collectsFastFieldsOnly() throws SearchException {
    // projid comes from doc values. The documents without issue_id and with id "x" produce no
    // entries.
    assertEquals(asList("1 10", "2 10", "3 11"),
      collect(myLucene.createIssueCollector((fields, id) -> myCollected.add(id + " " + fields.get("projid")), "projid")));
    // Also asking for summary, which is only stored, gives null instead of a collector.
    assertNull(myLucene.createIssueCollector((fields, id) -> {}, "projid", "summary"));
  }

  @Test
  public void collectsHitDocumentsAndLinks() throws SearchException {
    collect(myLucene.createIssueHitCollector((doc, id) -> myCollected.add(id + " " + doc.get("summary")), "summary"));
    // The hit run has already added three entries, and the link run appends to them. Issue 2's
    // "q:7" fails the prefix, and x's "p:1" is dropped because "x" is not a number.
    assertEquals(asList("1 Epic", "2 Story", "3 Task", "2>1", "3>2"),
      collect(myLucene.createLinkCollector(null, "p:", 2, (child, parent) -> myCollected.add(child + ">" + parent))));
  }

  @Test
  public void searchesIdsWithLuceneQueryAndOverridingSecurity() throws SearchException {
    // The term query narrows the search to issue 3. The override search that follows collects all
    // three ids, so the list becomes 3, 1, 2, 3, and the flag ends up true.
    mySearch.search(null, null, myLucene.createIssueIdCollector(myCollected::add), new TermQuery(new Term("issue_id", "3")));
    mySearch.searchOverrideSecurity(null, null, myLucene.createIssueIdCollector(myCollected::add));
    assertEquals(asList(3L, 1L, 2L, 3L), myCollected);
    assertTrue(myOverrideSecurity);
  }

  @Test
  public void searchesForIssuesAndSortedIds() throws SearchException {
    List<Issue> issues = asList(new Issue() {});
    PagerFilter pager = new PagerFilter(1, 4);
    // searchForIssues must hand the same pager object to the search service and return its result
    // list unchanged; a different pager would make the service answer null.
    assertSame(issues, new SearchProviderBridgeV7(null, (user, query, page) -> new SearchResults<>(page == pager ? issues : null))
      .searchForIssues(null, null, pager));
    // The page from the second hit holds 2, the document without id, x and 3.
    assertEquals("2 3", ids(mySearch.searchAndSort(null, null, pager)));
    assertFalse(myOverrideSecurity);
    // The override variant returns the same page, and the only difference is the security flag.
    assertEquals("2 3", ids(mySearch.searchAndSortOverrideSecurity(null, null, pager)));
    assertTrue(myOverrideSecurity);
  }

  @Test
  public void createsQueriesAndDecodesIndexValues() {
    TermQuery one = new TermQuery(new Term("issue_id", "1"));
    TermQuery two = new TermQuery(new Term("issue_id", "2"));
    // ImmutableMap keeps insertion order, so the clauses come out as SHOULD on issue 1, then
    // MUST_NOT on issue 2.
    assertEquals(asList(new BooleanClause(one, SHOULD), new BooleanClause(two, MUST_NOT)),
      myLucene.createBooleanQuery(ImmutableMap.of(one, SHOULD, two, MUST_NOT)).clauses());
    Property property = new Property() {};
    TerminalClause clause = myLucene.createTerminalClause("issue", null, null, property);
    // The property comes back wrapped in Option.some.
    assertEquals(asList("issue", Option.some(property)), asList(clause.getName(), clause.getProperty()));
    // The leading '0' marks a non-negative value, and the 13 digits after it are read in base 36:
    // 1*36*36 + 0*36 + 5 = 1301.
    assertEquals(36 * 36 + 5, myLucene.numberToolsParse("00000000000105"));
    // 86400000 milliseconds is exactly one day after the epoch.
    assertEquals(new Date(86400000), myLucene.stringToDate("86400000"));
    assertEquals(new LocalDate(86400000), myLucene.stringToLocalDate("86400000"));
    assertNull(myLucene.stringToDate("" + Long.MAX_VALUE));
    assertNull(myLucene.stringToLocalDate("" + Long.MAX_VALUE));
    // getSearcher must pass the name through to the factory, which returns the searcher only for
    // "issues".
    assertSame(mySearcher, myLucene.getSearcher(name -> name.equals("issues") ? mySearcher : null, "issues"));
  }

  private static String ids(LongArray array) {
    // Anything other than two elements prints as its size, so a wrong count shows up in the
    // failure message.
    return array.size() == 2 ? array.get(0) + " " + array.get(1) : "size " + array.size();
  }
}
