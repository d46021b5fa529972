// Stand-in for the USDK host's user.
package com.zenvoza.usdk.api;

public class UserInfo {
	private final String userId, token;

	public UserInfo(String userId, String token) {
		this.userId = userId;
		this.token = token;
	}

	public String toString() {
		return "userId=" + userId + ",token=" + token;
	}
}
