// Stand-in for Jira's DocumentWithId: a hit's stored document.
package com.atlassian.jira.issue.search;

import org.apache.lucene.document.Document;

public class DocumentWithId {
  private final Document myDocument;

  public DocumentWithId(Document document) {
    myDocument = document;
  }

  public Document getDocument() {
    return myDocument;
  }
}
