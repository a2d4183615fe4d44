/*
 * Generates PO and VO source with PojoUtil.createPOVO into the working directory, checks the
 * annotations that each DefaultConfig flag switches on, and compiles the result with the system
 * Java compiler. The flags are static and shared by all tests, so the @After method resets them
 * and deletes the files. configAndEditedColumns reproduces the hand-off from the property table,
 * with one edited cell.
 */
package org.velrarex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JTable;
import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.Test;
import org.velrarex.OracleStandIn;
import org.velrarex.dao.BaseDao;
import org.velrarex.dao.IBaseDao;
import org.velrarex.jframe.MyTableModel;
import org.velrarex.model.ColumnModel;
import org.velrarex.model.ConfigVO;
import org.velrarex.model.DefaultConfig;

public class PojoUtilTest extends OracleStandIn {

	private final IBaseDao baseDao = new BaseDao();

	@After
	public void removeWrittenFilesAndRestoreConfig() throws Exception {
		// The delete results are ignored, so a missing UserVO.java is fine; all six flags return
		// to true, as the first test expects.
		new File("UserPO.java").delete();
		new File("UserVO.java").delete();
		DefaultConfig.hasJPA = DefaultConfig.hasValidator = DefaultConfig.hasDocumentHelper = true;
		DefaultConfig.hasToString = DefaultConfig.implementSerializabel = DefaultConfig.createVO = true;
	}

	/** The columns of T_USER as PropertyFrame hands them on, with the PO field name of USER_NAME edited. */
	private ConfigVO configAndEditedColumns(List<ColumnModel> columns) {
		// Row cells follow the order name, nullable, type, Java type, field name, comment; only
		// cells 3 to 5 are read back.
		Object[][] cellData = new Object[columns.size()][];
		for (int i = 0; i < columns.size(); i++) {
			ColumnModel cm = columns.get(i);
			cellData[i] = new Object[] { cm.getName(), cm.getNullAble(), cm.getType(), cm.getJavaType(),
					cm.getJavaFieldName(), cm.getComment() };
		}
		// Six null headers only fix the column count; cell (1, 4) is the field name of USER_NAME,
		// which becomes userName.
		JTable table = new JTable(new MyTableModel(cellData, new String[6]));
		table.setValueAt("userName", 1, 4);
		for (int i = 0; i < columns.size(); i++) {
			// String.valueOf turns a null cell into the text "null".
			columns.get(i).setJavaType(String.valueOf(table.getValueAt(i, 3)));
			columns.get(i).setJavaFieldName(String.valueOf(table.getValueAt(i, 4)));
			columns.get(i).setComment(String.valueOf(table.getValueAt(i, 5)));
		}
		// get(0) keeps only the first key and would throw on a keyless table such as T_LOG, so the
		// later tests pass null themselves.
		return new ConfigVO(DefaultConfig.voPackage, "UserVO", DefaultConfig.poPackage, "UserPO", "T_USER", "SEQ_USER",
				baseDao.getPrimaryKeyName("T_USER").get(0), baseDao.getSequenceIncrementBy("SEQ_USER"));
	}

	@Test
	public void writesCompilingPoAndVoShapedByTheShippedConfig() throws Exception {
		List<ColumnModel> columns = baseDao.getColumnModelList("T_USER");

		assertEquals("PO 生成成功！VO 生成成功！", PojoUtil.createPOVO(configAndEditedColumns(columns), columns));

		String po = read("UserPO.java");
		assertTrue(po, po.contains("package com.example.demo.po;"));
		// The expected text includes exact newlines and tabs, so any layout change in the
		// generator breaks these checks.
		assertTrue(po, po.contains("@Entity\n@Table(name = \"T_USER\")\npublic class UserPO implements Serializable"));
		// The key column keeps its unedited name user_id and gets @Id plus a sequence generator
		// with an allocationSize.
		assertTrue(po, po.contains("@ApiModelProperty(\"用户ID\")\n\t@Id\n\t@GeneratedValue(strategy = GenerationType.SEQUENCE"
				+ ", generator = \"SEQ_USER\")\n\t@SequenceGenerator(name = \"SEQ_USER\", sequenceName = \"SEQ_USER\""
				+ ", allocationSize = 1)\n\tprivate Long user_id;"));
		// VARCHAR2(50) yields @Length(max = 50), and a NOT NULL String gets @NotEmpty where a NOT
		// NULL Date gets @NotNull.
		assertTrue(po, po.contains("@Length(max = 50)\n\t@NotEmpty\n\tprivate String userName;"));
		assertTrue(po, po.contains("@Length(max = 1)\n\tprivate String gender;"));
		assertTrue(po, po.contains("@Temporal(TemporalType.DATE)\n\tprivate Date birthday;"));
		assertTrue(po, po.contains("@Temporal(TemporalType.TIMESTAMP)\n\t@NotNull\n\tprivate Date created_at;"));
		assertTrue(po, po.contains("public String toString()"));
		String vo = read("UserVO.java");
		assertTrue(vo, vo.contains("package com.example.demo.vo;"));
		assertTrue(vo, vo.contains("import com.example.demo.po.UserPO;"));
		// The VO wraps the PO in one @Valid field and has no column constraints.
		assertTrue(vo, vo.contains("@Valid\n\tprivate UserPO userPO;"));
		assertFalse(vo, vo.contains("@Length"));

		// Both files are compiled together because the VO imports the PO.
		assertCompiles("UserPO.java", "UserVO.java");
	}

