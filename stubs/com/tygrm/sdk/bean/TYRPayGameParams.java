// Stand-in for the channel SDK's order: the values set on it, in order.
package com.tygrm.sdk.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class TYRPayGameParams {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public Object get(String name) { return values.get(name); }
	public void setRoleid(String v) { values.put("roleid", v); }
	public void setCporder_sn(String v) { values.put("cporder_sn", v); }
	public void setAmount(Double v) { values.put("amount", v); }
	public void setProduct_name(String v) { values.put("product_name", v); }
	public void setBuyNum(Integer v) { values.put("buyNum", v); }
	public void setCoinNum(String v) { values.put("coinNum", v); }
	public void setProduct_id(String v) { values.put("product_id", v); }
	public void setProduct_des(String v) { values.put("product_des", v); }
	public void setRoleLevel(String v) { values.put("roleLevel", v); }
	public void setRolename(String v) { values.put("rolename", v); }
	public void setServerId(String v) { values.put("serverId", v); }
	public void setServerName(String v) { values.put("serverName", v); }
	public void setVip(String v) { values.put("vip", v); }

	public String toString() {
		return values.toString();
	}
}
