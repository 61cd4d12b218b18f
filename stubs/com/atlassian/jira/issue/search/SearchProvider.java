// Stand-in for Jira's issue search: runs the attached Lucene query; no JQL, no permissions.
package com.atlassian.jira.issue.search;

import com.atlassian.jira.web.bean.PagerFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.lucene.search.Collector;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.MatchAllDocsQuery;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.TopFieldCollector;

public class SearchProvider {
  private final IndexSearcher mySearcher;

  public SearchProvider(IndexSearcher searcher) {
    mySearcher = searcher;
  }

  public void search(SearchQuery query, Collector collector) throws SearchException {
    try {
      mySearcher.search(query.getLuceneQuery() == null ? new MatchAllDocsQuery() : query.getLuceneQuery(), collector);
    } catch (IOException e) {
      throw new SearchException(e);
    }
  }

  public SearchResults<DocumentWithId> search(SearchQuery query, PagerFilter pager, Set<String> fields) throws SearchException {
    List<DocumentWithId> page = new ArrayList<>();
    // Hits always come back in index order, unlike Jira's provider, which orders them by the
    // query's sort.
    TopFieldCollector collector = TopFieldCollector.create(Sort.INDEXORDER, pager.getStart() + pager.getMax(), false, false, false, false);
    search(query, collector);
    try {
      ScoreDoc[] hits = collector.topDocs().scoreDocs;
      for (int i = pager.getStart(); i < hits.length; i++) {
        page.add(new DocumentWithId(mySearcher.doc(hits[i].doc, fields)));
      }
    } catch (IOException e) {
      throw new SearchException(e);
    }
    return new SearchResults<>(page);
  }
}
