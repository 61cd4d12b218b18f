// Stand-in for Jira's query clause Property.
package com.atlassian.query.clause;

public interface Property {}
