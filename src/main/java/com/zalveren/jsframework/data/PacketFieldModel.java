/*
 * Describes one packet layout as an ordered list of typed fields parsed from JSON. It writes the
 * fields' values to a PacketStream or reads them back in that order. The parsed form can then be
 * shown as a brace-wrapped text of name and value pairs.
 */
package com.zalveren.jsframework.data;

import stream.PacketStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PacketFieldModel {
	
	/**
	 * Sum of all field lengths, so a field whose length comes from autoLength adds that derived
	 * size.
	 */
	public int length=0;
	public int command=0;
	private BaseDataList datalist;
	/**
	 * Each array element needs "type" and "content"; "code", "value" and "length" are optional,
	 * and a JSONException stops parsing but keeps the fields read so far.
	 */
	public PacketFieldModel(JSONArray array){
		datalist=new BaseDataList();
		try {
			if(array==null){
				return;
			}
			for(int i=0;i<array.length();i++){
				JSONObject obj=array.getJSONObject(i);
				BaseData bd=new BaseData();
				bd.type=obj.getString("type");
				bd.name=obj.getString("content");
				if(obj.has("code")){
					bd.code=obj.getString("code");
				}
				if(obj.has("value")){
					bd.value=obj.getString("value");
				}
				if(obj.has("length")){
					bd.length=obj.getInt("length");
				}else{
					bd.autoLength();
				}
				datalist.add(bd);
				this.length+=bd.length;
			}
		} catch (JSONException e) {
			
		}
	}
	/**
	 * Returns the value of the last field named "command", or an empty string when none exists.
	 */
	public String getCommand(){
		String s="";
		for(int i=0;i<datalist.length();i++){
			BaseData bd=(BaseData)datalist.getList().get(i);
			if(bd.name.equals("command")){
				s=bd.value.toString();
			}
		}
		return s;
	}
	/**
	 * Writes fields in list order; fields with a type other than int, number, short, byte or
	 * string are skipped.
	 */
	public void writeData(PacketStream ps){
		for(int i=0;i<datalist.length();i++){
			BaseData bd=(BaseData)datalist.getList().get(i);
			if(bd.type.equals("int")){
				ps.writeInt(Integer.parseInt(bd.value));
			}else if(bd.type.equals("number")){
				ps.writeLong(Long.parseLong(bd.value));
			}else if(bd.type.equals("short")){
				ps.writeShort(Short.parseShort(bd.value));
			}else if(bd.type.equals("byte")){
				ps.writeByte(Byte.parseByte(bd.value));
			}else if(bd.type.equals("string")){
				// strings occupy a fixed-length field; skip to its end after writing
				int isave=ps.position()+bd.length;
				ps.writeString(bd.value,bd.code);
				ps.setPosition(isave);
			}
		}
	}
	public void readData(PacketStream ps){
		for(int i=0;i<datalist.length();i++){
			BaseData bd=(BaseData)datalist.getList().get(i);
			if(bd.type.equals("int")){
				bd.value=new StringBuilder().append(ps.readInt()).toString();
			}else if(bd.type.equals("number")){
				bd.value=new StringBuilder().append(ps.readLong()).toString();
			}else if(bd.type.equals("short")){
				bd.value=new StringBuilder().append(ps.readShort()).toString();
			}else if(bd.type.equals("byte")){
				bd.value=new StringBuilder().append(ps.readByte()).toString();
			}else if(bd.type.equals("string")){
				// A zero length means the string takes the rest of the stream.
				if(bd.length==0){
					bd.value=ps.readString(ps.remaining(), bd.code);
				}else{
					bd.value=ps.readString(bd.length, bd.code);
				}
				
			}
		}
	}
	/**
	 * Names are written without quotes and values in quotes, so fields a=1 and b=x give
	 * {a:"1",b:"x"}.
	 */
	public String toJson(){
		String s="{";
		for(int i=0;i<datalist.length();i++){
			BaseData bd=(BaseData)datalist.getList().get(i);
			s=s+bd.name+":"+"\""+bd.value+"\"";
			if(i!=datalist.length()-1){
				s=s+",";
			}
		}
		s=s+"}";
		return s;
	}
}
