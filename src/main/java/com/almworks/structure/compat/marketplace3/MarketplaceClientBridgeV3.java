/*
 * Asks the Marketplace whether a newer server-hosted version of a Jira plugin exists that fits a
 * given Jira build number. isPluginUpdateAvailable builds the query with createQuery and sends it
 * through the wrapped client.
 */
package com.almworks.structure.compat.marketplace3;

import com.almworks.structure.compat.marketplace.MarketplaceClientBridge;
import com.atlassian.marketplace.client.MarketplaceClient;
import com.atlassian.marketplace.client.MpacException;
import com.atlassian.marketplace.client.api.AddonVersionsQuery;
import com.atlassian.marketplace.client.api.ApplicationKey;
import com.atlassian.marketplace.client.api.HostingType;
import com.atlassian.marketplace.client.api.QueryBounds;

import java.util.Optional;

public class MarketplaceClientBridgeV3 implements MarketplaceClientBridge {
  private final MarketplaceClient myMarketplaceClient;

  public MarketplaceClientBridgeV3(MarketplaceClient marketplaceClient) {
    myMarketplaceClient = marketplaceClient;
  }

  @Override
  public boolean isPluginUpdateAvailable(String pluginKey, String pluginVersion, int jiraBuildNumber)
      throws MpacException {
    AddonVersionsQuery query = createQuery(pluginVersion, jiraBuildNumber);
    // The query requests only versions after the installed one, so any result means an update
    // exists; an MpacException from the client reaches the caller unchanged.
    return myMarketplaceClient.addons().getVersions(pluginKey, query).size() > 0;
  }

  private AddonVersionsQuery createQuery(String pluginVersion, int jiraBuildNumber) {
    return AddonVersionsQuery.builder()
        .hosting(Optional.of(HostingType.SERVER))
        .application(Optional.of(ApplicationKey.JIRA))
        .appBuildNumber(Optional.of(jiraBuildNumber))
        .bounds(QueryBounds.limit(Optional.of(1)))
        .afterVersion(Optional.of(pluginVersion))
        .build();
  }
}
