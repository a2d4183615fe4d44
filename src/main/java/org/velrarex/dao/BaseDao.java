/*
 * Reads the current Oracle user's data dictionary views to list tables and sequences, describe a
 * table's columns and primary key, and fetch a sequence's step. Single-column queries go through
 * DbUtil.queryList, which returns one string per row. Column metadata is read row by row from a
 * ResultSet into ColumnModel objects.
 */
package org.velrarex.dao;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.velrarex.exception.BizException;
import org.velrarex.model.ColumnModel;
import org.velrarex.util.DbUtil;

public class BaseDao implements IBaseDao {

	@Override
	public List<String> getUserTableNames() {
		String sql = "select table_name from user_tables order by table_name";
		// The result is every table name owned by the connected user, sorted by name.
		return DbUtil.queryList(sql);
	}
	
	@Override
	public List<String> getUserSequences(){
		String sql = "select t.sequence_name from user_sequences t order by t.sequence_name";
		return DbUtil.queryList(sql);
	}

	@Override
	public List<ColumnModel> getColumnModelList(String tableName) {
		StringBuffer sb = new StringBuffer();
		
		sb.append("select uc.COLUMN_NAME, uc.DATA_TYPE,uc.DATA_PRECISION, uc.DATA_SCALE, uc.NULLABLE, uc.DATA_DEFAULT, uc.CHAR_LENGTH ,uct.comments ");
		sb.append("from user_tab_columns uc ");
		sb.append("join user_col_comments uct ");
		sb.append("on uc.COLUMN_NAME = uct.column_name and uc.TABLE_NAME = uct.table_name ");
		// The join keeps only columns that also have a row in user_col_comments. The bound name
		// must match the dictionary spelling exactly, so unquoted Oracle names must be given in
		// uppercase.
		sb.append("where uc.TABLE_NAME = ? order by uc.COLUMN_ID ");
		
		ResultSet rs = DbUtil.excuteQuery(sb.toString(), tableName);

		try {
			List<ColumnModel> columnList = new ArrayList<ColumnModel>();
			while(rs.next()) {
				String name = rs.getString("COLUMN_NAME");
				String type = rs.getString("DATA_TYPE");
				String defaultValue = rs.getString("DATA_DEFAULT");
				String comments = rs.getString("comments");
				// getInt returns 0 for SQL NULL. A VARCHAR2 column has no DATA_PRECISION, so
				// intLength becomes 0.
				Integer intLength= rs.getInt("DATA_PRECISION");
				Integer decimalLength= rs.getInt("DATA_SCALE");
				Integer charLength = rs.getInt("CHAR_LENGTH");
				// Only the value "Y" marks a column nullable; "N" or null gives false.
				boolean nullAble = "Y".equals(rs.getString("NULLABLE"));
				
				//做NULL处理
				name = (name != null ? name : "");
				type = (type != null ? type : "");
				// A column with no default gets the marker "**" rather than an empty string.
				defaultValue = (defaultValue != null ? defaultValue : "**");
				comments = (comments != null ? comments : "");
				intLength = (intLength != null ? intLength : 0);
				decimalLength = (decimalLength != null ? decimalLength : 0);
				charLength = (charLength != null ? charLength : 0);
				// The last argument is the column name in lower case, so USER_ID gives user_id.
				ColumnModel columnModel = new ColumnModel(name, type, nullAble, charLength, intLength, decimalLength, defaultValue, comments, name.toLowerCase());
				
				columnList.add(columnModel);
			}
			// Closing the statement also closes its result set once every row has been read.
			rs.getStatement().close();
			return columnList;
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any failure while reading rows is printed, then rethrown as BizException with the
			// original cause attached.
			throw new BizException(ex.getMessage(), ex);
		}
	}


	@Override
	public List<String> getPrimaryKeyName(String tableName) {
		StringBuffer sb = new StringBuffer();
		
		sb.append("select ucc.COLUMN_NAME ");
		sb.append("from user_cons_columns ucc, user_constraints uc ");
		sb.append("where ucc.constraint_name = uc.constraint_name "
				+ " and uc.constraint_type = 'P' ");
		// Type 'P' keeps only primary key constraints. A composite key returns one row per column,
		// in no fixed order.
		sb.append("and ucc.table_name = ?");
		
		return DbUtil.queryList(sb.toString(), tableName);
	}
	
	@Override
	public String getSequenceIncrementBy(String sequenceName){
		String sql = "select t.increment_by from user_sequences t where t.sequence_name = ?";
		List<String> list = DbUtil.queryList(sql,sequenceName);
		// Returns the first row as text, or null when the sequence does not exist.
		if(list!=null && list.size()>0)return list.get(0);
		return null;
	}
}
