// Stand-in for the Marketplace client's QueryBounds: how many results to fetch.
package com.atlassian.marketplace.client.api;

import java.util.Optional;

public class QueryBounds {
  private Optional<Integer> myLimit;

  public static QueryBounds limit(Optional<Integer> limit) {
    QueryBounds bounds = new QueryBounds();
    bounds.myLimit = limit;
    return bounds;
  }

  public Optional<Integer> getLimit() {
    return myLimit;
  }
}
