// Stand-in for Service Desk's RequestTypeQuery.
package com.atlassian.servicedesk.api.requesttype;

public interface RequestTypeQuery {}
