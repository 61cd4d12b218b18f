// Stand-in for Service Desk's ServiceDeskCustomerRequestService.
package com.atlassian.servicedesk.api.request;

import com.atlassian.jira.user.ApplicationUser;

public interface ServiceDeskCustomerRequestService {
  CustomerRequest updateCustomerRequest(ApplicationUser user, CustomerRequestUpdateParameters parameters);
}
