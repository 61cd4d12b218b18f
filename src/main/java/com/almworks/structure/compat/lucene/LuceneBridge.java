/*
 * Interface for Lucene-level work on the issue index. It builds collectors that stream matching
 * documents to callbacks as ids, stored documents, field maps or child-parent link pairs. It also
 * assembles boolean and terminal query clauses, decodes index-encoded numbers and dates, and looks
 * up a named index searcher. The collectors it returns are meant to be passed to the search
 * methods of SearchProviderBridge.
 */
package com.almworks.structure.compat.lucene;

import com.almworks.integers.LongArray;
import com.atlassian.jira.datetime.LocalDate;
import com.atlassian.jira.issue.search.SearchProviderFactory;
import com.atlassian.query.clause.Property;
import com.atlassian.query.clause.TerminalClause;
import com.atlassian.query.operand.Operand;
import com.atlassian.query.operator.Operator;

import java.util.Date;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.LongConsumer;
import java.util.function.ObjLongConsumer;

import org.apache.lucene.document.Document;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Collector;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;

public interface LuceneBridge {
  /**
   * Link values are kept only if they start with indexValuePrefix, and the parent id is read from
   * character issueIdStart onward. With prefix "p:" and start 2, the value "p:1" gives parent 1.
   */
  Collector createLinkCollector(LongArray unprocessedParents, String indexValuePrefix, int issueIdStart, BiConsumer<Long, Long> childParentIdConsumer);

  Collector createIssueHitCollector(ObjLongConsumer<Document> issueCollector, String... fields);

  Collector createIssueIdCollector(LongConsumer issueCollector);

  /**
   * In the Lucene 7 bridge this returns null when a requested field is only stored and has no doc
   * values, as its test shows for "summary".
   */
  Collector createIssueCollector(ObjLongConsumer<Map<String, String>> issueCollector, String... fields);

  BooleanQuery createBooleanQuery(Map<Query, BooleanClause.Occur> params);

  TerminalClause createTerminalClause(String name, Operator operator, Operand operand, Property property);

  /**
   * In the Lucene 7 bridge this decodes base-36 index numbers: "00000000000105" gives 36*36+5 =
   * 1301.
   */
  long numberToolsParse(String value);

  IndexSearcher getSearcher(SearchProviderFactory factory, String searcherName);

  /**
   * In the Lucene 7 bridge "86400000" is read as milliseconds, and a value of Long.MAX_VALUE gives
   * null; stringToLocalDate below behaves the same way.
   */
  Date stringToDate(String str);

  LocalDate stringToLocalDate(String str);
}
