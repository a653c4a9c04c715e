/*
 * Stand-in for AgentWeb (not served): the page client the screens hand to AgentWeb.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
