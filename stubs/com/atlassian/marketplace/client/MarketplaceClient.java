// Stand-in for the Marketplace client.
package com.atlassian.marketplace.client;

import com.atlassian.marketplace.client.api.Addons;

public interface MarketplaceClient {
  Addons addons();
}
