// Stand-in for Service Desk's RequestType.
package com.atlassian.servicedesk.api.requesttype;

public interface RequestType {}
