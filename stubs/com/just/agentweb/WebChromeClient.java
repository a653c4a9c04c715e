/*
 * Stand-in for AgentWeb (not served): the chrome client the screens hand to AgentWeb.
 */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
