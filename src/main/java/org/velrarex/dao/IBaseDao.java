package org.velrarex.dao;

import java.util.List;

import org.velrarex.model.ColumnModel;

/**
 * 共有一些数据库查询方法.<BR>
 * 定义了一些公共的数据库查询方法，由实现类提供.
 * 
 */
public interface IBaseDao {

	/**
	 * 查询单个字段的结果集.<BR>
	 * 查询某一个用户下的所有表,按表名排序
	 * 
	 * @return List<String> 返回一个字符串的列表
	 */
	public List<String> getUserTableNames();
	

	/**
	 * 查询单个字段的结果集.<BR>
	 * 查询某一个用户下的所有序列,按序列名称排序
	 * 
	 * @return List<String> 返回字符串的列表
	 */
	public List<String> getUserSequences();
	

	/**
	 * 返回表对象的字段列表信息<BR>
	 * 根据表名，获取其字段列表信息
	 * 
	 * @param tableName 表名
	 * @return List<ColumnModel> 返回数据表列
	 */
	public List<ColumnModel> getColumnModelList(String tableName);

	
	/**
	 * 查询表主键<BR>
	 * 查询某一个表的主键
	 * 
	 * @return List<String> 返回字符串的列表
	 */
	public List<String> getPrimaryKeyName(String tableName);
	
	
	/**
	 * 查询序列步长<BR>
	 * 查询某一个序列的 increment_by 值
	 * 
	 * @return String 步长，查询不到时返回 null
	 */
	public String getSequenceIncrementBy(String sequenceName);

}
