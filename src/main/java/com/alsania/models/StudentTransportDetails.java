/*
 * Carries one student's transport record as nine strings: admission number, name, class, date
 * range, boarding place, travel type, vehicle number and a photo reference. All of them are set by
 * a single constructor and can be changed through setters. The dates are kept as the text given,
 * so nothing checks that the start date comes before the end date.
 */
package com.alsania.models;

public class StudentTransportDetails {
	private String AdmissionNo, Name, Classs, DateFrom, DateTo, BoardingPlace,
			TravelType, VehicleNo, StudentPhoto;

	/**
	 * Arguments are assigned by position in declared order, so swapping two strings, such as
	 * dateFrom and dateTo, still compiles but stores them the wrong way round.
	 */
	public StudentTransportDetails(String admissionNo, String name,
			String classs, String dateFrom, String dateTo,
			String boardingPlace, String travelType, String vehicleNo,
			String studentPhoto) {
		AdmissionNo = admissionNo;
		Name = name;
		Classs = classs;
		DateFrom = dateFrom;
		DateTo = dateTo;
		BoardingPlace = boardingPlace;
		TravelType = travelType;
		VehicleNo = vehicleNo;
		StudentPhoto = studentPhoto;
	}

	public String getAdmissionNo() {
		return AdmissionNo;
	}

	public void setAdmissionNo(String admissionNo) {
		AdmissionNo = admissionNo;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getClasss() {
		return Classs;
	}

	public void setClasss(String classs) {
		Classs = classs;
	}

	public String getDateFrom() {
		return DateFrom;
	}

	public void setDateFrom(String dateFrom) {
		DateFrom = dateFrom;
	}

	public String getDateTo() {
		return DateTo;
	}

	public void setDateTo(String dateTo) {
		DateTo = dateTo;
	}

	public String getBoardingPlace() {
		return BoardingPlace;
	}

	public void setBoardingPlace(String boardingPlace) {
		BoardingPlace = boardingPlace;
	}

	public String getTravelType() {
		return TravelType;
	}

	public void setTravelType(String travelType) {
		TravelType = travelType;
	}

	public String getVehicleNo() {
		return VehicleNo;
	}

	public void setVehicleNo(String vehicleNo) {
		VehicleNo = vehicleNo;
	}

	public String getStudentPhoto() {
		return StudentPhoto;
	}

	public void setStudentPhoto(String studentPhoto) {
		StudentPhoto = studentPhoto;
	}

}
