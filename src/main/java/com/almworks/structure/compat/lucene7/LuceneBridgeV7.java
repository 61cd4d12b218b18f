/*
 * Adapts the Lucene bridge contract to Jira's Lucene 7 API. The factory methods wrap their
 * arguments in collector instances for the caller to pass to a search. The other methods hand
 * query construction, clause creation, number decoding and searcher lookup to the matching library
 * calls. Stored date strings become Date or LocalDate values, with a sentinel meaning no date.
 */
package com.almworks.structure.compat.lucene7;

import com.almworks.integers.LongArray;
import com.almworks.jira.structure.api.util.StructureUtil;
import com.almworks.structure.compat.lucene.LuceneBridge;
import com.atlassian.jira.datetime.LocalDate;
import com.atlassian.jira.issue.search.SearchProviderFactory;
import com.atlassian.jira.lucenelegacy.NumberTools;
import com.atlassian.query.clause.Property;
import com.atlassian.query.clause.TerminalClause;
import com.atlassian.query.clause.TerminalClauseImpl;
import com.atlassian.query.operand.Operand;
import com.atlassian.query.operator.Operator;
import com.google.common.collect.ImmutableSet;

import io.atlassian.fugue.Option;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.LongConsumer;
import java.util.function.ObjLongConsumer;
import java.util.function.Predicate;

import org.apache.lucene.document.Document;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Collector;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LuceneBridgeV7 implements LuceneBridge {
  // Fields that can be read directly from the term index
  private static final Predicate<String> canReadFast = ImmutableSet.<String>builder()
    .add("issue_id")
    .add("projid")
    .add("type")
    .add("ISSUEPROP_jpo-issue-properties$parent_id")
    .build()::contains;

  public Collector createLinkCollector(LongArray unprocessedParents, String indexValuePrefix, int issueIdStart, BiConsumer<Long, Long> childParentIdConsumer) {
    return new LinkCollector(indexValuePrefix, issueIdStart, childParentIdConsumer);
  }

  public Collector createIssueHitCollector(ObjLongConsumer<Document> issueCollector, String... fields) {
    return new IssueIdHitCollector(issueCollector, fields);
  }

  public Collector createIssueIdCollector(LongConsumer issueCollector) {
    return new IssueIdTermCollector(issueCollector);
  }

  @Nullable
  public Collector createIssueCollector(ObjLongConsumer<Map<String, String>> issueCollector, String... fields) {
    // allMatch is true for an empty stream, so calling with no fields still yields a collector.
    // For example, fields {"issue_id", "summary"} returns null because "summary" is not in
    // canReadFast.
    return Arrays.stream(fields).allMatch(canReadFast) ? new IssueTermCollector(issueCollector, fields) : null;
  }

  public BooleanQuery createBooleanQuery(Map<Query, BooleanClause.Occur> params) {
    return Queries.createBooleanQuery(params);
  }

  public TerminalClause createTerminalClause(String name, Operator operator, Operand operand, Property property) {
    // A null property becomes an empty Option rather than being passed to the clause as null.
    return new TerminalClauseImpl(name, operator, operand, Option.option(property));
  }

  public long numberToolsParse(String value) {
    return NumberTools.stringToLong(value);
  }

  public IndexSearcher getSearcher(SearchProviderFactory factory, String searcherName) {
    return factory.getSearcher(searcherName);
  }

  public Date stringToDate(@NotNull String str) {
    Long v = StructureUtil.lvn(str);
    // A parsed value of Long.MAX_VALUE marks a missing date and yields null. Any other value is
    // used as the millisecond time for the Date.
    return v == Long.MAX_VALUE ? null : new Date(v);
  }

  public LocalDate stringToLocalDate(@NotNull String str) {
    Long v = StructureUtil.lvn(str);
    // The same Long.MAX_VALUE sentinel maps to null here; any other value goes to the LocalDate
    // constructor.
    return v == Long.MAX_VALUE ? null : new LocalDate(v);
  }
}
