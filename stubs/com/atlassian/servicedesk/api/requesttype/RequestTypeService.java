// Stand-in for Service Desk's RequestTypeService.
package com.atlassian.servicedesk.api.requesttype;

import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.servicedesk.api.util.paging.PagedResponse;

/**
 * Declares only this lookup, unlike the real service, which also provides newQueryBuilder for
 * building queries.
 */
public interface RequestTypeService {
  PagedResponse<RequestType> getRequestTypes(ApplicationUser user, RequestTypeQuery query);
}
