/*
 * Stand-in for AgentWeb (not served): how links to other apps open.
 */
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        ASK
    }
}
