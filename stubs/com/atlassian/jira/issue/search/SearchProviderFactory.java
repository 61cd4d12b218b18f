// Stand-in for Jira's SearchProviderFactory.
package com.atlassian.jira.issue.search;

import org.apache.lucene.search.IndexSearcher;

public interface SearchProviderFactory {
  IndexSearcher getSearcher(String name);
}
