// Stand-in for the Marketplace client's ApplicationKey.
package com.atlassian.marketplace.client.api;

public enum ApplicationKey { JIRA }
