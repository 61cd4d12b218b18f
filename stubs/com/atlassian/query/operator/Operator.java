// Stand-in for Jira's query Operator.
package com.atlassian.query.operator;

public interface Operator {}
