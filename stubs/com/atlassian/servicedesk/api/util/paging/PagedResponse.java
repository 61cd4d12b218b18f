// Stand-in for Service Desk's PagedResponse.
package com.atlassian.servicedesk.api.util.paging;

/**
 * Empty here, unlike Service Desk's, which exposes getResults and hasNextPage.
 */
public interface PagedResponse<T> {}
