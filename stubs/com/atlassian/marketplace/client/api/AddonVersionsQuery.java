// Stand-in for the Marketplace client's AddonVersionsQuery and its builder.
package com.atlassian.marketplace.client.api;

import java.util.Optional;

public class AddonVersionsQuery {
  private QueryBounds myBounds;
  private Optional<String> myAfterVersion;

  public static AddonVersionsQuery builder() {
    return new AddonVersionsQuery();
  }

  /**
   * hosting, application and appBuildNumber are dropped here, while the Marketplace client's
   * builder keeps them.
   */
  public AddonVersionsQuery hosting(Optional<HostingType> hosting) {
    return this;
  }

  public AddonVersionsQuery application(Optional<ApplicationKey> application) {
    return this;
  }

  public AddonVersionsQuery appBuildNumber(Optional<Integer> appBuildNumber) {
    return this;
  }

  public AddonVersionsQuery bounds(QueryBounds bounds) {
    myBounds = bounds;
    return this;
  }

  public AddonVersionsQuery afterVersion(Optional<String> afterVersion) {
    myAfterVersion = afterVersion;
    return this;
  }

  public AddonVersionsQuery build() {
    return this;
  }

  public QueryBounds getBounds() {
    return myBounds;
  }

  public Optional<String> getAfterVersion() {
    return myAfterVersion;
  }
}
