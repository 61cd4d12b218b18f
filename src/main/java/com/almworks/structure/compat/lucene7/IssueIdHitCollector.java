/*
 * Lucene collector that handles each matching document by loading its stored issue_id plus the
 * requested fields. It passes the document and the parsed id to a callback. A document whose id
 * can't be read or parsed is logged and skipped, and the search goes on.
 */
package com.almworks.structure.compat.lucene7;

import com.google.common.collect.ImmutableSet;

import java.io.IOException;
import java.util.Set;
import java.util.function.ObjLongConsumer;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.LeafReader;
import org.apache.lucene.index.LeafReaderContext;
import org.apache.lucene.search.SimpleCollector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IssueIdHitCollector extends SimpleCollector {
  private static final Logger logger = LoggerFactory.getLogger(IssueIdHitCollector.class);

  private final ObjLongConsumer<Document> myIssueConsumer;
  private final Set<String> myFields;
  private LeafReader myReader;

  public IssueIdHitCollector(ObjLongConsumer<Document> issueConsumer, String... fields) {
    myIssueConsumer = issueConsumer;
    // issue_id is always added because collect parses it. A caller that also names issue_id causes
    // no duplicate, since the entries end up in a set.
    myFields = ImmutableSet.<String>builder().add("issue_id").add(fields).build();
  }

  @Override
  protected void doSetNextReader(LeafReaderContext context) {
    // Doc numbers passed to collect are relative to the current segment, so the reader must be
    // swapped for each leaf before any collect call.
    myReader = context.reader();
  }

  @Override
  public boolean needsScores() {
    // Returning false lets Lucene skip computing scores, which nothing here uses.
    return false;
  }

  @Override
  public void collect(int doc) {
    try {
      // Only the fields in myFields are loaded from stored data, not the whole document.
      Document document = myReader.document(doc, myFields);
      // A document without issue_id makes get return null, and Long.parseLong(null) throws
      // NumberFormatException, which lands in the catch below.
      myIssueConsumer.accept(document, Long.parseLong(document.get("issue_id")));
    } catch (IOException | NumberFormatException e) {
      logger.warn("error reading issue document " + doc, e);
    }
  }
}
