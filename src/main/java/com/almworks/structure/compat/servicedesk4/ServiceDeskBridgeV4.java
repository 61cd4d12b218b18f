/*
 * Adapts Service Desk API calls so that failures come back as values instead of thrown exceptions.
 * Each public method passes its arguments unchanged to the service it receives and runs that call
 * through wrapToEither, which returns Right with the result or Left with the exception. The class
 * keeps no state, and services are supplied on every call.
 */
package com.almworks.structure.compat.servicedesk4;

import com.almworks.structure.compat.servicedesk.ServiceDeskBridge;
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

import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ServiceDeskBridgeV4 implements ServiceDeskBridge {

    public Either<?, PagedResponse<RequestType>> getRequestTypes(RequestTypeService requestTypeService,
        @Nullable ApplicationUser applicationUser, @NotNull RequestTypeQuery query) {
        // The paged response is returned whole, so a caller that needs more pages builds a new
        // query itself.
        return wrapToEither(() -> requestTypeService.getRequestTypes(applicationUser, query));
    }

    public Either<?, Portal> getPortalForId(PortalService portalService, ApplicationUser user, int id) {
        return wrapToEither(() -> portalService.getPortalForId(user, id));
    }

    public Either<?, ServiceDesk> getServiceDeskForProject(ServiceDeskService sds, ApplicationUser user, Project srcProject) {
        return wrapToEither(() -> sds.getServiceDeskForProject(user, srcProject));
    }

    public Either<?, CustomerRequest> updateCustomerRequest(ServiceDeskCustomerRequestService customerRequestService, @Nullable ApplicationUser applicationUser, @NotNull CustomerRequestUpdateParameters customerRequestUpdateParameters) {
        // An update that throws reaches the caller as a Left holding that exception rather than
        // propagating.
        return wrapToEither(() -> customerRequestService.updateCustomerRequest(applicationUser, customerRequestUpdateParameters));
    }

    /**
     * Runs the callable once. Catching Exception turns both checked and unchecked exceptions into
     * a Left, but an Error still propagates. The left side is a wildcard, so callers can only
     * treat it as Object.
     */
    private <T> Either<?, T> wrapToEither(Callable<T> callable) {
        try {
            return Either.right(callable.call());
        } catch (Exception e) {
            return Either.left(e);
        }
    }
}
