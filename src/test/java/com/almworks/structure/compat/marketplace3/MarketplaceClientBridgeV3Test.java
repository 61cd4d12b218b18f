/*
 * Tests the version-3 Marketplace bridge with a fake client. For the key "plugin" the fake's
 * getVersions returns the listed versions after the query's afterVersion, capped at the query's
 * limit; any other key has no versions. The bridge therefore has to set both afterVersion and a
 * limit, because get() on an empty Optional throws.
 */
package com.almworks.structure.compat.marketplace3;

import com.almworks.structure.compat.marketplace.MarketplaceClientBridge;
import com.atlassian.marketplace.client.MpacException;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

public class MarketplaceClientBridgeV3Test {
  // Answers with the plugin's versions after the query's one, up to its limit.
  private final MarketplaceClientBridge myBridge = new MarketplaceClientBridgeV3(() -> (key, query) -> {
    List<String> versions = key.equals("plugin") ? asList("1.0", "1.1", "2.0") : Collections.emptyList();
    // An unknown version gives an indexOf of -1, so after is 0 and the listing starts from the
    // first version.
    int after = versions.indexOf(query.getAfterVersion().get()) + 1;
    return versions.subList(after, Math.min(versions.size(), after + query.getBounds().getLimit().get()));
  });

  @Test
  public void findsAnUpdateAfterTheInstalledVersion() throws MpacException {
    // After "1.0" the list still holds "1.1" and "2.0", so an update exists. After "2.0" nothing
    // is left, so the second check is false.
    assertTrue(myBridge.isPluginUpdateAvailable("plugin", "1.0", 8100));
    assertFalse(myBridge.isPluginUpdateAvailable("plugin", "2.0", 8100));
  }
}
