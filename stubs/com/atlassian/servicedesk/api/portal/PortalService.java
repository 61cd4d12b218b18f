// Stand-in for Service Desk's PortalService.
package com.atlassian.servicedesk.api.portal;

import com.atlassian.jira.user.ApplicationUser;

public interface PortalService {
  Portal getPortalForId(ApplicationUser user, int id);
}
