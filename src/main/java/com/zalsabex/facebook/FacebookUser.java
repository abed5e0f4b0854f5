package com.zalsabex.facebook;

import android.support.annotation.Nullable;

import com.facebook.model.GraphUser;

import org.json.JSONObject;

/**
 * Wrapper object of a {@code GraphUser}. Only provide getter functions.
 */
public final class FacebookUser {
	/**
	 * Stores the facebook user object.
	 */
	private GraphUser user;

	/**
	 * Constructor.
	 * 
	 * @param user {@link GraphUser} object
	 */
	public FacebookUser(GraphUser user) {
		this.user = user;
	}
	
	/**
	 * Returns the user name of this facebook user.
	 * 
	 * @return a {@link String}
	 */
	@Nullable
	public String getName() {
		return (this.user == null) ? null : this.user.getName();
	}
	
    /**
     * Returns the facebook user id associated with this facebook user.
     * 
     * @return a {@link String}
     */
	@Nullable
   	public String getId() {		
		return (this.user == null) ? null : this.user.getId();	
	}
   	
    /**
     * Returns the JSONObject representation of this facebook user.
     * 
     * @return a {@link JSONObject}
     */	
   	@Nullable
	public JSONObject getInnerJson() {
		return (this.user == null) ? null : this.user.getInnerJSONObject();
	}	
   	
   	/**
   	 * Returns the wrapped object itself, which may be null; the other getters return null in that
   	 * case.
   	 */
   	@Nullable
	public GraphUser getGraphUser() {
		return user;
	}
}
