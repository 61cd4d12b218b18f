/*
 * Interface that asks the Marketplace whether a plugin has a version listed after the given one
 * for a particular Jira build number.
 */
package com.almworks.structure.compat.marketplace;

import com.atlassian.marketplace.client.MpacException;

public interface MarketplaceClientBridge {
  boolean isPluginUpdateAvailable(String pluginKey, String pluginVersion, int jiraBuildNumber) throws MpacException;
}
