// Stand-in for the Marketplace client's HostingType.
package com.atlassian.marketplace.client.api;

public enum HostingType { SERVER }
