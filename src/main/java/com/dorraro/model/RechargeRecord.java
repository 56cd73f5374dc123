package com.dorraro.model;

/** One recharge of a user: when, how much, and how it was paid. */
public class RechargeRecord {
	public String time;
	public int money;
	public String way;

	/** The row the history shows. */
	@Override
	public String toString() {
		return time + "  " + money + "元  " + way;
	}
}
