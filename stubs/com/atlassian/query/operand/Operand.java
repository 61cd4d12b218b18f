// Stand-in for Jira's query Operand.
package com.atlassian.query.operand;

public interface Operand {}
