package com.Zalveren.ChatRoom.entity;

/** A room manager's contribution pay: online minutes, the gold to take, family and pay level. */
public class SalaryInfo {
    public int onlineTime;
    public long gold;
    public String familyName;
    public int salaryLevel;
}
