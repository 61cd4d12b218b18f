// Stand-in for Service Desk's CustomerRequest.
package com.atlassian.servicedesk.api.request;

public interface CustomerRequest {}
