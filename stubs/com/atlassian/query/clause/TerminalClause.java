// Stand-in for Jira's TerminalClause: a field's condition in a query.
package com.atlassian.query.clause;

import io.atlassian.fugue.Option;

public interface TerminalClause {
  String getName();

  Option<Property> getProperty();
}
