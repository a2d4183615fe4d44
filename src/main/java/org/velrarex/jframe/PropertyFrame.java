/*
 * Lets the user map one database table to PO and VO classes. When the frame is built, BaseDao
 * loads the table's columns and the sequence step, and a JTable shows them with the Java type,
 * field name and comment columns editable. The generate button copies those edits back into the
 * ColumnModel list by row index, checks the package and class names, and derives the VO name. It
 * then passes a ConfigVO and the list to PojoUtil.createPOVO and shows the returned text. The text
 * fields must exist before initView runs, because it fills them.
 */
package org.velrarex.jframe;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.velrarex.dao.BaseDao;
import org.velrarex.dao.IBaseDao;
import org.velrarex.model.ColumnModel;
import org.velrarex.model.ConfigVO;
import org.velrarex.model.DefaultConfig;
import org.velrarex.util.PojoUtil;

public class PropertyFrame extends JFrame implements Serializable{

	/**
	 * SerialVersionUID 
	 */
	private static final long serialVersionUID = 1L;

	private JPanel contentPane;

	private JTextField poPgEdTxt;
	private JTextField voPgEdTxt;
	private JTable table;
	/**
	 * Row i of this array and of the table matches element i of columnModelList; the generate
	 * handler relies on that index match.
	 */
	private Object[][] cellData;
	private String[] headers;
	private String tableName ;
	private String sequenceName;
	private String sequenceIncrementBy;
	private String primaryKeyName;
	private JTextField poNameEdTxt;
	private List<ColumnModel> columnModelList;

	/**
	 * Replaces the placeholder package text set in the constructor with the DefaultConfig values.
	 */
	private void initView(JScrollPane scrollPane) {
		poPgEdTxt.setText(DefaultConfig.poPackage);
		voPgEdTxt.setText(DefaultConfig.voPackage);
		initTable(scrollPane);
	}

