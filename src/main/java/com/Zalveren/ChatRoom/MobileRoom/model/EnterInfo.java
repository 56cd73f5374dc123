package com.Zalveren.ChatRoom.MobileRoom.model;

import java.io.Serializable;

/** A user who enters a mobile room: name, level, grade and car, as the entry banner shows them. */
public class EnterInfo implements Serializable {
	private String name;
	private int level;
	private int grade;
	private int gradeType;
	private int roomId;
	private CarInfo carInfo = new CarInfo();

	public String getName() {
		return name;
	}

	public int getLevel() {
		return level;
	}

	public int getGrade() {
		return grade;
	}

	public int getGradeType() {
		return gradeType;
	}

	public int getRoomId() {
		return roomId;
	}

	public CarInfo getCarInfo() {
		return carInfo;
	}

	/** The car the user rides in with; no name when the user has none. */
	public static class CarInfo implements Serializable {
		private String carName;

		public String getCarName() {
			return carName;
		}
	}
}
