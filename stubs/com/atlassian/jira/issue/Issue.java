// Stand-in for Jira's Issue.
package com.atlassian.jira.issue;

public interface Issue {}
