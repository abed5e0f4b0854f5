/*
 * Lists the eight Facebook read permissions as a fixed-size list.
 */
package com.zalsabex.facebook;

import java.util.Arrays;
import java.util.List;

public final class FacebookPermissions {
	public static final List<String> READ_PERMISSIONS = Arrays.asList("user_about_me", "user_relationships", "user_education_history", "user_birthday", "user_work_history", "user_location",
			"user_friends", "user_photos");
}
