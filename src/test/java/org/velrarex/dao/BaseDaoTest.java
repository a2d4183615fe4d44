/*
 * Runs against the schema that OracleStandIn creates and connects to once per class. It checks
 * that DbUtil.testConnection turns each connection failure into a BizException with a fixed
 * message, and that BaseDao reads tables, sequences, keys and column metadata.
 */
package org.velrarex.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.velrarex.OracleStandIn;
import org.velrarex.exception.BizException;
import org.velrarex.model.ColumnModel;
import org.velrarex.model.DefaultConfig;
import org.velrarex.util.DbUtil;

public class BaseDaoTest extends OracleStandIn {

	private final IBaseDao baseDao = new BaseDao();

	@Test
	public void testConnectionSucceedsOrGivesTheMappedMessage() throws Exception {
		String ip = DefaultConfig.ipAddress;
		String sid = DefaultConfig.serviceName;
		String user = DefaultConfig.username;
		// The shipped settings must connect, or the test stops before the failure cases.
		DbUtil.testConnection(ip, port, sid, user, DefaultConfig.password);
		assertConnectionFails("用户名或密码不正确", ip, port, sid, user, "wrong");
		assertConnectionFails("服务名不存在", ip, port, "nosuchsid", user, DefaultConfig.password);
		// A fresh freePort() gives a port whose probe socket is already closed, so nothing listens
		// there.
		assertConnectionFails("网路异常或ip和端口号不正确", ip, freePort(), sid, user, DefaultConfig.password);
	}

	private static void assertConnectionFails(String message, String ip, int port, String sid, String user,
			String password) {
		// fail throws AssertionError, which the catch does not take, so an unexpected success
		// fails the test.
		try {
			DbUtil.testConnection(ip, port, sid, user, password);
			fail("connected: " + message);
		} catch (BizException ex) {
			assertEquals(message, ex.getMessage());
		}
	}

	@Test
	public void listsTablesAndSequencesSorted() {
		// Both lists are compared whole and in alphabetical order, so any extra table or sequence
		// breaks this check.
		assertEquals(Arrays.asList("T_LOG", "T_USER", "T_USER_ROLE"), baseDao.getUserTableNames());
		assertEquals(Arrays.asList("SEQ_LOG", "SEQ_USER"), baseDao.getUserSequences());
	}

	@Test
	public void primaryKeysOfSingleCompositeAndMissingKey() {
		assertEquals(Collections.singletonList("USER_ID"), baseDao.getPrimaryKeyName("T_USER"));
		assertEquals(2, baseDao.getPrimaryKeyName("T_USER_ROLE").size());
		// A keyless table yields an empty list, not null.
		assertTrue(baseDao.getPrimaryKeyName("T_LOG").isEmpty());
	}

	@Test
	public void columnsMapToJavaTypesAndSequenceIncrement() {
		List<ColumnModel> columns = baseDao.getColumnModelList("T_USER");
		assertEquals(6, columns.size());
		// NUMBER(10) maps to Long but NUMBER(10, 2), with a scale, maps to Double.
		assertColumn(columns.get(0), "USER_ID", "NUMBER(10)", "Long", false, "用户ID");
		assertColumn(columns.get(1), "USER_NAME", "VARCHAR2(50)", "String", false, "用户名");
		assertColumn(columns.get(2), "GENDER", "CHAR(1)", "String", true, "性别");
		assertColumn(columns.get(3), "SALARY", "NUMBER(10, 2)", "Double", true, "工资");
		assertColumn(columns.get(4), "BIRTHDAY", "DATE", "Date", true, "生日");
		assertColumn(columns.get(5), "CREATED_AT", "TIMESTAMP(6)", "Date", false, "创建时间");
		// DATE and TIMESTAMP share the Date type, so only isTimeStamp tells them apart.
		assertFalse(columns.get(4).isTimeStamp());
		assertTrue(columns.get(5).isTimeStamp());
		assertEquals(50, (int) columns.get(1).getCharLength());
		// The default field name is the lower-cased column name, not camel case.
		assertEquals("user_id", columns.get(0).getJavaFieldName());

		// The increment comes back as text.
		assertEquals("10", baseDao.getSequenceIncrementBy("SEQ_LOG"));
	}

	private static void assertColumn(ColumnModel column, String name, String type, String javaType,
			boolean nullAble, String comment) {
		assertEquals(name, column.getName());
		assertEquals(type, column.getType());
		assertEquals(javaType, column.getJavaType());
		// The column name is the assertion message, so a failure shows which column broke.
		assertEquals(name, nullAble, column.getNullAble());
		assertEquals(comment, column.getComment());
	}

}
