/*
 * Lucene collector that turns issue links into child-parent pairs using only doc values, not
 * stored fields. For each matching document it reads the issue_id value and every issue_links
 * value. Each link starting with the configured prefix is reported as the child id and the parent
 * id parsed from the link after a fixed offset. Readers are refreshed per segment in
 * doSetNextReader before any collect call on that segment.
 */
package com.almworks.structure.compat.lucene7;

import java.io.IOException;
import java.util.function.BiConsumer;

import org.apache.lucene.index.LeafReaderContext;
import org.apache.lucene.index.SortedDocValues;
import org.apache.lucene.index.SortedSetDocValues;
import org.apache.lucene.search.SimpleCollector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LinkCollector extends SimpleCollector {
  private static final Logger logger = LoggerFactory.getLogger(LinkCollector.class);

  private final String myIndexValuePrefix;
  private final int myIssueIdStart;
  private final BiConsumer<Long, Long> myChildParentIdConsumer;
  private SortedDocValues myIssueIds;
  private SortedSetDocValues myLinks;

  public LinkCollector(String indexValuePrefix, int issueIdStart, BiConsumer<Long, Long> childParentIdConsumer) {
    myIndexValuePrefix = indexValuePrefix;
    myIssueIdStart = issueIdStart;
    myChildParentIdConsumer = childParentIdConsumer;
  }

  @Override
  protected void doSetNextReader(LeafReaderContext context) throws IOException {
    // Both lookups return null when no document in this segment has the field; collect then skips
    // every document of the segment.
    myIssueIds = context.reader().getSortedDocValues("issue_id");
    myLinks = context.reader().getSortedSetDocValues("issue_links");
  }

  @Override
  public boolean needsScores() {
    return false;
  }

  @Override
  public void collect(int doc) {
    try {
      // advanceExact returns false when the document has no value for that field. These iterators
      // only move forward, which works because Lucene calls collect in rising doc order within a
      // segment.
      if (myIssueIds == null || myLinks == null || !myIssueIds.advanceExact(doc) || !myLinks.advanceExact(doc)) {
        return;
      }
      // The id is stored as UTF-8 bytes, so a non-numeric id such as "x" throws
      // NumberFormatException here and the whole document is skipped.
      Long childIssueId = Long.valueOf(myIssueIds.binaryValue().utf8ToString());
      // Walks every link ordinal of this document until NO_MORE_ORDS.
      for (long ord = myLinks.nextOrd(); ord != SortedSetDocValues.NO_MORE_ORDS; ord = myLinks.nextOrd()) {
        String value = myLinks.lookupOrd(ord).utf8ToString();
        // With prefix "p:" and start 2, "p:1" yields parent 1, while "q:7" is ignored.
        if (value.startsWith(myIndexValuePrefix)) {
          myChildParentIdConsumer.accept(childIssueId, Long.valueOf(value.substring(myIssueIdStart)));
        }
      }
    } catch (IOException | NumberFormatException e) {
      logger.warn("error reading issue document " + doc, e);
    }
  }
}
