// Stand-in for Service Desk's ServiceDesk.
package com.atlassian.servicedesk.api;

public interface ServiceDesk {}
