// Stand-in for Jira's TerminalClauseImpl.
package com.atlassian.query.clause;

import com.atlassian.query.operand.Operand;
import com.atlassian.query.operator.Operator;

import io.atlassian.fugue.Option;

public class TerminalClauseImpl implements TerminalClause {
  private final String myName;
  private final Option<Property> myProperty;

  /**
   * The operator and operand are dropped, while Jira's TerminalClauseImpl keeps both.
   */
  public TerminalClauseImpl(String name, Operator operator, Operand operand, Option<Property> property) {
    myName = name;
    myProperty = property;
  }

  public String getName() {
    return myName;
  }

  public Option<Property> getProperty() {
    return myProperty;
  }
}
