/*
 * Carries the settings for one generation run as plain strings: VO and PO package and class names,
 * the table, the sequence, the primary key name and the sequence increment. It does no checks or
 * conversion, so empty or null values pass through as given. The increment is kept as text and not
 * as a number.
 */
package org.velrarex.model;

public class ConfigVO {

	private String voPackage;

	private String voName;

	private String poPackage;

	private String poName;

	private String tableName;

	private String sequenceName;

	private String primaryKeyName;

	private String sequenceIncrementBy;

	public ConfigVO() {
		super();
	}

	/**
	 * Takes the arguments positionally in the order the fields are declared. Swapping two of these
	 * same-typed strings compiles without error but fills the wrong fields.
	 */
	public ConfigVO(String voPackage, String voName, String poPackage, String poName, String tableName,
			String sequenceName, String primaryKeyName, String sequenceIncrementBy) {
		super();
		this.voPackage = voPackage;
		this.voName = voName;
		this.poPackage = poPackage;
		this.poName = poName;
		this.tableName = tableName;
		this.sequenceName = sequenceName;
		this.primaryKeyName = primaryKeyName;
		this.sequenceIncrementBy = sequenceIncrementBy;
	}

	public String getVoPackage() {
		return voPackage;
	}

	public void setVoPackage(String voPackage) {
		this.voPackage = voPackage;
	}

	public String getVoName() {
		return voName;
	}

	public void setVoName(String voName) {
		this.voName = voName;
	}

	public String getPoPackage() {
		return poPackage;
	}

	public void setPoPackage(String poPackage) {
		this.poPackage = poPackage;
	}

	public String getPoName() {
		return poName;
	}

	public void setPoName(String poName) {
		this.poName = poName;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getSequenceName() {
		return sequenceName;
	}

	public void setSequenceName(String sequenceName) {
		this.sequenceName = sequenceName;
	}

	public String getPrimaryKeyName() {
		return primaryKeyName;
	}

	public void setPrimaryKeyName(String primaryKeyName) {
		this.primaryKeyName = primaryKeyName;
	}

	public String getSequenceIncrementBy() {
		return sequenceIncrementBy;
	}

	public void setSequenceIncrementBy(String sequenceIncrementBy) {
		this.sequenceIncrementBy = sequenceIncrementBy;
	}

}
