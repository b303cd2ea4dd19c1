/*
 * Holds one student's admission number, name, class name, student id, photo path and an integer
 * selection flag, with a getter and setter for each and no validation.
 */
package com.alsania.models;

public class Names {

	private String StrAdmNo;
	private String StrName;
	private String StrClassName;
	private String  StrStudentId;
	/**
	 * Defaults to 0, because neither constructor assigns it.
	 */
	private int selected;
    private String StrPhotoPath;
	

	/**
	 * Leaves class name, student id and photo path null and selected at 0 until their setters are
	 * called.
	 */
	public Names(String strAdmNo, String strName) {
		StrAdmNo = strAdmNo;
		StrName = strName;
	}

	public Names(String strAdmNo, String strName, String strClassName,
			String strStudentId) {
		StrAdmNo = strAdmNo;
		StrName = strName;
		StrClassName = strClassName;
		StrStudentId = strStudentId;
	}

	public String getStrAdmNo() {
		return StrAdmNo;
	}

	public void setStrAdmNo(String strAdmNo) {
		StrAdmNo = strAdmNo;
	}

	public String getStrName() {
		return StrName;
	}

	public void setStrName(String strName) {
		StrName = strName;
	}

	public String getStrClassName() {
		return StrClassName;
	}

	public String getStrStudentId() {
		return StrStudentId;
	}

	public void setStrStudentId(String strStudentId) {
		StrStudentId = strStudentId;
	}

	public void setStrClassName(String strClassName) {
		StrClassName = strClassName;
	}

    public String getStrPhotoPath() {
        return StrPhotoPath;
    }

    public void setStrPhotoPath(String strPhotoPath) {
        StrPhotoPath = strPhotoPath;
    }

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}
}