	@Test
	public void writesOnlyAPlainPoWithTheFlagsOff() throws Exception {
		DefaultConfig.hasJPA = DefaultConfig.hasValidator = DefaultConfig.hasDocumentHelper = false;
		DefaultConfig.hasToString = DefaultConfig.implementSerializabel = DefaultConfig.createVO = false;
		List<ColumnModel> columns = baseDao.getColumnModelList("T_USER");

		assertEquals("PO 生成成功！", PojoUtil.createPOVO(configAndEditedColumns(columns), columns));

		String po = read("UserPO.java");
		// With every flag off, no annotation and no Serializable appear.
		assertFalse(po, po.contains("@"));
		assertFalse(po, po.contains("Serializable"));
		assertFalse(new File("UserVO.java").exists());
		assertCompiles("UserPO.java");
	}

	@Test
	public void tableWithoutKeyAndSequenceWithoutIncrementStillGenerate() throws Exception {
		ConfigVO noKey = new ConfigVO("vo", "UserVO", "po", "UserPO", "T_LOG", "SEQ_LOG", null, "10");
		assertEquals("PO 生成成功！VO 生成成功！", PojoUtil.createPOVO(noKey, baseDao.getColumnModelList("T_LOG")));
		// No key was passed, so the PO has no @Id.
		assertFalse(read("UserPO.java").contains("@Id"));

		ConfigVO noIncrement = new ConfigVO("vo", "UserVO", "po", "UserPO", "T_USER", "SEQ_NONE", "USER_ID", null);
		assertEquals("PO 生成成功！VO 生成成功！", PojoUtil.createPOVO(noIncrement, baseDao.getColumnModelList("T_USER")));
		// A null increment leaves allocationSize out.
		assertTrue(read("UserPO.java").contains("@SequenceGenerator(name = \"SEQ_NONE\", sequenceName = \"SEQ_NONE\")"));
	}

	@Test
	public void emptyPoNameIsReported() {
		// With createVO off only the PO is attempted; the empty class name comes back as an error
		// message, not an exception.
		DefaultConfig.createVO = false;
		ConfigVO configVO = new ConfigVO("vo", "VO", "po", "", "T_LOG", "SEQ_LOG", null, "10");

		assertEquals("生成文件错误！", PojoUtil.createPOVO(configVO, baseDao.getColumnModelList("T_LOG")));
	}

	private static String read(String fileName) throws Exception {
		return new String(Files.readAllBytes(new File(fileName).toPath()), StandardCharsets.UTF_8);
	}

	private static void assertCompiles(String... fileNames) throws Exception {
		String out = Files.createTempDirectory("povo").toString();
		// The -d option keeps class files out of the working directory, UTF-8 covers the Chinese
		// text in the generated source, and -proc:none skips annotation processing; run returns 0
		// on success.
		String[] args = new String[5 + fileNames.length];
		args[0] = "-encoding";
		args[1] = "UTF-8";
		args[2] = "-d";
		args[3] = out;
		args[4] = "-proc:none";
		System.arraycopy(fileNames, 0, args, 5, fileNames.length);
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args));
	}

}
