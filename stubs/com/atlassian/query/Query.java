// Stand-in for Jira's JQL Query.
package com.atlassian.query;

public interface Query {}
