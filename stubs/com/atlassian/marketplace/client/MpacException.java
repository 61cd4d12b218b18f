// Stand-in for the Marketplace client's MpacException.
package com.atlassian.marketplace.client;

public class MpacException extends Exception {}
