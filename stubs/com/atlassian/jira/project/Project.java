// Stand-in for Jira's Project.
package com.atlassian.jira.project;

public interface Project {}
