/*
 * Lucene collector that reads "issue_id" plus any requested sorted doc value fields for each
 * matching document and hands them to a consumer together with the parsed issue id.
 * doSetNextReader keeps only the fields present in the current segment, and collect fills one
 * reused map per document. The consumer gets the same map instance every time, cleared before the
 * next document, so it has to copy anything it keeps.
 */
package com.almworks.structure.compat.lucene7;

import com.google.common.collect.ImmutableSet;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.ObjLongConsumer;

import org.apache.lucene.index.LeafReaderContext;
import org.apache.lucene.index.SortedDocValues;
import org.apache.lucene.search.SimpleCollector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IssueTermCollector extends SimpleCollector {
  private static final Logger logger = LoggerFactory.getLogger(IssueTermCollector.class);

  private final ObjLongConsumer<Map<String, String>> myIssueConsumer;
  private final Set<String> myFields;
  private final Map<String, SortedDocValues> myDocValues = new HashMap<>();
  private final Map<String, String> myFieldValues;

  public IssueTermCollector(ObjLongConsumer<Map<String, String>> issueConsumer, String... fields) {
    myIssueConsumer = issueConsumer;
    // "issue_id" is always included, and the set drops duplicates, so passing it again has no
    // effect.
    myFields = fields.length == 0
      ? ImmutableSet.of("issue_id")
      : ImmutableSet.<String>builder().add("issue_id").add(fields).build();
    // Dividing by the 0.75 default load factor lets every field fit without rehashing; for
    // example, 3 fields give a capacity of 4.
    myFieldValues = new HashMap<>((int) (myFields.size() / 0.75f));
  }

  @Override
  protected void doSetNextReader(LeafReaderContext context) throws IOException {
    myDocValues.clear();
    for (String field : myFields) {
      SortedDocValues docValues = context.reader().getSortedDocValues(field);
      if (docValues != null) {
        myDocValues.put(field, docValues);
      }
    }
  }

  @Override
  public boolean needsScores() {
    return false;
  }

  @Override
  public void collect(int doc) {
    myFieldValues.clear();
    try {
      for (Map.Entry<String, SortedDocValues> entry : myDocValues.entrySet()) {
        SortedDocValues values = entry.getValue();
        if (values.advanceExact(doc)) {
          myFieldValues.put(entry.getKey(), values.binaryValue().utf8ToString());
        }
      }
      // If the document has no issue_id value this is null, Long.parseLong throws
      // NumberFormatException, and the document is logged and skipped.
      String issueId = myFieldValues.get("issue_id");
      myIssueConsumer.accept(myFieldValues, Long.parseLong(issueId));
    } catch (IOException | NumberFormatException e) {
      logger.warn("error reading issue document " + doc, e);
    }
  }
}
