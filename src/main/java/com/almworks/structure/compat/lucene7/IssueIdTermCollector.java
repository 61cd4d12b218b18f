/*
 * Lucene collector that reads each matching document's "issue_id" sorted doc value, parses it as a
 * long and passes it to the supplied consumer. Lucene calls doSetNextReader once per segment
 * before collect runs on that segment's documents.
 */
package com.almworks.structure.compat.lucene7;

import java.io.IOException;
import java.util.function.LongConsumer;

import org.apache.lucene.index.LeafReaderContext;
import org.apache.lucene.index.SortedDocValues;
import org.apache.lucene.search.SimpleCollector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IssueIdTermCollector extends SimpleCollector {
  private static final Logger logger = LoggerFactory.getLogger(IssueIdTermCollector.class);

  private final LongConsumer myIssueConsumer;
  private SortedDocValues myIssueIds;

  public IssueIdTermCollector(LongConsumer issueConsumer) {
    myIssueConsumer = issueConsumer;
  }

  @Override
  protected void doSetNextReader(LeafReaderContext context) throws IOException {
    myIssueIds = context.reader().getSortedDocValues("issue_id");
  }

  @Override
  public boolean needsScores() {
    return false;
  }

  @Override
  public void collect(int doc) {
    try {
      // The field is null for a segment without it, and advanceExact fails for a document without
      // a value; either way the document is skipped.
      if (myIssueIds != null && myIssueIds.advanceExact(doc)) {
        myIssueConsumer.accept(Long.parseLong(myIssueIds.binaryValue().utf8ToString()));
      }
    } catch (IOException | NumberFormatException e) {
      // A read error or non-numeric value drops only this document instead of aborting the search.
      logger.warn("error reading issue document " + doc, e);
    }
  }
}
