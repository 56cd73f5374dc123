/*
 * Groups one header layout with body layouts keyed by command number, all built from JSON arrays.
 */
package com.zalveren.jsframework.data;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PacketModel {
	public PacketFieldModel headmodel;
	private HashMap commands;
	public static final String field_command = "command";
	public static final String field_content = "content";
	public PacketModel(JSONArray head,JSONArray content){
		headmodel=new PacketFieldModel(head);
		commands=new HashMap();
		try {
			if(content==null){
				return;
			}
			for(int i=0;i<content.length();i++){
				JSONObject obj=content.getJSONObject(i);
				// Entries without a command are skipped; a later entry with the same command
				// replaces the earlier one in the map.
				if(!obj.has(field_command)){
					continue;
				}
				int command=obj.getInt(field_command);
				PacketFieldModel pfm=null;
				if(obj.has(field_content)){
					pfm=new PacketFieldModel(obj.getJSONArray(field_content));
				}else{
					pfm=new PacketFieldModel(null);
				}
				pfm.command=command;
				commands.put("command_"+command, pfm);
			}
		} catch (JSONException e) {
			
		}
	}
	/**
	 * Takes the command as text, so "5" looks up the model stored for command 5.
	 */
	public PacketFieldModel getModelByCommand(String command){
		return (PacketFieldModel)commands.get("command_"+command);
	}
}
