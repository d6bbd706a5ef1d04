package com.sylarix.module.callback;

/**
 * The request callback type most API methods take; the same contract as RequestListener.
 */
public interface RequestHandler extends RequestListener {
}
