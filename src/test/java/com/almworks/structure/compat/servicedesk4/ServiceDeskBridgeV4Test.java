/*
 * Tests the version-4 Service Desk bridge by handing it lambdas in place of each service. Each
 * lambda gives its answer only for the expected user and arguments. The test checks which side of
 * the returned Either holds the service's answer or its thrown failure.
 */
package com.almworks.structure.compat.servicedesk4;

import com.almworks.structure.compat.servicedesk.ServiceDeskBridge;
import com.atlassian.fugue.Either;
import com.atlassian.jira.user.ApplicationUser;
import com.atlassian.servicedesk.api.ServiceDesk;
import com.atlassian.servicedesk.api.portal.Portal;
import com.atlassian.servicedesk.api.request.CustomerRequest;
import com.atlassian.servicedesk.api.requesttype.RequestType;
import com.atlassian.servicedesk.api.util.paging.PagedResponse;

import org.junit.Test;

import static org.junit.Assert.*;

public class ServiceDeskBridgeV4Test {
  private final ServiceDeskBridge myBridge = new ServiceDeskBridgeV4();
  private final ApplicationUser myUser = new ApplicationUser() {};
  private final Answer myAnswer = new Answer();

  /**
   * One object implements all four result types, so it can be the expected answer of every
   * service.
   */
  private static class Answer implements PagedResponse<RequestType>, Portal, ServiceDesk, CustomerRequest {}

  // Each service answers only for the user and id that the bridge was handed.
  @Test
  public void givesTheAnswerOnTheRightAndTheFailureOnTheLeft() {
    // Each lambda returns null for any other user, so the bridge must pass the user through or the
    // assertSame fails.
    assertSide(true, myAnswer, myBridge.getRequestTypes((user, query) -> user == myUser ? myAnswer : null, myUser, null));
    // The portal id 7 must also reach the service unchanged.
    assertSide(true, myAnswer, myBridge.getPortalForId((user, id) -> user == myUser && id == 7 ? myAnswer : null, myUser, 7));
    assertSide(true, myAnswer, myBridge.getServiceDeskForProject((user, project) -> user == myUser ? myAnswer : null, myUser, null));
    assertSide(true, myAnswer, myBridge.updateCustomerRequest((user, update) -> user == myUser ? myAnswer : null, myUser, null));
    RuntimeException failure = new RuntimeException();
    // The exception thrown inside the service must come back on the left as the same instance, not
    // wrapped.
    assertSide(false, failure, myBridge.getPortalForId((user, id) -> {
      throw failure;
    }, myUser, 7));
  }

  /**
   * getValue returns whichever side is set, so checking isRight first tells the two outcomes
   * apart.
   */
  private static void assertSide(boolean right, Object expected, Either<?, ?> result) {
    assertEquals(right, result.isRight());
    assertSame(expected, result.getValue());
  }
}
