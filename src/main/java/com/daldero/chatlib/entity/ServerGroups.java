/*
 * A record of one server group: its id, name, two IP strings and a port.
 */
package com.daldero.chatlib.entity;

public class ServerGroups {
	public int ServerID;
	public String serverName;
	public String ServerIP1;
	public String ServerIP2;
	public int ServerPort;

	@Override
	public String toString() {
		// Produces one line such as "ID=1,serverName=a,ServerIP1=x,ServerIP2=y,ServerPort=80". A
		// null string field prints as "null".
		return "ID=" + this.ServerID + ",serverName=" + this.serverName
				+ ",ServerIP1=" + this.ServerIP1 + ",ServerIP2="
				+ this.ServerIP2 + ",ServerPort=" + this.ServerPort;
	}

}
