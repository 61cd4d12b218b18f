/*
 * Interface that wraps calls to Service Desk services: listing request types, getting a portal by
 * id, finding a project's service desk and updating a customer request. Each method takes the
 * service object to call, plus the user and arguments. It returns an Either whose error type is
 * left open as a wildcard, so callers can inspect the outcome without catching exceptions.
 */
package com.almworks.structure.compat.servicedesk;

import com.atlassian.fugue.Either;
import com.atlassian.jira.project.Project;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.servicedesk.api.ServiceDesk;
import com.atlassian.servicedesk.api.ServiceDeskService;
import com.atlassian.servicedesk.api.portal.Portal;
import com.atlassian.servicedesk.api.portal.PortalService;
import com.atlassian.servicedesk.api.request.CustomerRequest;
import com.atlassian.servicedesk.api.request.CustomerRequestUpdateParameters;
import com.atlassian.servicedesk.api.request.ServiceDeskCustomerRequestService;
import com.atlassian.servicedesk.api.requesttype.RequestType;
import com.atlassian.servicedesk.api.requesttype.RequestTypeQuery;
import com.atlassian.servicedesk.api.requesttype.RequestTypeService;
import com.atlassian.servicedesk.api.util.paging.PagedResponse;

public interface ServiceDeskBridge {
    Either<?, PagedResponse<RequestType>> getRequestTypes(RequestTypeService requestTypeService,
        ApplicationUser applicationUser, RequestTypeQuery query);

    /**
     * In the version-4 bridge an exception thrown by the service comes back on the left as the
     * same object, and a normal answer comes back on the right, as its test checks.
     */
    Either<?, Portal> getPortalForId(PortalService portalService, ApplicationUser user, int id);

    Either<?, ServiceDesk> getServiceDeskForProject(ServiceDeskService sds, ApplicationUser user, Project srcProject);

    Either<?, CustomerRequest> updateCustomerRequest(ServiceDeskCustomerRequestService customerRequestService, ApplicationUser applicationUser, CustomerRequestUpdateParameters customerRequestUpdateParameters);
}
