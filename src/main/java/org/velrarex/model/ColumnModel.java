/*
 * Holds one database column's metadata. The full constructor derives from the raw type name a Java
 * type name, a timestamp flag and a display type that carries the column's length. The setters
 * change a single field and never redo that derivation, so setting type later leaves javaType and
 * timeStamp as they were.
 */
package org.velrarex.model;

public class ColumnModel {

	private String name;

	private String type;

	private boolean nullAble;

	private Integer charLength;

	private Integer intLength;

	private Integer decimalLength;

	private String defaultValue;

	private String comment;

	/**
	 * Stays "String" for any type name the constructor does not match.
	 */
	private String javaType = "String";//Date, Double, Long or String ,default is String

	private String javaFieldName;

	private boolean timeStamp = false;//is time stamp ,default is false

	/**
	 * Never set by either constructor, only through setPrimaryKey, so it starts false.
	 */
	private boolean primaryKey;//is primary key

	public ColumnModel() {
		//empty construction
	}

	/**
	 * Overwrites type with a sized form. Examples: NUMBER with intLength 10 and decimalLength 2
	 * becomes "NUMBER(10, 2)" with javaType Double. NUMBER with intLength 8 and decimalLength 0
	 * becomes "NUMBER(8)" with Long. VARCHAR2 with charLength 50 becomes "VARCHAR2(50)".
	 */
	public ColumnModel(String name, String type, boolean nullAble, Integer charLength, Integer intLength,
			Integer decimalLength, String defaultValue, String comment, String javaFieldName) {
		//construction
		this.name = name;
		this.type = type;
		this.nullAble = nullAble;
		this.charLength = charLength;
		this.intLength = intLength;
		this.decimalLength = decimalLength;
		this.defaultValue = defaultValue;
		this.comment = comment;
		this.javaFieldName = javaFieldName;

		if (this.type != null) {
			if ("DATE".equalsIgnoreCase(this.type)) {
				this.javaType = "Date";
			} else if ("TIMESTAMP(6)".equalsIgnoreCase(this.type)) {
				this.javaType = "Date";
				this.timeStamp = true;
			} else if ("NUMBER".equalsIgnoreCase(this.type)) {
				// decimalLength is unboxed here, so a NUMBER column needs a non-null decimal
				// length. A null intLength is printed into the type text as "null".
				if (this.decimalLength > 0) {
					this.javaType = "Double";
					this.type = "NUMBER(" + this.intLength + ", " + this.decimalLength + ")";
				} else {
					this.javaType = "Long";
					this.type = "NUMBER(" + this.intLength + ")";
				}
			} else if ("CHAR".equalsIgnoreCase(this.type) || "VARCHAR2".equalsIgnoreCase(this.type)
					|| "NVARCHAR2".equalsIgnoreCase(this.type)) {
				// Matched names keep the case they were given. For example, "varchar2" with length
				// 20 becomes "varchar2(20)".
				this.type += "(" + this.charLength + ")";
			}
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean getNullAble() {
		return nullAble;
	}

	public void setNullAble(boolean nullAble) {
		this.nullAble = nullAble;
	}

	public Integer getCharLength() {
		return charLength;
	}

	public void setCharLength(Integer charLength) {
		this.charLength = charLength;
	}

	public Integer getIntLength() {
		return intLength;
	}

	public void setIntLength(Integer intLength) {
		this.intLength = intLength;
	}

	public Integer getDecimalLength() {
		return decimalLength;
	}

	public void setDecimalLength(Integer decimalLength) {
		this.decimalLength = decimalLength;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getJavaType() {
		return javaType;
	}

	public boolean isTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(boolean timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void setJavaType(String javaType) {
		this.javaType = javaType;
	}

	public String getJavaFieldName() {
		return javaFieldName;
	}

	public void setJavaFieldName(String javaFieldName) {
		this.javaFieldName = javaFieldName;
	}

	public boolean isPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(boolean primaryKey) {
		this.primaryKey = primaryKey;
	}

	@Override
	public String toString() {
		// Leaves out timeStamp and primaryKey.
		return "ColumnModel [name=" + name + ", type=" + type + ", nullAble=" + nullAble + ", charLength=" + charLength
				+ ", intLength=" + intLength + ", decimalLength=" + decimalLength + ", defaultValue=" + defaultValue
				+ ", comment=" + comment + ", javaType=" + javaType + ", javaFieldName=" + javaFieldName + "]";
	}

}