	/**
	 * 初始化表格
	 */
	private void initTable(JScrollPane scrollPane) {

		this.headers = new String[] { "字段名称", "是否可为空", "字段类型", "po属性类型",
				"po属性名", "注释" };

		IBaseDao baseDao = new BaseDao();

		// 获取字段列表属性集合
		this.columnModelList = baseDao.getColumnModelList(this.tableName);

		// Null when the sequence is not found; the value goes into ConfigVO unchanged.
		this.sequenceIncrementBy = baseDao.getSequenceIncrementBy(this.sequenceName);
		
		this.cellData = new Object[this.columnModelList.size()][10];

		for (int i = 0; i < this.columnModelList.size(); i++) {

			ColumnModel cm = this.columnModelList.get(i);
			// Six values in header order. Indexes 3 to 5 are the editable columns that are read
			// back later.
			Object[] objects = { cm.getName(), cm.getNullAble(), cm.getType(),
					cm.getJavaType(), cm.getJavaFieldName(), cm.getComment() };
			this.cellData[i] = objects;
		}

		MyTableModel myTableModel = new MyTableModel(this.cellData,
				this.headers);
		this.table = new JTable(myTableModel) {
			
			/**
			 * SerialVersionUID 
			 */
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int column) {
				// Columns 0 to 2 (column name, nullable, database type) are read-only. Column 3,
				// the PO property type, and the columns after it can be edited.
				if (column > 2) {
					return true;
				} else {
					return false;
				}
			}
		};
		scrollPane.setViewportView(this.table);

	}

	/**
	 * Create the frame.
	 */
	public PropertyFrame(String tabelName, String sequenceName,
			String primaryKey) {
		this.tableName = tabelName;
		this.sequenceName = sequenceName;
		this.primaryKeyName = primaryKey;

		setTitle("属性设置：" + tabelName);

		setBounds(100, 100, 1003, 507);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new BorderLayout(0, 0));
		setContentPane(contentPane);

		JPanel topPanel = new JPanel();
		// The cast holds because a new JPanel uses FlowLayout by default.
		FlowLayout flowLayout = (FlowLayout) topPanel.getLayout();
		flowLayout.setHgap(0);
		flowLayout.setVgap(10);
		contentPane.add(topPanel, BorderLayout.NORTH);

		JPanel panel = new JPanel();
		FlowLayout panelFlowLayout = (FlowLayout) panel.getLayout();
		panelFlowLayout.setVgap(10);
		panelFlowLayout.setHgap(10);
		topPanel.add(panel);

		JLabel lblPo = new JLabel("PO 包：");
		panel.add(lblPo);

		this.poPgEdTxt = new JTextField();
		// This placeholder is overwritten by initView at the end of the constructor.
		this.poPgEdTxt.setText("com.example.demo.pojo");
		panel.add(this.poPgEdTxt);
		this.poPgEdTxt.setColumns(30);

		JLabel lblVo = new JLabel("VO 包：");
		panel.add(lblVo);

		this.voPgEdTxt = new JTextField();
		this.voPgEdTxt.setText("com.example.demo.pojo");
		this.voPgEdTxt.setColumns(30);
		panel.add(this.voPgEdTxt);

		final JButton generateBtn = new JButton("生成POVO");
		generateBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				// Edits are copied back before any validation, so the models change even when
				// generation then stops. String.valueOf turns a null cell into the text "null".
				for (int i = 0; i < cellData.length; i++) {
					PropertyFrame.this.columnModelList.get(i).setJavaType(
							String.valueOf(PropertyFrame.this.table
									.getValueAt(i, 3)));
					PropertyFrame.this.columnModelList.get(i).setJavaFieldName(
							String.valueOf(PropertyFrame.this.table
									.getValueAt(i, 4)));
					PropertyFrame.this.columnModelList.get(i).setComment(
							String.valueOf(PropertyFrame.this.table
									.getValueAt(i, 5)));
				}

				String poPackageName = poPgEdTxt.getText().trim();
				String voPackageName = voPgEdTxt.getText().trim();
				String poName = poNameEdTxt.getText().trim();

				// The checks run in this order and stop at the first empty value, so only one
				// notice is shown per click.
				if (poPackageName == null || "".equals(poPackageName)) {
					JOptionPane.showMessageDialog(null, "~po 包不能为空~",
							"温馨提醒", JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				if (voPackageName == null || "".equals(voPackageName)) {
					JOptionPane.showMessageDialog(null, "~Vo 包不能为空~",
							"温馨提醒", JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				if (poName == null || "".equals(poName)) {
					JOptionPane.showMessageDialog(null, "~Po 名称不能为空~",
							"温馨提醒", JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				// The VO name drops the last two characters of the PO name and appends "VO":
				// "UserPO" gives "UserVO". A one-character PO name gives "VO".
				String voName = new StringBuffer(poName).delete(
						Math.max(0, poName.length() - 2), poName.length()).append("VO")
						.toString();
				// Arguments go VO package and name, PO package and name, then table, sequence,
				// primary key and sequence step.
				ConfigVO configVO = new ConfigVO(voPackageName, voName,
						poPackageName, poName, tableName, sequenceName,
						primaryKeyName, sequenceIncrementBy);

				String result = PojoUtil.createPOVO(configVO, 
						columnModelList);

				// The text returned by createPOVO is shown exactly as given.
				JOptionPane.showMessageDialog(null, result, "结果",
						JOptionPane.INFORMATION_MESSAGE);

			}
		});

		JLabel lblPoName = new JLabel("PO 类：");
		panel.add(lblPoName);

		poNameEdTxt = new JTextField();
		// With this default the VO name is "VO": "PO" has length 2, so delete(0, 2) leaves an
		// empty string before "VO" is appended.
		poNameEdTxt.setText("PO");
		poNameEdTxt.setColumns(20);
		panel.add(poNameEdTxt);
		// The button's listener reads poNameEdTxt only on click, and the field exists by then even
		// though it is created after the listener.
		panel.add(generateBtn);

		JScrollPane scrollPane = new JScrollPane();
		contentPane.add(scrollPane, BorderLayout.CENTER);

		// This runs last, because it needs the text fields and the scroll pane built above.
		initView(scrollPane);

		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				super.windowClosing(e);
				// A JFrame only hides on close by default. dispose releases this window and leaves
				// the other windows open.
				dispose();
			}
		});

	}

}
