// Stand-in for Service Desk's Portal.
package com.atlassian.servicedesk.api.portal;

public interface Portal {}
