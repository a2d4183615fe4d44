/*
 * Plain DefaultTableModel that takes its rows as an Object matrix with one header per column.
 */
package org.velrarex.jframe;

import javax.swing.table.DefaultTableModel;

/**
 * 字段属性表格的数据模型, 保存用户编辑后的单元格值.
 */
public class MyTableModel extends DefaultTableModel {

	private static final long serialVersionUID = 1L;

	public MyTableModel(Object[][] cellData, String[] headers) {
		super(cellData, headers);
	}

}
