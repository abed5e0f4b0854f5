/*
 * Stand-in for the Facebook SDK 3.x sign-in service (not rebuilt): the Graph request methods.
 */
package com.facebook;

public enum HttpMethod {
    GET,
    POST
}
