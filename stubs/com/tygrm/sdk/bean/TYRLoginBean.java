// Stand-in for the channel SDK's login result.
package com.tygrm.sdk.bean;

public class TYRLoginBean {
	private final String sID, token;

	public TYRLoginBean(String sID, String token) {
		this.sID = sID;
		this.token = token;
	}

	public String getsID() { return sID; }
	public String getToken() { return token; }

	public String toString() {
		return "sID=" + sID + ",token=" + token;
	}
}
