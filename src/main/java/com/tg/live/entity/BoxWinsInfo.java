/*
 * A blind-box record extended with the winner's id, photo, name, sex and levels.
 */
package com.tg.live.entity;

/**
 * 盲盒中奖信息
 */
public class BoxWinsInfo extends BoxRecordInfo {

	public int useridx;
	public String myphoto;
	public String myname;
	public String mysex;
	public int level;
	public int grade;

}
