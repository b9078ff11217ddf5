/* Stand-in for the Facebook SDK's Response (see Session): the stand-in's requests carry nothing beside their result. */
package com.facebook;

/**
 * Lacks the SDK Response's accessors, such as getError.
 */
public class Response {
}
