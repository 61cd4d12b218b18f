// Stand-in for Jira's SearchQuery: keeps the attached Lucene query and the security override.
package com.atlassian.jira.issue.search;

import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.query.Query;

public class SearchQuery {
  private org.apache.lucene.search.Query myLuceneQuery;
  private boolean myOverrideSecurity;

  public static SearchQuery create(Query query, ApplicationUser searcher) {
    // The JQL query and the user are dropped here, while Jira's SearchQuery.create keeps them.
    return new SearchQuery();
  }

  public SearchQuery luceneQuery(org.apache.lucene.search.Query luceneQuery) {
    myLuceneQuery = luceneQuery;
    return this;
  }

  public SearchQuery overrideSecurity(boolean overrideSecurity) {
    myOverrideSecurity = overrideSecurity;
    return this;
  }

  public org.apache.lucene.search.Query getLuceneQuery() {
    return myLuceneQuery;
  }

  public boolean isOverrideSecurity() {
    return myOverrideSecurity;
  }
}
