// Stand-in for Service Desk's CustomerRequestUpdateParameters.
package com.atlassian.servicedesk.api.request;

public interface CustomerRequestUpdateParameters {}
