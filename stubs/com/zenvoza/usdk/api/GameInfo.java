// Stand-in for the USDK host's role and server values.
package com.zenvoza.usdk.api;

public class GameInfo {
	private final String serverId, serverName, roleId, roleName, roleLevel;

	public GameInfo(String serverId, String serverName, String roleId, String roleName, String roleLevel) {
		this.serverId = serverId;
		this.serverName = serverName;
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
	}

	public String getServerId() { return serverId; }
	public String getServerName() { return serverName; }
	public String getRoleId() { return roleId; }
	public String getRoldName() { return roleName; }
	public String getRoleLevel() { return roleLevel; }
}
