/*
 * Builds a Lucene BooleanQuery holding one clause per map entry, with the entry's query and occur
 * type, added in the map's iteration order.
 */
package com.almworks.structure.compat.lucene7;

import java.util.Map;

import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Query;

public class Queries {
  public static BooleanQuery createBooleanQuery(Map<Query, BooleanClause.Occur> params) {
    BooleanQuery.Builder builder = new BooleanQuery.Builder();
    params.forEach(builder::add);
    return builder.build();
  }
}
