/*
 * Receives the profile picture URL found by PictureCallback.
 */
package com.zalsabex.facebook;

import java.net.URL;

public interface UrlCallback {
	public abstract void onUrlReceived(URL url);
}
