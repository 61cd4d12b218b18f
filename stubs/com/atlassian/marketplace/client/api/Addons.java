// Stand-in for the Marketplace client's add-on queries.
package com.atlassian.marketplace.client.api;

import com.atlassian.marketplace.client.MpacException;

import java.util.List;

public interface Addons {
  List<String> getVersions(String addonKey, AddonVersionsQuery query) throws MpacException;
}
