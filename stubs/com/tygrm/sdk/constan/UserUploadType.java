// Stand-in for the channel SDK's role report types.
package com.tygrm.sdk.constan;

public enum UserUploadType {
	CREATE_ROLE
}
